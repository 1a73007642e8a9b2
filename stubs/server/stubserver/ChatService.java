// Stand-in for the chat SDK maker's backend: the chat service the stub server answers for chat.learnhub.example.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntPredicate;

/**
 * Chat users, one-to-one and group messages, groups and uploaded files, in memory. A chat user is
 * "<uid>@chatdomain.example" with the password "<uid>", for an app user that may chat. Every
 * call but connect and file download carries the application key and the user's credentials
 * (HTTP Basic). Times are the service's milliseconds; each change gets a time later than any
 * before, and a sync answers "generatedAt", the time to ask from next. A message is "delivered"
 * once a client of a user other than its sender has fetched it; a sync brings the messages
 * created or changed (delivered) since the time asked from.
 */
public class ChatService {

    static final String APPLICATION_KEY = "quavodor-chat";
    static final String DOMAIN = "@chatdomain.example";
    static final int ADMIN = 1;
    static final int MEMBER = 2;

    private final IntPredicate mayChat;
    private long clock;
    private int nextGroupKey;
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, JsonObject> messagesByKey = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();

    private static final class Group {
        int key;
        String clientGroupId;
        String name;
        short type;
        String imageUrl;
        String adminId;
        final Map<String, Integer> members = new LinkedHashMap<>();
        long updatedAt;
    }

    private record StoredFile(byte[] bytes, JsonObject meta) {
    }

