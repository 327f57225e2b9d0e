// Stand-in for a request body read from a file (okhttp3.RequestBody over a File).
package i;

import java.io.File;

import okhttp3.RequestBody;

public class d0 extends g0 {
    public d0(File file, y type) {
        super(RequestBody.create(file, type.type));
    }
}
