// Stand-in for the REST client's call: y() runs it in the background, execute() runs it here.
package k;

import java.io.IOException;

public interface b<T> {
    void y(d_2<T> callback);

    b0<T> execute() throws IOException;
}
