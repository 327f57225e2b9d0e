// Stand-in for Room's entry point and the small argument checks the app calls through the same class.
package d.q;

import android.content.Context;

public final class f_2 {

    public static g_2.a g(Context context, Class<?> databaseClass, String name) {
        return new g_2.a(context, databaseClass, name);
    }

    public static void b(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void f(boolean ok, String message) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
