// Stand-in for the REST client's JSON converter: Gson (through e.d.b.i_2) both ways.
package k.h0.a;

import java.lang.reflect.Type;

import e.d.b.i_2;
import k.c0;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class a implements c0.Converter {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    final i_2 gson;

    public a(i_2 gson) {
        this.gson = gson;
    }

    @Override
    public boolean takes(Type type) {
        return true;
    }

    @Override
    public RequestBody body(Object value) {
        return RequestBody.create(gson.gson.toJson(value), JSON);
    }

    @Override
    public Object value(String text, Type type) {
        // Empty text gives null here; the real converter throws EOFException.
        return gson.gson.fromJson(text, type);
    }
}
