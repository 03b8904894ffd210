// Stands in for the PostgreSQL database of the app's Supabase project: in-memory tables with column defaults, unique keys,
// owner columns (row-level security), foreign keys for embeds, PostGIS points and the counting/notifying triggers.
package backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Db {
    /** name, then pk:/uniq:/owner: keys and col=default (now, uuid, uid, serial, [], true/false, numbers, text). "-" = not exposed over REST. */
    static final String[] SPEC = {
        "profiles pk:id owner:id id=uid show_track=false hide_from_search=false is_member=false analytics_off=false created_at=now",
        "posts pk:id owner:user_id id=uuid user_id=uid images=[] likes_count=0 comments_count=0 is_hidden=false has_group=false"
            + " profile_hidden=false map_hidden=false show_on_map=true share_allowed=true created_at=now",
        "follows uniq:follower_id+following_id owner:follower_id follower_id=uid created_at=now",
        "favorites uniq:user_id+post_id owner:user_id user_id=uid created_at=now",
        "likes uniq:user_id+post_id owner:user_id user_id=uid created_at=now",
        "comments pk:id owner:user_id id=uuid user_id=uid is_hidden=false created_at=now",
        "categories pk:id id=uuid sort_order=0",
        "post_pins uniq:user_id+post_id owner:user_id user_id=uid pinned_at=now",
        "post_videos pk:id owner:owner_id id=uuid owner_id=uid status=pending created_at=now",
        "conversations pk:id owner:created_by id=uuid type=direct created_by=uid has_deleted_member=false created_at=now updated_at=now",
        "conversation_participants uniq:conversation_id+user_id owner:user_id user_id=uid joined_at=now",
        "messages pk:id owner:sender_id id=uuid sender_id=uid kind=text created_at=now",
        "notifications pk:id owner:user_id id=uuid created_at=now",
        "gp_ledger pk:id id=serial reversed=false appealable=false created_at=now",
        "blocks uniq:blocker_id+blocked_id owner:blocker_id blocker_id=uid created_at=now",
        "call_logs pk:id id=uuid status=ringing created_at=now",
        "nearby_alert_prefs uniq:user_id owner:user_id user_id=uid enabled=false radius_tier=3 categories=[]",
        "notification_prefs uniq:user_id owner:user_id user_id=uid dm=true comment=true follow=true show_dm_preview=false updated_at=now",
        "app_config pk:key",
        "device_tokens uniq:token owner:user_id user_id=uid created_at=now",
        "call_push_tokens uniq:token owner:user_id user_id=uid created_at=now",
        "reports pk:id uniq:reporter_id+target_type+target_id owner:reporter_id id=serial reporter_id=uid status=open created_at=now",
        "consents pk:id owner:user_id id=serial user_id=uid created_at=now",
        "-user_flags pk:user_id calls_enabled=true mutual_only=false rules_notice_seen=false invite_anonymous=false invite_hide_count=false",
        "-penalties pk:id id=serial revoked=false seen=false appealable=true created_at=now",
        "-interest_presets pk:id",
        "-user_interests pk:id id=uuid pending=false created_at=now",
        "-interest_decisions pk:id id=serial appealable=true created_at=now",
        "-post_viewer_hides uniq:owner_id+viewer_id created_at=now",
        "-join_requests pk:id id=uuid status=pending created_at=now",
        "-group_kicks uniq:conversation_id+user_id created_at=now",
        "-crowd_keep uniq:post_id+user_id",
        "-invite_codes pk:code created_at=now",
        "-invites uniq:invitee_id created_at=now",
        "-friend_requests pk:id id=uuid status=pending created_at=now",
        "-share_codes pk:code created_at=now",
        "-share_exports pk:id id=serial created_at=now",
        "-growth_regions pk:cell_id radius_m=1768",
        "-memberships uniq:user_id",
        "-voice_hidden uniq:user_id+message_id created_at=now",
        "-moderation_terms pk:term",
        "-post_submissions pk:id id=serial status=pending created_at=now",
        "-video_uploads pk:id id=uuid status=init created_at=now",
        "-pushes pk:id id=serial sent_at=now",
        "-calls pk:id id=uuid status=ringing created_at=now",
        "-call_events pk:seq seq=serial created_at=now",
        "-analytics_events pk:id id=serial received_at=now",
        "-account_deletions pk:id id=serial deleted_at=now",
        "badge_prefs uniq:user_id owner:user_id user_id=uid",
    };

    /** Foreign keys by the names the embeds use: name, table, column, referenced table, referenced column. */
    static final String[][] FKS = {
        {"posts_user_id_fkey", "posts", "user_id", "profiles", "id"},
        {"comments_user_id_fkey", "comments", "user_id", "profiles", "id"},
        {"comments_post_id_fkey", "comments", "post_id", "posts", "id"},
        {"notifications_actor_id_fkey", "notifications", "actor_id", "profiles", "id"},
        {"notifications_post_id_fkey", "notifications", "post_id", "posts", "id"},
        {"likes_post_id_fkey", "likes", "post_id", "posts", "id"},
        {"favorites_post_id_fkey", "favorites", "post_id", "posts", "id"},
        {"post_pins_post_id_fkey", "post_pins", "post_id", "posts", "id"},
        {"post_videos_post_id_fkey", "post_videos", "post_id", "posts", "id"},
        {"follows_follower_id_fkey", "follows", "follower_id", "profiles", "id"},
        {"follows_following_id_fkey", "follows", "following_id", "profiles", "id"},
        {"messages_conversation_id_fkey", "messages", "conversation_id", "conversations", "id"},
        {"messages_sender_id_fkey", "messages", "sender_id", "profiles", "id"},
        {"conversation_participants_conversation_id_fkey", "conversation_participants", "conversation_id", "conversations", "id"},
        {"conversation_participants_user_id_fkey", "conversation_participants", "user_id", "profiles", "id"},
        {"blocks_blocked_id_fkey", "blocks", "blocked_id", "profiles", "id"},
        {"gp_ledger_user_id_fkey", "gp_ledger", "user_id", "profiles", "id"},
    };

    /** The interest catalogue the app offers: id, category, zh, en, es. */
    static final String[][] PRESETS = {
        {"hiking", "outdoors", "徒步", "Hiking", "Senderismo"},
        {"running", "sports", "跑步", "Running", "Correr"},
        {"basketball", "sports", "篮球", "Basketball", "Baloncesto"},
        {"photography", "arts", "摄影", "Photography", "Fotografía"},
        {"music", "arts", "音乐", "Music", "Música"},
        {"cooking", "food", "烹饪", "Cooking", "Cocina"},
        {"coffee", "food", "咖啡", "Coffee", "Café"},
        {"gaming", "games", "游戏", "Gaming", "Videojuegos"},
        {"reading", "culture", "阅读", "Reading", "Lectura"},
        {"travel", "outdoors", "旅行", "Travel", "Viajes"},
    };

    static final Set<String> GEO = Set.of("posts.location", "posts.claimed_anchor", "nearby_alert_prefs.center");

    static final class Table {
        final String name;
        final boolean rest;
        final List<String> pk = new ArrayList<>();
        final List<List<String>> uniq = new ArrayList<>();
        String owner;
        final Map<String, String> defaults = new LinkedHashMap<>();
        final List<Map<String, Object>> rows = new ArrayList<>();
        long seq;

        Table(String name, boolean rest) { this.name = name; this.rest = rest; }

        List<String> conflictKey() { return !pk.isEmpty() ? pk : uniq.isEmpty() ? List.of() : uniq.get(0); }
    }

    final Map<String, Table> tables = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    Db() {
        for (String spec : SPEC) {
            String[] parts = spec.split(" +");
            boolean hidden = parts[0].startsWith("-");
            Table t = new Table(hidden ? parts[0].substring(1) : parts[0], !hidden);
            for (int k = 1; k < parts.length; k++) {
                String p = parts[k];
                if (p.startsWith("pk:")) t.pk.addAll(Arrays.asList(p.substring(3).split("\\+")));
                else if (p.startsWith("uniq:")) t.uniq.add(Arrays.asList(p.substring(5).split("\\+")));
                else if (p.startsWith("owner:")) t.owner = p.substring(6);
                else t.defaults.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
            }
            tables.put(t.name, t);
        }
        for (String[] p : PRESETS) table("interest_presets").rows.add(Json.obj("id", p[0], "category", p[1], "zh", p[2], "en", p[3], "es", p[4]));
    }

    /**
     * An unknown table name silently gets an empty table that is not exposed over REST, whereas
     * PostgreSQL rejects a relation that does not exist.
     */
    Table table(String name) { return tables.computeIfAbsent(name, n -> new Table(n, false)); }

    List<Map<String, Object>> rows(String name) { return table(name).rows; }

    Map<String, Object> one(String table, Object... colVals) {
        List<Map<String, Object>> l = all(table, colVals);
        return l.isEmpty() ? null : l.get(0);
    }

    List<Map<String, Object>> all(String table, Object... colVals) {
        List<Map<String, Object>> out = new ArrayList<>();
        outer:
        for (Map<String, Object> r : rows(table)) {
            for (int k = 0; k + 1 < colVals.length; k += 2) if (!eq(r.get((String) colVals[k]), colVals[k + 1])) continue outer;
            out.add(r);
        }
        return out;
    }

    /** Told of each stored row (the realtime stand-in's postgres changes). */
    java.util.function.BiConsumer<String, Map<String, Object>> onInsert;

    /** Fills defaults, normalises points, checks unique keys, stores the row and runs the triggers. */
    Map<String, Object> insert(String table, Map<String, Object> given, String uid) {
        Table t = table(table);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> d : t.defaults.entrySet()) {
            if (!given.containsKey(d.getKey())) row.put(d.getKey(), defaultValue(t, d.getValue(), uid));
        }
        row.putAll(given);
        normalise(table, row);
        String serialCol = t.defaults.entrySet().stream().filter(e -> e.getValue().equals("serial")).map(Map.Entry::getKey).findFirst().orElse(null);
        // An explicit value in the serial column moves the counter up to it, so later defaults
        // skip past it. A real PostgreSQL sequence is not advanced by explicit values and can
        // later hand out a clashing number.
        if (serialCol != null && row.get(serialCol) instanceof Number) t.seq = Math.max(t.seq, ((Number) row.get(serialCol)).longValue());
        if (clash(t, row, null) != null) throw duplicate(t, row);
        // The row is stored with no type, not-null or foreign-key checks, and with any column the
        // caller sent. PostgreSQL would reject an unknown column, a missing required value, or a
        // reference to a row that does not exist.
        t.rows.add(row);
        afterInsert(table, row);
        if (onInsert != null) onInsert.accept(table, row);
        return row;
    }

    /**
     * The reported constraint is always "<table>_pkey", even when a uniq: key clashed, and the
     * detail omits the key values. PostgreSQL names the constraint that was actually violated and
     * reports the offending key in its detail.
     */
    PgError duplicate(Table t, Map<String, Object> row) {
        return new PgError(409, "23505", "duplicate key value violates unique constraint \"" + t.name + "_pkey\"",
            "Key already exists.", null);
    }

    /** The row other than [self] that shares a unique key with [row], or null. */
    Map<String, Object> clash(Table t, Map<String, Object> row, Map<String, Object> self) {
        List<List<String>> keys = new ArrayList<>(t.uniq);
        if (!t.pk.isEmpty()) keys.add(t.pk);
        for (List<String> key : keys) {
            if (key.stream().anyMatch(c -> row.get(c) == null)) continue;
            for (Map<String, Object> r : t.rows) {
                if (r == self) continue;
                if (key.stream().allMatch(c -> eq(r.get(c), row.get(c)))) return r;
            }
        }
        return null;
    }

    private Object defaultValue(Table t, String d, String uid) {
        switch (d) {
            case "now": return now();
            case "uuid": return uuid();
            case "uid": return uid;
            case "serial": return ++t.seq;
            case "[]": return new ArrayList<>();
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            default: return d.matches("-?\\d+") ? (Object) Long.parseLong(d) : d;
        }
    }

    static void normalise(String table, Map<String, Object> row) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (GEO.contains(table + "." + e.getKey()) && e.getValue() != null) {
                double[] p = point(e.getValue());
                if (p == null) throw new PgError(400, "XX000", "parse error - invalid geometry", null, "\"" + e.getValue() + "\" <-- parse error");
                e.setValue(ewkb(p[0], p[1]));
            }
        }
    }

    void delete(String table, Map<String, Object> row) {
        if (rows(table).remove(row)) afterDelete(table, row);
    }

    private void afterInsert(String table, Map<String, Object> row) {
        switch (table) {
            case "likes":
            case "comments": {
                Map<String, Object> post = one("posts", "id", row.get("post_id"));
                if (post == null) break;
                String col = table.equals("likes") ? "likes_count" : "comments_count";
                post.put(col, num(post.get(col)) + 1);
                notify(str(post.get("user_id")), table.equals("likes") ? "like" : "comment", str(row.get("user_id")), str(post.get("id")));
                break;
            }
            case "follows":
                notify(str(row.get("following_id")), "follow", str(row.get("follower_id")), null);
                break;
            case "messages": {
                Map<String, Object> conv = one("conversations", "id", row.get("conversation_id"));
                if (conv != null) conv.put("updated_at", row.get("created_at"));
                break;
            }
            default:
        }
    }

    private void afterDelete(String table, Map<String, Object> row) {
        if (!table.equals("likes") && !table.equals("comments")) return;
        Map<String, Object> post = one("posts", "id", row.get("post_id"));
        String col = table.equals("likes") ? "likes_count" : "comments_count";
        if (post != null) post.put(col, Math.max(0, num(post.get(col)) - 1));
    }

    void notify(String userId, String type, String actorId, String postId) {
        if (userId == null || userId.equals(actorId)) return;
        insert("notifications", Json.obj("user_id", userId, "type", type, "actor_id", actorId, "post_id", postId), null);
    }

    // ---- values ----

    private static long lastMicros;

    /**
     * Each call returns a distinct timestamp at least one microsecond after the last, so rows
     * written one after another always sort in order. PostgreSQL's now() is the transaction's
     * start time and repeats within a transaction.
     */
    static synchronized String now() {
        Instant n = Instant.now().truncatedTo(ChronoUnit.MICROS);
        long micros = n.getEpochSecond() * 1_000_000L + n.getNano() / 1000;
        if (micros <= lastMicros) micros = lastMicros + 1;
        lastMicros = micros;
        return iso(Instant.ofEpochSecond(micros / 1_000_000L, (micros % 1_000_000L) * 1000));
    }

    static String iso(Instant i) { return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(i.atOffset(ZoneOffset.UTC)); }

    static String uuid() { return UUID.randomUUID().toString(); }

    /** The instant of an ISO-8601 timestamp or date text, or null. */
    static Instant instant(Object v) {
        if (!(v instanceof String)) return null;
        String s = ((String) v).trim().replace(' ', 'T');
        if (s.length() < 10 || s.charAt(4) != '-' || !Character.isDigit(s.charAt(0))) return null;
        if (s.contains("T") && s.matches(".*[+-]\\d\\d$")) s = s + ":00";
        try { return OffsetDateTime.parse(s).toInstant(); } catch (RuntimeException e) { /* other forms below */ }
        try { return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC); } catch (RuntimeException e) { /* date only below */ }
        try { return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC); } catch (RuntimeException e) { return null; }
    }

    static boolean eq(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0 : Long.parseLong(v.toString()); } catch (NumberFormatException e) { return 0; }
    }

    static String str(Object v) { return v == null ? null : v.toString(); }

    static boolean truth(Object v) { return Boolean.TRUE.equals(v) || "true".equals(v); }

    // ---- points: EWKT/WKT/GeoJSON in, hex EWKB (SRID 4326) out, as PostgREST serves geography ----

    static String ewkb(double lng, double lat) {
        ByteBuffer b = ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).putInt(0x20000001).putInt(4326).putDouble(lng).putDouble(lat);
        StringBuilder s = new StringBuilder();
        for (byte x : b.array()) s.append(String.format("%02X", x));
        return s.toString();
    }

    /** {lng, lat} of a point value, or null. */
    @SuppressWarnings("unchecked")
    static double[] point(Object v) {
        try {
            if (v instanceof Map) {
                List<Object> c = (List<Object>) ((Map<String, Object>) v).get("coordinates");
                return new double[] {((Number) c.get(0)).doubleValue(), ((Number) c.get(1)).doubleValue()};
            }
            String s = v.toString().trim();
            if (s.startsWith("{")) return point(Json.parse(s));
            if (s.toUpperCase().startsWith("SRID=")) s = s.substring(s.indexOf(';') + 1).trim();
            if (s.toUpperCase().startsWith("POINT")) {
                String[] xy = s.substring(s.indexOf('(') + 1, s.indexOf(')')).trim().split("\\s+");
                return new double[] {Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
            }
            byte[] bytes = new byte[s.length() / 2];
            for (int k = 0; k < bytes.length; k++) bytes[k] = (byte) Integer.parseInt(s.substring(2 * k, 2 * k + 2), 16);
            ByteBuffer b = ByteBuffer.wrap(bytes).order(bytes[0] == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            int type = b.getInt(1);
            int at = (type & 0x20000000) != 0 ? 9 : 5;
            return new double[] {b.getDouble(at), b.getDouble(at + 8)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The distance uses the haversine formula on a sphere of 6,371 km. PostGIS geography distance
     * defaults to the spheroid, so results can differ slightly.
     */
    static double meters(double[] a, double lat, double lng) {
        double r = 6_371_000, p1 = Math.toRadians(a[1]), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - a[0]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
