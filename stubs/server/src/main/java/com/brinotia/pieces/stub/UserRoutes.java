/*
 * Stands in for the app's backend: users and sign-in (SMS code, tokens, profiles), invites,
 * missions and eggs, messages and feedback. Paths from the app's LoginAPI, SecurityAPI, UserAPI,
 * MissionAPI, MissionCenterAPI, MsgApi, NameAPI, AppAPI and AITweetAPI.reportCrash.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.brinotia.pieces.stub.StubServer.*;

final class UserRoutes {
    static final long CODE_TTL = 5 * 60_000, RESEND_GAP = 60_000;
    static final int USER_NOT_EXIST = 1001, PHONE_BIND_FAIL = 1002, PHONE_ON_OTHER = 1003, WRONG_CODE = 1004;
    static final int MSG_PAGE = 20;
    static final Set<String> EDITABLE = Set.of("name", "head_icon", "sex", "desc", "birthday");

    private UserRoutes() {}

    static void install(StubServer s) {
        s.route(r -> {
            String phone = phone(s.sealed(r, "aex").getString("phone"));
            long[] old = s.smsCodes.get(phone);
            check(old == null || now() - old[2] >= RESEND_GAP, 429, "code sent less than a minute ago");
            long code = 100000 + s.random.nextInt(900000);
            s.smsCodes.put(phone, new long[]{code, now() + CODE_TTL, now(), 0});
            LOG.info("SMS to " + phone + ": login code " + code);
            return null;
        }, "/user/login/get-code");

        s.route(r -> {
            JSONObject in = s.sealed(r, "aex");
            String phone = phone(in.getString("phone"));
            useCode(s, phone, in.getString("login_code"));
            String uid = s.table("phones").getString(phone);
            JSONObject u = uid == null ? newUser(s, phone, "phone") : s.table("users").getJSONObject(uid);
            return login(s, u);
        }, "/user/login");

        s.route(r -> {
            JSONObject info = r.obj("info");
            String openId = first(info, "open_id", "openid", "unionid", "uid", "id");
            check(!openId.isEmpty(), BAD, "no open id in info");
            String key = r.num("type", 0) + ":" + openId;
            String uid = s.table("open_ids").getString(key);
            JSONObject u = uid == null ? newUser(s, "", key) : s.table("users").getJSONObject(uid);
            if (uid == null) {
                String name = first(info, "uname", "nickname", "name", "screen_name");
                if (!name.isEmpty()) u.put("name", name);
                u.put("head_icon", first(info, "head_url", "headimgurl", "figureurl_qq_2", "icon", "photoUrl"));
            }
            return login(s, u);
        }, "/user/third/login");

        // the one-key (operator) login has no verifier here; the app falls back to the SMS code
        s.route(r -> { throw new ApiError(DENIED, "one-key login is not available, use the SMS code"); }, "/user/verify/login");

        s.route(r -> {
            if (r.token != null) s.table("tokens").remove(r.token);
            return null;
        }, "/user/logout");

        s.route(r -> {
            JSONObject u = s.user(r);
            check(s.sealed(r, "aes").getLongValue("uid") == u.getLongValue("id"), DENIED, "uid does not match the login");
            String id = u.getString("id");
            s.table("tokens").values().removeIf(v -> id.equals(String.valueOf(v)));
            s.table("phones").values().removeIf(v -> id.equals(String.valueOf(v)));
            s.table("open_ids").values().removeIf(v -> id.equals(String.valueOf(v)));
            s.table("users").remove(id);
            return null;
        }, "/user/unregister");

        s.route(r -> {
            JSONObject me = s.userOrNull(r);
            String uid = r.str("uid").isEmpty() && me != null ? me.getString("id") : r.str("uid");
            JSONObject u = s.table("users").getJSONObject(uid);
            if (u == null) throw new ApiError(USER_NOT_EXIST, "user does not exist");
            return profile(s, u, me != null && me.getString("id").equals(uid));
        }, "/user/info");

        s.route(r -> {
            JSONObject u = s.user(r);
            int changed = 0;
            for (String k : r.args.keySet()) {
                if (!EDITABLE.contains(k)) continue;
                String v = r.str(k).trim();
                check(!k.equals("name") || (!v.isEmpty() && v.length() <= 20), BAD, "name must have 1 to 20 characters");
                check(s.sensitive(v).isEmpty(), NOT_ENOUGH, "含有敏感词");
                u.put(k, v);
                changed++;
            }
            check(changed > 0, BAD, "nothing to update");
            return profile(s, u, true);
        }, "/user/update");

        s.route(r -> obj("invite_code", inviteCode(s.user(r))), "/user/invite/code");
        s.route(r -> bindInvite(s, s.user(r), r.str("invite_code")), "/user/invite/code/bind");
        s.route(r -> bindInvite(s, s.user(r), r.str("pieces_code")), "/user/fission/piecesCode");

        s.route(r -> {
            JSONObject u = s.user(r), in = s.sealed(r, "bind");
            check(in.getLongValue("uid") == u.getLongValue("id"), DENIED, "uid does not match the login");
            String qr = in.getString("qr_code");
            check(qr != null && !qr.isBlank(), BAD, "no qr code");
            u.put("qr_bind", qr);
            return null;
        }, "/user/code/bind");

        s.route(r -> {
            // the bind page comes right after a third-party login whose user has no phone, before the app signs that user in
            JSONObject u = s.userOrNull(r), in = s.sealed(r, "aex");
            if (u == null) u = found(s.table("users").getJSONObject(r.str("uid")), "user");
            String phone = phone(in.getString("phone"));
            String owner = s.table("phones").getString(phone);
            if (owner != null && !owner.equals(u.getString("id"))) throw new ApiError(PHONE_ON_OTHER, "phone is bound to another user");
            useCode(s, phone, in.getString("login_code"));
            if (u.getString("phone") != null && !u.getString("phone").isEmpty()) s.table("phones").remove(u.getString("phone"));
            s.table("phones").put(phone, u.getLong("id"));
            u.put("phone", phone);
            return null;
        }, "/user/bind/phone");

        // ---- missions and eggs ----
        s.route(r -> {
            JSONObject u = s.userOrNull(r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : missions(s, u, r, 0)) {
                out.add(obj("mission_info", obj("id", m.get("mid"), "type", m.get("type"), "count", m.get("progress"),
                                "stage_award", new JSONArray(), "final_award", obj("condition", m.get("condition"),
                                "award", new JSONArray(List.of(obj("type", 2, "value", new JSONArray(List.of(obj("type", 2, "count", m.get("award"))))))))),
                        "today_task", obj("title", m.get("name"), "subTitle", m.get("progress") + "/" + m.get("condition"),
                                "hint", m.get("hint"), "url", m.get("executeUrl")),
                        "award", new JSONArray()));
            }
            return out;
        }, "/mission/info/list");

        s.route(r -> {
            JSONObject u = s.userOrNull(r);
            List<JSONObject> ms = missions(s, u, r, r.num("channel_id", 0));
            int max = 0;
            for (JSONObject m : ms) max += m.getIntValue("award");
            int got = 0;
            if (u != null) for (Object e : s.list("eggs", u.getLong("id"))) if (((JSONObject) e).getIntValue("type") == 1) got += ((JSONObject) e).getIntValue("pegg");
            return obj("award", got, "pegg", u == null ? 0 : u.getIntValue("pegg"), "max_award", max, "mission", ms);
        }, "/mission/list");

        s.route(r -> {
            long mid = r.lng("mid", 0);
            for (JSONObject m : missions(s, s.userOrNull(r), r, 0)) if (m.getLongValue("mid") == mid) return m;
            throw new ApiError(NOT_FOUND, "mission not found");
        }, "/mission/detail");

        // a mission's executeUrl: draws its award once it is complete
        s.route(r -> {
            JSONObject u = s.user(r);
            long mid = r.lng("mid", 0);
            for (JSONObject m : missions(s, u, r, 0)) {
                if (m.getLongValue("mid") != mid) continue;
                check(m.getIntValue("complete") == 1, DENIED, m.getIntValue("complete") == 2 ? "award already drawn" : "mission not complete");
                s.table("drawn").put(u.getString("id") + ":" + mid + drawKey(m), now());
                s.award(u, m.getIntValue("award"), m.getString("name"), 1);
                return obj("award", m.getIntValue("award"), "msg", "+" + m.getIntValue("award"));
            }
            throw new ApiError(NOT_FOUND, "mission not found");
        }, "/mission/draw");

        s.route(r -> {
            JSONObject u = s.user(r);
            u.put("market_comment", r.str("type"));
            return null;
        }, "/mission/comment/app/market");

        s.route(r -> {
            JSONObject u = s.userOrNull(r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : missions(s, u, r, 0)) {
                if (!"invite".equals(m.getString("rule"))) continue;
                String code = u == null ? "" : inviteCode(u);
                // fission type 1: invite friends (2 would be buy-and-give)
                out.add(obj("type", 1, "name", m.get("name"), "bg_img", m.get("icon"), "desc", m.get("hint"),
                        "hint", m.get("hint"), "count", m.get("progress"), "total_count", m.get("condition"),
                        "sub_desc", obj("sub_title", m.get("name"), "sub_hint", m.get("progress") + "/" + m.get("condition"), "icon", m.get("icon")),
                        "share_info", obj("share_url", "${base}/invite?code=" + code, "icon", m.get("icon"), "title", m.get("name"), "desc", code),
                        "execute_url", m.get("executeUrl"), "enable_share", u == null ? 0 : 1));
            }
            return out;
        }, "/user/fission/list");

        s.route(r -> {
            JSONObject u = s.user(r);
            List<Object> records = s.list("eggs", u.getLong("id"));
            int type = r.num("type", 0);
            List<Object> mine = type == 0 ? records : new ArrayList<>(filter(castAll(records), e -> e.getIntValue("type") == type));
            JSONObject page = page(mine, r, "pack", "p_list", 20);
            page.put("type", type);
            return page;
        }, "/mission/egg/record");

        // ---- messages, feedback, reports ----
        s.route(r -> {
            JSONObject u = s.user(r);
            int type = r.num("type", 0);
            List<JSONObject> msgs = castAll(s.list("messages", u.getLong("id")));
            boolean known = msgs.stream().anyMatch(m -> m.getIntValue("msg_type") == type);
            List<JSONObject> shown = known ? filter(msgs, m -> m.getIntValue("msg_type") == type) : msgs;
            JSONObject unread = new JSONObject(true);
            for (JSONObject m : msgs) if (!m.getBooleanValue("read")) unread.put(m.getString("msg_type"), unread.getIntValue(m.getString("msg_type")) + 1);
            List<JSONObject> hint = new ArrayList<>();
            unread.forEach((k, v) -> hint.add(obj("msg_type", Integer.parseInt(k), "unread", v)));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : shown) {
                out.add(obj("msg", m.get("msg"), "msg_type", m.get("msg_type"), "t_id", m.get("t_id")));
                m.put("read", true);
            }
            Collections.reverse(out);
            return obj("msg", out, "hint", hint);
        }, "/manuscript/msg/hint");

        s.route(r -> {
            JSONObject u = s.user(r);
            List<JSONObject> out = new ArrayList<>(messagePage(sysMessages(s), r.lng("max_sys_id", -1)));
            out.addAll(messagePage(userMessages(s, u), r.lng("user_max_id", -1)));
            out.sort(Comparator.comparingLong(m -> -m.getLongValue("time")));
            return out;
        }, "/user/message/list");

        s.route(r -> {
            long user = r.lng("user_max_id", 0), sys = r.lng("max_sys_id", 0);
            boolean fresh = userMessages(s, s.user(r)).stream().anyMatch(m -> m.getLongValue("msg_id") > user)
                    || sysMessages(s).stream().anyMatch(m -> m.getLongValue("msg_id") > sys);
            return obj("resp", fresh);
        }, "/user/message/new");

        s.route(r -> {
            String content = r.str("content").trim();
            check(!content.isEmpty() || !r.str("img").isEmpty(), BAD, "empty feedback");
            long id = s.nextId();
            s.table("feedback").put(String.valueOf(id), obj("id", id, "uid", s.uidOrZero(r), "content", content, "img", r.str("img"), "time", now()));
            LOG.info("feedback " + id + ": " + content);
            return id;
        }, "/user/message/advice");

        s.route(r -> {
            long id = s.nextId();
            s.table("crash_reports").put(String.valueOf(id), obj("uid", s.uidOrZero(r), "crash", r.str("crash"), "time", now()));
            return obj("task_id", String.valueOf(id));
        }, "/data/report/crash");

        s.route(r -> {
            JSONArray names = s.cat.getJSONObject("names").getJSONArray(r.str("type").isEmpty() ? "1" : r.str("type"));
            List<Object> all = new ArrayList<>(names == null ? s.cat.getJSONObject("names").getJSONArray("1") : names);
            Collections.shuffle(all, s.random);
            return all.subList(0, Math.min(6, all.size()));
        }, "/get/random/name");

        s.route(r -> s.cat.get("version"), "/app/version/latest/get");
        s.route(r -> s.cat.getString("launcher"), "/app/launcher/image");
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> castAll(List<Object> l) { return (List<JSONObject>) (List<?>) l; }

    /** The catalogue's system messages as MsgBeans, level 1. */
    static List<JSONObject> sysMessages(StubServer s) {
        List<JSONObject> out = s.cat("sys_messages");
        for (JSONObject m : out) m.fluentPut("level", 1).fluentPut("lint_type", -1).put("related_id", 0);
        return out;
    }

    /** The user's inbox as MsgBeans, level 2. */
    static List<JSONObject> userMessages(StubServer s, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : castAll(s.list("messages", u.getLong("id")))) {
            out.add(obj("title", "", "content", m.get("msg"), "link", "", "level", 2, "msg_id", m.getLongValue("id"),
                    "type", m.get("msg_type"), "lint_type", -1, "time", m.get("time"), "related_id", m.get("t_id")));
        }
        return out;
    }

    /** One level's page: the newest when below is negative, else those with a smaller msg_id; newest first. */
    static List<JSONObject> messagePage(List<JSONObject> msgs, long below) {
        List<JSONObject> out = filter(msgs, m -> below < 0 || m.getLongValue("msg_id") < below);
        out.sort(Comparator.comparingLong(m -> -m.getLongValue("msg_id")));
        return out.subList(0, Math.min(MSG_PAGE, out.size()));
    }

    static String phone(String p) {
        String phone = p == null ? "" : p.replaceAll("[\\s-]", "");
        check(phone.matches("\\+?\\d{6,15}"), BAD, "invalid phone number");
        return phone;
    }

    /** The code must be the last one sent to this phone, unexpired; five wrong tries void it. */
    static void useCode(StubServer s, String phone, String code) {
        long[] sent = s.smsCodes.get(phone);
        if (sent == null || now() > sent[1]) throw new ApiError(WRONG_CODE, "no valid code for this phone, request a new one");
        if (!String.valueOf(sent[0]).equals(code == null ? "" : code.trim())) {
            if (++sent[3] >= 5) s.smsCodes.remove(phone);
            throw new ApiError(WRONG_CODE, "wrong code");
        }
        s.smsCodes.remove(phone);
    }

    static JSONObject newUser(StubServer s, String phone, String key) {
        long id = s.nextId();
        JSONObject u = obj("id", id, "name", "user" + id, "head_icon", "", "phone", phone, "new_user", 1, "pegg", 0, "coin", 0,
                "money", 0, "freeze_money", 0, "deal_count", 0, "vType", 0, "day", 0, "sex", 0, "created", now());
        s.table("users").put(String.valueOf(id), u);
        if (!phone.isEmpty()) s.table("phones").put(phone, id);
        if (!key.equals("phone")) s.table("open_ids").put(key, id);
        return u;
    }

    static JSONObject login(StubServer s, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.table("tokens").put(token, u.getLong("id"));
        JSONObject p = profile(s, u, true);
        p.put("auth_token", token);
        u.put("new_user", 0);
        u.put("last_login", today());
        return p;
    }

    /** The LoginUserInfo fields; others see no phone or balances. */
    static JSONObject profile(StubServer s, JSONObject u, boolean self) {
        JSONObject p = obj("id", u.get("id"), "name", u.get("name"), "head_icon", u.get("head_icon"), "sex", u.get("sex"),
                "desc", u.getString("desc"), "vType", 0, "day", 0, "new_user", u.get("new_user"));
        if (self) {
            p.put("phone", u.getString("phone"));
            for (String k : new String[]{"pegg", "coin", "money", "freeze_money", "deal_count"}) p.put(k, u.getIntValue(k));
            p.put("invite_code", inviteCode(u));
        }
        return p;
    }

    static String inviteCode(JSONObject u) { return "P" + Long.toString(u.getLongValue("id") * 7919 + 17, 36).toUpperCase(); }

    static Object bindInvite(StubServer s, JSONObject u, String code) {
        check(u.getString("invited_by") == null, DENIED, "an invite code is already bound");
        JSONObject inviter = null;
        for (JSONObject o : values(s.table("users"))) if (inviteCode(o).equalsIgnoreCase(code.trim())) inviter = o;
        check(inviter != null, NOT_FOUND, "invite code not found");
        check(inviter != u, DENIED, "cannot bind your own invite code");
        u.put("invited_by", inviter.getLong("id"));
        s.award(inviter, 5, "invite " + u.getString("name"), 3);
        s.award(u, 2, "invited", 3);
        s.inbox(inviter.getLongValue("id"), 3, u.getLongValue("id"), u.getString("name") + " joined with your invite code");
        return null;
    }

    static String first(JSONObject o, String... keys) {
        for (String k : keys) if (o.getString(k) != null && !o.getString(k).isEmpty()) return o.getString(k);
        return "";
    }

    static String drawKey(JSONObject m) { return m.getBooleanValue("daily") ? ":" + today() : ""; }

    /** The catalogue's missions with this user's progress, state (0 open, 1 complete, 2 drawn) and draw link. */
    static List<JSONObject> missions(StubServer s, JSONObject u, Req r, int channel) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.cat("missions")) {
            if (channel != 0 && m.getIntValue("channel_id") != channel) continue;
            int progress = u == null ? 0 : progress(s, u, m.getString("rule"));
            int condition = m.getIntValue("condition");
            boolean drawn = u != null && s.table("drawn").containsKey(u.getString("id") + ":" + m.get("mid") + drawKey(m));
            m.put("progress", Math.min(progress, condition));
            m.put("complete", drawn ? 2 : progress >= condition ? 1 : 0);
            m.put("executeUrl", "${base}/mission/draw?mid=" + m.get("mid") + (r.token == null ? "" : "&auth_token=" + r.token));
            out.add(m);
        }
        return out;
    }

    static int progress(StubServer s, JSONObject u, String rule) {
        long uid = u.getLongValue("id");
        return switch (rule) {
            case "login" -> today().equals(u.getString("last_login")) ? 1 : 0;
            case "publish" -> (int) values(s.table("works")).stream().filter(w -> w.getLongValue("uid") == uid).count();
            case "invite" -> (int) values(s.table("users")).stream().filter(o -> o.getLongValue("invited_by") == uid).count();
            case "market" -> u.getString("market_comment") == null ? 0 : 1;
            case "danmaku" -> (int) s.table("barrages").values().stream().flatMap(a -> ((JSONArray) a).stream())
                    .filter(b -> ((JSONObject) b).getLongValue("user_id") == uid).count();
            default -> 0;
        };
    }
}
