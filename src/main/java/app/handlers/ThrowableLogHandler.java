/*
 * Shared error handler whose only action is printing the throwable's stack trace.
 */
package app.handlers;

public final class ThrowableLogHandler implements g.a.l.b {
    
    public static final ThrowableLogHandler instance = new ThrowableLogHandler();

    @Override
    public final void a(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
