// Stand-in for the REST client's Rx call adapter: a g.a.d_2 that runs the call when subscribed.
package e.e.a.a.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import g.a.d_2;
import k.b;
import k.c0;

public class g_2 implements c0.Adapter {
    // ApiClient passes no scheduler: each call runs on its subscriber's subscribeOn scheduler.
    public g_2(Scheduler scheduler) {
    }

    @Override
    public Object adapt(Type returnType, b<?> call) {
        if (!(returnType instanceof ParameterizedType p && p.getRawType() == d_2.class)) {
            return null;
        }
        return new d_2<>(Observable.fromCallable(() -> call.execute().b));
    }
}
