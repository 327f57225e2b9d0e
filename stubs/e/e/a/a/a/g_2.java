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
    final Scheduler scheduler;

    public g_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Object adapt(Type returnType, b<?> call) {
        if (!(returnType instanceof ParameterizedType p && p.getRawType() == d_2.class)) {
            return null;
        }
        Observable<Object> answer = Observable.fromCallable(() -> call.execute().b);
        return new d_2<>(scheduler == null ? answer : answer.subscribeOn(scheduler));
    }
}
