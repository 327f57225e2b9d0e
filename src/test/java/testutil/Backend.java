package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.fenrevan.ml.AppLoader;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import server.BackendServer;

/** Runs the backend server stand-in on loopback for a test and points the app at it. */
public final class Backend {
    public static BackendServer server;
    public static String token;

    public static void start() throws IOException {
        server = BackendServer.start(0, "stubs/server/seed.json");
        System.setProperty("faceml.server", "http://127.0.0.1:" + server.port());
    }

    /**
     * Stops the server and drops the app's static instances, so the next start builds them anew.
     * The setting stays on loopback, so a request still in flight goes nowhere else.
     */
    public static void stop() {
        if (server != null) {
            server.stop();
        }
        AppLoader.apiClient = null;
        AppLoader.database = null;
    }

    /** Logs EMP001 in at the server and saves what the login job saves, with project HO01. */
    public static SharedPreferences login(Context context) throws Exception {
        JSONObject answer = post("api/login", RequestBody.create(
                "{\"user_name\":\"EMP001\",\"user_pwd\":\"pass123\"}", MediaType.get("application/json")));
        token = answer.getString("Auth_token");
        SharedPreferences prefs = context.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        prefs.edit().putString("employeeId", "EMP001").putString("password", "pass123")
                .putString("designation", answer.getString("Designation")).putString("Auth_token", token)
                .putString("project", "HO01").commit();
        return prefs;
    }

    /** Trains the employee with one image, recognizes it and answers YES: one attendance mark. */
    public static void mark(String employee, byte[] jpeg) throws Exception {
        MediaType image = MediaType.get("image/jpeg");
        post("api/train", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("FaceML0", "f.jpg", RequestBody.create(jpeg, image))
                .addFormDataPart("EmployeeId", employee).addFormDataPart("User_id", "EMP001")
                .addFormDataPart("Auth_token", token).build());
        JSONObject found = post("api/recognize_blink_base64", new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("image", "i.jpg", RequestBody.create(jpeg, image))
                .addFormDataPart("Project", "HO01").addFormDataPart("Signin", "1")
                .addFormDataPart("User_id", "EMP001").addFormDataPart("Auth_token", token).build());
        found.put("user_response", "YES").put("User_id", "EMP001");
        post("api/add_users", RequestBody.create(found.toString(), MediaType.get("application/json")));
    }

    public static JSONObject post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/" + path).post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Runs the main looper's tasks until the condition holds, for ten seconds at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
