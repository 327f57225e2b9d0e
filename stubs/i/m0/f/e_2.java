// Stand-in for the HTTP client's call: runs an okhttp3.Call and reports to an i.f_2.
package i.m0.f;

import java.io.IOException;

import i.f_2;
import i.h0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e_2 implements i.e_2 {
    final Call call;

    public e_2(Call call) {
        this.call = call;
    }

    @Override
    public void v(f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                callback.a(e_2.this, new h0(response));
            }

            @Override
            public void onFailure(Call c, IOException e) {
                callback.b(e_2.this, e);
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
