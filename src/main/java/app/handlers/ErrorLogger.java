/*
 * An error callback that casts the received object to Throwable and prints its stack trace.
 */
package app.handlers;

public final class ErrorLogger implements g.a.l.b {
    public static final ErrorLogger INSTANCE = new ErrorLogger();
    @Override
    public final void a(Object error) {
        ((Throwable)error).printStackTrace();
    }
}
