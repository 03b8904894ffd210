// Stands in for the app's non-PostgREST backends: Supabase storage (/storage/v1) and the voice-url edge function
// (/functions/v1), the call relay with its signalling (/call), the video API (/video), the photo upload (/upload),
// account deletion (/delete-account), text moderation (/moderation, or POST / ), analytics batches (/analytics) and the
// map tile manifest (/tiles/manifest.json).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes each request, by path and method, to a handler that reads and changes the in-memory Db it
 * shares with BackendServer, and answers with Req.send, mostly as JSON with an error code on
 * failure. Storage keeps bytes and content types in db.objects by bucket path; voice objects need
 * conversation participation, and voice-url issues a signed token (kept in the signed map for 900
 * seconds) for reading them. A call start inserts a calls row, a ticket pair (kept in tickets), a
 * ringing call log and a push; signals become call_events rows that the peer polls by seq, and a
 * call still ringing after 30 seconds is ended when a call request or a later start touches it. A
 * video upload goes init (which needs a consent row), then PUT of the bytes with the upload token,
 * then complete or attach, which mirror the upload into post_videos once it has a post_id. Account
 * deletion removes the user's rows in every table except messages, call_logs and
 * account_deletions.
 */
final class Apis {
    static final int VOICE_MAX_BYTES = 1_572_864;
    static final long VIDEO_MAX_BYTES = 100L * 1024 * 1024;
    static final int PHOTO_MAX_BYTES = 10 * 1024 * 1024;
    static final int RING_TIMEOUT_S = 30;
    static final int VOICE_URL_SECONDS = 900;
    static final String VIDEO_NOTICE = "video_moderation_notice";

    private final BackendServer server;
    private final Db db;
    /** signed-URL token -> {key, exp} */
    private final Map<String, Object[]> signed = new LinkedHashMap<>();
    /** call ticket -> {call_id, user_id} */
    private final Map<String, String[]> tickets = new LinkedHashMap<>();

    Apis(BackendServer server) {
        this.server = server;
        this.db = server.db;
    }

    void handle(Req req) throws IOException {
        String p = req.path, m = req.method;
        if (p.startsWith("/storage/v1/object/")) storage(req, p.substring(19));
        else if (p.equals("/functions/v1/voice-url") && m.equals("POST")) voiceUrl(req);
        else if (p.startsWith("/call/")) call(req, p.substring(6));
        else if (p.startsWith("/video/")) video(req, p.substring(7));
        else if (p.equals("/upload") && m.equals("POST")) upload(req);
        else if (p.equals("/delete-account") && m.equals("POST")) deleteAccount(req);
        else if ((p.equals("/moderation") || p.equals("/")) && m.equals("POST")) moderate(req);
        else if ((p.equals("/analytics") || p.startsWith("/analytics/")) && m.equals("POST")) analytics(req);
        else if (p.equals("/tiles/manifest.json") && m.equals("GET")) req.send(200, manifest());
        else if (p.equals("/captcha/token") && m.equals("POST")) req.send(200, Json.obj("token", server.auth.issueCaptcha()));
        else req.send(404, Json.obj("error", "not_found"));
    }

    private static void err(Req req, int status, String code) throws IOException { req.send(status, Json.obj("error", code)); }

    // ---- storage ----

    private void storage(Req req, String rest) throws IOException {
        if (rest.startsWith("authenticated/")) rest = rest.substring(14);
        if (rest.startsWith("public/") && req.method.equals("GET")) {
            String key = rest.substring(7);
            if (key.startsWith("voice/") || !db.objects.containsKey(key)) { storageError(req, 400, "not_found", "Object not found"); return; }
            serve(req, key);
            return;
        }
        if (rest.startsWith("sign/") && req.method.equals("GET")) {
            Object[] s = signed.get(req.param("token"));
            String key = rest.substring(5);
            if (s == null || !s[0].equals(key) || ((Instant) s[1]).isBefore(Instant.now())) { storageError(req, 400, "InvalidJWT", "invalid signature"); return; }
            serve(req, key);
            return;
        }
        String key = rest, bucket = key.substring(0, Math.max(0, key.indexOf('/')));
        if (req.badToken != null) { storageError(req, 400, "InvalidJWT", req.badToken); return; }
        if (bucket.equals("voice") && !voiceAccess(req.uid, key.substring(6), !req.method.equals("GET"))) {
            storageError(req, 403, "Unauthorized", "new row violates row-level security policy: voice_invalid_path");
            return;
        }
        switch (req.method) {
            case "POST":
            case "PUT": {
                boolean upsert = req.method.equals("PUT") || "true".equals(req.header("x-upsert"));
                if (!upsert && db.objects.containsKey(key)) { storageError(req, 409, "Duplicate", "The resource already exists"); return; }
                if (bucket.equals("voice") && req.body.length > VOICE_MAX_BYTES) { storageError(req, 413, "Payload too large", "voice_too_large"); return; }
                db.objects.put(key, req.body);
                db.objectTypes.put(key, req.header("Content-Type") == null ? "application/octet-stream" : req.header("Content-Type"));
                req.send(200, Json.obj("Key", key, "Id", Db.uuid()));
                return;
            }
            case "GET":
                if (!db.objects.containsKey(key)) { storageError(req, 400, "not_found", "Object not found"); return; }
                serve(req, key);
                return;
            case "DELETE":
                db.objects.remove(key);
                req.send(200, Json.obj("message", "Successfully deleted"));
                return;
            default: storageError(req, 405, "method_not_allowed", req.method);
        }
    }

