/*
 * Shared error handler that only prints the received throwable's stack trace.
 */
package app.handlers;

public final class LoginThrowableHandler implements g.a.l.b {
    
    public static final LoginThrowableHandler instance = new LoginThrowableHandler();

    @Override
    public final void a(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
