// Stand-in for the HTTP request body: holds an okhttp3.RequestBody.
package i;

import okhttp3.RequestBody;

public class g0 {
    final RequestBody body;

    g0(RequestBody body) {
        this.body = body;
    }

    public static g0 c(y type, byte[] bytes) {
        return new g0(RequestBody.create(bytes, type.type));
    }
}