    /** Voice objects live at {conversation}/{sender}/{file}: the sender writes, participants read. */
    private boolean voiceAccess(String uid, String path, boolean write) {
        String[] parts = path.split("/");
        if (uid == null || parts.length != 3 || path.contains("..")) return false;
        return server.rpc.participant(parts[0], uid) && (!write || parts[1].equals(uid));
    }

    private static void storageError(Req req, int status, String error, String message) throws IOException {
        req.send(status, Json.obj("statusCode", String.valueOf(status), "error", error, "message", message));
    }

    private void serve(Req req, String key) throws IOException {
        req.send(200, db.objectTypes.getOrDefault(key, "application/octet-stream"), db.objects.get(key));
    }

    private void voiceUrl(Req req) throws IOException {
        if (req.uid == null) { err(req, 401, "unauthorized"); return; }
        Map<String, Object> m = db.one("messages", "id", req.jsonObject().get("message_id"));
        if (m == null || m.get("voice_path") == null) { err(req, 404, "not_found"); return; }
        if (!server.rpc.participant(Db.str(m.get("conversation_id")), req.uid)) { err(req, 403, "forbidden"); return; }
        if (m.get("recalled_at") != null) { err(req, 410, "recalled"); return; }
        String token = Auth.randomToken(18), key = "voice/" + m.get("voice_path");
        signed.put(token, new Object[] {key, Instant.now().plusSeconds(VOICE_URL_SECONDS)});
        req.send(200, Json.obj("url", server.url() + "/storage/v1/object/sign/" + key + "?token=" + token,
            "expires_in", VOICE_URL_SECONDS, "expiresIn", VOICE_URL_SECONDS));
    }

    // ---- call relay and signalling ----

    private void call(Req req, String op) throws IOException {
        if (req.uid == null) { err(req, 401, "unauthorized"); return; }
        String me = req.uid;
        if (op.equals("start") && req.method.equals("POST")) { start(req, me); return; }
        if (op.equals("ice") && req.method.equals("GET")) {
            String[] t = tickets.get(req.param("ticket"));
            if (t == null || !t[1].equals(me)) { err(req, 401, "unauthorized"); return; }
            req.send(200, Json.obj("ice_servers", iceServers()));
            return;
        }
        Map<String, Object> body = req.method.equals("POST") ? req.jsonObject() : Json.obj();
        String callId = req.param("call_id") != null ? req.param("call_id") : Db.str(body.get("call_id"));
        Map<String, Object> c = db.one("calls", "id", callId);
        if (c == null || (!Db.eq(c.get("caller_id"), me) && !Db.eq(c.get("callee_id"), me))) { err(req, 404, "not_found"); return; }
        expire(c);
        boolean caller = Db.eq(c.get("caller_id"), me);
        switch (req.method + " " + op) {
            case "GET claim": {
                if (caller || c.get("ended_at") != null) { err(req, 404, "not_found"); return; }
                req.send(200, Json.obj("call_id", callId, "kind", c.get("kind"), "ticket", c.get("callee_ticket"), "from", c.get("caller_id"),
                    "name", username(c.get("caller_id")), "ice_servers", iceServers(), "turn", false, "ring_timeout_s", RING_TIMEOUT_S));
                return;
            }
            case "GET offer": req.send(200, Json.obj("sdp", c.get("offer"))); return;
            case "GET poll": {
                long after = req.param("after") == null ? 0 : Long.parseLong(req.param("after"));
                List<Object> events = new ArrayList<>();
                for (Map<String, Object> e : db.all("call_events", "call_id", callId, "to_user", me)) {
                    if (Db.num(e.get("seq")) > after) events.add(e);
                }
                req.send(200, Json.obj("events", events, "ended", c.get("ended_at") != null));
                return;
            }
            case "POST signal": signal(req, c, me, caller, body); return;
            default: err(req, 404, "not_found");
        }
    }

