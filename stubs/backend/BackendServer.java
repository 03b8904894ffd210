// Stands in for the app's backend: its Supabase project (GoTrue auth, PostgREST tables and rpc functions, storage, the
// voice-url edge function) and its plain HTTP APIs (call relay, video upload, photo upload, account deletion, text
// moderation, analytics batches, tile manifest), all on one local port with an in-memory store.
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String ANON_KEY = "local-anon-key";
    private static volatile BackendServer current;

    final Db db = new Db();
    final Auth auth = new Auth(this);
    final Rest rest = new Rest(this);
    final Rpc rpc = new Rpc(this);
    final Apis apis = new Apis(this);
    private final HttpServer http;
    private final Realtime realtime;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            Req req = new Req(ex);
            try {
                synchronized (BackendServer.this) {
                    auth.identify(req);
                    route(req);
                }
            } catch (PgError e) {
                req.send(e.status, e.body());
            } catch (Throwable e) {
                e.printStackTrace();
                req.send(500, Json.obj("code", "XX000", "message", String.valueOf(e), "details", null, "hint", null));
            } finally {
                if (!req.sent) req.send(404, Json.obj("message", "no route for " + req.method + " " + req.path));
            }
        });
        http.setExecutor(pool);
        http.start();
        realtime = new Realtime(this);
        db.onInsert = realtime::inserted;
    }

    private void route(Req req) throws IOException {
        String p = req.path;
        if (p.startsWith("/auth/v1/")) auth.handle(req, p.substring(9));
        else if (p.startsWith("/rest/v1/rpc/")) rpc.handle(req, p.substring(13));
        else if (p.startsWith("/rest/v1/")) rest.handle(req, p.substring(9));
        else apis.handle(req);
    }

    /** Starts a server on [port] (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    /** The server started last in this JVM, or null. */
    public static BackendServer current() { return current; }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    /** The realtime websocket's base (the app's realtime.url setting). */
    public String realtimeUrl() { return realtime.url(); }

    public void stop() {
        http.stop(0);
        realtime.stop();
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** The live rows of a table (also internal ones such as "auth.users", "penalties", "calls"); hold the server's lock
     *  ({@code synchronized (server)}) while iterating or changing them during requests. */
    public synchronized List<Map<String, Object>> table(String name) { return db.rows(name); }

    /** Inserts a row with the table's defaults and triggers, as the service role; returns the stored row. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        return db.insert(table, new java.util.LinkedHashMap<>(row), null);
    }

    /** Creates a confirmed e-mail user (and its profile row); returns the user id. */
    public synchronized String createUser(String email, String password) {
        return Db.str(auth.createUser(email.trim().toLowerCase(), password, "email", Json.obj(), true).get("id"));
    }

    /** A fresh access token for [userId], as a sign-in would hand out. */
    public synchronized String accessToken(String userId) {
        return Db.str(auth.session(auth.user(userId), "password").get("access_token"));
    }

    /** E-mail confirmation on sign-up: off (the default) signs the user in at once. */
    public synchronized void requireEmailConfirmation(boolean on) { auth.autoConfirm = !on; }

    /** The last one-time code mailed to [email] (OTP, sign-up confirmation or recovery), or null. */
    public static String lastOtp(String email) { return Auth.OTPS.get(email == null ? null : email.trim().toLowerCase()); }

    /** The last PKCE auth code issued for [email] (magic link / recovery link), or null. */
    public static String lastAuthCode(String email) { return Auth.CODES_BY_EMAIL.get(email == null ? null : email.trim().toLowerCase()); }

    /** The stored bytes of a storage object "bucket/path", or null. */
    public byte[] object(String bucketAndPath) { return db.objects.get(bucketAndPath); }

    public static void main(String[] args) throws InterruptedException {
        String env = System.getenv("EVMEVIA_BACKEND_PORT");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : env != null && !env.isBlank() ? Integer.parseInt(env.trim()) : 54321;
        BackendServer s = start(port);
        System.out.println("backend stand-in at " + s.url());
        System.out.println("anon key: " + ANON_KEY);
        System.out.println("realtime at " + s.realtimeUrl());
        Thread.currentThread().join();
    }

    /** How long an issued access token lives (GoTrue's JWT expiry), in seconds. */
    public synchronized void tokenLifetime(long seconds) { auth.tokenSeconds = seconds; }

    /** GoTrue's captcha protection: on, the auth calls need a token the captcha stand-in (POST /captcha/token) issued. */
    public synchronized void requireCaptcha(boolean on) { auth.requireCaptcha = on; }
}
