// Stand-in for the camera cloud: the open API server that com.videogo.openapi.RestfulClient posts
// to, and its push server (which can't be had here). A small HTTP server on 127.0.0.1 that answers
// from a seed file of users, areas, devices (with cameras and detectors) and record files, and
// from what was posted (video level, PTZ, stream tokens, usage reports, push subscriptions, logout).
package cloud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Seed (JSON): {"users": [{userName, userId, accessToken}], "serverInfo": {stunIp, stunPort},
 * "streamLimitInfo": {limitSeconds}, "areas": [{areaId, areaName}], "devices": [{deviceSerial,
 * deviceName, owner, sharedWith: [userName], status, deviceType, encryptKey, ptz, parentSerial,
 * cameraInfo: [{cameraNo, cameraName, cameraType, videoLevel}], detectorInfo: [{detectorSerial,
 * detectorType}]}], "records": [{deviceSerial, cameraNo, type: local|cloud, startTime, endTime,
 * fileId, encryptKey, serverAddress}]}. Times are "yyyy-MM-dd HH:mm:ss". A device's other keys
 * are passed on as they are.
 * <p>
 * Answers: {"resultCode", "resultDesc", "result": {"code", "msg", "data"}}; the push paths answer
 * {"status", "ticket"}. Errors: 10001 bad parameter, 10002 unknown accessToken, 20002 no such
 * device or camera, 60020 no PTZ on the device.
 */
public class CloudServer {
    private final HttpServer server;
    private final JsonObject seed;
    /** accessToken to user name; logout removes one */
    private final Map<String, String> sessions = new HashMap<>();
    /** "user/type" to the number of usage reports */
    private final Map<String, Integer> reports = new HashMap<>();
    /** "serial/channel/sessionKey" to the push ticket */
    private final Map<String, String> pushes = new HashMap<>();

