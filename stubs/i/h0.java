// Stand-in for the HTTP response: h_3 is its body, read as text with j().
package i;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class h0 {
    public final Body h_3;

    public h0(Response response) {
        h_3 = new Body(response.body());
    }

    public static class Body {
        final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        public String j() throws IOException {
            return body.string();
        }
    }
}
