// Stand-in for the REST client's built-in converter: sends and reads Strings as plain text.
package k;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class a implements c0.Converter {
    @Override
    public boolean takes(Type type) {
        return type == String.class;
    }

    @Override
    public RequestBody body(Object value) {
        return RequestBody.create((String) value, MediaType.get("text/plain; charset=utf-8"));
    }

    @Override
    public Object value(String text, Type type) {
        return text;
    }
}
