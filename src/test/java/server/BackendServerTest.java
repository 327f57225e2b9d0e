package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0, "stubs/server/seed.json");
        token = post("/api/login", json("user_name", "EMP001", "user_pwd", "pass123")).get("Auth_token").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAndTokenRules() throws IOException {
        JsonObject wrong = post("/api/login", json("user_name", "EMP001", "user_pwd", "nope"));
        assertEquals("failure", wrong.get("Status").getAsString());
        JsonObject dash = post("/dashboard/api/login", json("user_name", "EMP002", "user_pwd", "secret2"));
        assertEquals("2", dash.getAsJsonObject("data").get("user_role").getAsString());

        JsonObject loc = post("/api/get_location", json("User_id", "EMP001", "Auth_token", token));
        assertEquals("HO01", loc.getAsJsonArray("Data").get(0).getAsJsonObject().get("ProjectCode").getAsString());
        JsonObject refused = post("/api/get_location", json("User_id", "EMP001", "Auth_token", "stale"), 401);
        assertEquals("Invalid Auth_token", refused.get("Message").getAsString());
    }

    @Test
    public void trainingThenRecognitionThenRecords() throws IOException {
        byte[] face = jpeg(Color.WHITE, Color.DARK_GRAY);
        byte[] other = jpeg(Color.BLACK, Color.YELLOW);
        assertEquals("no", post("/api/check_ifTrained", json("User_id", "EMP001", "EmployeeId", "E1",
                "Project", "HO01", "Auth_token", token)).get("Trained").getAsString());
        assertTrue(post("/api/train", multipart("FaceML0", face).addFormDataPart("EmployeeId", "E1")
                .addFormDataPart("Is_Aadhaar_upload", "False").build()).get("Message").getAsString().contains("E1"));
        assertEquals("yes", post("/api/check_ifTrained", json("User_id", "EMP001", "EmployeeId", "E1",
                "Project", "HO01", "Auth_token", token)).get("Trained").getAsString());

        JsonObject miss = post("/api/recognize_blink_base64", recognizeBody(other));
        assertEquals("failure", miss.get("Status").getAsString());
        JsonObject hit = post("/api/recognize_blink_base64", recognizeBody(face));
        assertEquals("Success", hit.get("Status").getAsString());
        assertEquals("E1", hit.getAsJsonArray("Names").get(0).getAsString());

        hit.addProperty("user_response", "YES");
        hit.addProperty("auto_response", "0");
        hit.addProperty("User_id", "EMP001");
        assertEquals("Attendance marked for E1", post("/api/add_users", hit).get("Message").getAsString());
        JsonObject row = post("/api/get_last_records", json("User_id", "EMP001", "Auth_token", token,
                "project", "HO01")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("E1", row.get("EmployeeId").getAsString());
        assertEquals("1", row.get("IsSignin").getAsString());
        assertEquals(hit.get("Time").getAsString(), row.get("DataEntryTime").getAsString());
    }

    private RequestBody recognizeBody(byte[] image) {
        return multipart("image", image).addFormDataPart("employeeid", "").addFormDataPart("Project", "HO01")
                .addFormDataPart("Signin", "1").addFormDataPart("Signout", "0").build();
    }

    private MultipartBody.Builder multipart(String fileField, byte[] image) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileField, "FaceML.jpg", RequestBody.create(image, MediaType.get("image/jpeg")))
                .addFormDataPart("User_id", "EMP001").addFormDataPart("Auth_token", token);
    }

    private static byte[] jpeg(Color background, Color spot) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, 120, 160);
        g.setColor(spot);
        g.fillOval(20, 30, 80, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private JsonObject post(String path, Object body) throws IOException {
        return post(path, body, 200);
    }

    private JsonObject post(String path, Object body, int code) throws IOException {
        RequestBody rb = body instanceof RequestBody ? (RequestBody) body
                : RequestBody.create(body.toString(), MediaType.get("application/json"));
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(rb).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(code, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