    /** An answer other than 200. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ChatService(IntPredicate mayChat) {
        this.mayChat = mayChat;
        reset();
    }

    /**
     * State lives only in memory and reset empties it, so nothing outlives the process or a reset,
     * unlike a hosted chat service that keeps its data.
     */
    public synchronized void reset() {
        clock = 0;
        nextGroupKey = 1000;
        messages.clear();
        messagesByKey.clear();
        groups.clear();
        files.clear();
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            JsonElement answer;
            int code = 200;
            try {
                answer = route(exchange);
            } catch (Refusal refusal) {
                code = refusal.code;
                answer = error(refusal.getMessage());
            } catch (RuntimeException e) {
                code = 400;
                answer = error("Bad request: " + e);
            }
            if (answer != null) {
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer, or null when the file download already answered. */
    private JsonElement route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StubServer.form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (method.equals("GET") && path.startsWith("/v1/files/")) {
            serveFile(exchange, path.substring("/v1/files/".length()));
            return null;
        }
        if (method.equals("POST") && path.equals("/v1/users/connect")) {
            JsonObject request = json(body);
            String userId = string(request, "userId");
            check(string(request, "applicationKey"), userId, string(request, "password"));
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", userId);
            return answer;
        }
        String user = authenticate(exchange);
        String host = exchange.getRequestHeaders().getFirst("Host");
        switch (method + " " + path) {
            case "POST /v1/messages":
                return postMessage(user, json(body));
            case "GET /v1/messages/sync":
                return syncMessages(user, since(query));
            case "POST /v1/files":
                return upload(exchange, body, host);
            case "POST /v1/groups":
                return createGroup(user, json(body));
            case "GET /v1/groups/info":
                return groupInfo(user, query.get("clientGroupId"));
            case "GET /v1/groups/feed":
                return groupFeed(user, since(query));
            default:
                String[] parts = path.split("/");
                if (method.equals("POST") && parts.length == 5 && parts[2].equals("groups")) {
                    return changeMember(user, Integer.parseInt(parts[3]), parts[4], string(json(body), "userId"));
                }
                throw new Refusal(404, "No such chat call: " + method + " " + path);
        }
    }

    // users

    private void check(String applicationKey, String userId, String password) {
        if (!APPLICATION_KEY.equals(applicationKey)) {
            throw new Refusal(401, "Invalid application key");
        }
        Integer uid = uidOf(userId);
        // No account store backs this check: the password is just the uid in decimal, so any uid
        // that mayChat accepts can sign in with it.
        if (uid == null || !String.valueOf(uid).equals(password)) {
            throw new Refusal(401, "Invalid chat user id or password");
        }
        if (!mayChat.test(uid)) {
            throw new Refusal(403, "This user may not chat");
        }
    }

    private String authenticate(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new Refusal(401, "No chat user credentials");
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        String userId = colon < 0 ? credentials : credentials.substring(0, colon);
        check(exchange.getRequestHeaders().getFirst("Application-Key"), userId, colon < 0 ? "" : credentials.substring(colon + 1));
        return userId;
    }

    private static Integer uidOf(String userId) {
        if (userId == null || !userId.endsWith(DOMAIN)) {
            return null;
        }
        String uid = userId.substring(0, userId.length() - DOMAIN.length());
        try {
            int value = Integer.parseInt(uid);
            return String.valueOf(value).equals(uid) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isChatUser(String userId) {
        Integer uid = uidOf(userId);
        return uid != null && mayChat.test(uid);
    }

    // messages

    private JsonObject postMessage(String user, JsonObject request) {
        String to = string(request, "to");
        Integer groupId = request.has("groupId") && !request.get("groupId").isJsonNull() ? request.get("groupId").getAsInt() : null;
        if (groupId == null && !isChatUser(to)) {
            throw new Refusal(400, "Unknown recipient: " + to);
        }
        String key = string(request, "key");
        synchronized (this) {
            JsonObject old = key == null ? null : messagesByKey.get(key);
            if (old != null) {
                if (!old.get("from").getAsString().equals(user)) {
                    throw new Refusal(409, "Message key in use");
                }
                return old;
            }
            if (groupId != null) {
                Group group = groups.get(groupId);
                if (group == null || !group.members.containsKey(user)) {
                    throw new Refusal(403, "Not a member of group " + groupId);
                }
            }
            JsonObject message = new JsonObject();
            message.addProperty("key", key == null ? UUID.randomUUID().toString() : key);
            message.addProperty("from", user);
            if (groupId != null) {
                message.addProperty("groupId", groupId);
            } else {
                message.addProperty("to", to);
            }
            message.addProperty("message", string(request, "message"));
            message.addProperty("contentType", request.has("contentType") ? request.get("contentType").getAsShort() : 0);
            if (request.has("metadata") && request.get("metadata").isJsonObject()) {
                message.add("metadata", request.get("metadata"));
            }
            if (request.has("fileMeta") && request.get("fileMeta").isJsonObject()) {
                StoredFile file = files.get(string(request.getAsJsonObject("fileMeta"), "blobKey"));
                if (file == null) {
                    throw new Refusal(400, "Unknown attachment");
                }
                message.add("fileMeta", file.meta());
            }
            message.addProperty("createdAtTime", tick());
            message.add("updatedAt", message.get("createdAtTime"));
            messages.add(message);
            messagesByKey.put(message.get("key").getAsString(), message);
            return message;
        }
    }

    private synchronized JsonObject syncMessages(String user, long since) {
        JsonArray found = new JsonArray();
        for (JsonObject message : messages) {
            if (!concerns(message, user)) {
                continue;
            }
            if (!message.has("delivered") && !user.equals(message.get("from").getAsString())) {
                message.addProperty("delivered", true);
                message.addProperty("updatedAt", tick());
            }
            if (message.get("updatedAt").getAsLong() > since) {
                found.add(message);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("generatedAt", String.valueOf(clock));
        answer.add("messages", found);
        return answer;
    }

    private boolean concerns(JsonObject message, String user) {
        if (message.has("groupId")) {
            Group group = groups.get(message.get("groupId").getAsInt());
            return group != null && group.members.containsKey(user);
        }
        return user.equals(message.get("from").getAsString()) || user.equals(message.get("to").getAsString());
    }

    // files

    private synchronized JsonObject upload(HttpExchange exchange, byte[] body, String host) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String name = exchange.getRequestHeaders().getFirst("X-File-Name");
        String blobKey = UUID.randomUUID().toString().replace("-", "");
        JsonObject meta = new JsonObject();
        meta.addProperty("blobKey", blobKey);
        meta.addProperty("name", name == null ? "file" : URLDecoder.decode(name, StandardCharsets.UTF_8));
        meta.addProperty("size", body.length);
        meta.addProperty("contentType", type == null ? "application/octet-stream" : type);
        if (type != null && type.startsWith("image/")) {
            meta.addProperty("thumbnailUrl", "https://" + host + "/v1/files/" + blobKey);
        }
        files.put(blobKey, new StoredFile(body, meta));
        return meta;
    }

    private void serveFile(HttpExchange exchange, String blobKey) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = files.get(blobKey);
        }
        if (file == null) {
            throw new Refusal(404, "No such file");
        }
        exchange.getResponseHeaders().set("Content-Type", file.meta().get("contentType").getAsString());
        exchange.sendResponseHeaders(200, file.bytes().length == 0 ? -1 : file.bytes().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes());
        }
    }

    // groups

    private JsonObject createGroup(String user, JsonObject request) {
        List<String> members = new ArrayList<>();
        if (request.has("members") && request.get("members").isJsonArray()) {
            for (JsonElement member : request.getAsJsonArray("members")) {
                if (isChatUser(member.getAsString())) {
                    members.add(member.getAsString());
                }
            }
        }
        String clientGroupId = string(request, "clientGroupId");
        String name = string(request, "name");
        if (name == null || name.isEmpty()) {
            throw new Refusal(400, "A group needs a name");
        }
        synchronized (this) {
            Group existing = clientGroupId == null || clientGroupId.isEmpty() ? null : byClientGroupId(clientGroupId);
            if (existing != null) {
                if (!existing.members.containsKey(user)) {
                    throw new Refusal(409, "Client group id in use");
                }
                return groupJson(existing);
            }
            Group group = new Group();
            group.key = nextGroupKey++;
            group.clientGroupId = clientGroupId == null ? "" : clientGroupId;
            group.name = name;
            group.type = request.has("type") ? request.get("type").getAsShort() : 1;
            group.imageUrl = string(request, "imageUrl");
            group.adminId = user;
            group.members.put(user, ADMIN);
            for (String member : members) {
                group.members.putIfAbsent(member, MEMBER);
            }
            group.updatedAt = tick();
            groups.put(group.key, group);
            return groupJson(group);
        }
    }

    private JsonObject changeMember(String user, int key, String change, String member) {
        boolean add = change.equals("add_member");
        if (!add && !change.equals("remove_member")) {
            throw new Refusal(404, "No such group call: " + change);
        }
        if (add && !isChatUser(member)) {
            throw new Refusal(400, "Unknown user: " + member);
        }
        synchronized (this) {
            Group group = groups.get(key);
            if (group == null || !group.members.containsKey(user)) {
                throw new Refusal(404, "No such group: " + key);
            }
            if (add) {
                group.members.putIfAbsent(member, MEMBER);
            } else {
                group.members.remove(member);
            }
            group.updatedAt = tick();
            return groupJson(group);
        }
    }

    private synchronized JsonObject groupInfo(String user, String clientGroupId) {
        Group group = clientGroupId == null ? null : byClientGroupId(clientGroupId);
        if (group == null || !group.members.containsKey(user)) {
            throw new Refusal(404, "No such group: " + clientGroupId);
        }
        return groupJson(group);
    }

    private synchronized JsonObject groupFeed(String user, long since) {
        JsonArray found = new JsonArray();
        for (Group group : groups.values()) {
            if (group.updatedAt > since && group.members.containsKey(user)) {
                found.add(groupJson(group));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("generatedAt", String.valueOf(clock));
        answer.addProperty("updatedAt", String.valueOf(clock));
        answer.add("response", found);
        return answer;
    }

    private Group byClientGroupId(String clientGroupId) {
        for (Group group : groups.values()) {
            if (group.clientGroupId.equals(clientGroupId)) {
                return group;
            }
        }
        return null;
    }

    private static JsonObject groupJson(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("id", group.key);
        json.addProperty("clientGroupId", group.clientGroupId);
        json.addProperty("name", group.name);
        json.addProperty("type", group.type);
        json.addProperty("imageUrl", group.imageUrl);
        json.addProperty("adminId", group.adminId);
        JsonArray names = new JsonArray();
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Integer> member : group.members.entrySet()) {
            names.add(member.getKey());
            JsonObject user = new JsonObject();
            user.addProperty("userId", member.getKey());
            user.addProperty("role", member.getValue());
            users.add(user);
        }
        json.add("membersName", names);
        json.add("groupUsers", users);
        json.addProperty("updatedAt", group.updatedAt);
        return json;
    }

    // helpers

    /** A service time later than every earlier one. */
    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    private static long since(Map<String, String> query) {
        try {
            return Long.parseLong(query.getOrDefault("since", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return json;
    }
}