    private void start(Req req, String me) throws IOException {
        Map<String, Object> b = req.jsonObject();
        String callee = Db.str(b.get("callee_id"));
        String kind = "video".equals(b.get("kind")) ? "video" : "voice";
        if (callee == null || callee.isBlank()) { err(req, 400, "bad_request"); return; }
        callee = callee.toLowerCase();
        if (callee.equals(me)) { err(req, 400, "self"); return; }
        if (db.one("profiles", "id", callee) == null) { err(req, 404, "not_found"); return; }
        if (server.rpc.blockedBetween(me, callee) || !Db.truth(server.rpc.flags(callee).get("calls_enabled"))) { err(req, 403, "unavailable"); return; }
        Instant minuteAgo = Instant.now().minus(Duration.ofMinutes(1));
        if (db.all("calls", "caller_id", me).stream().filter(c -> Db.instant(c.get("created_at")).isAfter(minuteAgo)).count() >= 10) {
            err(req, 429, "rate_limited");
            return;
        }
        for (Map<String, Object> c : new ArrayList<>(db.rows("calls"))) {
            expire(c);
            boolean involved = Db.eq(c.get("caller_id"), callee) || Db.eq(c.get("callee_id"), callee);
            if (involved && c.get("ended_at") == null) { err(req, 409, "busy"); return; }
        }
        Map<String, Object> c = db.insert("calls", Json.obj("caller_id", me, "callee_id", callee, "kind", kind,
            "caller_ticket", Auth.randomToken(24), "callee_ticket", Auth.randomToken(24)), me);
        String id = Db.str(c.get("id"));
        tickets.put(Db.str(c.get("caller_ticket")), new String[] {id, me});
        tickets.put(Db.str(c.get("callee_ticket")), new String[] {id, callee});
        db.insert("call_logs", Json.obj("id", id, "caller_id", me, "callee_id", callee, "kind", kind, "status", "ringing",
            "created_at", c.get("created_at")), null);
        db.insert("pushes", Json.obj("user_id", callee, "data", Json.obj("type", "call", "call_id", id, "from", me, "kind", kind,
            "ticket", c.get("callee_ticket"), "name", username(me))), null);
        req.send(200, Json.obj("call_id", id, "kind", kind, "ticket", c.get("caller_ticket"), "ice_servers", iceServers(),
            "turn", false, "ring_timeout_s", RING_TIMEOUT_S));
    }

    private void signal(Req req, Map<String, Object> c, String me, boolean caller, Map<String, Object> b) throws IOException {
        String type = String.valueOf(b.get("type")).toLowerCase();
        String peer = Db.str(caller ? c.get("callee_id") : c.get("caller_id"));
        if (c.get("ended_at") != null) { err(req, 410, "unavailable"); return; }
        switch (type) {
            case "accept":
                if (caller) { err(req, 400, "bad_request"); return; }
                c.put("status", "answered");
                c.put("answered_at", Db.now());
                log(c).putAll(Json.obj("status", "answered", "answered_at", c.get("answered_at")));
                event(c, peer, Json.obj("type", "accepted"));
                break;
            case "offer":
                c.put("offer", b.get("sdp"));
                event(c, peer, Json.obj("type", "offer", "sdp", b.get("sdp")));
                break;
            case "answer":
                if (c.get("answered_at") == null) {
                    c.put("status", "answered");
                    c.put("answered_at", Db.now());
                    log(c).putAll(Json.obj("status", "answered", "answered_at", c.get("answered_at")));
                }
                event(c, peer, Json.obj("type", "answer", "sdp", b.get("sdp")));
                break;
            case "ice": event(c, peer, Json.obj("type", "ice", "candidate", b.get("candidate"))); break;
            case "hangup":
            case "bye": {
                String reason = c.get("answered_at") != null ? "hangup" : caller ? "canceled" : "rejected";
                if (b.get("reason") != null && type.equals("bye")) reason = Db.str(b.get("reason"));
                end(c, reason, reason, reason.equals("hangup") ? "ended" : reason.equals("rejected") ? "declined" : reason);
                break;
            }
            default: err(req, 400, "bad_request"); return;
        }
        req.send(200, Json.obj("ok", true));
    }

