// Stand-in for the task implementation: holds the outcome and a queue of listener entries,
// and g() runs the queued entries once the outcome is known.
package e.d.a.a.k;

import android.app.Activity;

import java.util.ArrayDeque;

public class s<T> extends f_2<T> {
    public final Queue<T> b = new Queue<>();
    boolean complete;
    T result;
    Exception exception;

    public void setResult(T value) {
        result = value;
        complete = true;
        g();
    }

    public void setException(Exception failure) {
        exception = failure;
        complete = true;
        g();
    }

    public void g() {
        if (!complete) return;
        Entry<T> entry;
        while ((entry = b.poll()) != null) entry.a(this);
    }

    public interface Entry<T> {
        void a(s<T> task);
    }

    public static final class Queue<T> extends ArrayDeque<Entry<T>> {
        public void b(Entry<T> entry) {
            add(entry);
        }
    }

    // Ties listener entries to an activity; this stand-in keeps them until the task runs them.
    public static final class a {
        public static a j(Activity activity) {
            return new a();
        }

        public void k(Object entry) {
        }
    }
}
