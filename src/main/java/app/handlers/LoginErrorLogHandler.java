/*
 * Shared error handler that only prints the throwable's stack trace and logs its message under the
 * Error tag, with nothing shown to the user.
 */
package app.handlers;

import android.util.Log;

public final class LoginErrorLogHandler implements g.a.l.b {
    
    public static final LoginErrorLogHandler instance = new LoginErrorLogHandler();

    @Override
    public final void a(Object throwable) {
        Throwable th = (Throwable) throwable;
        th.printStackTrace();
        Log.d("Error", String.valueOf(th.getMessage()));
    }

}
