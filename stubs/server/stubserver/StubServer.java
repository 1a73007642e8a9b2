// Stand-in for the app's backend (user, content, school, batch, OTP, config and file hosts) serving stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One process-wide server: HTTPS on 127.0.0.1:443 for every backend host (chat.learnhub.example goes to
 * {@link ChatService}), HTTP on 127.0.0.1:80 (geocoder, admin). The admin endpoints under /_stub/ reload the data,
 * tell the last OTP sent to a number, change the remote config, version status or IP location, and take the server
 * down; the users, schools and places are those of data.json. API errors answer HTTP 200 with the error envelope the
 * app's parsers read.
 */
public class StubServer {
    static final String CHAT_HOST = "chat.learnhub.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static boolean running;

    // the store; every API handler runs under the class lock
    static JsonObject db;
    static final Map<String, Integer> sessions = new HashMap<>();
    static final Map<String, String> otps = new HashMap<>();
    static final Map<String, Map<String, String>> overrides = new HashMap<>();
    static int lastUid;
    /** POST /_stub/down: every call but the admin ones fails with 503 until the next reset. */
    static boolean down;
    static ChatService chat;

    interface Handler { Object run(Req r) throws Exception; }

    /** A request: method, path, query and form fields, the route's regex groups and the session. */
    static class Req {
        HttpExchange ex; String method, path; Map<String, String> q, f; Matcher m; String token;
        String q(String k) { return q.getOrDefault(k, ""); }
        String f(String k) { return f.getOrDefault(k, "").trim(); }
        int g(int i) { return Integer.parseInt(m.group(i)); }
    }

    /** Matched against "METHOD /path" plus " op=<op_code>" when the query has one. */
    static final Map<Pattern, Handler> ROUTES = new LinkedHashMap<>();
    static void route(String key, Handler h) { ROUTES.put(Pattern.compile(key), h); }

