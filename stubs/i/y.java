// Stand-in for the media type: an okhttp3.MediaType; y.a and y.f parse one with b(String).
package i;

import okhttp3.MediaType;

public class y {
    public static final Parser a = new Parser();
    public static final Parser f = a;

    final MediaType type;

    y(MediaType type) {
        this.type = type;
    }

    public static class Parser {
        public y b(String text) {
            return new y(MediaType.get(text));
        }
    }
}
