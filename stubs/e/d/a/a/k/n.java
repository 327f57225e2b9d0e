// Stand-in for a queued failure-listener entry: on failure, hands the exception to the listener
// through its executor.
package e.d.a.a.k;

import java.util.concurrent.Executor;

public final class n<T> implements s.Entry<T> {
    public final Executor executor;
    public final c listener;

    public n(Executor executor, c listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(s<T> task) {
        if (task.exception != null) executor.execute(() -> listener.a(task.exception));
    }
}
