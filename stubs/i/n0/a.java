// Stand-in for the HTTP logging interceptor: hands on to okhttp3's HttpLoggingInterceptor at level b_3.
package i.n0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a implements Interceptor {
    public a_2 b_3 = a_2.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        log.level(HttpLoggingInterceptor.Level.valueOf(b_3.name()));
        return log.intercept(chain);
    }

    public enum a_2 { NONE, HEADERS, BODY }
}
