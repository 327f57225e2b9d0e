// Stand-in for the URL: an okhttp3.HttpUrl with its path segments in g, made by its builder w.a.
package i;

import java.util.List;

import okhttp3.HttpUrl;

public class w {
    public final HttpUrl url;
    public final List<String> g;

    w(HttpUrl url) {
        this.url = url;
        this.g = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static class a {
        HttpUrl url;

        public void d(w base, String text) {
            url = HttpUrl.get(text);
        }

        public w a() {
            return new w(url);
        }
    }
}
