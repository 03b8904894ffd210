// Stands in for the request/response plumbing of the app's backend servers (one HTTP exchange).
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Req {
    final HttpExchange ex;
    final String method, path;
    final List<String[]> query = new ArrayList<>();
    final byte[] body;
    /** The signed-in caller (auth.uid()), null for the anon key or no token. */
    String uid;
    /** The session id of the caller's access token. */
    String sessionId;
    /** A bearer that is neither the anon key nor a valid access token: why it was refused. */
    String badToken;
    boolean sent;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getRawPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null && !q.isEmpty()) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                query.add(new String[] {dec(k), dec(v)});
            }
        }
        this.body = ex.getRequestBody().readAllBytes();
    }

    private static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    String param(String name) {
        for (String[] p : query) if (p[0].equals(name)) return p[1];
        return null;
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    String bearer() {
        String a = header("Authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
    }

    String text() { return new String(body, StandardCharsets.UTF_8); }

    Object json() {
        try {
            return Json.parse(text());
        } catch (RuntimeException e) {
            throw new PgError(400, "PGRST102", "Empty or invalid json", e.getMessage(), null);
        }
    }

    @SuppressWarnings("unchecked")
    java.util.Map<String, Object> jsonObject() {
        Object o = json();
        return o instanceof java.util.Map ? (java.util.Map<String, Object>) o : new java.util.LinkedHashMap<>();
    }

    void setHeader(String k, String v) { ex.getResponseHeaders().set(k, v); }

    void send(int status, Object json) throws IOException {
        send(status, "application/json; charset=utf-8", json == null && status == 204 ? null : Json.write(json).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        if (sent) return;
        sent = true;
        if (contentType != null) setHeader("Content-Type", contentType);
        boolean empty = bytes == null || status == 204 || method.equals("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
        }
        ex.close();
    }
}