    /** A ringing call past its timeout ends as timeout (caller) / missed (callee). */
    private void expire(Map<String, Object> c) {
        if (c.get("ended_at") == null && c.get("answered_at") == null
            && Db.instant(c.get("created_at")).plusSeconds(RING_TIMEOUT_S).isBefore(Instant.now())) end(c, "timeout", "missed", "missed");
    }

    private void end(Map<String, Object> c, String callerReason, String calleeReason, String status) {
        c.put("ended_at", Db.now());
        c.put("status", status);
        log(c).putAll(Json.obj("status", status, "ended_at", c.get("ended_at"), "end_reason", callerReason));
        event(c, Db.str(c.get("caller_id")), Json.obj("type", "bye", "reason", callerReason));
        event(c, Db.str(c.get("callee_id")), Json.obj("type", "bye", "reason", calleeReason));
    }

    private Map<String, Object> log(Map<String, Object> c) {
        Map<String, Object> l = db.one("call_logs", "id", c.get("id"));
        return l != null ? l : new LinkedHashMap<>();
    }

    private void event(Map<String, Object> c, String to, Map<String, Object> e) {
        e.put("call_id", c.get("id"));
        e.put("to_user", to);
        db.insert("call_events", e, null);
    }

    private List<Object> iceServers() { return List.of(Json.obj("urls", List.of("stun:127.0.0.1:3478"))); }

    private Object username(Object uid) {
        Map<String, Object> p = db.one("profiles", "id", uid);
        return p == null ? null : p.get("username");
    }

    // ---- video API ----

    private void video(Req req, String op) throws IOException {
        if (op.startsWith("upload/") && req.method.equals("PUT")) { videoBytes(req, op.substring(7)); return; }
        if (req.uid == null) { err(req, 401, "unauthorized"); return; }
        if (op.equals("init") && req.method.equals("POST")) { videoInit(req); return; }
        String id = op.startsWith("status/") ? op.substring(7) : Db.str(req.jsonObject().get("id"));
        Map<String, Object> v = db.one("video_uploads", "id", id);
        if (v == null || !Db.eq(v.get("owner_id"), req.uid)) { err(req, 404, "not_found"); return; }
        switch (req.method + " " + (op.startsWith("status/") ? "status" : op)) {
            case "GET status": req.send(200, videoJson(v)); return;
            case "POST complete": {
                if ("init".equals(v.get("status"))) { err(req, 409, "not_uploaded"); return; }
                if ("uploaded".equals(v.get("status"))) {
                    v.put("status", "ready");
                    v.put("url", server.url() + "/storage/v1/object/public/" + v.get("key"));
                }
                syncPostVideo(v);
                req.send(200, videoJson(v));
                return;
            }
            case "POST attach": {
                Map<String, Object> b = req.jsonObject();
                v.put("post_id", b.get("post_id"));
                if (b.get("poster_url") != null) v.put("poster_url", b.get("poster_url"));
                syncPostVideo(v);
                req.send(200, Json.obj("ok", true, "id", id, "post_id", v.get("post_id"),
                    "linked", db.one("posts", "id", v.get("post_id")) != null, "status", v.get("status")));
                return;
            }
            case "POST appeal": {
                if (!"rejected".equals(v.get("status"))) { err(req, 409, "not_rejected"); return; }
                if (Db.truth(v.get("appealed"))) { req.send(409, Json.obj("error", "conflict", "detail", "already reviewed")); return; }
                Instant until = Db.instant(v.get("appeal_until"));
                if (until != null && until.isBefore(Instant.now())) { err(req, 410, "expired"); return; }
                v.put("appealed", true);
                req.send(200, Json.obj("ok", true, "id", id));
                return;
            }
            default: err(req, 404, "not_found");
        }
    }

