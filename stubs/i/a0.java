// Stand-in for the HTTP client: wraps an okhttp3.OkHttpClient; every client sends its requests to
// the host in the system property "faceml.server" when that is set.
package i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class a0 {
    /** The one place the server setting is read: keeps path and query, swaps scheme, host and port. */
    static final Interceptor SERVER = chain -> {
        Request r = chain.request();
        String server = System.getProperty("faceml.server");
        if (server == null || server.isEmpty()) {
            return chain.proceed(r);
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = r.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(r.newBuilder().url(url).build());
    };

    public final OkHttpClient client;

    public a0() {
        this(new a());
    }

    public a0(a builder) {
        OkHttpClient.Builder b = builder.b.build().newBuilder();
        b.interceptors().addAll(builder.c_3);
        b.interceptors().add(0, SERVER);
        client = b.build();
    }

    /** A builder holding this client's settings. */
    public a e() {
        a x = new a();
        x.b = client.newBuilder();
        x.b.interceptors().remove(SERVER);
        return x;
    }

    public e_2 c(c0 request) {
        return new i.m0.f.e_2(client.newCall(request.request));
    }

    public static class a {
        public final List<Interceptor> c_3 = new ArrayList<>();
        OkHttpClient.Builder b = new OkHttpClient.Builder();

        public void a(long time, TimeUnit unit) {
            b.connectTimeout(time, unit);
        }

        public void b(long time, TimeUnit unit) {
            b.readTimeout(time, unit);
        }

        public void c(long time, TimeUnit unit) {
            b.writeTimeout(time, unit);
        }
    }
}
