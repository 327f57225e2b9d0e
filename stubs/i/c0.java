// Stand-in for the HTTP request: an okhttp3.Request made by its builder c0.a.
package i;

import okhttp3.Request;

public class c0 {
    final Request request;

    c0(Request request) {
        this.request = request;
    }

    public static class a {
        final Request.Builder b = new Request.Builder();

        public void g(String url) {
            b.url(url);
        }

        public void d(g0 body) {
            b.post(body.body);
        }

        public c0 a() {
            return new c0(b.build());
        }
    }
}