    private void videoInit(Req req) throws IOException {
        Map<String, Object> b = req.jsonObject();
        if (db.one("consents", "user_id", req.uid, "notice_type", VIDEO_NOTICE) == null) {
            req.send(428, Json.obj("error", "consent_required", "notice", VIDEO_NOTICE));
            return;
        }
        // The app's Json leaves out fields at their defaults (content_type "video/mp4", scope "post").
        String type = b.containsKey("content_type") ? Db.str(b.get("content_type")) : "video/mp4";
        long size = Db.num(b.get("size_bytes"));
        if (type == null || !type.startsWith("video/") || size <= 0) { err(req, 400, "bad_request"); return; }
        if (size > VIDEO_MAX_BYTES) { err(req, 413, "too_large"); return; }
        if (Db.num(b.get("duration_ms")) > 60_000) { err(req, 400, "too_long"); return; }
        Map<String, Object> v = db.insert("video_uploads", Json.obj("owner_id", req.uid, "content_type", type, "size_bytes", size,
            "duration_ms", b.get("duration_ms"), "scope", b.getOrDefault("scope", "post"), "token", Auth.randomToken(18)), req.uid);
        v.put("key", "videos/" + req.uid + "/" + v.get("id") + ".mp4");
        req.send(200, Json.obj("id", v.get("id"), "upload_url", server.url() + "/video/upload/" + v.get("id") + "?token=" + v.get("token"),
            "method", "PUT", "max_bytes", VIDEO_MAX_BYTES, "expires_in", 3600));
    }

    private void videoBytes(Req req, String id) throws IOException {
        Map<String, Object> v = db.one("video_uploads", "id", id);
        if (v == null || !Db.eq(v.get("token"), req.param("token"))) { err(req, 403, "forbidden"); return; }
        if (req.body.length > VIDEO_MAX_BYTES) { err(req, 413, "too_large"); return; }
        db.objects.put(Db.str(v.get("key")), req.body);
        db.objectTypes.put(Db.str(v.get("key")), Db.str(v.get("content_type")));
        v.put("status", "uploaded");
        v.put("size_bytes", (long) req.body.length);
        req.send(200, Json.obj("ok", true));
    }

    private void syncPostVideo(Map<String, Object> v) {
        if (v.get("post_id") == null) return;
        Map<String, Object> row = Json.obj("id", v.get("id"), "post_id", v.get("post_id"), "owner_id", v.get("owner_id"), "r2_key", v.get("key"),
            "poster_key", null, "poster_url", v.get("poster_url"), "duration_ms", v.get("duration_ms"), "size_bytes", v.get("size_bytes"),
            "width", v.get("width"), "height", v.get("height"), "status", v.get("status"));
        Map<String, Object> old = db.one("post_videos", "id", v.get("id"));
        if (old != null) old.putAll(row);
        else db.insert("post_videos", row, null);
    }

    private static Map<String, Object> videoJson(Map<String, Object> v) {
        return Json.obj("id", v.get("id"), "status", v.get("status"), "duration_ms", v.get("duration_ms"), "size_bytes", v.get("size_bytes"),
            "url", v.get("url"), "poster_url", v.get("poster_url"), "notice", v.get("notice"), "reason_source", v.get("reason_source"),
            "reason_code", v.get("reason_code"), "appeal_until", v.get("appeal_until"), "appealed", Db.truth(v.get("appealed")));
    }

    // ---- photo upload ----

