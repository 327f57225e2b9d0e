// Stand-in for the app's backend HTTP API (login, projects, verticals, Aadhaar, face training and
// recognition, attendance marks) and the web dashboard's sign-in: in-memory, on 127.0.0.1 only.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

public class BackendServer {
    static final Gson GSON = new Gson();
    /** Largest image distance (0..1) still taken as the same face. */
    static final double MATCH_THRESHOLD = 0.1;
    static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");

    final HttpServer http;
    final JsonObject seed;
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, List<byte[]>> faces = new HashMap<>();
    final Map<String, byte[]> aadhaar = new HashMap<>();
    final List<JsonObject> marks = new ArrayList<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seedPath = args.length > 1 ? args[1] : "stubs/server/seed.json";
        BackendServer server = start(port, seedPath);
        System.out.println("Backend server listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        return new BackendServer(port, seedPath);
    }

    BackendServer(int port, String seedPath) throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("user_name").getAsString(), u.getAsJsonObject());
        }
        routes.put("/api/login", this::login);
        routes.put("/dashboard/api/login", this::dashboardLogin);
        routes.put("/api/get_location", this::getLocation);
        routes.put("/api/get_vertical", this::getVertical);
        routes.put("/api/check_ifTrained", this::checkIfTrained);
        routes.put("/api/aadhaar", this::aadhaar);
        routes.put("/api/train", this::train);
        routes.put("/api/recognize_blink_base64", this::recognize);
        routes.put("/api/add_users", this::addUsers);
        routes.put("/api/get_last_records", this::lastRecords);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One request's fields: a JSON body's members or a multipart body's parts. */
    static final class Req {
        JsonObject json = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();

        String s(String key) {
            if (parts.containsKey(key)) {
                return new String(parts.get(key), StandardCharsets.UTF_8);
            }
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Function<Req, JsonObject> route = routes.get(path);
        try {
            if (route == null) {
                send(ex, 404, "application/json", GSON.toJson(obj("Status", "error", "Message", "Not found")));
            } else {
                Req r = parse(ex);
                if (!path.endsWith("/login") && !authorized(r)) {
                    send(ex, 401, "application/json", GSON.toJson(obj("Status", "error", "Message", "Invalid Auth_token")));
                } else {
                    send(ex, 200, "application/json", GSON.toJson(route.apply(r)));
                }
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 400, "application/json", GSON.toJson(obj("Status", "error", "Message", "Bad request: " + e)));
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(type)))) {
                for (MultipartReader.Part p = reader.nextPart(); p != null; p = reader.nextPart()) {
                    Matcher m = PART_NAME.matcher(String.valueOf(p.headers().get("Content-Disposition")));
                    if (m.find()) {
                        r.parts.put(m.group(1), p.body().readByteArray());
                    }
                }
            }
        } else if (body.length > 0) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return r;
    }

    boolean authorized(Req r) {
        String token = r.s("Auth_token");
        return token != null && token.equals(tokens.get(r.s("User_id")));
    }

    JsonObject user(Req r) {
        JsonObject u = users.get(r.s("user_name"));
        return u != null && u.get("password").getAsString().equals(r.s("user_pwd")) ? u : null;
    }

    JsonObject login(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return obj("Status", "failure", "Message", "Invalid username or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.get("user_name").getAsString(), token);
        return obj("Status", "success", "Message", "Login successful",
                "Username", u.get("first_name").getAsString() + " " + u.get("last_name").getAsString(),
                "Designation", u.get("designation"), "Radius", u.get("radius"), "Auth_token", token);
    }

    JsonObject dashboardLogin(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return obj("status", "failure", "message", "Invalid username or password");
        }
        JsonObject data = obj("user_role", u.get("user_role"), "first_name", u.get("first_name"),
                "last_name", u.get("last_name"), "first_time", u.get("first_time"),
                "user_name", u.get("user_name"), "user_email", u.get("user_email"));
        return obj("status", "success", "auth_token", UUID.randomUUID().toString().replace("-", ""), "data", data);
    }

    JsonObject getLocation(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            data.add(obj("id", p.get("id"), "Latitude", p.get("latitude"), "Longitude", p.get("longitude"),
                    "Project", p.get("name"), "radius", p.get("radius"), "ProjectCode", p.get("code")));
        }
        return obj("Status", "success", "Data", data, "Auth_token", r.s("Auth_token"));
    }

    JsonObject getVertical(Req r) {
        JsonElement names = seed.getAsJsonObject("verticals").get(String.valueOf(r.s("project")));
        return obj("status", "success", "vertical", names == null ? new JsonArray() : names,
                "auth_token", r.s("Auth_token"));
    }

    JsonObject checkIfTrained(Req r) {
        String emp = r.s("EmployeeId");
        boolean trained = faces.containsKey(emp);
        return obj("Status", "success", "Trained", trained ? "yes" : "no", "Auth_token", r.s("Auth_token"),
                "Message", trained ? "Employee " + emp + " is already trained" : "Employee " + emp + " is not trained yet");
    }

    JsonObject aadhaar(Req r) {
        String emp = r.s("Employee_id");
        byte[] doc = r.parts.get("Aadhaar_Image");
        if (doc == null || emp == null || emp.isEmpty()) {
            return obj("Status", "failure", "Message", "Aadhaar_Image and Employee_id are required");
        }
        aadhaar.put(emp, doc);
        return obj("Status", "success", "Message", "Aadhaar uploaded for " + emp);
    }

    JsonObject train(Req r) {
        String emp = r.s("EmployeeId");
        List<byte[]> images = new ArrayList<>();
        for (int i = 0; r.parts.containsKey("FaceML" + i); i++) {
            images.add(r.parts.get("FaceML" + i));
        }
        if (images.isEmpty() || emp == null || emp.isEmpty()) {
            return obj("Status", "failure", "Message", "Training failed: EmployeeId and face images are required",
                    "Auth_token", r.s("Auth_token"));
        }
        faces.put(emp, images);
        if (r.parts.containsKey("Aadhar")) {
            aadhaar.put(emp, r.parts.get("Aadhar"));
        }
        return obj("Status", "success", "Message", "Training done for " + emp + " with " + images.size() + " images",
                "Auth_token", r.s("Auth_token"));
    }

    JsonObject recognize(Req r) {
        byte[] image = r.parts.get("image");
        String only = r.s("employeeid");
        String best = null;
        double bestDistance = MATCH_THRESHOLD;
        double[] probe = image == null ? null : thumbnail(image);
        for (Map.Entry<String, List<byte[]>> e : faces.entrySet()) {
            if (image == null || (only != null && !only.isEmpty() && !only.equals(e.getKey()))) {
                continue;
            }
            for (byte[] kept : e.getValue()) {
                double d = distance(image, probe, kept);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e.getKey();
                }
            }
        }
        if (best == null) {
            return obj("Status", "failure", "Message", "No matching face found", "Auth_token", r.s("Auth_token"));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean signIn = "1".equals(r.s("Signin"));
        JsonArray names = new JsonArray();
        names.add(best);
        return obj("Status", "Success", "Names", names, "Time", time, "Project", r.s("Project"),
                "Message", (signIn ? "Sign in" : "Sign out") + " recognised for " + best,
                "Auth_token", r.s("Auth_token"), "type", signIn ? 1 : 0,
                "img_path", "recognized/" + best + "_" + System.currentTimeMillis() + ".jpg");
    }

    JsonObject addUsers(Req r) {
        String emp = r.json.getAsJsonArray("Names").get(0).getAsString();
        if (!"YES".equalsIgnoreCase(r.s("user_response"))) {
            return obj("Status", "success", "Message", "Attendance not marked for " + emp, "Auth_token", r.s("Auth_token"));
        }
        marks.add(obj("EmployeeId", emp, "DataEntryTime", r.s("Time"),
                "IsSignin", "1".equals(r.s("type")) ? "1" : "0", "Project", r.s("Project")));
        return obj("Status", "success", "Message", "Attendance marked for " + emp, "Auth_token", r.s("Auth_token"));
    }

    JsonObject lastRecords(Req r) {
        String project = r.s("project");
        JsonArray data = new JsonArray();
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject m = marks.get(i);
            if (project == null || project.isEmpty() || project.equals(m.get("Project").getAsString())) {
                data.add(m);
            }
        }
        return obj("Status", "success", "data", data, "Auth_token", r.s("Auth_token"));
    }

    /**
     * Distance 0..1: mean absolute difference of 16x16 gray thumbnails, or of byte histograms.
     * {@code ta} is a's thumbnail, made once by the caller for all the images a is compared with.
     */
    static double distance(byte[] a, double[] ta, byte[] b) {
        double[] tb = thumbnail(b);
        double d = 0;
        if (ta != null && tb != null) {
            for (int i = 0; i < ta.length; i++) {
                d += Math.abs(ta[i] - tb[i]);
            }
            return d / ta.length / 255;
        }
        double[] ha = histogram(a);
        double[] hb = histogram(b);
        for (int i = 0; i < 256; i++) {
            d += Math.abs(ha[i] - hb[i]);
        }
        return d / 2;
    }

    static double[] thumbnail(byte[] bytes) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (img == null) {
            return null;
        }
        double[] sum = new double[256];
        int[] count = new int[256];
        int w = img.getWidth();
        int h = img.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int cell = (y * 16 / h) * 16 + x * 16 / w;
                sum[cell] += ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3.0;
                count[cell]++;
            }
        }
        for (int i = 0; i < 256; i++) {
            sum[i] = count[i] == 0 ? 0 : sum[i] / count[i];
        }
        return sum;
    }

    static double[] histogram(byte[] bytes) {
        double[] h = new double[256];
        for (byte b : bytes) {
            h[b & 0xff] += 1.0 / bytes.length;
        }
        return h;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
