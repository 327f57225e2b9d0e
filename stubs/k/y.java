// Stand-in for the REST client's platform: main-thread callback executor and the default call
// adapter, which hands back the k.b itself with callbacks run on that executor.
package k;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Executor;

public class y {
    public static final y a = new y();

    public Executor b() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }

    public List<c0.Adapter> a(Executor executor) {
        // An unparameterized b type gives null here, whereas the real default adapter throws
        // IllegalArgumentException for it.
        return List.of((type, call) -> type instanceof ParameterizedType p && p.getRawType() == b.class
                ? new Delivered<>(call, executor) : null);
    }

    public List<c0.Converter> c() {
        return List.of();
    }

    public int d() {
        return c().size();
    }

    static final class Delivered<T> implements b<T> {
        final b<T> call;
        final Executor executor;

        Delivered(b<T> call, Executor executor) {
            this.call = call;
            this.executor = executor;
        }

        @Override
        public b0<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void y(d_2<T> callback) {
            call.y(new d_2<T>() {
                @Override
                public void b(b<T> c, b0<T> response) {
                    executor.execute(() -> callback.b(Delivered.this, response));
                }

                @Override
                public void a(b<T> c, Throwable t) {
                    executor.execute(() -> callback.a(Delivered.this, t));
                }
            });
        }
    }
}