    private void upload(Req req) throws IOException {
        if (req.uid == null) { err(req, 401, "unauthorized"); return; }
        String ct = String.valueOf(req.header("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) { err(req, 400, "bad_request"); return; }
        Map<String, byte[]> parts = multipart(req.body, ct.substring(bi + 9).replace("\"", ""));
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) { err(req, 400, "no_file"); return; }
        if (file.length > PHOTO_MAX_BYTES) { err(req, 413, "too_large"); return; }
        String kind = parts.containsKey("kind") ? new String(parts.get("kind"), StandardCharsets.UTF_8).replaceAll("[^a-z0-9_-]", "") : "post";
        String key;
        if (parts.containsKey("thumb_for")) {
            String main = new String(parts.get("thumb_for"), StandardCharsets.UTF_8);
            if (!db.objects.containsKey("uploads/" + main) || !main.contains("/" + req.uid + "/")) { err(req, 400, "unknown_key"); return; }
            int dot = main.lastIndexOf('.');
            key = (dot < 0 ? main : main.substring(0, dot)) + "_t.jpg";
        } else key = (kind.isEmpty() ? "post" : kind) + "/" + req.uid + "/" + Db.uuid() + ".jpg";
        db.objects.put("uploads/" + key, file);
        db.objectTypes.put("uploads/" + key, "image/jpeg");
        req.send(200, Json.obj("url", server.url() + "/storage/v1/object/public/uploads/" + key, "key", key));
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                int end = next - 2;
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(body, headEnd + 4, Math.max(0, end - headEnd - 4));
                out.put(name, b.toByteArray());
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- account deletion ----

    private void deleteAccount(Req req) throws IOException {
        Map<String, Object> u = server.auth.user(req.uid);
        if (u == null) { err(req, 401, "unauthorized"); return; }
        Map<String, Object> b = req.jsonObject();
        @SuppressWarnings("unchecked")
        String provider = Db.str(((Map<String, Object>) u.get("app_metadata")).get("provider"));
        if ("email".equals(provider) && u.get("password") != null) {
            if (b.get("password") == null) { req.send(403, Json.obj("error", "reauth_required", "method", "password")); return; }
            if (!server.auth.passwordMatches(u, Db.str(b.get("password")))) { err(req, 403, "wrong_password"); return; }
        } else if (Db.instant(u.get("last_sign_in_at")) == null || Db.instant(u.get("last_sign_in_at")).isBefore(Instant.now().minus(Duration.ofMinutes(10)))) {
            req.send(403, Json.obj("error", "reauth_required", "method", "login"));
            return;
        }
        String uid = req.uid;
        db.insert("account_deletions", Json.obj("user_id", uid, "email", u.get("email"), "reason", b.get("reason")), null);
        for (Map<String, Object> part : db.all("conversation_participants", "user_id", uid)) {
            Map<String, Object> conv = db.one("conversations", "id", part.get("conversation_id"));
            if (conv != null) conv.put("has_deleted_member", true);
        }
        List<Object> postIds = new ArrayList<>();
        for (Map<String, Object> post : db.all("posts", "user_id", uid)) postIds.add(post.get("id"));
        String[] userCols = {"user_id", "owner_id", "follower_id", "following_id", "blocker_id", "blocked_id", "actor_id", "reporter_id", "invitee_id"};
        for (Db.Table t : db.tables.values()) {
            if (t.name.equals("messages") || t.name.equals("call_logs") || t.name.equals("account_deletions")) continue;
            for (Map<String, Object> r : new ArrayList<>(t.rows)) {
                boolean mine = t.name.equals("profiles") ? Db.eq(r.get("id"), uid) : false;
                for (String col : userCols) mine |= Db.eq(r.get(col), uid);
                if (!t.name.equals("posts") && postIds.stream().anyMatch(id -> Db.eq(id, r.get("post_id")))) mine = true;
                if (mine) db.delete(t.name, r);
            }
        }
        db.rows("auth.users").remove(u);
        db.rows("auth.sessions").removeIf(s -> Db.eq(s.get("user_id"), uid));
        req.send(200, Json.obj("ok", true));
    }

    // ---- moderation, analytics, tiles ----

    private void moderate(Req req) throws IOException {
        Map<String, Object> b = req.jsonObject();
        if (!"moderate".equals(b.get("action"))) { err(req, 400, "unknown_action"); return; }
        String reason = server.rpc.blockedTerm(Db.str(b.get("text")));
        req.send(200, reason == null ? Json.obj("allowed", true) : Json.obj("allowed", false, "reason", reason));
    }

    @SuppressWarnings("unchecked")
    private void analytics(Req req) throws IOException {
        Object body = req.json();
        List<Object> events = body instanceof Map && ((Map<String, Object>) body).get("events") instanceof List
            ? (List<Object>) ((Map<String, Object>) body).get("events") : body instanceof List ? (List<Object>) body : List.of(body);
        for (Object e : events) db.insert("analytics_events", Json.obj("path", req.path, "user_id", req.uid, "event", e), req.uid);
        req.send(200, Json.obj("ok", true, "received", events.size()));
    }

    private Map<String, Object> manifest() {
        return Json.obj("version", "1.0.0", "baseUrl", "https://127.0.0.1:" + server.port() + "/tiles/",
            "base", List.of(Json.obj("name", "world", "schema", "protomaps", "bbox", List.of(-180, -85, 180, 85))),
            "regional", List.of(Json.obj("name", "nyc", "schema", "openMapTiles", "bbox", List.of(-74.26, 40.49, -73.7, 40.92),
                "extra", List.of(List.of(-73.85, 40.74, -73.78, 40.78)))));
    }
}