    private CloudServer(JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            sessions.put(user.get("accessToken").getAsString(), user.get("userName").getAsString());
        }
        // Port 0 lets the system pick a free port on each start, so callers must take the address
        // from getUrl rather than from a fixed cloud address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CloudServer start(File seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            return new CloudServer(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    /** the address to hand to the SDK, http://127.0.0.1:PORT */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized int reportCount(String userName, int type) {
        return reports.getOrDefault(userName + "/" + type, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), form);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> form) {
        if (path.equals("/api/area/list")) {
            return ok(seed.get("areas"));
        }
        String token = form.get("accessToken");
        String user = token == null ? null : sessions.get(token);
        if (path.startsWith("/api/push/")) {
            return push(path, form, user);
        }
        if (user == null) {
            return error(10002, "accessToken异常或过期");
        }
        switch (path) {
            case "/api/server/info":
                return ok(seed.get("serverInfo"));
            case "/api/user/getUserName": {
                JsonObject data = new JsonObject();
                data.addProperty("userName", user);
                return ok(data);
            }
            case "/api/user/logout":
                sessions.remove(token);
                return ok(null);
            case "/api/user/token": {
                int count = number(form, "count");
                if (count <= 0 || count > 100) {
                    return error(10001, "参数错误");
                }
                JsonArray tokens = new JsonArray();
                for (int i = 0; i < count; i++) {
                    tokens.add("st." + UUID.randomUUID().toString().replace("-", ""));
                }
                return ok(tokens);
            }
            case "/api/config/info": {
                JsonObject data = new JsonObject();
                data.addProperty("serverUrl", getUrl());
                JsonElement limit = seed.get("streamLimitInfo");
                data.add("streamLimitInfo", limit != null ? limit : new JsonObject());
                return ok(data);
            }
            case "/api/report/operateData":
                reports.merge(user + "/" + number(form, "type"), 1, Integer::sum);
                return ok(null);
            case "/api/device/list":
                return page(form, user, false);
            case "/api/device/sharelist":
                return page(form, user, true);
            default:
                return device(path, form, user);
        }
    }

    private JsonObject device(String path, Map<String, String> form, String user) {
        JsonObject device = findDevice(user, form.get("deviceSerial"));
        if (device == null) {
            return error(20002, "设备不存在");
        }
        if (path.equals("/api/device/sdk/detail")) {
            return ok(view(device));
        }
        String channel = form.containsKey("cameraNo") ? form.get("cameraNo") : form.get("channelNo");
        JsonObject camera = null;
        for (JsonElement c : array(device, "cameraInfo")) {
            if (c.getAsJsonObject().get("cameraNo").getAsString().equals(channel)) {
                camera = c.getAsJsonObject();
            }
        }
        if (camera == null) {
            return error(20002, "通道不存在");
        }
        switch (path) {
            case "/api/device/detail": {
                JsonObject view = view(device);
                JsonObject parent = device.has("parentSerial") ? findDevice(user, device.get("parentSerial").getAsString()) : null;
                if (parent != null) {
                    view.add("belongDevice", view(parent));
                }
                JsonObject data = new JsonObject();
                data.add("device", view);
                data.add("camera", cameraView(device, camera));
                return ok(data);
            }
            case "/api/device/setVideoLevel": {
                int level = number(form, "videoLevel");
                if (level < 0 || level > 3) {
                    return error(10001, "参数错误");
                }
                // The new level lives only in memory and is lost on stop. No stream changes
                // quality, unlike the real cloud, which applies the level to the camera.
                camera.addProperty("videoLevel", level);
                return ok(null);
            }
            case "/api/device/ptz/start":
                if (!device.has("ptz") || !device.get("ptz").getAsBoolean()) {
                    return error(60020, "设备不支持云台");
                }
                // Starting PTZ only stores the direction and speed on the in-memory camera entry,
                // which /api/device/detail then echoes back. No camera moves, unlike the real
                // cloud, which passes the command on to the device.
                camera.addProperty("ptzDirection", number(form, "direction"));
                camera.addProperty("ptzSpeed", number(form, "speed"));
                return ok(null);
            case "/api/device/ptz/stop":
                camera.remove("ptzDirection");
                camera.remove("ptzSpeed");
                return ok(null);
            case "/api/sdk/device/local/video":
                return ok(records(device, channel, "local", form));
            case "/api/cloud/files/get":
                return ok(records(device, channel, "cloud", form));
            default:
                return error(404, "no such path: " + path);
        }
    }

    /** the user's own devices, or those shared with the user, from pageStart on, pageSize of them */
    private JsonObject page(Map<String, String> form, String user, boolean shared) {
        int start = number(form, "pageStart");
        int size = number(form, "pageSize");
        if (start < 0 || size <= 0) {
            return error(10001, "参数错误");
        }
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement d : array(seed, "devices")) {
            JsonObject device = d.getAsJsonObject();
            boolean match = shared ? contains(array(device, "sharedWith"), user) : user.equals(string(device, "owner"));
            if (match && index++ >= start && list.size() < size) {
                JsonObject view = view(device);
                JsonArray cameras = new JsonArray();
                for (JsonElement c : array(device, "cameraInfo")) {
                    cameras.add(cameraView(device, c.getAsJsonObject()));
                }
                view.add("cameraInfo", cameras);
                list.add(view);
            }
        }
        return ok(list);
    }

    private JsonArray records(JsonObject device, String channel, String type, Map<String, String> form) {
        String from = form.get("startTime");
        String to = form.get("endTime");
        JsonArray list = new JsonArray();
        for (JsonElement r : array(seed, "records")) {
            JsonObject record = r.getAsJsonObject();
            if (string(record, "deviceSerial").equals(string(device, "deviceSerial"))
                    && string(record, "cameraNo").equals(channel) && type.equals(string(record, "type"))
                    && (to == null || string(record, "startTime").compareTo(to) < 0)
                    && (from == null || string(record, "endTime").compareTo(from) > 0)) {
                list.add(record.deepCopy());
            }
        }
        return list;
    }

    private JsonObject push(String path, Map<String, String> form, String user) {
        JsonObject answer = new JsonObject();
        String key = form.get("deviceSerial") + "/" + form.get("channelNo") + "/" + form.get("sessionKey");
        if (user == null || findDevice(user, form.get("deviceSerial")) == null) {
            answer.addProperty("status", user == null ? 401 : 404);
        } else if (path.equals("/api/push/start")) {
            // A repeated start with the same serial, channel and session key gets the same ticket
            // back. No message is ever pushed on a ticket, unlike a real push server.
            String ticket = pushes.computeIfAbsent(key, k -> UUID.randomUUID().toString());
            answer.addProperty("status", 200);
            answer.addProperty("ticket", ticket);
        } else {
            answer.addProperty("status", pushes.remove(key) != null ? 200 : 404);
        }
        return answer;
    }

    private JsonObject findDevice(String user, String serial) {
        for (JsonElement d : array(seed, "devices")) {
            JsonObject device = d.getAsJsonObject();
            if (string(device, "deviceSerial").equals(serial)
                    && (user.equals(string(device, "owner")) || contains(array(device, "sharedWith"), user))) {
                return device;
            }
        }
        return null;
    }

    /** a device as the SDK sees it: without its owner, shares and sub-lists */
    private static JsonObject view(JsonObject device) {
        JsonObject view = device.deepCopy();
        view.remove("owner");
        view.remove("sharedWith");
        view.remove("cameraInfo");
        return view;
    }

    private static JsonObject cameraView(JsonObject device, JsonObject camera) {
        JsonObject view = camera.deepCopy();
        view.add("deviceSerial", device.get("deviceSerial"));
        return view;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "操作成功", data);
    }

    private static JsonObject error(int code, String message) {
        return envelope(code, message, null);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", message);
        if (data != null) {
            result.add("data", data);
        }
        JsonObject root = new JsonObject();
        root.addProperty("resultCode", code);
        root.addProperty("resultDesc", message);
        root.add("result", result);
        return root;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int number(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(form.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** cloud.CloudServer --devices SEED.json: serves until the process is ended */
    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--devices")) {
                System.out.println("camera cloud stand-in at " + start(new File(args[i + 1])).getUrl());
                return;
            }
        }
        System.err.println("usage: cloud.CloudServer --devices SEED.json");
        System.exit(2);
    }
}
