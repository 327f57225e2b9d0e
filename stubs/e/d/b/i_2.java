// Stand-in for the JSON library: hands on to Gson.
package e.d.b;

import com.google.gson.Gson;

public class i_2 {
    public final Gson gson = new Gson();

    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