    static {
        route("GET /_stub/ping", r -> m("ok", true));
        route("POST /_stub/reset", r -> { load(); return m("ok", true); });
        route("GET /_stub/otp", r -> {
            String d = digits(r.q("mobile"));
            if (otps.containsKey(d)) return m("otp", otps.get(d));
            for (Map.Entry<String, String> e : otps.entrySet()) // the number with or without its country code
                if (!d.isEmpty() && (e.getKey().endsWith(d) || d.endsWith(e.getKey()))) return m("otp", e.getValue());
            return null;
        });
        route("POST /_stub/down", r -> { down = true; return m("ok", true); });
        route("POST /_stub/(remote_config|version|ip_location)", r -> {
            overrides.computeIfAbsent(r.m.group(1), k -> new HashMap<>()).putAll(r.f);
            return m("ok", true);
        });
        route("GET /remote_config", r -> m("entries", section("remote_config")));

        // content catalogue
        route("GET /contentapi/v1/curriculum", r -> m("status", 1, "data", db.get("boards")));
        route("GET /contentapi/v1/grades", r -> {
            List<String> want = list(r.q("filters[curriculumId]"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("grades"))
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("boards"))
                    if (want.isEmpty() || want.contains(b.getAsString()))
                        out.add(m("id", n(e, "id"), "name", s(e, "name"), "curriculumId", b.getAsInt()));
            return m("status", 1, "data", out);
        });
        route("GET /contentapi/v1/subjects(?:/([0-9,]+))?", r -> {
            List<String> ids = list(r.m.group(1)), board = list(r.q("filters[curriculumId]")), grade = list(r.q("filters[gradeId]"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("subjects"))
                if ((ids.isEmpty() || ids.contains(s(e, "id"))) && (board.isEmpty() || board.contains(s(e, "curriculumId")))
                        && (grade.isEmpty() || grade.contains(s(e, "gradeId"))))
                    out.add(m("id", s(e, "id"), "name", s(e, "name")));
            return m("status", 1, "data", out);
        });

        // accounts and sessions
        route("POST /userapi/users/authenticate", r -> {
            JsonObject u = byLogin(r.f("username"));
            if (u == null || !s(u, "password").equals(r.f("password"))) return error(1405, "Invalid login id or password");
            login(r, u);
            return m("uid", n(u, "uid"), "Board", n(u, "curriculum_id"), "Grade", n(u, "grade_id"));
        });
        route("POST /userapi/users", r -> {
            String mobile = digits(r.f("mobile")).replaceFirst("^0+", ""), email = r.f("email");
            if (r.f("fullname").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.f("password").isEmpty()
                    || mobile.length() < 6 || mobile.length() > 15) return error(1422, "Please fill in name, a valid email, mobile and password");
            if (!r.f("password").equals(r.f("confirmpassword"))) return error(1422, "Passwords do not match");
            JsonObject grade = find("grades", "id", r.f("gradeId"));
            if (find("boards", "id", r.f("curriculumId")) == null || grade == null || !ids(grade, "boards").contains(num(r.f("curriculumId"))))
                return error(1422, "Please select a valid board and grade");
            if (byLogin(email) != null) return error(1409, "This email is already registered");
            if (byMobile(mobile) != null) return error(1409, "This mobile number is already registered");
            int uid = 0;
            for (JsonElement e : db.getAsJsonArray("users")) uid = Math.max(uid, n(e, "uid"));
            JsonObject u = new JsonObject();
            u.addProperty("uid", ++uid);
            u.addProperty("user_type", "1");
            u.addProperty("name", r.f("fullname"));
            u.addProperty("email", email);
            u.addProperty("password", r.f("password"));
            u.addProperty("isd", "+" + digits(r.f("isd").isEmpty() ? "91" : r.f("isd")));
            u.addProperty("mobile10", mobile);
            u.addProperty("is_mobile_verified", "0");
            u.addProperty("curriculum_id", Integer.parseInt(r.f("curriculumId")));
            u.addProperty("grade_id", Integer.parseInt(r.f("gradeId")));
            u.addProperty("school_id", "0");
            u.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            db.getAsJsonArray("users").add(u);
            login(r, u);
            return m("userId", "" + uid, "Board", r.f("curriculumId"), "Grade", r.f("gradeId"));
        });
        route("POST /userapi/users op=forgot_password", r -> byLogin(r.f("username")) == null
                ? error(1404, "No account is registered with " + r.f("username"))
                : m("message", "A link to reset your password has been sent to " + s(byLogin(r.f("username")), "email")));
        route("POST /userapi/users op=logout", r -> {
            Integer uid = sessions.remove(r.token);
            if (uid != null && uid == lastUid) lastUid = 0;
            return m("status", "success");
        });
        route("POST /userapi/thirdpartyauth/facebook op=connect", r -> {
            JsonObject fb = db.getAsJsonObject("facebook");
            String email = fb.has(r.f("access_token")) ? fb.get(r.f("access_token")).getAsString() : null;
            JsonObject u = email == null ? null : byLogin(email);
            if (u != null) login(r, u);
            return m("status", 1, "data", email == null ? m("state", "invalid_token", "message", "Facebook login failed, please try again")
                    : u == null ? m("state", "fb_email_not_registered", "message", email + " is not registered")
                    : m("state", "already_linked", "message", "Logged in"));
        });
        route("GET /userapi/users/me", r -> {
            JsonObject u = user(sessions.getOrDefault(r.token, 0));
            return u == null ? new ArrayList<>() : m("uid", s(u, "uid"), "email", s(u, "email"),
                    "curriculum_id", s(u, "curriculum_id"), "grade_id", s(u, "grade_id"));
        });
        route("GET /userapi/v1/users/_check_shared_session",
                r -> m("data", m("session_valid", "" + (user(sessions.getOrDefault(r.token, 0)) != null))));
        route("GET /userapi/users/(\\d+)", r -> user(r.g(1)) == null ? error(1404, "No such user") : profile(user(r.g(1))));
        route("POST /userapi/users/(\\d+)", StubServer::update);
        route("POST /userapi/users/search", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : r.f.entrySet()) {
                JsonObject u = e.getKey().startsWith("user_id[") ? user(num(e.getValue())) : null;
                if (u != null) out.put(s(u, "uid"), m("profile", m("uid", s(u, "uid"), "name", s(u, "name"), "picture", picture(u))));
            }
            return out;
        });

