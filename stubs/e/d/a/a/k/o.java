// Stand-in for a queued success-listener entry: on success, hands the result to the listener
// through its executor.
package e.d.a.a.k;

import java.util.concurrent.Executor;

public final class o<T> implements s.Entry<T> {
    public final Executor executor;
    public final d_2<? super T> listener;

    public o(Executor executor, d_2<? super T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(s<T> task) {
        if (task.exception == null) executor.execute(() -> listener.a(task.result));
    }
}
