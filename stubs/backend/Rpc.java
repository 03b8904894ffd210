// Stands in for the SQL functions of the app's Supabase project (POST /rest/v1/rpc/<name>), written from what their
// callers send and expect, plus the checks its tables enforce on writes (quotas, mutes, bans, blocked words, voice rules).
package backend;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Rpc {
    static final Object VOID = new Object();
    private static final int[] LEVELS = {0, 100, 300, 600, 1000, 1500};
    private static final int FRIEND_REQUESTS_PER_DAY = 20;
    private static final Duration RECALL_WINDOW = Duration.ofMinutes(2);
    private static final Duration APPEAL_WINDOW = Duration.ofDays(14);

    /** A set of table rows, shaped by the request's select like a table read. */
    static final class Rows {
        final String table;
        final List<Map<String, Object>> rows;

        Rows(String table, List<Map<String, Object>> rows) { this.table = table; this.rows = rows; }
    }

    private final BackendServer server;
    private final Db db;

    Rpc(BackendServer server) {
        this.server = server;
        this.db = server.db;
    }

    @SuppressWarnings("unchecked")
    void handle(Req req, String name) throws IOException {
        if (req.badToken != null) throw new PgError(401, "PGRST301", req.badToken);
        Map<String, Object> p = new LinkedHashMap<>();
        if (req.method.equals("GET") || req.method.equals("HEAD")) {
            // Every query parameter, select, order and filters included, becomes a function
            // argument here; PostgREST takes only the parameters that name the function's
            // arguments and applies the rest as select, order and filters on the result.
            for (String[] q : req.query) p.put(q[0], q[1]);
        } else {
            Object body = req.json();
            if (body instanceof Map) p.putAll((Map<String, Object>) body);
        }
        Object result = call(name, p, req.uid);
        if (result instanceof Rows) {
            Rows r = (Rows) result;
            List<Map<String, Object>> kept = new ArrayList<>();
            java.util.function.Predicate<Map<String, Object>> where = Rest.filters(req);
            for (Map<String, Object> row : r.rows) if (where.test(row)) kept.add(row);
            server.rest.respond(req, r.table, kept, 200, true);
        } else if (result == VOID) req.send(204, null, null);
        else req.send(200, result);
    }

    @SuppressWarnings("unchecked")
    Object call(String name, Map<String, Object> p, String uid) {
        switch (name) {
            // ---- chat / voice ----
            case "get_or_create_conversation": return conversationWith(me(uid), s(p, "other_user_id"));
            case "can_send_voice": return voiceGate(me(uid), s(p, "p_conversation_id"));
            case "my_hidden_voice": {
                String me = me(uid);
                List<Object> ids = new ArrayList<>();
                for (Map<String, Object> m : db.all("messages", "conversation_id", s(p, "p_conversation_id"), "kind", "voice")) {
                    if (db.one("voice_hidden", "user_id", me, "message_id", m.get("id")) != null
                        || db.one("blocks", "blocker_id", me, "blocked_id", m.get("sender_id")) != null) ids.add(m.get("id"));
                }
                return ids;
            }
            case "mark_voice_heard": {
                String me = me(uid);
                Map<String, Object> m = db.one("messages", "id", s(p, "p_message_id"));
                if (m != null && "voice".equals(m.get("kind")) && !Db.eq(m.get("sender_id"), me)
                    && participant(Db.str(m.get("conversation_id")), me) && m.get("voice_heard_at") == null) m.put("voice_heard_at", Db.now());
                return VOID;
            }
            case "mark_voice_rules_seen": flags(me(uid)).put("rules_notice_seen", true); return VOID;
            case "my_voice_prefs": {
                Map<String, Object> f = flags(me(uid));
                return Json.obj("mutual_only", f.get("mutual_only"), "rules_notice_seen", f.get("rules_notice_seen"));
            }
            case "set_voice_mutual_only": flags(me(uid)).put("mutual_only", Db.truth(p.get("p_on"))); return VOID;
            case "recall_message": {
                String me = me(uid);
                Map<String, Object> m = db.one("messages", "id", s(p, "p_message_id"));
                if (m == null) throw PgError.raise("message_not_found");
                if (!Db.eq(m.get("sender_id"), me)) throw PgError.forbidden();
                if (m.get("recalled_at") != null) return VOID;
                if (Db.instant(m.get("created_at")).plus(RECALL_WINDOW).isBefore(Instant.now())) throw PgError.raise("recall_window_passed");
                m.put("recalled_at", Db.now());
                m.put("content", null);
                m.put("image_url", null);
                return VOID;
            }
            case "my_block_relations": {
                String me = me(uid);
                Set<Object> ids = new LinkedHashSet<>();
                for (Map<String, Object> b : db.all("blocks", "blocker_id", me)) ids.add(b.get("blocked_id"));
                for (Map<String, Object> b : db.all("blocks", "blocked_id", me)) ids.add(b.get("blocker_id"));
                return new ArrayList<>(ids);
            }
            case "touch_last_active": flags(me(uid)).put("last_active_at", Db.now()); return VOID;

            // ---- profile / posts ----
            case "get_my_profile": {
                Map<String, Object> prof = db.one("profiles", "id", me(uid));
                return prof == null ? List.of() : List.of(new LinkedHashMap<>(prof));
            }
            case "profile_posts": {
                String me = me(uid), owner = s(p, "p_uid");
                List<Map<String, Object>> out = new ArrayList<>();
                boolean self = Db.eq(owner, me);
                if (self || (!blockedBetween(me, owner) && db.one("post_viewer_hides", "owner_id", owner, "viewer_id", me) == null)) {
                    for (Map<String, Object> post : db.all("posts", "user_id", owner)) if (self || !Db.truth(post.get("is_hidden"))) out.add(post);
                }
                out.sort(Rest.comparator("created_at.desc"));
                int limit = p.get("p_limit") == null ? 60 : (int) Db.num(p.get("p_limit"));
                return new Rows("posts", new ArrayList<>(out.subList(0, Math.min(limit, out.size()))));
            }
            case "profile_post_stats": {
                long posts = 0, likes = 0;
                for (Map<String, Object> post : db.all("posts", "user_id", s(p, "p_uid"), "is_hidden", false)) {
                    posts++;
                    likes += Math.max(0, Db.num(post.get("likes_count")));
                }
                return Json.obj("posts", posts, "likes", likes);
            }
            case "pin_post": {
                String me = me(uid);
                ownPost(s(p, "p_post"), me);
                Map<String, Object> pin = db.one("post_pins", "user_id", me, "post_id", s(p, "p_post"));
                if (pin != null) pin.put("pinned_at", Db.now());
                else db.insert("post_pins", Json.obj("user_id", me, "post_id", s(p, "p_post")), me);
                List<Map<String, Object>> pins = db.all("post_pins", "user_id", me);
                pins.sort(Rest.comparator("pinned_at.desc"));
                for (Map<String, Object> old : pins.subList(Math.min(3, pins.size()), pins.size())) db.delete("post_pins", old);
                return VOID;
            }
            case "unpin_post": {
                Map<String, Object> pin = db.one("post_pins", "user_id", me(uid), "post_id", s(p, "p_post"));
                if (pin != null) db.delete("post_pins", pin);
                return VOID;
            }
            case "get_track_count": {
                List<Map<String, Object>> track = track(me(uid), s(p, "uid"));
                if (track == null) return null;
                Set<String> places = new LinkedHashSet<>();
                for (Map<String, Object> t : track) {
                    places.add(t.get("location_name") != null ? Db.str(t.get("location_name"))
                        : Math.round(((Number) t.get("lat")).doubleValue() * 100) + "," + Math.round(((Number) t.get("lng")).doubleValue() * 100));
                }
                return places.size();
            }
            case "get_user_track": {
                List<Map<String, Object>> track = track(me(uid), s(p, "uid"));
                return track == null ? List.of() : track;
            }
            case "set_analytics_off": profile(me(uid)).put("analytics_off", Db.truth(p.get("p_off"))); return VOID;
            case "nearby_posts": return nearby(me(uid), p);
            case "set_post_profile_hidden": ownPost(s(p, "p_post"), me(uid)).put("profile_hidden", Db.truth(p.get("p_hidden"))); return VOID;
            case "set_post_share_allowed": ownPost(s(p, "p_post"), me(uid)).put("share_allowed", Db.truth(p.get("p_allowed"))); return VOID;
            case "set_post_show_on_map": ownPost(s(p, "p_post"), me(uid)).put("show_on_map", Db.truth(p.get("p_show"))); return VOID;
            case "is_post_viewer_hidden": return db.one("post_viewer_hides", "owner_id", me(uid), "viewer_id", s(p, "p_viewer")) != null;
            case "set_post_viewer_hidden": {
                String me = me(uid);
                Map<String, Object> h = db.one("post_viewer_hides", "owner_id", me, "viewer_id", s(p, "p_viewer"));
                if (Db.truth(p.get("p_hidden")) && h == null) db.insert("post_viewer_hides", Json.obj("owner_id", me, "viewer_id", s(p, "p_viewer")), me);
                if (!Db.truth(p.get("p_hidden")) && h != null) db.delete("post_viewer_hides", h);
                return VOID;
            }
            case "my_post_viewer_hides": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> h : db.all("post_viewer_hides", "owner_id", me(uid))) {
                    Map<String, Object> v = db.one("profiles", "id", h.get("viewer_id"));
                    out.add(Json.obj("viewer_id", h.get("viewer_id"), "username", v == null ? null : v.get("username"),
                        "avatar_url", v == null ? null : v.get("avatar_url"), "created_at", h.get("created_at")));
                }
                return out;
            }

            // ---- interests ----
            case "my_interests": {
                String me = me(uid);
                return Json.obj("presets", db.rows("interest_presets"), "tags", tags(me, true));
            }
            case "set_interests": return setInterests(me(uid), (List<Object>) p.get("p_presets"), (List<Object>) p.get("p_custom"));
            case "profile_interests_for": return tags(s(p, "p_uid"), Db.eq(s(p, "p_uid"), uid));
            case "my_interest_decisions": {
                List<Object> ids = p.get("p_ids") instanceof List ? (List<Object>) p.get("p_ids") : List.of();
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : db.all("interest_decisions", "user_id", me(uid))) {
                    if (ids.isEmpty() || ids.stream().anyMatch(i -> Db.eq(i, d.get("id")))) {
                        out.add(Json.obj("id", d.get("id"), "tag", d.get("tag"), "kind", d.get("kind"), "category", d.get("category"),
                            "appeal_status", d.get("appeal_status"), "appealable", appealable(d)));
                    }
                }
                return out;
            }
            case "appeal_interest_decision":
                appeal(db.one("interest_decisions", "id", p.get("p_decision"), "user_id", me(uid)), s(p, "p_reason"));
                return VOID;

            // ---- push tokens ----
            case "register_device_token": return registerToken("device_tokens", me(uid), p);
            case "register_call_push_token": return registerToken("call_push_tokens", me(uid), p);

            // ---- groups / crowd ----
            case "create_post_group": return createGroup(me(uid), s(p, "p_post"), s(p, "p_name"), s(p, "p_mode"));
            case "join_post_group": return joinGroup(me(uid), s(p, "p_post"));
            case "post_group_state": return groupState(me(uid), s(p, "p_post"));
            case "group_member_cap": {
                Map<String, Object> conv = db.one("conversations", "id", s(p, "p_conv"));
                return conv == null || conv.get("member_cap") == null ? (Object) 12L : conv.get("member_cap");
            }
            case "list_join_requests": return joinRequests(me(uid), s(p, "p_conv"));
            case "review_join_request": return review(me(uid), s(p, "p_request"), Db.truth(p.get("p_approve")));
            case "crowd_group": return crowd(me(uid), s(p, "p_post"));
            case "set_crowd_keep": return setCrowdKeep(me(uid), s(p, "p_post"), p.get("p_keep") instanceof List ? (List<Object>) p.get("p_keep") : List.of());
            case "crowd_preview": {
                me(uid);
                double lat = ((Number) p.get("p_lat")).doubleValue(), lng = ((Number) p.get("p_lng")).doubleValue();
                Instant since = Instant.now().minus(Duration.ofHours(24));
                Set<Object> people = new LinkedHashSet<>();
                int posts = 0;
                for (Map<String, Object> post : db.rows("posts")) {
                    double[] at = post.get("location") == null ? null : Db.point(post.get("location"));
                    if (at == null || Db.truth(post.get("is_hidden")) || Db.instant(post.get("created_at")).isBefore(since)) continue;
                    if (Db.meters(at, lat, lng) <= 1000) { posts++; people.add(post.get("user_id")); }
                }
                return Json.obj("posts", posts, "people", people.size(), "radius_m", 1000);
            }

            // ---- growth / quota ----
            case "get_my_growth": return growth(me(uid));
            case "my_post_quota": return quota(me(uid));

            // ---- moderation ----
            case "my_moderation_status": return moderation(me(uid));
            case "ack_penalty": {
                Map<String, Object> pen = db.one("penalties", "id", p.get("p_penalty"), "user_id", me(uid));
                if (pen != null) pen.put("seen", true);
                return VOID;
            }
            case "appeal_penalty": appeal(db.one("penalties", "id", p.get("p_penalty"), "user_id", me(uid)), s(p, "p_reason")); return VOID;

            // ---- calls ----
            case "get_calls_enabled": return Db.truth(flags(me(uid)).get("calls_enabled"));
            case "set_calls_enabled": flags(me(uid)).put("calls_enabled", Db.truth(p.get("p_enabled"))); return Db.truth(flags(uid).get("calls_enabled"));

            // ---- invites / share / friends ----
            case "claim_invite": {
                String me = me(uid);
                Map<String, Object> code = db.one("invite_codes", "code", upper(s(p, "p_code")));
                if (code == null) throw PgError.notFound("invite_not_found");
                if (Db.eq(code.get("user_id"), me)) throw PgError.raise("self_invite");
                if (db.one("invites", "invitee_id", me) != null) throw PgError.raise("already_invited");
                db.insert("invites", Json.obj("inviter_id", code.get("user_id"), "invitee_id", me, "code", code.get("code")), me);
                return VOID;
            }
            case "my_invite_code": {
                String me = me(uid);
                Map<String, Object> code = db.one("invite_codes", "user_id", me);
                if (code != null && !Db.truth(p.get("p_regenerate"))) return code.get("code");
                if (code != null) db.delete("invite_codes", code);
                String fresh;
                do { fresh = Auth.randomToken(12).replaceAll("[^A-Za-z0-9]", "").toUpperCase().substring(0, 8); }
                while (db.one("invite_codes", "code", fresh) != null);
                db.insert("invite_codes", Json.obj("code", fresh, "user_id", me), me);
                return fresh;
            }
            case "my_inviter": {
                Map<String, Object> inv = db.one("invites", "invitee_id", me(uid));
                if (inv == null) return Json.obj("invited", false, "inviter", null, "can_decline", false);
                boolean anonymous = Db.truth(flags(Db.str(inv.get("inviter_id"))).get("invite_anonymous"));
                return Json.obj("invited", true, "inviter", anonymous ? null : username(inv.get("inviter_id")),
                    "can_decline", Db.instant(inv.get("created_at")).plus(Duration.ofDays(7)).isAfter(Instant.now()));
            }
            case "invite_count": {
                String owner = s(p, "p_uid");
                if (!Db.eq(owner, uid) && Db.truth(flags(owner).get("invite_hide_count"))) return 0;
                return db.all("invites", "inviter_id", owner).size();
            }
            case "invite_preview": {
                Map<String, Object> code = db.one("invite_codes", "code", upper(s(p, "p_code")));
                if (code == null) return null;
                boolean anonymous = Db.truth(flags(Db.str(code.get("user_id"))).get("invite_anonymous"));
                return Json.obj("username", anonymous ? null : username(code.get("user_id")), "anonymous", anonymous);
            }
            case "decline_invite": {
                Map<String, Object> inv = db.one("invites", "invitee_id", me(uid));
                if (inv != null) db.delete("invites", inv);
                return VOID;
            }
            case "my_invite_stats": {
                String me = me(uid);
                int qualified = 0, pending = 0;
                for (Map<String, Object> inv : db.all("invites", "inviter_id", me)) {
                    if (db.one("posts", "user_id", inv.get("invitee_id")) != null) qualified++;
                    else pending++;
                }
                Map<String, Object> f = flags(me);
                return Json.obj("qualified", qualified, "pending", pending, "hidden", f.get("invite_hide_count"), "anonymous", f.get("invite_anonymous"));
            }
            case "set_invite_prefs": {
                Map<String, Object> f = flags(me(uid));
                if (p.get("p_anonymous") != null) f.put("invite_anonymous", Db.truth(p.get("p_anonymous")));
                if (p.get("p_hide_count") != null) f.put("invite_hide_count", Db.truth(p.get("p_hide_count")));
                return VOID;
            }
            case "send_friend_request": return friendRequest(me(uid), s(p, "target") == null ? null : s(p, "target").toLowerCase());
            case "search_friend_card": return searchCards(me(uid), s(p, "q"));
            case "share_prepare": {
                String me = me(uid);
                Map<String, Object> post = db.one("posts", "id", s(p, "p_post"));
                if (post == null || (!Db.eq(post.get("user_id"), me) && (Db.truth(post.get("is_hidden")) || Boolean.FALSE.equals(post.get("share_allowed")))))
                    throw PgError.raise("share_not_allowed");
                String code = Auth.randomToken(9).replaceAll("[^A-Za-z0-9]", "x");
                db.insert("share_codes", Json.obj("code", code, "post_id", post.get("id"), "user_id", me, "show_username", Db.truth(p.get("p_show_username"))), me);
                Object place = post.get("location_name");
                return Json.obj("code", code, "place", place == null ? null : Json.obj("zh", place, "en", place, "es", place));
            }
            case "share_card_exported": db.insert("share_exports", Json.obj("post_id", s(p, "p_post"), "user_id", me(uid)), uid); return VOID;

            // ---- map ----
            case "growth_event_regions": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : db.rows("growth_regions")) out.add(new LinkedHashMap<>(r));
                return out;
            }

            // ---- consents (the notice records the video API asks for) ----
            case "record_consent":
                db.insert("consents", Json.obj("user_id", me(uid), "notice_type", s(p, "p_notice"), "version", s(p, "p_version"),
                    "source", s(p, "p_source"), "locale", s(p, "p_locale")), uid);
                return VOID;
            case "acknowledge_badge":
                db.insert("badge_acks", Json.obj("user_id", me(uid), "badge_id", s(p, "p_badge_id")), uid);
                return VOID;
            case "has_consent": return db.one("consents", "user_id", me(uid), "notice_type", s(p, "p_notice")) != null;
            // ---- review requests (SubmissionRepository.submitForApproval: "approval", or "video", the video's re-check) ----
            case "submit_post_for_approval":
                ownPost(s(p, "p_post"), me(uid));
                db.insert("post_submissions", Json.obj("post_id", s(p, "p_post"), "user_id", me(uid), "kind", s(p, "p_kind"), "note", s(p, "p_note")), uid);
                return VOID;
            case "post_submission_status": {
                ownPost(s(p, "p_post"), me(uid));
                List<Map<String, Object>> sent = db.all("post_submissions", "post_id", s(p, "p_post"));
                Map<String, Object> last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
                return last == null ? null : Json.obj("status", last.get("status"), "reason", last.get("reason"));
            }
            // ---- badges (user_badges rows and badge_prefs; the app's BadgeRepository.fetch) ----
            case "my_badges": return badges(me(uid), s(p, "p_uid") == null ? me(uid) : s(p, "p_uid"));
            default:
                throw new PgError(404, "PGRST202", "Could not find the function public." + name + " in the schema cache",
                    "Searched for the function public." + name + " with parameters " + String.join(", ", p.keySet()), null);
        }
    }

    // ---- helpers ----

    private static String s(Map<String, Object> p, String k) { return Db.str(p.get(k)); }

    private static String upper(String s) { return s == null ? null : s.trim().toUpperCase(); }

    static String me(String uid) {
        if (uid == null) throw new PgError(401, "42501", "not_authenticated");
        return uid;
    }

    Map<String, Object> flags(String uid) {
        Map<String, Object> f = db.one("user_flags", "user_id", uid);
        return f != null ? f : db.insert("user_flags", Json.obj("user_id", uid), uid);
    }

    private Map<String, Object> profile(String uid) {
        Map<String, Object> prof = db.one("profiles", "id", uid);
        return prof != null ? prof : db.insert("profiles", Json.obj("id", uid), uid);
    }

    private Object username(Object uid) {
        Map<String, Object> prof = db.one("profiles", "id", uid);
        return prof == null ? null : prof.get("username");
    }

    private Map<String, Object> ownPost(String postId, String me) {
        Map<String, Object> post = db.one("posts", "id", postId);
        if (post == null) throw PgError.raise("post_not_found");
        if (!Db.eq(post.get("user_id"), me)) throw PgError.forbidden();
        return post;
    }

    boolean blockedBetween(String a, String b) {
        return db.one("blocks", "blocker_id", a, "blocked_id", b) != null || db.one("blocks", "blocker_id", b, "blocked_id", a) != null;
    }

    private boolean follows(String a, String b) { return db.one("follows", "follower_id", a, "following_id", b) != null; }

    boolean participant(String conv, String uid) { return db.one("conversation_participants", "conversation_id", conv, "user_id", uid) != null; }

    private List<String> participants(String conv) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : db.all("conversation_participants", "conversation_id", conv)) out.add(Db.str(r.get("user_id")));
        return out;
    }

    private String otherInDirect(String conv, String me) {
        Map<String, Object> c = db.one("conversations", "id", conv);
        if (c == null || !"direct".equals(c.get("type"))) return null;
        for (String u : participants(conv)) if (!u.equals(me)) return u;
        return null;
    }

    private String conversationWith(String me, String other) {
        if (other == null) throw PgError.raise("other_user_id_required");
        if (other.equals(me)) throw PgError.raise("cannot_message_self");
        if (db.one("profiles", "id", other) == null) throw PgError.notFound("user_not_found");
        if (blockedBetween(me, other)) throw PgError.raise("blocked");
        for (Map<String, Object> c : db.all("conversations", "type", "direct")) {
            List<String> ps = participants(Db.str(c.get("id")));
            if (ps.size() == 2 && ps.contains(me) && ps.contains(other)) return Db.str(c.get("id"));
        }
        Map<String, Object> c = db.insert("conversations", Json.obj("type", "direct", "created_by", me), me);
        db.insert("conversation_participants", Json.obj("conversation_id", c.get("id"), "user_id", me), me);
        db.insert("conversation_participants", Json.obj("conversation_id", c.get("id"), "user_id", other), me);
        return Db.str(c.get("id"));
    }

    Map<String, Object> voiceGate(String me, String conv) {
        if (conv == null || !participant(conv, me)) return Json.obj("ok", false, "reason", "unavailable");
        Instant muted = mutedUntil(me);
        if (muted != null) return Json.obj("ok", false, "reason", "muted", "until", Db.iso(muted));
        String other = otherInDirect(conv, me);
        if (other != null) {
            if (blockedBetween(me, other)) return Json.obj("ok", false, "reason", "blocked");
            if (Db.truth(flags(other).get("mutual_only")) && !(follows(me, other) && follows(other, me)))
                return Json.obj("ok", false, "reason", "recipient_mutual_only");
            if (db.one("messages", "conversation_id", conv, "sender_id", other) == null) return Json.obj("ok", false, "reason", "needs_reply");
        }
        return Json.obj("ok", true);
    }

    /** The visible track of [owner] (their posts' places), or null when hidden from [me]. */
    private List<Map<String, Object>> track(String me, String owner) {
        Map<String, Object> prof = db.one("profiles", "id", owner);
        if (prof == null || (!Db.eq(owner, me) && (!Db.truth(prof.get("show_track")) || blockedBetween(me, owner)))) return null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : db.all("posts", "user_id", owner, "is_hidden", false)) {
            double[] at = post.get("location") == null ? null : Db.point(post.get("location"));
            if (at != null) out.add(Json.obj("location_name", post.get("location_name"), "lat", at[1], "lng", at[0]));
        }
        return out;
    }

    private Rows nearby(String me, Map<String, Object> p) {
        double lat = ((Number) p.get("lat")).doubleValue(), lng = ((Number) p.get("lng")).doubleValue();
        double radius = p.get("radius_meters") == null ? 5000 : ((Number) p.get("radius_meters")).doubleValue();
        String category = s(p, "category_filter");
        Instant now = Instant.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : db.rows("posts")) {
            double[] at = post.get("location") == null ? null : Db.point(post.get("location"));
            if (at == null || Db.truth(post.get("is_hidden")) || Boolean.FALSE.equals(post.get("show_on_map")) || Db.truth(post.get("map_hidden"))) continue;
            if (post.get("expires_at") != null && Db.instant(post.get("expires_at")).isBefore(now)) continue;
            if (category != null && !Db.eq(post.get("category_id"), category)) continue;
            if (Db.meters(at, lat, lng) > radius || blockedBetween(me, Db.str(post.get("user_id")))) continue;
            out.add(post);
        }
        out.sort(Rest.comparator("created_at.desc"));
        int limit = p.get("limit_count") == null ? 500 : (int) Db.num(p.get("limit_count"));
        return new Rows("posts", new ArrayList<>(out.subList(0, Math.min(limit, out.size()))));
    }

    private List<Object> tags(String owner, boolean withPending) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : db.all("user_interests", "user_id", owner)) {
            if (Db.truth(t.get("pending")) && !withPending) continue;
            Map<String, Object> preset = t.get("preset") == null ? null : db.one("interest_presets", "id", t.get("preset"));
            out.add(Json.obj("id", t.get("id"), "preset", t.get("preset"), "category", preset == null ? null : preset.get("category"),
                "zh", preset == null ? null : preset.get("zh"), "en", preset == null ? null : preset.get("en"),
                "es", preset == null ? null : preset.get("es"), "custom", t.get("custom"), "pending", t.get("pending")));
        }
        return out;
    }

    private Object setInterests(String me, List<Object> presets, List<Object> custom) {
        List<String> keepCustom = new ArrayList<>();
        if (custom != null) for (Object c : custom) if (c != null && !c.toString().isBlank()) keepCustom.add(c.toString().trim());
        List<String> keepPresets = new ArrayList<>();
        if (presets != null) for (Object id : presets) if (db.one("interest_presets", "id", id) != null) keepPresets.add(id.toString());
        if (keepCustom.size() + keepPresets.size() > 10) throw PgError.raise("too_many_interests");
        for (String c : keepCustom) if (blockedTerm(c) != null) throw new PgError(400, "P0001", "content_blocked", blockedTerm(c), null);
        for (Map<String, Object> t : new ArrayList<>(db.all("user_interests", "user_id", me))) {
            boolean kept = t.get("preset") != null ? keepPresets.remove(Db.str(t.get("preset"))) : keepCustom.remove(Db.str(t.get("custom")));
            if (!kept) db.delete("user_interests", t);
        }
        for (String id : keepPresets) db.insert("user_interests", Json.obj("user_id", me, "preset", id), me);
        for (String c : keepCustom) db.insert("user_interests", Json.obj("user_id", me, "custom", c, "pending", true), me);
        return VOID;
    }

    private boolean appealable(Map<String, Object> row) {
        return Db.truth(row.get("appealable")) && row.get("appeal_status") == null
            && Db.instant(row.get("created_at")).plus(APPEAL_WINDOW).isAfter(Instant.now());
    }

    private void appeal(Map<String, Object> row, String reason) {
        if (row == null) throw PgError.notFound("not_found");
        if ("pending".equals(row.get("appeal_status"))) throw PgError.raise("appeal_pending");
        if (row.get("appeal_status") != null) throw PgError.raise("already_appealed");
        if (!appealable(row)) throw PgError.raise("appeal_window_closed");
        row.put("appeal_status", "pending");
        row.put("appeal_reason", reason == null ? null : reason.substring(0, Math.min(500, reason.length())));
        row.put("appealed_at", Db.now());
    }

    private Object registerToken(String table, String me, Map<String, Object> p) {
        Map<String, Object> row = Json.obj("token", s(p, "p_token"), "user_id", me, "env", s(p, "p_env"),
            "app_version", s(p, "p_app_version"), "platform", s(p, "p_platform"), "updated_at", Db.now());
        if (row.get("token") == null) throw PgError.raise("token_required");
        Map<String, Object> old = db.one(table, "token", row.get("token"));
        if (old != null) old.putAll(row);
        else db.insert(table, row, me);
        return VOID;
    }

    // ---- groups ----

    private Map<String, Object> groupOf(Map<String, Object> post) {
        return post.get("group_conversation_id") == null ? null : db.one("conversations", "id", post.get("group_conversation_id"));
    }

    private static int cap(Map<String, Object> conv) { return conv.get("member_cap") == null ? 12 : (int) Db.num(conv.get("member_cap")); }

    private Object createGroup(String me, String postId, String name, String mode) {
        Map<String, Object> post = ownPost(postId, me);
        Map<String, Object> existing = groupOf(post);
        if (existing != null) return existing.get("id");
        Map<String, Object> conv = db.insert("conversations", Json.obj("type", "group", "name", name != null ? name : post.get("title"),
            "created_by", me, "post_id", postId, "member_cap", limits(me).get("group_cap")), me);
        db.insert("conversation_participants", Json.obj("conversation_id", conv.get("id"), "user_id", me), me);
        post.put("has_group", true);
        post.put("group_conversation_id", conv.get("id"));
        post.put("group_join_mode", "approval".equals(mode) ? "approval" : "open");
        return conv.get("id");
    }

    private Object joinGroup(String me, String postId) {
        Map<String, Object> post = db.one("posts", "id", postId);
        if (post == null || Db.truth(post.get("is_hidden")) || blockedBetween(me, Db.str(post.get("user_id")))) throw PgError.raise("post_not_found");
        Map<String, Object> conv = groupOf(post);
        if (conv == null) throw PgError.raise("post_not_found");
        String convId = Db.str(conv.get("id"));
        if (participant(convId, me)) return Json.obj("state", "member", "conversation_id", convId);
        if (db.one("group_kicks", "conversation_id", convId, "user_id", me) != null) throw PgError.raise("kicked");
        if (participants(convId).size() >= cap(conv)) throw PgError.raise("group_full");
        if ("approval".equals(post.get("group_join_mode"))) {
            Map<String, Object> last = lastRequest(convId, me);
            if (last != null && "pending".equals(last.get("status"))) return Json.obj("state", "pending");
            db.insert("join_requests", Json.obj("conversation_id", convId, "post_id", postId, "user_id", me), me);
            db.insert("notifications", Json.obj("user_id", post.get("user_id"), "type", "group_join", "actor_id", me, "post_id", postId), me);
            return Json.obj("state", "pending");
        }
        db.insert("conversation_participants", Json.obj("conversation_id", convId, "user_id", me), me);
        return Json.obj("state", "joined", "conversation_id", convId);
    }

    private Map<String, Object> lastRequest(String conv, String user) {
        List<Map<String, Object>> l = db.all("join_requests", "conversation_id", conv, "user_id", user);
        l.sort(Rest.comparator("created_at.desc"));
        return l.isEmpty() ? null : l.get(0);
    }

    private Object groupState(String me, String postId) {
        Map<String, Object> post = db.one("posts", "id", postId);
        if (post == null) throw PgError.raise("post_not_found");
        boolean owner = Db.eq(post.get("user_id"), me);
        Map<String, Object> conv = groupOf(post);
        if (conv == null) {
            return Json.obj("state", "none", "member_count", 0, "cap", limits(Db.str(post.get("user_id"))).get("group_cap"),
                "is_owner", owner, "pending_count", 0, "can_reapply", false);
        }
        String convId = Db.str(conv.get("id"));
        Map<String, Object> last = lastRequest(convId, me);
        String state = owner ? "owner" : participant(convId, me) ? "member"
            : db.one("group_kicks", "conversation_id", convId, "user_id", me) != null ? "kicked"
            : last != null && "pending".equals(last.get("status")) ? "pending"
            : last != null && "declined".equals(last.get("status")) ? "declined" : "none";
        Instant reapply = "declined".equals(state) ? Db.instant(last.get("reviewed_at")).plus(Duration.ofHours(24)) : null;
        return Json.obj("state", state, "conversation_id", owner || state.equals("member") ? convId : null,
            "join_mode", post.get("group_join_mode"), "member_count", participants(convId).size(), "cap", cap(conv), "is_owner", owner,
            "pending_count", owner ? db.all("join_requests", "conversation_id", convId, "status", "pending").size() : 0,
            "reapply_at", reapply == null ? null : Db.iso(reapply), "requested_at", last == null ? null : last.get("created_at"),
            "reviewed_at", last == null ? null : last.get("reviewed_at"),
            "can_reapply", state.equals("none") || (reapply != null && !reapply.isAfter(Instant.now())));
    }

    private Object joinRequests(String me, String convId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : db.all("join_requests", "status", "pending")) {
            Map<String, Object> conv = db.one("conversations", "id", r.get("conversation_id"));
            if (conv == null || !Db.eq(conv.get("created_by"), me) || (convId != null && !Db.eq(convId, conv.get("id")))) continue;
            Map<String, Object> u = db.one("profiles", "id", r.get("user_id"));
            Map<String, Object> post = db.one("posts", "id", r.get("post_id"));
            out.add(Json.obj("id", r.get("id"), "conversation_id", r.get("conversation_id"), "post_id", r.get("post_id"),
                "user_id", r.get("user_id"), "username", u == null ? null : u.get("username"), "avatar_url", u == null ? null : u.get("avatar_url"),
                "group_name", conv.get("name"), "post_title", post == null ? null : post.get("title"), "created_at", r.get("created_at")));
        }
        return out;
    }

    private Object review(String me, String requestId, boolean approve) {
        Map<String, Object> r = db.one("join_requests", "id", requestId);
        if (r == null) throw PgError.notFound("request_not_found");
        Map<String, Object> conv = db.one("conversations", "id", r.get("conversation_id"));
        if (conv == null || !Db.eq(conv.get("created_by"), me)) throw PgError.forbidden();
        if (!"pending".equals(r.get("status"))) throw PgError.raise("already_reviewed");
        String convId = Db.str(conv.get("id"));
        if (approve) {
            if (participants(convId).size() >= cap(conv)) throw PgError.raise("group_full");
            if (!participant(convId, Db.str(r.get("user_id"))))
                db.insert("conversation_participants", Json.obj("conversation_id", convId, "user_id", r.get("user_id")), me);
        }
        r.put("status", approve ? "approved" : "declined");
        r.put("reviewed_at", Db.now());
        db.insert("notifications", Json.obj("user_id", r.get("user_id"), "type", approve ? "group_approved" : "group_declined",
            "actor_id", me, "post_id", r.get("post_id")), me);
        return VOID;
    }

    private Object crowd(String me, String postId) {
        Map<String, Object> post = db.one("posts", "id", postId);
        if (post == null) throw PgError.raise("post_not_found");
        Map<String, Object> conv = groupOf(post);
        boolean owner = Db.eq(post.get("user_id"), me);
        List<Object> items = new ArrayList<>();
        boolean restore = false;
        if (conv != null) {
            for (Map<String, Object> part : db.all("conversation_participants", "conversation_id", conv.get("id"))) {
                if (Db.eq(part.get("user_id"), post.get("user_id"))) continue;
                Map<String, Object> u = db.one("profiles", "id", part.get("user_id"));
                boolean selected = db.one("crowd_keep", "post_id", postId, "user_id", part.get("user_id")) != null;
                restore |= selected;
                items.add(Json.obj("id", part.get("user_id"), "username", u == null ? null : u.get("username"),
                    "avatar_url", u == null ? null : u.get("avatar_url"), "selected", selected, "sort_key", part.get("joined_at")));
            }
        }
        Instant until = post.get("expires_at") != null ? Db.instant(post.get("expires_at")) : Db.instant(post.get("created_at")).plus(Duration.ofHours(24));
        return Json.obj("enabled", owner && !items.isEmpty() ? Boolean.TRUE : null, "items", items, "max_selection", 3, "item_limit", 50,
            "restore_selection", restore, "editable", owner && until.isAfter(Instant.now()), "editable_until", Db.iso(until));
    }

    private Object setCrowdKeep(String me, String postId, List<Object> keep) {
        Map<String, Object> post = ownPost(postId, me);
        if (keep.size() > 3) throw PgError.raise("too_many_selected");
        Map<String, Object> conv = groupOf(post);
        for (Object u : keep) if (conv == null || !participant(Db.str(conv.get("id")), Db.str(u))) throw PgError.raise("not_a_member");
        for (Map<String, Object> k : db.all("crowd_keep", "post_id", postId)) db.delete("crowd_keep", k);
        for (Object u : keep) db.insert("crowd_keep", Json.obj("post_id", postId, "user_id", u), me);
        return VOID;
    }

    // ---- growth, quota, moderation ----

    Map<String, Object> limits(String uid) {
        Map<String, Object> prof = db.one("profiles", "id", uid);
        boolean member = prof != null && Db.truth(prof.get("is_member"));
        return member ? Json.obj("photos", 9, "group_cap", 50, "posts_per_hour", 10, "posts_per_day", 30)
            : Json.obj("photos", 6, "group_cap", 12, "posts_per_hour", 5, "posts_per_day", 10);
    }

    private Object growth(String me) {
        long points = 0, today = 0;
        Instant dayAgo = Instant.now().minus(Duration.ofDays(1));
        for (Map<String, Object> l : db.all("gp_ledger", "user_id", me)) {
            if (Db.truth(l.get("reversed"))) continue;
            points += Db.num(l.get("amount"));
            if (Db.instant(l.get("created_at")).isAfter(dayAgo)) today += Db.num(l.get("amount"));
        }
        int level = 0;
        while (level + 1 < LEVELS.length && points >= LEVELS[level + 1]) level++;
        Map<String, Object> prof = profile(me);
        Map<String, Object> m = db.one("memberships", "user_id", me);
        boolean paused = mutedUntil(me) != null;
        boolean member = Db.truth(prof.get("is_member"));
        return Json.obj("points", points, "level", level, "is_member", member, "perks_active", member && !paused, "limits", limits(me),
            "level_min", LEVELS[level], "next_level_min", level + 1 < LEVELS.length ? LEVELS[level + 1] : null, "per_day", today,
            "perks_paused", paused, "membership", m == null ? null : Json.obj("platform", m.get("platform"), "product_id", m.get("product_id"),
                "status", m.get("status"), "expires_at", m.get("expires_at"), "auto_renew", m.get("auto_renew")), "next_decay_at", null);
    }

    private Map<String, Object> quota(String me) {
        Instant now = Instant.now();
        int hour = 0, day = 0;
        Instant oldestInHour = null;
        for (Map<String, Object> post : db.all("posts", "user_id", me)) {
            Instant at = Db.instant(post.get("created_at"));
            if (at.isAfter(now.minus(Duration.ofDays(1)))) day++;
            if (at.isAfter(now.minus(Duration.ofHours(1)))) {
                hour++;
                if (oldestInHour == null || at.isBefore(oldestInHour)) oldestInHour = at;
            }
        }
        Map<String, Object> l = limits(me);
        long hourly = Db.num(l.get("posts_per_hour")), daily = Db.num(l.get("posts_per_day"));
        long retry = oldestInHour == null ? 0 : Math.max(1, Duration.between(now, oldestInHour.plus(Duration.ofHours(1))).toMinutes() + 1);
        return Json.obj("hourly_limit", hourly, "hourly_used", hour, "daily_limit", daily, "daily_used", day,
            "remaining", Math.max(0, Math.min(hourly - hour, daily - day)), "retry_minutes", hour >= hourly ? retry : 0);
    }

    Instant mutedUntil(String uid) {
        Instant until = null;
        for (Map<String, Object> pen : db.all("penalties", "user_id", uid, "kind", "mute")) {
            Instant m = Db.instant(pen.get("mute_until"));
            if (!Db.truth(pen.get("revoked")) && m != null && m.isAfter(Instant.now()) && (until == null || m.isAfter(until))) until = m;
        }
        return until;
    }

    private Map<String, Object> ban(String uid) {
        Map<String, Object> ban = null;
        for (Map<String, Object> pen : db.all("penalties", "user_id", uid, "kind", "ban")) if (!Db.truth(pen.get("revoked"))) ban = pen;
        return ban;
    }

    private Object moderation(String me) {
        List<Object> items = new ArrayList<>();
        boolean appealPending = false;
        int count = 0;
        for (Map<String, Object> pen : db.all("penalties", "user_id", me)) {
            if (!Db.truth(pen.get("revoked"))) count++;
            appealPending |= "pending".equals(pen.get("appeal_status"));
            items.add(Json.obj("id", pen.get("id"), "kind", pen.get("kind"), "step", pen.get("step"), "category", pen.get("category"),
                "created_at", pen.get("created_at"), "mute_until", pen.get("mute_until"), "target_type", pen.get("target_type"),
                "revoked", Db.truth(pen.get("revoked")), "seen", Db.truth(pen.get("seen")), "appeal_status", pen.get("appeal_status"),
                "appealable", appealable(pen)));
        }
        Map<String, Object> ban = ban(me);
        Instant muted = mutedUntil(me);
        return Json.obj("muted_until", muted == null ? null : Db.iso(muted), "count", count, "appeal_pending", appealPending, "items", items,
            "banned", ban == null ? null : Json.obj("at", ban.get("created_at"), "penalty_id", ban.get("id"), "category", ban.get("category"),
                "appeal_status", ban.get("appeal_status"), "appealable", appealable(ban)));
    }

    /** The reason of the first moderation term found in [text], or null. */
    String blockedTerm(String text) {
        if (text == null) return null;
        String lower = text.toLowerCase();
        for (Map<String, Object> t : db.rows("moderation_terms")) {
            if (lower.contains(Db.str(t.get("term")).toLowerCase())) return t.get("reason") == null ? "blocked_term" : Db.str(t.get("reason"));
        }
        return null;
    }

    // ---- friends ----

    private Object friendRequest(String me, String target) {
        if (target == null || target.equals(me) || db.one("profiles", "id", target) == null || blockedBetween(me, target))
            throw new PgError(400, "P0002", "user_not_found");
        long sent = db.all("friend_requests", "from_id", me).stream()
            .filter(r -> Db.instant(r.get("created_at")).isAfter(Instant.now().minus(Duration.ofDays(1)))).count();
        if (follows(me, target) && follows(target, me)) return Json.obj("status", "friends", "remaining", FRIEND_REQUESTS_PER_DAY - sent);
        if (follows(target, me)) {
            db.insert("follows", Json.obj("follower_id", me, "following_id", target), me);
            for (Map<String, Object> r : db.all("friend_requests", "from_id", target, "to_id", me, "status", "pending")) r.put("status", "accepted");
            return Json.obj("status", "friends", "remaining", FRIEND_REQUESTS_PER_DAY - sent);
        }
        if (db.one("friend_requests", "from_id", me, "to_id", target, "status", "pending") != null)
            return Json.obj("status", "sent", "remaining", FRIEND_REQUESTS_PER_DAY - sent);
        if (sent >= FRIEND_REQUESTS_PER_DAY) throw PgError.raise("friend_request_limit");
        db.insert("friend_requests", Json.obj("from_id", me, "to_id", target), me);
        db.insert("notifications", Json.obj("user_id", target, "type", "friend_request", "actor_id", me), me);
        return Json.obj("status", "sent", "remaining", FRIEND_REQUESTS_PER_DAY - sent - 1);
    }

    private Object searchCards(String me, String q) {
        List<Object> out = new ArrayList<>();
        String needle = q == null ? "" : q.trim().toLowerCase();
        if (needle.isEmpty()) return out;
        for (Map<String, Object> prof : db.rows("profiles")) {
            String id = Db.str(prof.get("id"));
            String name = prof.get("username") == null ? "" : prof.get("username").toString().toLowerCase();
            if (id.equals(me) || Db.truth(prof.get("hide_from_search")) || blockedBetween(me, id)) continue;
            if (!name.contains(needle) && !id.equals(needle)) continue;
            out.add(Json.obj("id", id, "username", prof.get("username"), "avatar_url", prof.get("avatar_url"), "bio", prof.get("bio"),
                "is_following", follows(me, id), "followed_by", follows(id, me), "is_friend", follows(me, id) && follows(id, me),
                "request_sent", db.one("friend_requests", "from_id", me, "to_id", id, "status", "pending") != null));
            if (out.size() >= 20) break;
        }
        return out;
    }

    // ---- checks on table writes ----

    @SuppressWarnings("unchecked")
    void guardInsert(String table, Map<String, Object> item, String uid) {
        switch (table) {
            case "posts": {
                String me = me(uid);
                author(me, "post");
                content(Db.str(item.get("title")), Db.str(item.get("content")));
                List<Object> images = item.get("images") instanceof List ? (List<Object>) item.get("images") : List.of();
                if (images.size() > Db.num(limits(me).get("photos")) + 1) throw PgError.raise("too_many_images");
                Map<String, Object> q = quota(me);
                if (Db.num(q.get("daily_used")) >= Db.num(q.get("daily_limit"))) {
                    throw new PgError(400, "P0430", "daily_post_limit",
                        Json.write(Json.obj("limit", q.get("daily_limit"), "used", q.get("daily_used"))), String.valueOf(q.get("daily_limit")));
                }
                if (Db.num(q.get("hourly_used")) >= Db.num(q.get("hourly_limit"))) {
                    throw new PgError(400, "P0431", "hourly_post_limit",
                        Json.write(Json.obj("retry_minutes", q.get("retry_minutes"))), String.valueOf(q.get("retry_minutes")));
                }
                break;
            }
            case "comments":
                author(me(uid), "comment");
                content(null, Db.str(item.get("content")));
                break;
            case "messages": {
                String me = me(uid), conv = Db.str(item.get("conversation_id"));
                if (!participant(conv, me)) throw new PgError(403, "42501", "new row violates row-level security policy for table \"messages\"");
                author(me, "dm");
                String other = otherInDirect(conv, me);
                if (other != null && blockedBetween(me, other)) throw PgError.raise("blocked");
                boolean replied = other == null || db.one("messages", "conversation_id", conv, "sender_id", other) != null;
                if (item.get("image_url") != null && !replied) throw PgError.raise("dm_image_needs_reply");
                if ("voice".equals(item.get("kind"))) voice(me, conv, item);
                else content(null, Db.str(item.get("content")));
                break;
            }
            default:
        }
    }

    void guardUpdate(String table, Map<String, Object> row, Map<String, Object> changes, String uid) {
        if (table.equals("messages")) {
            for (String k : changes.keySet()) {
                if (k.startsWith("voice_") && !Db.eq(changes.get(k), row.get(k))) throw PgError.raise("voice_immutable");
            }
        }
        if (table.equals("posts") || table.equals("comments")) content(Db.str(changes.get("title")), Db.str(changes.get("content")));
    }

    private void author(String me, String context) {
        if (ban(me) != null) throw PgError.raise("account_banned");
        Instant muted = mutedUntil(me);
        if (muted != null) {
            String reason = null;
            for (Map<String, Object> pen : db.all("penalties", "user_id", me, "kind", "mute")) reason = Db.str(pen.get("category"));
            throw new PgError(400, "P0440", "account_muted", reason, context);
        }
    }

    private void content(String title, String text) {
        String reason = blockedTerm(title) != null ? blockedTerm(title) : blockedTerm(text);
        if (reason != null) throw new PgError(400, "P0001", "content_blocked", reason, null);
    }

    private void voice(String me, String conv, Map<String, Object> item) {
        String path = Db.str(item.get("voice_path"));
        if (Db.num(item.get("voice_duration_ms")) > 60000) throw PgError.raise("voice_too_long");
        if (path == null || !path.startsWith(conv + "/" + me + "/") || path.contains("..")) throw PgError.raise("voice_invalid_path");
        byte[] bytes = db.objects.get("voice/" + path);
        if (bytes == null) throw PgError.raise("voice_not_uploaded");
        if (bytes.length > Apis.VOICE_MAX_BYTES) throw PgError.raise("voice_too_large");
        Map<String, Object> gate = voiceGate(me, conv);
        if (!Db.truth(gate.get("ok"))) {
            if ("muted".equals(gate.get("reason"))) throw new PgError(400, "P0440", "account_muted", null, "dm");
            throw PgError.raise("voice_" + gate.get("reason"));
        }
    }

    /** A user's badges and badge prefs; another user's only when their wall is public, without hidden badges or prefs. */
    private Object badges(String me, String owner) {
        Map<String, Object> prefs = db.one("badge_prefs", "user_id", owner);
        boolean mine = Db.eq(me, owner);
        if (!mine && (prefs == null || !Db.truth(prefs.get("wall_public")))) return Json.obj("badges", new ArrayList<>(), "prefs", null);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : db.all("user_badges", "user_id", owner)) {
            if (!mine && Db.truth(b.get("hidden"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(b);
            row.remove("user_id");
            out.add(row);
        }
        return Json.obj("badges", out, "prefs", !mine || prefs == null ? null
            : Json.obj("wall_public", prefs.get("wall_public"), "featured", prefs.get("featured"), "city_ack", prefs.get("city_ack")));
    }
}