        // location, pin codes, OTP
        route("GET /userapi/location op=ip_location", r -> {
            Map<String, Object> d = new LinkedHashMap<>(section("ip_location"));
            d.put("ip", r.ex.getRemoteAddress().getAddress().getHostAddress());
            return m("status", 1, "data", d);
        });
        route("GET /userapi/cities op=validate_pincode", r -> m("status", 1, "data", m("is_valid", cityOfPin(r.q("pincode")) != null)));
        route("GET /userapi/users/(\\d+)/location", r -> {
            JsonObject u = user(r.g(1)), city = u == null ? null : cityOfPin(s(u, "pincode"));
            if (city == null) return m("status", 0, "error", m("code", 1404, "message", "No location is known for this user"));
            Map<String, Object> d = place(city, null);
            d.put("source_id", "8");
            return m("status", 1, "data", Arrays.asList(d));
        });
        route("POST /userapi/verify/phone op=send_otp", r -> {
            String d = digits(r.f("mobile"));
            if (d.length() < 6 || d.length() > 15) return m("status", 0, "error", m("code", "140013", "message", "Please enter a valid mobile number"));
            String otp = String.format("%04d", RANDOM.nextInt(10000));
            otps.put(d, otp);
            return m("status", 1, "data", m("otp", otp));
        });
        route("POST /userapi/users/(\\d+)/verify/phone", r -> {
            JsonObject u = user(r.g(1));
            String d = digits(r.f("mobile"));
            if (u == null || !(d.equals(s(u, "mobile10")) || d.equals(digits(s(u, "isd")) + s(u, "mobile10"))))
                return m("status", 0, "error", m("code", 1422, "message", "This mobile number does not belong to the user"));
            if (!otps.containsKey(d) || !otps.get(d).equals(r.f("otp"))) return m("status", 0, "error", m("code", 1, "message", "Wrong OTP"));
            otps.remove(d);
            u.addProperty("is_mobile_verified", "1");
            return m("status", 1, "data", m("UserIdentity", m("verified", "1")));
        });
        route("GET /userapi/countries/?", r -> db.get("countries"));
        route("GET /userapi/states", r -> { // the states that cities of the country lie in
            Map<String, Object> out = new LinkedHashMap<>();
            for (JsonElement c : db.getAsJsonArray("cities"))
                if (s(c, "country_id").equals(r.q("country_id")) && db.getAsJsonObject("states").has(s(c, "state_id")))
                    out.put(s(c, "state_id"), s(db.getAsJsonObject("states"), s(c, "state_id")));
            return m("states", out);
        });
        route("GET /userapi/cities", r -> { // a state's cities, or a country's
            String by = r.q.containsKey("state_id") ? "state_id" : "country_id";
            Map<String, Object> out = new LinkedHashMap<>();
            for (JsonElement c : db.getAsJsonArray("cities")) if (s(c, by).equals(r.q(by))) out.put(s(c, "id"), s(c, "name"));
            return m(r.q(by), out);
        });
        // Only an address that exactly equals one of a city's pin codes resolves here, and a hit
        // gives one result holding nothing but geometry.location. The public geocoding JSON API
        // that this path imitates geocodes free-form addresses, answers REQUEST_DENIED without a
        // valid key parameter, and also returns fields such as formatted_address and
        // address_components. This stub ignores any key and never sends those fields.
        route("GET /maps/api/geocode/json", r -> {
            JsonObject c = cityOfPin(r.q("address").trim());
            return c == null ? m("status", "ZERO_RESULTS", "results", new ArrayList<>())
                    : m("status", "OK", "results", Arrays.asList(m("geometry", m("location", m("lat", c.get("lat"), "lng", c.get("lng"))))));
        });

