// Stand-in for the HTTP call's callback; both methods run on okhttp's thread.
package i;

import java.io.IOException;

public interface f_2 {
    void a(e_2 call, h0 response);

    void b(e_2 call, IOException e);
}
