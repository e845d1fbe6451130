// Stand-in for the servers this app talks to, which can't be had here (see README): own code
// written from the app's callers and shared/PROTOCOL.md. One HTTP server on 127.0.0.1 serves
// the PDA service (POST /PDAServicenew/PDAReqHandler.ashx), the user-info service
// (/UserInfoWS.asmx/...), the app distribution check (POST /apiv2/app/check) and plain files.
// State is kept in memory; every answer is computed from the request and that state.
package com.dallemex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServers {
    public static final String PDA_PATH = "/PDAServicenew/PDAReqHandler.ashx";
    public static final String CHECK_PATH = "/apiv2/app/check";
    private static final Pattern REQ_TYPE = Pattern.compile("<Req\\s+type=\"([^\"]*)\"");
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    /** A keeper of the PDA service. */
    public static class Keeper {
        public String sn, password, name;
        public final List<String> signOffs = new CopyOnWriteArrayList<>();
        public final List<String[]> points = new CopyOnWriteArrayList<>();  // lon, lat, datetime
        public final List<String[]> notices = new CopyOnWriteArrayList<>(); // MsgID, time
    }

    /** A task of the PDA service; takenBy is the keeper whose VerifyGetTask came first. */
    public static class Task {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String keeperSN, takenBy;
        public boolean done;
    }

    /** A media file, uploaded or given. */
    public static class Media {
        public String name, taskId, type, time, phase;
        public byte[] content;
    }

    private final Map<String, Keeper> keepers = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final Map<String, Media> media = new LinkedHashMap<>();
    private final Map<String, byte[]> logs = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String[]> builds = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private String latestVersion, latestFileUrl;
    private final Random random = new Random();
    private HttpServer server;

    public synchronized StandInServers start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public StandInServers start() throws IOException {
        return start(0);
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Keeper addKeeper(String sn, String password, String name) {
        Keeper keeper = new Keeper();
        keeper.sn = sn;
        keeper.password = password;
        keeper.name = name;
        keepers.put(sn, keeper);
        return keeper;
    }

    public Keeper keeper(String sn) {
        return keepers.get(sn);
    }

    /** A user of the user-info service, found by phone; PHONE is also the system id. */
    public synchronized void addUser(String phone, String password, String userName, String keeperSN) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("ID", String.valueOf(users.size() + 1));
        user.put("PHONE", phone);
        user.put("USERNAME", userName);
        user.put("PASSWORD", password);
        user.put("KEEPERSN", keeperSN);
        user.put("INSERTTIME", now());
        users.put(phone, user);
    }

    public synchronized String userPassword(String phone) {
        Map<String, String> user = users.get(phone);
        return user == null ? null : user.get("PASSWORD");
    }

    /**
     * An open task of a keeper. Fields in GetTask's order: TaskID, EventID, TaskType, InfoType,
     * BCCODE, SCCODE, CoordX, CoordY, TaskDescription, TaskTime, PartSN, EndTime, Address.
     */
    public synchronized Task addTask(String keeperSN, String... values) {
        String[] names = {"TaskID", "EventID", "TaskType", "InfoType", "BCCODE", "SCCODE", "CoordX",
                "CoordY", "TaskDescription", "TaskTime", "PartSN", "EndTime", "Address"};
        Task task = new Task();
        task.keeperSN = keeperSN;
        for (int i = 0; i < names.length; i++) {
            task.fields.put(names[i], i < values.length ? values[i] : "");
        }
        tasks.add(task);
        return task;
    }

    public synchronized void putMedia(String taskId, String name, String type, String phase, byte[] content) {
        Media m = new Media();
        m.name = name;
        m.taskId = taskId;
        m.type = type;
        m.time = now();
        m.phase = phase;
        m.content = content;
        media.put(name, m);
    }

    public synchronized Media media(String name) {
        return media.get(name);
    }

    public synchronized byte[] log(String name) {
        return logs.get(name);
    }

    public synchronized void setLatestVersion(String version, String fileUrl) {
        latestVersion = version;
        latestFileUrl = fileUrl;
    }

    public synchronized void setLatestBuild(String appKey, String version, String shortcutUrl) {
        builds.put(appKey, new String[]{version, shortcutUrl});
    }

    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String contentType = "text/plain; charset=utf-8";
        byte[] answer;
        if (path.equals(PDA_PATH) && "POST".equals(exchange.getRequestMethod())) {
            answer = pda(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            contentType = "application/xml; charset=utf-8";
        } else if (path.startsWith("/UserInfoWS.asmx/")) {
            answer = userInfo(path.substring("/UserInfoWS.asmx/".length()),
                    query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals(CHECK_PATH)) {
            String[] build = builds.get(query(new String(body, StandardCharsets.UTF_8)).get("appKey"));
            contentType = "application/json; charset=utf-8";
            if (build == null) {
                status = 404;
                answer = "{\"code\":1003,\"message\":\"App not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                answer = ("{\"code\":0,\"message\":\"\",\"data\":{\"buildVersion\":\"" + build[0]
                        + "\",\"buildShortcutUrl\":\"" + build[1] + "\"}}").getBytes(StandardCharsets.UTF_8);
            }
        } else if (files.containsKey(path)) {
            answer = files.get(path);
            contentType = "application/octet-stream";
        } else {
            status = 404;
            answer = "Not Found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private String userInfo(String method, Map<String, String> q) {
        if (method.equals("GetPhoneInfo")) {
            Map<String, String> user = users.get(q.get("PHONE"));
            if (q.containsKey("type")) {
                boolean ok = user != null && user.get("PASSWORD").equals(q.get("PassWord"));
                return ok ? json(user) : "0";
            }
            return user == null ? "[]" : "[" + json(user) + "]";
        } else if (method.equals("GetAccountInfo")) {
            Map<String, String> user = users.get(q.get("systemId"));
            return user == null ? "[]" : "[" + json(user) + "]";
        } else if (method.equals("UpdatePassWord")) {
            Map<String, String> user = users.get(q.get("PHONE"));
            String password = q.get("PassWord");
            if (user == null || password == null || password.isEmpty()) {
                return "0";
            }
            user.put("PASSWORD", password);
            user.put("UPDATETIME", now());
            return "1";
        }
        return "0";
    }

    private String pda(String xml) {
        Matcher typeMatcher = REQ_TYPE.matcher(xml);
        String type = typeMatcher.find() ? typeMatcher.group(1) : "";
        List<String[]> leaves = new ArrayList<>();
        Map<String, String> req = new LinkedHashMap<>();
        Matcher m = LEAF.matcher(xml);
        while (m.find()) {
            String value = unescape(m.group(2));
            leaves.add(new String[]{m.group(1), value});
            req.put(m.group(1), value);
        }
        String sn = req.containsKey("KeeperSN") ? req.get("KeeperSN") : "";
        Keeper keeper = keepers.get(sn);
        StringBuilder res = new StringBuilder();
        switch (type) {
            case "Login": {
                boolean ok = keeper != null && keeper.password.equals(req.get("Password"));
                leaf(res, "LoginResult", ok ? "True" : "False");
                leaf(res, "ExpMsg", ok ? "" : "用户名或密码错误");
                leaf(res, "ServiceTime", now());
                leaf(res, "KeeperName", ok ? keeper.name : "");
                break;
            }
            case "OffDuty":
                if (keeper != null) {
                    keeper.signOffs.add(now());
                }
                leaf(res, "OffDutyResult", keeper != null ? "true" : "false");
                break;
            case "UploadText": {
                // A new case (no TaskID yet, or LocalData's offline placeholder "new_<time>") gets its own.
                String taskId = req.get("TaskID");
                if (taskId == null || taskId.isEmpty() || taskId.startsWith("new_")) {
                    req.put("TaskID", "CASE" + (reports.size() + 1));
                }
                reports.add(req);
                for (Task task : tasks) {
                    if (task.fields.get("TaskID").equals(req.get("TaskID"))) {
                        task.done = true;
                    }
                }
                leaf(res, "TaskID", req.get("TaskID"));
                break;
            }
            case "UploadMedia": {
                byte[] content = decode(req.get("MediaContent"));
                if (content != null && req.get("MediaFile") != null) {
                    putMedia(req.get("TaskID"), req.get("MediaFile"), req.get("UploadType"), "0", content);
                    media.get(req.get("MediaFile")).time = req.get("CreateTime");
                }
                leaf(res, "UploadMediaResult", content != null ? "True" : "False");
                break;
            }
            case "Status": {
                int waiting = 0;
                if (keeper != null) {
                    for (int i = 0; i + 2 < leaves.size(); i++) {
                        if (leaves.get(i)[0].equals("lon")) {
                            keeper.points.add(new String[]{leaves.get(i)[1], leaves.get(i + 1)[1], leaves.get(i + 2)[1]});
                        }
                    }
                    waiting = openTasks(sn).size();
                }
                leaf(res, "Num", String.valueOf(waiting));
                break;
            }
            case "GetTask":
                for (Task task : openTasks(sn)) {
                    res.append("<Task>\n");
                    for (Map.Entry<String, String> field : task.fields.entrySet()) {
                        leaf(res, field.getKey(), field.getValue());
                    }
                    mediaFileList(res, task.fields.get("TaskID"));
                    res.append("</Task>\n");
                }
                break;
            case "VerifyGetTask": {
                // EventID may list several events, comma-separated: all are taken or none.
                List<Task> wanted = new ArrayList<>();
                String[] events = String.valueOf(req.get("EventID")).split(",");
                for (Task task : tasks) {
                    for (String event : events) {
                        if (task.fields.get("EventID").equals(event) && (task.takenBy == null || task.takenBy.equals(sn))) {
                            wanted.add(task);
                        }
                    }
                }
                boolean ok = keeper != null && wanted.size() == events.length;
                for (Task task : ok ? wanted : new ArrayList<Task>()) {
                    task.takenBy = sn;
                }
                leaf(res, "VerifyResult", ok ? "True" : "False");
                break;
            }
            case "GetMedia": {
                Media found = media.get(req.get("MediaFile"));
                if (found != null) {
                    leaf(res, "MediaFile", found.name);
                    leaf(res, "MediaExt", found.name.substring(found.name.lastIndexOf('.') + 1));
                    leaf(res, "MediaContent", Base64.getMimeEncoder().encodeToString(found.content));
                }
                break;
            }
            case "GetMediaByTaskID":
                mediaFileList(res, req.get("TaskID"));
                break;
            case "VersionUpdate": {
                String sent = req.get("VersionCode") == null ? "" : req.get("VersionCode");
                Matcher v = Pattern.compile(":\\s*\"([0-9.]+)\"").matcher(sent);
                String current = v.find() ? v.group(1) : "0";
                if (latestVersion != null && compareVersions(latestVersion, current) > 0) {
                    res.append("<VersionInfo>\n");
                    leaf(res, "UpdateType", "app");
                    leaf(res, "VersionCode", latestVersion);
                    leaf(res, "FileUrl", latestFileUrl);
                    leaf(res, "MD5", md5(files.get(latestFileUrl.replaceFirst("^https?://[^/\\\\]+", "").replace('\\', '/'))));
                    leaf(res, "Destination", "update");
                    leaf(res, "FileOperation", "replace");
                    res.append("</VersionInfo>\n");
                }
                break;
            }
            case "GetNotice":
                if (keeper != null) {
                    for (String[] notice : keeper.notices) {
                        res.append("<Msg>\n");
                        leaf(res, "MsgID", notice[0]);
                        leaf(res, "time", notice[1]);
                        res.append("</Msg>\n");
                    }
                }
                break;
            case "CheckTime":
                leaf(res, "Time", now());
                break;
            case "UploadLog": {
                byte[] content = decode(req.get("LogContent"));
                if (content != null) {
                    logs.put(req.get("LogFile"), content);
                }
                leaf(res, "UploadLogResult", content != null ? "True" : "False");
                break;
            }
            case "Query": {
                StringBuilder ids = new StringBuilder();
                String keyWord = req.get("KeyWord") == null ? "" : req.get("KeyWord");
                for (Map<String, String> report : reports) {
                    if (String.valueOf(report.get("UploadText")).contains(keyWord)
                            || String.valueOf(report.get("Address")).contains(keyWord)) {
                        ids.append(ids.length() > 0 ? "," : "").append(report.get("TaskID"));
                    }
                }
                leaf(res, "ColumnName", "TaskID");
                leaf(res, "Result", ids.toString());
                break;
            }
            case "GetSMSVerifyCode": {
                String phone = req.get("PhoneNumber");
                boolean ok = phone != null && phone.matches("\\d{11}");
                if (ok) {
                    smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                }
                leaf(res, "Result", ok ? "True" : "False");
                leaf(res, "ExpMsg", ok ? "验证码已发送" : "手机号错误");
                break;
            }
            case "PhoneNumberLogin": {
                String code = smsCodes.get(req.get("PhoneNumber"));
                boolean ok = code != null && code.equals(req.get("Code"));
                if (ok) {
                    smsCodes.remove(req.get("PhoneNumber"));
                }
                leaf(res, "LoginResult", ok ? "True" : "False");
                leaf(res, "ExpMsg", ok ? "" : "验证码错误");
                break;
            }
            default:
                break;
        }
        return "<Res type=\"" + type + "\">\n" + res + "</Res>\n";
    }

    private List<Task> openTasks(String sn) {
        List<Task> open = new ArrayList<>();
        for (Task task : tasks) {
            if (task.keeperSN.equals(sn) && !task.done && (task.takenBy == null || task.takenBy.equals(sn))) {
                open.add(task);
            }
        }
        return open;
    }

    private void mediaFileList(StringBuilder res, String taskId) {
        res.append("<MediaFileList>\n");
        for (Media m : media.values()) {
            if (m.taskId != null && m.taskId.equals(taskId)) {
                res.append("<MediaFile type=\"").append(escape(m.type)).append("\" time=\"")
                        .append(escape(m.time)).append("\" phase=\"").append(escape(m.phase)).append("\">")
                        .append(escape(m.name)).append("</MediaFile>\n");
            }
        }
        res.append("</MediaFileList>\n");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static byte[] decode(String base64) {
        try {
            return base64 == null || base64.isEmpty() ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String md5(byte[] content) {
        if (content == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void leaf(StringBuilder res, String name, String value) {
        res.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append(">\n");
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String value) {
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String json(Map<String, String> user) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : user.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":");
            json.append(e.getKey().equals("ID") ? e.getValue() : "\"" + e.getValue().replace("\"", "\\\"") + "\"");
        }
        return json.append('}').toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return q;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
