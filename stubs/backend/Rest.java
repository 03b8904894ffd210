// Stands in for PostgREST (/rest/v1/<table>) of the app's Supabase project: select with aliases and foreign-key embeds,
// horizontal filters with or/and/not, order, limit/offset/Range, exact counts, single-object responses, insert/upsert,
// update and delete, with row-level security on the owner columns.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class Rest {
    private static final List<String> RESERVED = List.of("select", "order", "limit", "offset", "on_conflict", "columns");
    private final BackendServer server;
    private final Db db;

    Rest(BackendServer server) {
        this.server = server;
        this.db = server.db;
    }

    void handle(Req req, String table) throws IOException {
        Db.Table t = db.tables.get(table);
        if (t == null || !t.rest) {
            throw new PgError(404, "PGRST205", "Could not find the table 'public." + table + "' in the schema cache");
        }
        if (req.badToken != null) throw new PgError(401, "PGRST301", req.badToken);
        switch (req.method) {
            case "GET":
            case "HEAD": select(req, table); break;
            case "POST": insert(req, t); break;
            case "PATCH": update(req, t); break;
            case "DELETE": delete(req, t); break;
            default: throw new PgError(405, "PGRST117", "Unsupported HTTP method: " + req.method);
        }
    }

    // ---- verbs ----

    private void select(Req req, String table) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        Predicate<Map<String, Object>> where = filters(req);
        for (Map<String, Object> r : db.rows(table)) if (readable(table, r, req.uid) && where.test(r)) rows.add(r);
        respond(req, table, rows, 200, true);
    }

    @SuppressWarnings("unchecked")
    private void insert(Req req, Db.Table t) throws IOException {
        Object body = req.json();
        List<Object> items = body instanceof List ? (List<Object>) body : new ArrayList<>(List.of(body == null ? Json.obj() : body));
        String prefer = String.valueOf(req.header("Prefer"));
        String onConflict = req.param("on_conflict");
        List<String> key = onConflict != null ? List.of(onConflict.split(",")) : t.conflictKey();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : items) {
            if (!(o instanceof Map)) throw new PgError(400, "PGRST102", "All object keys must match");
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
            checkOwner(t, item, req.uid);
            if (prefer.contains("resolution=")) {
                Map<String, Object> probe = new LinkedHashMap<>(item);
                Db.normalise(t.name, probe);
                Map<String, Object> existing = null;
                for (Map<String, Object> r : t.rows) {
                    if (!key.isEmpty() && key.stream().allMatch(c -> Db.eq(r.get(c), probe.get(c)))) existing = r;
                }
                if (existing != null) {
                    if (prefer.contains("resolution=merge-duplicates")) {
                        if (!writable(t, existing, req.uid)) throw rls(req.uid);
                        server.rpc.guardUpdate(t.name, existing, probe, req.uid);
                        existing.putAll(probe);
                        out.add(existing);
                    }
                    continue;
                }
            }
            server.rpc.guardInsert(t.name, item, req.uid);
            out.add(db.insert(t.name, item, req.uid));
        }
        if (prefer.contains("return=representation")) respond(req, t.name, out, 201, false);
        else req.send(201, null, null);
    }

    @SuppressWarnings("unchecked")
    private void update(Req req, Db.Table t) throws IOException {
        Object body = req.json();
        if (!(body instanceof Map)) throw new PgError(400, "PGRST102", "Empty or invalid json");
        Map<String, Object> changes = new LinkedHashMap<>((Map<String, Object>) body);
        Db.normalise(t.name, changes);
        if (t.owner != null && changes.containsKey(t.owner) && !Db.eq(changes.get(t.owner), req.uid)) throw rls(req.uid);
        Predicate<Map<String, Object>> where = filters(req);
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> r : t.rows) if (writable(t, r, req.uid) && where.test(r)) hit.add(r);
        for (Map<String, Object> r : hit) {
            Map<String, Object> next = new LinkedHashMap<>(r);
            next.putAll(changes);
            if (db.clash(t, next, r) != null) throw db.duplicate(t, next);
            server.rpc.guardUpdate(t.name, r, changes, req.uid);
        }
        for (Map<String, Object> r : hit) r.putAll(changes);
        finish(req, t.name, hit);
    }

    private void delete(Req req, Db.Table t) throws IOException {
        Predicate<Map<String, Object>> where = filters(req);
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> r : t.rows) if (writable(t, r, req.uid) && where.test(r)) hit.add(r);
        for (Map<String, Object> r : hit) db.delete(t.name, r);
        finish(req, t.name, hit);
    }

    private void finish(Req req, String table, List<Map<String, Object>> rows) throws IOException {
        if (String.valueOf(req.header("Prefer")).contains("return=representation")) respond(req, table, rows, 200, false);
        else req.send(204, null, null);
    }

    // ---- row-level security ----

    private static PgError rls(String uid) {
        return new PgError(uid == null ? 401 : 403, "42501", "new row violates row-level security policy");
    }

    private static void checkOwner(Db.Table t, Map<String, Object> item, String uid) {
        if (t.owner == null) return;
        if (uid == null || (item.get(t.owner) != null && !Db.eq(item.get(t.owner), uid))) throw rls(uid);
    }

    private static boolean writable(Db.Table t, Map<String, Object> r, String uid) {
        return t.owner == null || (uid != null && Db.eq(r.get(t.owner), uid));
    }

    private boolean readable(String table, Map<String, Object> r, String uid) {
        switch (table) {
            case "notifications": return Db.eq(r.get("user_id"), uid) && r.get("dismissed_at") == null;
            case "nearby_alert_prefs": case "notification_prefs": case "device_tokens":
            case "call_push_tokens": case "consents":
                return Db.eq(r.get("user_id"), uid);
            case "blocks": return Db.eq(r.get("blocker_id"), uid);
            case "reports": return Db.eq(r.get("reporter_id"), uid);
            case "call_logs": return Db.eq(r.get("caller_id"), uid) || Db.eq(r.get("callee_id"), uid);
            case "messages": case "conversation_participants":
                return uid != null && db.one("conversation_participants", "conversation_id", r.get("conversation_id"), "user_id", uid) != null;
            case "conversations":
                return uid != null && db.one("conversation_participants", "conversation_id", r.get("id"), "user_id", uid) != null;
            default: return true;
        }
    }

    // ---- output: order, range, count, projection ----

    void respond(Req req, String table, List<Map<String, Object>> rows, int status, boolean page) throws IOException {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        String order = req.param("order");
        if (order != null) sorted.sort(comparator(order));
        int total = sorted.size();
        int offset = 0, limit = Integer.MAX_VALUE;
        if (page) {
            String range = req.header("Range");
            if (range != null && range.matches("\\d+-\\d*")) {
                String[] p = range.split("-", -1);
                offset = Integer.parseInt(p[0]);
                if (!p[1].isEmpty()) limit = Integer.parseInt(p[1]) - offset + 1;
            }
            if (req.param("offset") != null) offset = Integer.parseInt(req.param("offset"));
            if (req.param("limit") != null) limit = Integer.parseInt(req.param("limit"));
        }
        int from = Math.min(offset, total), to = (int) Math.min((long) from + limit, total);
        List<Map<String, Object>> pageRows = sorted.subList(from, to);
        boolean exact = String.valueOf(req.header("Prefer")).contains("count=");
        // Any count= preference, planned and estimated included, gives the exact total here;
        // PostgREST may answer those two with a planner estimate instead.
        req.setHeader("Content-Range", (pageRows.isEmpty() ? "*" : from + "-" + (to - 1)) + "/" + (exact ? String.valueOf(total) : "*"));
        List<Sel> sel = parseSelect(req.param("select"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : pageRows) {
            Map<String, Object> p = project(table, r, sel);
            if (p != null) out.add(p);
        }
        if (String.valueOf(req.header("Accept")).contains("vnd.pgrst.object")) {
            if (out.size() != 1) {
                throw new PgError(406, "PGRST116", "JSON object requested, multiple (or no) rows returned",
                    "The result contains " + out.size() + " rows", null);
            }
            req.send(status, out.get(0));
        } else req.send(status, out);
    }

    static Comparator<Map<String, Object>> comparator(String order) {
        Comparator<Map<String, Object>> c = (a, b) -> 0;
        for (String term : order.split(",")) {
            String[] p = term.trim().split("\\.");
            String col = p[0];
            boolean desc = List.of(p).contains("desc");
            boolean nullsFirst = List.of(p).contains("nullsfirst") || (desc && !List.of(p).contains("nullslast"));
            c = c.thenComparing((a, b) -> {
                Object x = a.get(col), y = b.get(col);
                if (x == null || y == null) return x == y ? 0 : (x == null) == nullsFirst ? -1 : 1;
                int r = compare(x, y);
                return desc ? -r : r;
            });
        }
        return c;
    }

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        java.time.Instant ia = Db.instant(a), ib = Db.instant(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        String sa = a instanceof String ? (String) a : Json.write(a), sb = b instanceof String ? (String) b : Json.write(b);
        return sa.compareTo(sb);
    }

    /** The stored value compared with filter text, typed after the stored value. */
    private static int compareText(Object v, String text) {
        if (v instanceof Number) {
            try { return Double.compare(((Number) v).doubleValue(), Double.parseDouble(text)); } catch (NumberFormatException e) { /* as text */ }
        }
        if (v instanceof Boolean) return Boolean.compare((Boolean) v, Boolean.parseBoolean(text));
        return compare(v, text);
    }

    // ---- select ----

    static final class Sel {
        String alias, name, hint;
        boolean inner;
        List<Sel> children;
    }

    static List<Sel> parseSelect(String select) {
        List<Sel> out = new ArrayList<>();
        if (select == null || select.isBlank()) return out;
        for (String item : split(strip(select))) {
            Sel s = new Sel();
            int paren = item.indexOf('(');
            String head = paren < 0 ? item : item.substring(0, paren);
            if (paren >= 0) s.children = parseSelect(item.substring(paren + 1, item.lastIndexOf(')')));
            int cast = head.indexOf("::");
            // The ::type cast is cut off and ignored, so values keep their stored type, whereas
            // PostgREST casts the column to the named type in its output.
            if (cast >= 0) head = head.substring(0, cast);
            int colon = head.indexOf(':');
            if (colon >= 0) { s.alias = head.substring(0, colon); head = head.substring(colon + 1); }
            String[] bang = head.split("!");
            s.name = bang[0];
            for (int k = 1; k < bang.length; k++) {
                if (bang[k].equals("inner")) s.inner = true;
                else if (!bang[k].equals("left")) s.hint = bang[k];
            }
            out.add(s);
        }
        return out;
    }

    private static String strip(String s) {
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        for (char c : s.toCharArray()) {
            if (c == '"') quoted = !quoted;
            else if (quoted || !Character.isWhitespace(c)) b.append(c);
        }
        return b.toString();
    }

    /** The row shaped by the select list; null when an !inner embed is empty. */
    Map<String, Object> project(String table, Map<String, Object> row, List<Sel> sel) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean star = sel.isEmpty() || sel.stream().anyMatch(s -> s.name.equals("*"));
        if (star) out.putAll(row);
        for (Sel s : sel) {
            if (s.name.equals("*")) continue;
            // A JSON path such as data->a->b keeps the whole path as its output key unless it is
            // aliased; PostgREST names such a field after its last key, b.
            String key = s.alias != null ? s.alias : s.name;
            if (s.children == null) {
                out.put(key, column(table, row, s.name));
                continue;
            }
            Object e = embed(table, row, s);
            if (s.inner && (e == null || (e instanceof List && ((List<?>) e).isEmpty()))) return null;
            out.put(key, e);
        }
        if (star && table.equals("posts")) out.putIfAbsent("member_highlight", column(table, row, "member_highlight"));
        return out;
    }

    private Object column(String table, Map<String, Object> row, String name) {
        if (name.contains("->")) {
            // Both -> and ->> return the stored value unchanged here, while in PostgREST ->>
            // returns the value as text, so a number or object comes back as a string.
            String[] p = name.split("->>?");
            Object v = row.get(p[0]);
            for (int k = 1; k < p.length && v instanceof Map; k++) v = ((Map<?, ?>) v).get(p[k]);
            return v;
        }
        if (!row.containsKey(name) && table.equals("posts") && name.equals("member_highlight")) {
            Map<String, Object> author = db.one("profiles", "id", row.get("user_id"));
            return author != null && Db.truth(author.get("is_member"));
        }
        // Any name the row map lacks yields null, including names that are not columns at all,
        // which PostgREST rejects with a column-does-not-exist error.
        return row.get(name);
    }

    private Object embed(String table, Map<String, Object> row, Sel s) {
        String[] fk = null;
        for (String[] f : Db.FKS) {
            boolean link = (f[1].equals(table) && f[3].equals(s.name)) || (f[1].equals(s.name) && f[3].equals(table));
            // The first foreign key that links the two tables and fits the hint is used, whereas
            // PostgREST fails with PGRST201 when more than one relationship fits.
            if (link && (s.hint == null || s.hint.equals(f[0]) || s.hint.equals(f[2]))) { fk = f; break; }
        }
        if (fk == null) {
            throw new PgError(400, "PGRST200", "Could not find a relationship between '" + table + "' and '" + s.name + "' in the schema cache",
                "Searched for a foreign key relationship between '" + table + "' and '" + s.name + "'", null);
        }
        if (fk[1].equals(table)) {
            Map<String, Object> target = row.get(fk[2]) == null ? null : db.one(fk[3], fk[4], row.get(fk[2]));
            return target == null ? null : project(fk[3], target, s.children);
        }
        List<Object> many = new ArrayList<>();
        for (Map<String, Object> r : db.all(fk[1], fk[2], row.get(fk[4]))) {
            Map<String, Object> p = project(fk[1], r, s.children);
            if (p != null) many.add(p);
        }
        return many;
    }

    // ---- filters ----

    static Predicate<Map<String, Object>> filters(Req req) {
        Predicate<Map<String, Object>> all = r -> true;
        for (String[] p : req.query) {
            Predicate<Map<String, Object>> c;
            if (p[0].equals("or") || p[0].equals("and")) c = logic(p[0], p[1], false);
            else if (p[0].equals("not.or") || p[0].equals("not.and")) c = logic(p[0].substring(4), p[1], true);
            else if (RESERVED.contains(p[0]) || p[0].contains(".")) continue;
            else c = condition(p[0], p[1]);
            all = all.and(c);
        }
        return all;
    }

    private static Predicate<Map<String, Object>> logic(String op, String group, boolean negate) {
        String inner = group.substring(group.indexOf('(') + 1, group.lastIndexOf(')'));
        List<Predicate<Map<String, Object>>> parts = new ArrayList<>();
        for (String item : split(inner)) {
            boolean not = item.startsWith("not.");
            String rest = not ? item.substring(4) : item;
            if (rest.startsWith("or(") || rest.startsWith("and(")) {
                parts.add(logic(rest.substring(0, rest.indexOf('(')), rest, not));
            } else {
                int dot = item.indexOf('.');
                parts.add(condition(item.substring(0, dot), item.substring(dot + 1)));
            }
        }
        Predicate<Map<String, Object>> p = r -> op.equals("or") ? parts.stream().anyMatch(x -> x.test(r)) : parts.stream().allMatch(x -> x.test(r));
        return negate ? p.negate() : p;
    }

    private static Predicate<Map<String, Object>> condition(String col, String expr) {
        boolean not = expr.startsWith("not.");
        if (not) expr = expr.substring(4);
        int dot = expr.indexOf('.');
        if (dot < 0) throw new PgError(400, "PGRST100", "failed to parse filter (" + expr + ")", "unexpected end of input", null);
        String op = expr.substring(0, dot), val = unquote(expr.substring(dot + 1));
        return r -> {
            Object v = r.get(col);
            if (v == null && !op.equals("is")) return false;
            return test(v, op, val) != not;
        };
    }

    @SuppressWarnings("unchecked")
    private static boolean test(Object v, String op, String val) {
        switch (op) {
            case "eq": return compareText(v, val) == 0;
            case "neq": return compareText(v, val) != 0;
            case "gt": return compareText(v, val) > 0;
            case "gte": return compareText(v, val) >= 0;
            case "lt": return compareText(v, val) < 0;
            case "lte": return compareText(v, val) <= 0;
            case "like": return like(v, val, false);
            case "ilike": return like(v, val, true);
            // Matching uses Java regular expressions rather than PostgreSQL's POSIX ones, so some
            // syntax, such as [[:alpha:]] classes, behaves differently.
            case "match": return Pattern.compile(val).matcher(String.valueOf(v)).find();
            case "imatch": return Pattern.compile(val, Pattern.CASE_INSENSITIVE).matcher(String.valueOf(v)).find();
            case "is":
                switch (val.toLowerCase()) {
                    case "null": return v == null;
                    case "true": return Boolean.TRUE.equals(v);
                    case "false": return Boolean.FALSE.equals(v);
                    // Any other value, unknown included, falls back to a null test; for unknown
                    // this agrees with SQL, but PostgREST rejects values other than null, true,
                    // false and unknown.
                    default: return v == null;
                }
            case "in": {
                for (String item : split(val.substring(val.indexOf('(') + 1, val.lastIndexOf(')')))) {
                    if (compareText(v, unquote(item)) == 0) return true;
                }
                return false;
            }
            case "cs": case "cd": case "ov": {
                List<Object> want = list(val);
                if (v instanceof Map && op.equals("cs")) {
                    Object w = Json.parse(val);
                    return w instanceof Map && ((Map<String, Object>) v).entrySet().containsAll(((Map<String, Object>) w).entrySet());
                }
                List<String> have = new ArrayList<>();
                if (v instanceof List) for (Object o : (List<Object>) v) have.add(String.valueOf(o));
                List<String> w = new ArrayList<>();
                for (Object o : want) w.add(String.valueOf(o));
                if (op.equals("cs")) return have.containsAll(w);
                if (op.equals("cd")) return w.containsAll(have);
                return have.stream().anyMatch(w::contains);
            }
            default: throw new PgError(400, "PGRST100", "failed to parse filter (" + op + "." + val + ")", "unknown operator " + op, null);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(String val) {
        if (val.startsWith("[")) return (List<Object>) Json.parse(val);
        List<Object> out = new ArrayList<>();
        String inner = val.replaceAll("^[{(]|[})]$", "");
        if (!inner.isEmpty()) for (String s : split(inner)) out.add(unquote(s));
        return out;
    }

    private static boolean like(Object v, String pattern, boolean ci) {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*' || c == '%') re.append(".*");
            else if (c == '_') re.append('.');
            else re.append(Pattern.quote(String.valueOf(c)));
        }
        int flags = Pattern.DOTALL | (ci ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return Pattern.compile(re.toString(), flags).matcher(v instanceof String ? (String) v : Json.write(v)).matches();
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1).replace("\\\"", "\"") : s;
    }

    /** Splits on commas outside parentheses, braces and double quotes. */
    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '"' && (k == 0 || s.charAt(k - 1) != '\\')) quoted = !quoted;
            else if (!quoted && (c == '(' || c == '{' || c == '[')) depth++;
            else if (!quoted && (c == ')' || c == '}' || c == ']')) depth--;
            else if (!quoted && depth == 0 && c == ',') { out.add(s.substring(start, k)); start = k + 1; }
        }
        out.add(s.substring(start));
        return out;
    }
}
