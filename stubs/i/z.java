// Stand-in for the multipart request body: an okhttp3.MultipartBody made by its builder z.a.
package i;

import okhttp3.MultipartBody;

public class z extends g0 {
    public static final y h_3 = new y(MultipartBody.FORM);

    z(MultipartBody body) {
        super(body);
    }

    public static class a {
        final MultipartBody.Builder b = new MultipartBody.Builder();

        public void e(y type) {
            b.setType(type.type);
        }

        public void a(String name, String value) {
            b.addFormDataPart(name, value);
        }

        public void b(String name, String fileName, g0 body) {
            b.addFormDataPart(name, fileName, body.body);
        }

        public z d() {
            return new z(b.build());
        }
    }
}
