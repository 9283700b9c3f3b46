/*
 * Stands in for the app's backend: drafts, published works (likes, danmaku, views), the feed and
 * discovery lists built from them, play scripts, and manuscript orders. Paths from the app's
 * DraftAPI, DramaAPI, WorkAPI, PlayScriptAPI, DanmuKuAPI, ManuscriptsAPI and PlayScriptLoadTask.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.brinotia.pieces.stub.StubServer.*;

final class WorkRoutes {
    /** A work's status as the app reads it: 1 online, 2 in review, 3 offline. */
    static final int ONLINE = 1, OFFLINE = 3;
    /** manuscript states, as ManuscriptInfoResp names them; 6 = accepted */
    static final int M_TAKEN = 1, M_DELIVERED = 2, M_REVISE = 3, M_OPEN = 4, M_OVERDUE = 5, M_ACCEPTED = 6;

    private WorkRoutes() {}

    static void install(StubServer s) {
        // ---- drafts ----
        s.route(r -> {
            JSONObject u = s.userOrNull(r);
            if (u == null) u = found(s.table("users").getJSONObject(r.str("uid")), "user");
            long workId = r.lng("work_id", 0) > 0 ? r.lng("work_id", 0) : s.nextId();
            JSONObject old = s.table("drafts").getJSONObject(String.valueOf(workId));
            check(old == null || old.getLongValue("uid") == u.getLongValue("id"), DENIED, "draft belongs to another user");
            String name = "draft-" + workId + ".json";
            Files.write(s.filesDir.resolve(name), r.body);
            JSONObject info = new JSONObject();
            try { info = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8)); } catch (RuntimeException notJson) { /* kept as text */ }
            s.table("drafts").put(String.valueOf(workId), obj("work_id", workId, "uid", u.get("id"), "drama_id", r.lng("drama_id", 0),
                    "file", name, "time", now(), "title", info == null ? "" : info.getString("title"),
                    "width", info == null ? 0 : info.getIntValue("width"), "height", info == null ? 0 : info.getIntValue("height")));
            return s.fileUrl(name);
        }, "/draft/upload");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            JSONObject d = values(s.table("drafts")).stream().filter(x -> x.getLongValue("uid") == uid)
                    .max(Comparator.comparingLong(x -> x.getLongValue("time"))).orElseThrow(() -> new ApiError(NOT_FOUND, "no online draft"));
            return obj("work_id", d.get("work_id"), "title", d.getString("title"), "width", d.get("width"), "height", d.get("height"),
                    "host_img", "", "scene", 1, "drama_id", d.get("drama_id"), "root_id", -1, "parent_id", -1);
        }, "/draft/online");

        s.route(r -> {
            JSONObject d = found(s.table("drafts").getJSONObject(r.str("work_id")), "draft");
            JSONObject w = s.table("works").getJSONObject(r.str("work_id"));
            boolean open = w != null && isPublic(w);
            check(open || d.getLongValue("uid") == s.uidOrZero(r), DENIED, "draft belongs to another user");
            return obj("url", s.fileUrl(d.getString("file")), "compress", 0, "uid", d.get("uid"));
        }, "/draft/get");

        // ---- publishing ----
        s.route(r -> publish(s, r, 1).getString("work_id"), "/play_script/publish");
        s.route(r -> {
            JSONObject w = publish(s, r, 520);
            w.put("about_blessing", r.str("about_blessing"));
            return obj("id", w.get("work_id"), "share_url", w.get("link_url"));
        }, "/publish/blessing/share");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            return views(s, sorted(s, filter(values(s.table("works")), w -> w.getLongValue("uid") == uid), false));
        }, "/play_script/script/uid");

        s.route(r -> {
            JSONObject w = own(s, r, r.str("work_id"));
            s.table("works").remove(w.getString("work_id"));
            return 1;
        }, "/play_script/script/delete");

        s.route(r -> {
            int n = 0;
            for (Object id : r.arr("work_ids")) { own(s, r, id.toString()).put("status", OFFLINE); n++; }
            return n;
        }, "/play_script/user/work/offline");

        // ---- feed and discovery ----
        s.route(r -> page(views(s, sorted(s, publicWorks(s), true)), r, "upack", "list", 10), "/play_script/recom/list");
        s.route(r -> views(s, sorted(s, publicWorks(s), true)).subList(0, Math.min(10, publicWorks(s).size())), "/play_script/work/recom");
        s.route(r -> views(s, sorted(s, publicWorks(s), false)), "/play_script/script/all");
        s.route(r -> page(views(s, byScenario(s, r)), r, "upack", "list", 10), "/play_script/work/tab");
        s.route(r -> page(views(s, byScenario(s, r)), r, "upack", "list", 10).get("list"), "/play_script/scenario/work/list");
        s.route(r -> obj("banner", obj("type", 1, "name", "banner", "list", banners(s, r.num("scenario", 0))),
                "work", page(views(s, byScenario(s, r)), r, "upack", "work_list", 10)), "/play_script/scenario/work/batch");
        s.route(r -> banners(s, r.num("scenario", 0)), "/play_script/recom/banner");

        s.route(r -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject sc : s.cat("scenarios")) {
                int id = sc.getIntValue("scenario");
                List<JSONObject> ws = views(s, sorted(s, filter(publicWorks(s), w -> w.getIntValue("scenario") == id), true));
                if (!ws.isEmpty()) groups.add(obj("scenario", id, "type", 3, "name", sc.get("name"), "list", ws));
            }
            return obj("banner", obj("type", 1, "name", "banner", "list", banners(s, 0)),
                    "learn", obj("type", 2, "name", "learn", "list", tutorialWorks(s)), "work", groups);
        }, "/play_script/recom/batch");

        s.route(r -> {
            List<JSONObject> out = views(s, sorted(s, publicWorks(s), true));
            return out.subList(0, Math.min(5, out.size()));
        }, "/play_script/recom/boutique");

        s.route(r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : s.cat("tutorials")) {
                List<JSONObject> children = new ArrayList<>();
                for (Object id : t.getJSONArray("works")) {
                    JSONObject w = s.table("works").getJSONObject(id.toString());
                    if (w != null) { JSONObject v = view(s, w); v.put("vip", 0); children.add(v); }
                }
                out.add(obj("name", t.get("name"), "class_id", t.get("class_id"), "image_url", t.get("image_url"), "children", children));
            }
            return out;
        }, "/play_script/work/recom/v2");

        s.route(r -> {
            long drama = r.lng("drama_id", 0);
            return view(s, sorted(s, filter(publicWorks(s), w -> w.getLongValue("drama_id") == drama), false).stream()
                    .reduce((a, b) -> b).orElseThrow(() -> new ApiError(NOT_FOUND, "no work of this script")));
        }, "/play_script/work/original");

        s.route(r -> {
            Map<Long, List<JSONObject>> byDrama = new LinkedHashMap<>();
            for (JSONObject w : sorted(s, publicWorks(s), false)) byDrama.computeIfAbsent(w.getLongValue("drama_id"), k -> new ArrayList<>()).add(view(s, w));
            List<JSONObject> groups = new ArrayList<>();
            byDrama.forEach((did, ws) -> {
                JSONObject script = script(s, did);
                groups.add(obj("did", did, "dname", script != null ? script.get("drama_name") : ws.get(0).get("title"),
                        "size", String.valueOf(ws.size()), "child_list", ws));
            });
            return page(groups, r, "upack", "list", 10);
        }, "/play_script/work/group");

        s.route(r -> {
            long uid = r.lng("uid", s.uidOrZero(r));
            boolean self = uid == s.uidOrZero(r);
            List<JSONObject> ws = sorted(s, filter(values(s.table("works")), w -> w.getLongValue("uid") == uid && (self || isPublic(w))), false);
            int likes = 0;
            for (JSONObject w : ws) likes += likers(s, w).size();
            JSONObject p = page(views(s, ws), r, "upack", "work_list", 10);
            p.put("user_stat", obj("work_count", ws.size(), "dot_count", likes, "order_count",
                    filter(values(s.table("manuscripts")), m -> m.getLongValue("uid") == uid).size()));
            return p;
        }, "/play_script/script/visit");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            return views(s, sorted(s, filter(values(s.table("works")), w -> w.getLongValue("uid") == uid && w.getLongValue("parent_id") > 0), false));
        }, "/user/editTrade/list");

        s.route(r -> {
            String[] words = r.str("words").trim().toLowerCase().split("\\s+");
            List<JSONObject> hits = filter(publicWorks(s), w -> {
                String text = (w.getString("title") + " " + w.getString("desc") + " " + w.getString("tags")).toLowerCase();
                for (String word : words) if (!word.isEmpty() && text.contains(word)) return true;
                return false;
            });
            return page(views(s, sorted(s, hits, true)), r, "upack", "work_list", 20);
        }, "/play_script/work/search/words");

        s.route(r -> {
            JSONObject w = found(s.table("works").getJSONObject(r.str("work_id")), "work");
            check(isPublic(w) || w.getLongValue("uid") == s.uidOrZero(r), DENIED, "work is not public");
            w.put("pv", w.getLongValue("pv") + 1);
            List<JSONObject> rela = new ArrayList<>();
            if (r.str("has_rela").equals("true") || r.flag("has_rela")) {
                JSONArray tags = w.getJSONArray("tags");
                for (JSONObject o : sorted(s, publicWorks(s), true)) {
                    if (o == w || rela.size() >= 6) continue;
                    for (Object t : o.getJSONArray("tags") == null ? new JSONArray() : o.getJSONArray("tags")) {
                        if (tags != null && tags.contains(t)) { rela.add(view(s, o)); break; }
                    }
                }
            }
            boolean learn = !r.str("has_learn").equals("false") && !r.str("has_learn").equals("0");
            return obj("work_info", view(s, w), "learn", learn ? tutorialWorks(s) : List.of(), "comment", List.of(), "rela_list", rela);
        }, "/play_script/work/detail/batch");

        s.route(r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Object t : s.cat.getJSONArray("work_tags")) count.put(t.toString(), 0);
            for (JSONObject w : publicWorks(s)) {
                JSONArray tags = w.getJSONArray("tags");
                if (tags != null) for (Object t : tags) count.merge(t.toString(), 1, Integer::sum);
            }
            List<String> tags = new ArrayList<>(count.keySet());
            tags.sort(Comparator.comparingInt(t -> -count.get(t)));
            return tags;
        }, "/play_script/work/recom/tags");
        s.route(r -> s.cat.get("emoji_words"), "/recom/emoij/words");

        // ---- likes (thump) and danmaku ----
        s.route(r -> thumb(s, r, false), "/gateway/thump/info");
        s.route(r -> thumb(s, r, true), "/gateway/thump/change_status");

        s.route(r -> {
            found(s.table("works").getJSONObject(r.str("works_id")), "work");
            List<JSONObject> all = UserRoutes.castAll(s.list("barrages", r.str("works_id")));
            all.sort(Comparator.comparingLong(b -> b.getLongValue("barrage_time_point")));
            return page(all, r, "upack", "barrages", 100);
        }, "/gateway/barrage/list");

        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject w = found(s.table("works").getJSONObject(r.str("works_id")), "work");
            String text = r.str("barrage_content").trim();
            check(!text.isEmpty() && text.length() <= 100, BAD, "danmaku must have 1 to 100 characters");
            check(s.sensitive(text).isEmpty(), NOT_ENOUGH, "含有敏感词");
            long time = r.lng("barrage_time_point", 0);
            check(time >= 0 && (w.getLongValue("duration") <= 0 || time <= w.getLongValue("duration") * 1000), BAD, "time point outside the work");
            long id = s.nextId();
            s.list("barrages", w.getString("work_id")).add(obj("barrage_id", id, "user_id", u.get("id"), "work_id", w.get("work_id"),
                    "barrage_time_point", time, "barrage_status", 1, "barrage_content", text));
            return String.valueOf(id);
        }, "/gateway/barrage/writer");

        // ---- play scripts ----
        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject detail = new JSONObject(true);
            detail.putAll(r.args);
            if (r.args.get("spec") instanceof JSONObject spec) detail.putAll(spec);
            detail.remove("spec");
            detail.remove("auth_token");
            // PlayScriptAPI.uploadPlayScriptDetail sends the app's PlayScriptDetail (id, title, desc, host_img); kept in the drama_* shape /play_script/get answers
            if (!detail.containsKey("drama_name")) {
                detail.put("drama_name", detail.getString("title"));
                detail.put("drama_desc", detail.getString("desc"));
                detail.put("drama_cover", detail.getString("host_img"));
                detail.put("drama_id", detail.getLongValue("id"));
            }
            String name = detail.getString("drama_name");
            check(name != null && !name.isBlank(), BAD, "script has no name");
            check(s.sensitive(name + detail.getString("drama_desc") + detail.getString("drama_content")).isEmpty(), NOT_ENOUGH, "含有敏感词");
            long id = detail.getLongValue("drama_id") > 0 && script(s, detail.getLongValue("drama_id")) != null
                    && script(s, detail.getLongValue("drama_id")).getLongValue("uid") == u.getLongValue("id") ? detail.getLongValue("drama_id") : s.nextId();
            detail.put("drama_id", id);
            detail.put("uid", u.get("id"));
            s.table("scripts").put(String.valueOf(id), detail);
            return id;
        }, "/play_script/upload");

        s.route(r -> found(script(s, r.lng("id", 0)), "play script"), "/play_script/get");

        s.route(r -> {
            long uid = s.uidOrZero(r);
            List<JSONObject> all = new ArrayList<>(s.cat("play_scripts"));
            all.addAll(filter(values(s.table("scripts")), x -> x.getLongValue("uid") == uid));
            JSONObject info = r.obj("page_info");
            int size = info.getIntValue("size") > 0 ? info.getIntValue("size") : info.getIntValue("page_size") > 0 ? info.getIntValue("page_size") : 20;
            int from = Math.max(0, info.getIntValue("page")) * size;
            return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
        }, "/play_script/list");

        s.route(r -> {
            List<String> hits = s.sensitive(r.str("word"));
            check(hits.isEmpty(), NOT_ENOUGH, "含有敏感词: " + String.join(",", hits));
            return obj("words", hits);
        }, "/play_script/detection");

        s.route(r -> page(filter(s.cat("bless_texts"), b -> match(b, "type", r, "type")), r, "upack", "blessing", 20), "/gateway/blessing/text/list");

        installManuscripts(s);
    }

    // ---- manuscripts: orders one user publishes and another takes and delivers ----
    static void installManuscripts(StubServer s) {
        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject m = manuscriptFields(r, new JSONObject(true));
            // a deposit or reward must be paid first, and no payment succeeds here
            check(m.getIntValue("deposit") + m.getIntValue("reward") <= u.getIntValue("money"), NOT_ENOUGH, "money not enough");
            long id = s.nextId();
            m.putAll(obj("id", id, "uid", u.get("id"), "status", M_OPEN, "createtime", now(), "advice", ""));
            s.table("manuscripts").put(String.valueOf(id), m);
            return obj("id", id, "pack", String.valueOf(id));
        }, "/publish/manuscript");

        s.route(r -> {
            JSONObject m = manuscript(s, r, true);
            check(m.getIntValue("status") == M_OPEN, DENIED, "only an open order can change");
            int paid = m.getIntValue("deposit") + m.getIntValue("reward");
            manuscriptFields(r, m);
            check(m.getIntValue("deposit") + m.getIntValue("reward") <= paid, NOT_ENOUGH, "money not enough");
            return obj("id", m.get("id"), "pack", m.getString("id"));
        }, "/update/manuscript");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            return page(mviews(s, filter(values(s.table("manuscripts")), m -> m.getLongValue("uid") == uid)), r, "upack", "trade_list", 20);
        }, "/get/manuscript/list");
        s.route(r -> mview(s, manuscript(s, r, false)), "/get/manuscript/detail");
        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            return mviews(s, filter(values(s.table("manuscripts")), m -> m.getLongValue("uid") != uid && mview(s, m).getIntValue("status") == M_OPEN));
        }, "/publish/manuscript/list");
        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            return mviews(s, filter(values(s.table("manuscripts")), m -> m.getLongValue("taker") == uid));
        }, "/draw/manuscript/list");

        s.route(r -> {
            JSONObject u = s.user(r), m = manuscript(s, r, false);
            check(m.getLongValue("uid") != u.getLongValue("id"), DENIED, "cannot take your own order");
            check(mview(s, m).getIntValue("status") == M_OPEN, DENIED, "order is not open");
            m.put("status", M_TAKEN);
            m.put("taker", u.get("id"));
            s.inbox(m.getLongValue("uid"), 1, m.getLongValue("id"), u.getString("name") + " took your order " + m.getString("title"));
            return null;
        }, "/draw/manuscript");

        s.route(r -> {
            JSONObject u = s.user(r), m = manuscript(s, r, false);
            check(m.getLongValue("taker") == u.getLongValue("id"), DENIED, "not your order");
            check(m.getIntValue("status") == M_TAKEN || m.getIntValue("status") == M_REVISE, DENIED, "order is not waiting for work");
            m.put("manu", obj("did", s.nextId(), "draft_url", r.str("draft_url"), "video_url", r.str("video_url"), "album_url", r.str("album_url")));
            m.put("status", M_DELIVERED);
            s.inbox(m.getLongValue("uid"), 2, m.getLongValue("id"), "work delivered for " + m.getString("title"));
            return null;
        }, "/commit/manuscript/info");

        s.route(r -> {
            JSONObject m = manuscript(s, r, true);
            check(m.getIntValue("status") == M_DELIVERED, DENIED, "nothing delivered to revise");
            check(m.getIntValue("modify_count") > 0, DENIED, "no revisions left");
            m.put("modify_count", m.getIntValue("modify_count") - 1);
            m.put("advice", r.str("advice"));
            m.put("status", M_REVISE);
            s.inbox(m.getLongValue("taker"), 3, m.getLongValue("id"), "revision asked: " + r.str("advice"));
            return null;
        }, "/commit/manuscript/advice");

        s.route(r -> {
            JSONObject m = manuscript(s, r, true);
            check(m.getIntValue("status") == M_DELIVERED, DENIED, "nothing delivered to accept");
            m.put("status", M_ACCEPTED);
            s.inbox(m.getLongValue("taker"), 4, m.getLongValue("id"), "work accepted for " + m.getString("title"));
            return obj("pack", m.getString("id"));
        }, "/determine/manuscript/info");

        s.route(r -> {
            JSONObject m = manuscript(s, r, true);
            check(m.getIntValue("status") == M_OPEN, DENIED, "a taken order cannot be cancelled");
            s.table("manuscripts").remove(m.getString("id"));
            return null;
        }, "/cancel/manuscript");
    }

    static JSONObject manuscriptFields(Req r, JSONObject m) {
        for (String k : new String[]{"title", "desc", "type", "example_url"}) if (!r.str(k).isEmpty() || !m.containsKey(k)) m.put(k, r.str(k));
        for (String k : new String[]{"deposit", "reward", "duration", "modify_count"}) if (!r.str(k).isEmpty() || !m.containsKey(k)) m.put(k, r.num(k, 0));
        if (!r.str("end_day").isEmpty() || !m.containsKey("endtime")) m.put("endtime", now() + Math.max(1, r.num("end_day", 7)) * 86_400_000L);
        check(!m.getString("title").isBlank(), BAD, "order has no title");
        return m;
    }

    static JSONObject manuscript(StubServer s, Req r, boolean mine) {
        JSONObject m = found(s.table("manuscripts").getJSONObject(r.str("t_id")), "order");
        check(!mine || m.getLongValue("uid") == s.user(r).getLongValue("id"), DENIED, "not your order");
        return m;
    }

    static JSONObject mview(StubServer s, JSONObject m) {
        JSONObject v = (JSONObject) m.clone();
        if (m.getIntValue("status") == M_OPEN && m.getLongValue("endtime") < now()) v.put("status", M_OVERDUE);
        return v;
    }

    static List<JSONObject> mviews(StubServer s, List<JSONObject> ms) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : ms) out.add(mview(s, m));
        out.sort(Comparator.comparingLong(m -> -m.getLongValue("createtime")));
        return out;
    }

    // ---- works ----

    static JSONObject publish(StubServer s, Req r, int scenario) {
        JSONObject u = s.user(r);
        String title = r.str("title").trim();
        check(!title.isEmpty(), BAD, "work has no title");
        check(!r.str("link_url").isEmpty(), BAD, "work has no video");
        check(s.sensitive(title + r.str("desc")).isEmpty(), NOT_ENOUGH, "含有敏感词");
        long id = s.nextId();
        JSONObject process = r.obj("work_process");
        JSONObject w = obj("work_id", id, "uid", u.get("id"), "title", title, "desc", r.str("desc").isEmpty() ? title : r.str("desc"),
                "image_url", r.str("cover_url"), "link_url", r.str("link_url"), "audio_url", r.str("audio_url"),
                "duration", r.num("duration", 0), "width", r.num("width", 720), "height", r.num("height", 1280),
                "tags", r.arr("tags"), "drama_id", r.lng("drama_id", 0), "model", r.str("model"), "src", r.num("src", 1),
                "price", r.num("price", 0), "privacy", r.num("privacy", 0), "status", ONLINE, "scenario", scenario,
                "parent_id", process.getLongValue("parent_id"), "work_process", process, "pv", 0, "create_time", now());
        s.table("works").put(String.valueOf(id), w);
        return w;
    }

    static boolean isPublic(JSONObject w) { return w.getIntValue("status") == ONLINE && w.getIntValue("privacy") == 0; }

    static List<JSONObject> publicWorks(StubServer s) { return filter(values(s.table("works")), WorkRoutes::isPublic); }

    static List<JSONObject> byScenario(StubServer s, Req r) {
        return sorted(s, filter(publicWorks(s), w -> match(w, "scenario", r, "scenario")), false);
    }

    /** Newest first, or by heat: likes count three times a view. */
    static List<JSONObject> sorted(StubServer s, List<JSONObject> ws, boolean hot) {
        List<JSONObject> out = new ArrayList<>(ws);
        out.sort(hot ? Comparator.comparingLong((JSONObject w) -> -(w.getLongValue("pv") + 3L * likers(s, w).size()))
                : Comparator.comparingLong((JSONObject w) -> -w.getLongValue("create_time")));
        return out;
    }

    static JSONArray likers(StubServer s, JSONObject w) { return s.list("likes", w.getString("work_id")); }

    static JSONObject own(StubServer s, Req r, String workId) {
        JSONObject w = found(s.table("works").getJSONObject(workId), "work");
        check(w.getLongValue("uid") == s.user(r).getLongValue("id"), DENIED, "not your work");
        return w;
    }

    /** A work under the names of DramaInfo, WorkBaseInfoResp, WorkInfoDetail, LearnVideo and the other list beans; "like" is whether the asking user liked it. */
    static JSONObject view(StubServer s, JSONObject w) {
        JSONObject v = (JSONObject) w.clone();
        JSONObject owner = s.table("users").getJSONObject(w.getString("uid"));
        String uname = owner != null ? owner.getString("name") : w.getString("uname");
        String head = owner != null ? owner.getString("head_icon") : w.getString("head_image");
        JSONArray likers = likers(s, w);
        v.remove("work_process");
        v.putAll(obj("id", w.get("work_id"), "uname", uname, "head_image", head, "head_url", head, "like", likers.contains(String.valueOf(s.uidOrZero(s.current))) ? 1 : 0, "likeCount", likers.size(),
                "play_count", w.getLongValue("pv"), "cover", w.get("image_url"), "img_url", w.get("image_url"),
                "video_url", w.get("link_url"), "createtime", w.get("create_time"), "share", w.get("link_url"),
                "edit_count", filter(values(s.table("works")), o -> o.getLongValue("parent_id") == w.getLongValue("work_id")).size(),
                "share_count", w.getLongValue("share_count"), "can_edit", s.table("drafts").containsKey(w.getString("work_id")),
                "type", w.getIntValue("type") == 0 ? 3 : w.getIntValue("type"), "open_type", 2, "edit_user", List.of()));
        return v;
    }

    static List<JSONObject> views(StubServer s, List<JSONObject> ws) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : ws) out.add(view(s, w));
        return out;
    }

    static List<JSONObject> tutorialWorks(StubServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.cat("tutorials")) {
            for (Object id : t.getJSONArray("works")) {
                JSONObject w = s.table("works").getJSONObject(id.toString());
                if (w != null && out.size() < 3) out.add(view(s, w));
            }
        }
        return out;
    }

    static List<JSONObject> banners(StubServer s, int scenario) {
        return filter(s.cat("banners"), b -> scenario == 0 || b.getIntValue("scenario") == 0 || b.getIntValue("scenario") == scenario);
    }

    static JSONObject script(StubServer s, long id) {
        JSONObject own = s.table("scripts").getJSONObject(String.valueOf(id));
        if (own != null) return own;
        for (JSONObject p : s.cat("play_scripts")) if (p.getLongValue("drama_id") == id) return p;
        return null;
    }

    static JSONObject thumb(StubServer s, Req r, boolean toggle) {
        JSONObject w = found(s.table("works").getJSONObject(r.str("content_id")), "work");
        JSONArray likers = likers(s, w);
        String me = String.valueOf(toggle ? s.user(r).getLongValue("id") : s.uidOrZero(r));
        if (toggle && !likers.remove(me)) likers.add(me);
        return obj("thump_count", likers.size(), "thump_status", likers.contains(me) ? 1 : 0);
    }
}