        // schools
        route("GET /schoolapi/schools op=search_city_schools", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("schools")) {
                JsonObject c = cityOfPin(s(e, "pincode"));
                if (s(e, "name").toLowerCase().contains(r.q("query").toLowerCase().trim())
                        && (r.q("country_id").isEmpty() || c != null && s(c, "country_id").equals(r.q("country_id")))) out.add(school(e));
            }
            return page(out, r);
        });
        route("GET /schoolapi/schools op=search_nearby_schools", r -> {
            double lat = Double.parseDouble(r.q("lat")), lng = Double.parseDouble(r.q("long"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("schools"))
                if (km(lat, lng, e) <= db.get("nearby_km").getAsDouble()) near.add(e.getAsJsonObject());
            near.sort((a, b) -> Double.compare(km(lat, lng, a), km(lat, lng, b)));
            return m("schools", page(near.stream().map(StubServer::school).collect(Collectors.toList()), r));
        });
        route("POST /schoolapi/schools/?", r -> {
            JsonObject city = find("cities", "id", r.f("cityId"));
            if (r.f("name").isEmpty() || city == null || !s(city, "country_id").equals(r.f("countryId"))
                    || !s(city, "state_id").equals(r.f("stateId"))) return error(1422, "Please give the school's name and city");
            int id = 9000;
            for (JsonElement e : db.getAsJsonArray("schools")) id = n(e, "id") < 465365 ? Math.max(id, n(e, "id")) : id;
            JsonObject sc = new JsonObject();
            sc.addProperty("id", "" + ++id);
            sc.addProperty("name", r.f("name"));
            sc.addProperty("address", r.f("address"));
            for (String key : new String[] {"countryId", "stateId", "cityId"}) sc.addProperty(key, r.f(key));
            sc.addProperty("pincode", city.getAsJsonArray("pincodes").get(0).getAsString());
            sc.add("lat", city.get("lat"));
            sc.add("lng", city.get("lng"));
            db.getAsJsonArray("schools").add(sc);
            return m("school_id", "" + id);
        });

        // batches
        route("GET /etutorapi/v1/batch_student_maps", r -> {
            int uid = sessions.getOrDefault(r.token, lastUid);
            List<Object> out = new ArrayList<>();
            for (JsonElement b : db.getAsJsonArray("batches"))
                if (ids(b, "students").contains(uid)) out.add(m("batch_id", s(b, "id"), "is_chat_active", n(b, "chat_active")));
            return user(uid) == null ? m("status", "fail", "responseCode", 401, "message", "Please log in")
                    : m("status", "success", "responseCode", 200, "data", out);
        });
        route("GET /etutorapi/v1/batch_subject_professor_map", r -> {
            String prof = r.q("filter[professor_id]");
            List<Object> out = new ArrayList<>();
            for (JsonElement b : db.getAsJsonArray("batches"))
                for (JsonElement t : b.getAsJsonObject().getAsJsonArray("teachers"))
                    if (s(t, "uid").equals(prof)) out.add(m("bspm_batchId", s(b, "id"), "bspm_subSubjectId", s(t, "subject"),
                            "is_chat_active", n(b, "chat_active"), "isActive", s(t, "active")));
            return m("status", "success", "responseCode", 200, "data", out);
        });
        route("GET /etutorapi/v1/batches", r -> {
            List<String> want = list(r.q("filter[batch_id]")), proj = list(r.q("projection"));
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            for (String p : Arrays.asList("details", "professors", "teacher_map", "students"))
                if (proj.isEmpty() || proj.contains(p)) data.put(p, new LinkedHashMap<>());
            for (JsonElement b : db.getAsJsonArray("batches")) {
                if (!want.contains(s(b, "id"))) continue;
                List<Object> profs = new ArrayList<>(), map = new ArrayList<>(), studs = new ArrayList<>();
                for (JsonElement t : b.getAsJsonObject().getAsJsonArray("teachers")) {
                    JsonObject u = user(n(t, "uid"));
                    profs.add(m("prof_id", s(t, "uid"), "prof_name", s(u, "name"), "prof_image", picture(u),
                            "bspm_subSubjectId", s(t, "subject"), "prof_is_active", "1"));
                    map.add(m("professor_id", s(t, "uid"), "isActive", s(t, "active")));
                }
                for (int st : ids(b, "students")) studs.add(m("student_id", "" + st));
                Object[] parts = {"details", Arrays.asList(m("batch_name", s(b, "name"))), "professors", profs, "teacher_map", map, "students", studs};
                for (int i = 0; i < parts.length; i += 2)
                    if (data.containsKey(parts[i])) data.get(parts[i]).put(s(b, "id"), parts[i + 1]);
            }
            return m("status", "success", "responseCode", 200, "data", data);
        });

        // app version and file downloads
        route("(GET|POST) /mobileapi/validate_version", r -> {
            Map<String, Object> v = new LinkedHashMap<>(section("version"));
            v.put("images", db.getAsJsonObject("version").get("images"));
            return m("status", 1, "data", v);
        });
        route("GET /files/([^/]+)", StubServer::file);
        route("GET /htmls/termsandcondition", r -> send(r, "text/html; charset=utf-8", ("<html><body><h1>Terms and conditions</h1>"
                + "<p>Use of the app is subject to these terms.</p><h2 id=\"PrivacyPolicy\">Privacy policy</h2>"
                + "<p>Your details are used only to run your account.</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    // ---- handlers that need more room

    /** Profile field updates (pincode, isd + mobile, school_id) and, with ?type=parent, the parent contacts. */
    static Object update(Req r) {
        JsonObject u = user(r.g(1));
        if (r.q("type").equals("parent")) {
            if (u == null || r.f.isEmpty()) return m("status", 0, "error", m("code", 1422, "message", "Please give the parent's details"));
            JsonObject p = u.has("parent") ? u.getAsJsonObject("parent") : new JsonObject();
            r.f.forEach((k, v) -> { if (k.matches("(mother|father|guardian)_(name|mobile|email)")) p.addProperty(k, v.trim()); });
            u.add("parent", p);
            return m("status", 1);
        }
        if (r.f.containsKey("data[profile][school_id]")) { // the school host's parser wants "succcess"
            if (u == null || find("schools", "id", r.f("data[profile][school_id]")) == null)
                return m("status", "failed", "error", m("code", 1404, "message", "No such school"));
            u.addProperty("school_id", r.f("data[profile][school_id]"));
            return m("status", "succcess");
        }
        String pin = r.f("data[profile][pincode]"), mobile = digits(r.f("data[profile][mobile]")).replaceFirst("^0+", "");
        if (u == null) return m("status", "failed");
        if (r.f.containsKey("data[profile][pincode]")) {
            if (!pin.matches("\\d{6}")) return m("status", "failed");
            u.addProperty("pincode", pin);
        }
        if (r.f.containsKey("data[profile][mobile]")) {
            if (mobile.length() < 6 || mobile.length() > 15) return m("status", "failed");
            JsonObject other = byMobile(mobile);
            if (other != null && other != u) return error(1409, "This mobile number is already registered");
            if (!mobile.equals(s(u, "mobile10")) || !digits(r.f("data[profile][isd]")).equals(digits(s(u, "isd"))))
                u.addProperty("is_mobile_verified", "0");
            u.addProperty("mobile10", mobile);
            if (!r.f("data[profile][isd]").isEmpty()) u.addProperty("isd", "+" + digits(r.f("data[profile][isd]")));
        }
        return m("status", r.f.keySet().stream().allMatch(k -> k.matches("data\\[profile\\]\\[(pincode|isd|mobile)\\]")) ? "success" : "failed");
    }

    /** Deterministic bytes of the configured size; honours "Range: bytes=a-[b]" with 206 + Content-Range. */
    static Object file(Req r) throws IOException {
        JsonObject files = db.getAsJsonObject("files");
        String name = r.m.group(1);
        if (db.getAsJsonObject("images").has(name)) { // a picture of one colour
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.decode(s(db.getAsJsonObject("images"), name)));
            g.fillRect(0, 0, 96, 96);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return send(r, "image/png", png.toByteArray());
        }
        if (!files.has(name)) return null;
        long size = files.get(name).getAsLong(), from = 0, to = size - 1;
        String range = r.ex.getRequestHeaders().getFirst("Range");
        Matcher rm = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        boolean partial = rm != null && rm.matches();
        if (partial) {
            from = Long.parseLong(rm.group(1));
            if (!rm.group(2).isEmpty()) to = Math.min(to, Long.parseLong(rm.group(2)));
            if (from >= size || from > to) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                r.ex.sendResponseHeaders(416, -1);
                return r.ex;
            }
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        r.ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        r.ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
        Random bytes = new Random(name.hashCode());
        byte[] buf = new byte[8192];
        try (OutputStream out = r.ex.getResponseBody()) {
            for (long pos = 0; pos <= to; pos += buf.length) {
                bytes.nextBytes(buf);
                int start = (int) Math.max(0, from - pos), end = (int) Math.min(buf.length, to - pos + 1);
                if (end > start) out.write(buf, start, end - start);
            }
        }
        return r.ex;
    }

    static Object send(Req r, String type, byte[] body) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        r.ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = r.ex.getResponseBody()) { out.write(body); }
        return r.ex;
    }

    static void login(Req r, JsonObject u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, n(u, "uid"));
        lastUid = n(u, "uid");
        r.ex.getResponseHeaders().add("Set-Cookie", "MNATION=" + token + "; Path=/");
    }

    // ---- views of the store

    static Map<String, Object> profile(JsonObject u) {
        JsonObject sc = find("schools", "id", s(u, "school_id"));
        String[] names = s(u, "name").split(" ", 2);
        Map<String, Object> p = m("uid", n(u, "uid"), "user_type", s(u, "user_type"), "email", s(u, "email"), "created", s(u, "created"),
                "email_verified", "true", "alternate_email", "", "gender", s(u, "gender"),
                "curriculum_id", n(u, "curriculum_id"), "curriculum_name", s(find("boards", "id", s(u, "curriculum_id")), "name"),
                "grade_id", n(u, "grade_id"), "grade_name", s(find("grades", "id", s(u, "grade_id")), "name"));
        p.putAll(place(cityOfPin(s(u, "pincode")), "1"));
        p.putAll(m("address", "", "pincode", s(u, "pincode"), "isd", s(u, "isd"), "mobile10", s(u, "mobile10"),
                "is_mobile_verified", s(u, "is_mobile_verified"), "mobile", s(u, "isd") + s(u, "mobile10"), "dob", s(u, "dob"),
                "picture", picture(u), "md_picture", picture(u), "sm_picture", picture(u), "username", "",
                "first_name", names[0], "last_name", names.length > 1 ? names[1] : "", "name", s(u, "name"),
                "school_name", s(sc, "name"), "section", "", "school_id", sc == null ? "0" : s(sc, "id"), "referer", "", "mentor_id", "0"));
        Map<String, Object> school = m("id", sc == null ? "0" : s(sc, "id"), "name", s(sc, "name"), "address", s(sc, "address"), "image", "");
        school.putAll(place(sc == null ? null : cityOfPin(s(sc, "pincode")), sc == null ? "0" : "1"));
        Map<String, Object> parent = new LinkedHashMap<>();
        JsonObject pa = u.has("parent") ? u.getAsJsonObject("parent") : new JsonObject();
        for (String k : "mother_name mother_mobile mother_email father_name father_mobile father_email guardian_name guardian_mobile guardian_email".split(" "))
            parent.put(k, s(pa, k));
        parent.put("parent_mobile", s(pa, "mother_mobile").isEmpty() ? s(pa, "father_mobile") : s(pa, "mother_mobile"));
        parent.put("parent_email", s(pa, "mother_email").isEmpty() ? s(pa, "father_email") : s(pa, "mother_email"));
        return m("profile", p, "subscription", m("paid", "0"), "school", school, "parent", parent);
    }

    /** Country, state and city of a city entry (or only the country when there is none). */
    static Map<String, Object> place(JsonObject city, String countryId) {
        String c = city != null ? s(city, "country_id") : countryId, st = s(city, "state_id");
        return m("country_id", c, "country_name", s(db.getAsJsonObject("countries"), c), "state_id", city == null ? "0" : st,
                "state_name", s(db.getAsJsonObject("states"), st), "city_id", city == null ? "0" : s(city, "id"), "city_name", s(city, "name"));
    }

    /** A school as the school list parsers read it (both spellings of the camel-case fields). */
    static Map<String, Object> school(JsonElement e) {
        JsonObject c = cityOfPin(s(e, "pincode"));
        long users = db.getAsJsonArray("users").asList().stream().filter(u -> s(u, "school_id").equals(s(e, "id"))).count();
        return m("id", s(e, "id"), "name", s(e, "name"), "address", s(e, "address"), "image", "", "pincode", s(e, "pincode"),
                "usersCount", "" + users, "users_count", "" + users, "cityId", s(c, "id"), "city_id", s(c, "id"),
                "stateId", s(c, "state_id"), "state_id", s(c, "state_id"), "latitude", s(e, "lat"), "longitude", s(e, "lng"));
    }

    static List<Object> page(List<Object> all, Req r) {
        int off = r.q("offset").isEmpty() ? 0 : Integer.parseInt(r.q("offset")), lim = r.q("limit").isEmpty() ? 500 : Integer.parseInt(r.q("limit"));
        return all.subList(Math.min(off, all.size()), Math.min(all.size(), off + lim));
    }

    /** Great-circle distance in km from (lat, lng) to a school or city. */
    public static double km(double lat, double lng, JsonElement sc) {
        double la = Math.toRadians(n2(sc, "lat") - lat), lo = Math.toRadians(n2(sc, "lng") - lng);
        double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(n2(sc, "lat"))) * Math.pow(Math.sin(lo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static Map<String, String> section(String name) {
        Map<String, String> out = new LinkedHashMap<>();
        db.getAsJsonObject(name).entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString()); });
        out.putAll(overrides.getOrDefault(name, Map.of()));
        return out;
    }

    static Map<String, Object> error(int code, String message) { return m("error", m("code", code, "message", message)); }

    // ---- lookups

    static JsonObject user(int uid) { return find("users", "uid", "" + uid); }
    /** The user's picture; the backend's default picture for a user without one. */
    static String picture(JsonObject u) { return s(u, "picture").isEmpty() ? s(db, "default_picture") : s(u, "picture"); }
    static JsonObject byLogin(String id) {
        for (JsonElement e : db.getAsJsonArray("users")) if (s(e, "email").equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        return byMobile(digits(id));
    }
    static JsonObject byMobile(String d) {
        for (JsonElement e : db.getAsJsonArray("users"))
            if (!d.isEmpty() && (d.equals(s(e, "mobile10")) || d.equals(digits(s(e, "isd")) + s(e, "mobile10")))) return e.getAsJsonObject();
        return null;
    }
    static JsonObject cityOfPin(String pin) {
        for (JsonElement c : db.getAsJsonArray("cities"))
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("pincodes")) if (p.getAsString().equals(pin)) return c.getAsJsonObject();
        return null;
    }
    static JsonObject find(String array, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(array)) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }
    static List<Integer> ids(JsonElement o, String key) {
        List<Integer> out = new ArrayList<>();
        o.getAsJsonObject().getAsJsonArray(key).forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    // ---- small helpers

    static String s(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
    static int n(JsonElement o, String k) { return s(o, k).isEmpty() ? 0 : (int) Double.parseDouble(s(o, k)); }
    static double n2(JsonElement o, String k) { return Double.parseDouble(s(o, k)); }
    static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", ""); }
    static int num(String v) { return v.trim().matches("\\d{1,9}") ? Integer.parseInt(v.trim()) : 0; }
    static List<String> list(String csv) {
        return csv == null || csv.isBlank() ? new ArrayList<>() : Arrays.stream(csv.split(",")).map(String::trim).collect(Collectors.toList());
    }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
    static Map<String, String> form(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s != null) for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- serving

    static void serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getRawPath();
        if (down && !path.startsWith("/_stub/")) { ex.sendResponseHeaders(503, -1); ex.close(); return; }
        if (host.equals(CHAT_HOST) && !path.startsWith("/_stub/")) { chat.handle(ex); return; }
        try {
            Req r = new Req();
            r.ex = ex; r.method = ex.getRequestMethod(); r.path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            r.q = form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.f = type.startsWith("multipart/") ? new HashMap<>() : form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            for (String c : String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).split(";\\s*"))
                if (c.startsWith("MNATION=")) r.token = c.substring(8);
            String key = r.method + " " + r.path + (r.q.containsKey("op_code") ? " op=" + r.q("op_code") : "");
            Object result = null;
            synchronized (StubServer.class) {
                for (Map.Entry<Pattern, Handler> e : ROUTES.entrySet())
                    if ((r.m = e.getKey().matcher(key)).matches()) { result = e.getValue().run(r); break; }
            }
            if (result != null && key.endsWith(" /_stub/reset")) chat.reset(); // outside the lock that chat's predicate takes
            if (result == ex) return;
            byte[] body = GSON.toJson(result != null ? result : error(404, "Not found: " + key)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(result != null ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = GSON.toJson(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            try { ex.sendResponseHeaders(500, body.length); ex.getResponseBody().write(body); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void load() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/server/data.json")))) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        sessions.clear(); otps.clear(); overrides.clear(); lastUid = 0; down = false;
    }

    /**
     * Starts the server in a JVM of its own (a test JVM may have changed its security providers), once; returns at once
     * when a stub server already answers on this machine.
     */
    public static synchronized void start() {
        if (running || ping()) { running = true; return; }
        try {
            List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path")));
            for (String key : new String[] {"jdk.net.hosts.file", "stub.keystore", "stub.data"}) {
                if (System.getProperty(key) != null) cmd.add("-D" + key + "=" + System.getProperty(key));
            }
            cmd.add(StubServer.class.getName());
            File log = new File(new File(System.getProperty("stub.keystore", "target/stub-server.jks")).getAbsoluteFile().getParentFile(), "stub-server.log");
            log.getParentFile().mkdirs();
            Process server = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 600 && !ping(); i++) {
                if (!server.isAlive()) throw new IOException("stub server stopped, see " + log);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start", e);
        }
        running = true;
    }

    static void listen() throws Exception {
        String hostsFile = System.getProperty("jdk.net.hosts.file", "stubs/server/hosts");
        List<String> hosts = Files.readAllLines(Paths.get(hostsFile)).stream().map(l -> l.replaceFirst("#.*", "").trim())
                .filter(l -> !l.isEmpty()).flatMap(l -> Arrays.stream(l.split("\\s+")).skip(1)).collect(Collectors.toList());
        File ks = new File(System.getProperty("stub.keystore", "target/stub-server.jks"));
        if (!ks.exists()) {
            ks.getAbsoluteFile().getParentFile().mkdirs();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server",
                    "-ext", "SAN=" + hosts.stream().map(h -> "dns:" + h).collect(Collectors.joining(",")) + ",ip:127.0.0.1",
                    "-keystore", ks.getPath(), "-storetype", "JKS", "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) throw new IOException("keytool could not make " + ks);
        }
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        chat = new ChatService(uid -> {
            synchronized (StubServer.class) {
                JsonObject u = user(uid);
                return u != null && !s(u, "chat").equals("false");
            }
        });
        load();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    static boolean ping() { try { return call("GET", "/_stub/ping", null).contains("true"); } catch (java.io.UncheckedIOException e) { return false; } }

    /** Calls an admin endpoint over HTTP, so that tests in any class loader reach the one running server. */
    public static String call(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setConnectTimeout(2000);
            c.setReadTimeout(10000);
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Reloads data.json and forgets every change (POST /_stub/reset). */
    public static void reset() { call("POST", "/_stub/reset", ""); }

    /** The last OTP sent to a mobile number, or null (GET /_stub/otp). */
    public static String otp(String mobile) {
        JsonObject o = JsonParser.parseString(call("GET", "/_stub/otp?mobile=" + digits(mobile), null)).getAsJsonObject();
        return o.has("otp") ? o.get("otp").getAsString() : null;
    }

    public static void main(String[] args) throws Exception {
        listen();
        System.out.println("stub server on https://127.0.0.1:443 and http://127.0.0.1:80");
        Thread.currentThread().join();
    }
}
