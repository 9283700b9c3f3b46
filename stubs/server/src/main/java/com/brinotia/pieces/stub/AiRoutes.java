/*
 * Stands in for the app's backend: the AI and processing endpoints. Every answer is computed from
 * the request: scripts and dialogue are built from the given words, speech is a WAV synthesised
 * with the JDK to the length of the text, tasks (mini stories, motion capture) move from queued to
 * running to done over successive polls and end with a result made from their input. Paths from
 * the app's AITweetAPI, AiTweetAPIV2, DramaAPI (script calls), AudioTransferAPI, UtilsAPI,
 * ChatCreateAPI, StageTemplateCreateAPI, BoneActionExtractionAPI, Diy3DAPI and TranslateAPI.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.brinotia.pieces.stub.StubServer.*;

final class AiRoutes {
    static final int QUEUED = 0, RUNNING = 1, DONE = 2, CLAIMED = 3, NOT_READY = 202;
    /** BoneActionExtractionAPI.RESULT_CODE_QUEUE */
    static final int MOTION_QUEUED = 402;
    static final int RATE = 16000, MOTION_PER_DAY = 3;
    static final Pattern NAMED = Pattern.compile("(?:名叫|叫做|叫|名为|named|called)\\s*([\\p{IsHan}]{2,3}|[A-Z][a-z]+)");

    private AiRoutes() {}

    static void install(StubServer s) {
        System.setProperty("java.awt.headless", "true");

        // ---- mini-story tasks ----
        s.route(r -> {
            JSONObject u = s.user(r), spec = r.args.getJSONObject("spec");
            check(spec != null && (!spec.getString("title").isBlank() || !spec.getJSONArray("scenes").isEmpty()), BAD, "no story to make");
            int pegg = r.num("pegg", 0);
            check(pegg <= u.getIntValue("pegg"), NOT_ENOUGH, "pegg not enough");
            if (pegg > 0) s.award(u, -pegg, "AI story", 4);
            JSONObject t = task(s, u, "story", spec);
            t.put("pegg", pegg);
            return obj("task_id", t.getString("id"));
        }, "/ai/mini_story/add_task/v2");
        s.route(r -> {
            // AiTweetAPIV2 polls with a GET that carries no auth_token: the task id alone names the task
            JSONObject t = advance(s, found(s.table("tasks").getJSONObject(r.str("task_id")), "task"));
            return obj("progress", progress(t), "msg", state(t));
        }, "/ai/mini_story/get_task_progress");
        s.route(r -> {
            JSONObject t = task(s, r, r.str("task_id"));
            check(t.getIntValue("status") >= DONE, NOT_READY, state(t));
            return t.get("result");
        }, "/ai/mini_story/task_info", "/ai/mini_story/task_info/v2");
        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            List<JSONObject> tasks = new ArrayList<>();
            for (JSONObject t : filter(values(s.table("tasks")), t -> t.getLongValue("uid") == uid && "story".equals(t.getString("kind")))) {
                JSONObject spec = t.getJSONObject("input");
                tasks.add(obj("task_id", t.getString("id"), "title", spec.getString("title"), "icon", spec.getString("icon"), "status", t.get("status"),
                        "progress", obj("progress", progress(t), "msg", state(t)), "createTime", t.get("created"), "pegg", t.getIntValue("pegg"), "type", 1));
            }
            return obj("count", tasks.size(), "tasks", tasks);
        }, "/ai/mini_story/all_task");
        s.route(r -> {
            List<JSONObject> waiting = filter(values(s.table("tasks")), t -> t.getIntValue("status") < DONE);
            JSONObject current = waiting.isEmpty() ? null : waiting.get(0);
            return obj("count", waiting.size(), "current", obj("progress", current == null ? 0 : progress(current), "msg", current == null ? "idle" : state(current)));
        }, "/ai/mini_story/status");
        s.route(r -> {
            JSONObject t = task(s, r, r.str("task_id"));
            int status = r.num("status", -1);
            check(status >= t.getIntValue("status") && status <= CLAIMED && (status < DONE || t.getIntValue("status") >= DONE), BAD, "bad task status");
            t.put("status", status);
            return 1L;
        }, "/ai/mini_story/update_task");

        // ---- scripts built from the given words ----
        s.route(r -> {
            String prompt = r.str("prompt");
            List<String> names = names(s, prompt, null);
            List<String> sents = sentences(prompt);
            List<JSONObject> roles = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                roles.add(obj("name", name, "seed", (long) Math.abs(name.hashCode()), "prompt", name + ", " + mention(sents, name, prompt),
                        "negative_prompt", "", "id", i + 1));
            }
            return obj("duration", 5 * Math.max(1, sents.size()), "roles", roles, "dataType", "roles", "average_duration", 5);
        }, "/ai/ai_drama/characters");
        s.route(r -> conversation(s, r.arr("names"), r.str("prompt")), "/ai/ai_drama/script/conversation");
        s.route(r -> conversation(s, r.arr("names"), r.str("story")), "/ai/ai_drama/script/story-to-dialogue");
        s.route(r -> {
            String prompt = r.str("prompt"), style = r.str("style");
            List<String> sents = sentences(prompt);
            check(!sents.isEmpty(), BAD, "empty prompt");
            check(s.sensitive(prompt).isEmpty(), NOT_ENOUGH, "含有敏感词");
            String slogan = sents.stream().min((a, b) -> a.length() - b.length()).orElse("").replaceAll("[。！？!?.；;…]+$", "");
            List<String> content = new ArrayList<>();
            for (String sent : sents) content.add(style.isEmpty() ? sent : style + "·" + sent);
            List<JSONObject> scenes = new ArrayList<>();
            for (int i = 0; i < sents.size(); i += 2) scenes.add(obj("name", cut(sents.get(i), 8)));
            List<JSONObject> roles = new ArrayList<>();
            for (String n : named(prompt)) roles.add(obj("name", n, "desc", mention(sents, n, "")));
            return obj("name", cut(sents.get(0), 16), "slogan", slogan, "content", content, "roles", roles, "scenes", scenes);
        }, "/ai/ai_drama/script/promotion");

        // ---- speech ----
        s.route(r -> {
            String text = r.str("text").trim();
            check(!text.isEmpty(), BAD, "no text");
            return tts(s, text, r.str("type"), r.str("format"), r.num("speed", 50), r.num("volume", 50));
        }, "/audio/tts");
        s.route(r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object text : r.arr("tts_text")) {
                JSONObject f = tts(s, text.toString(), r.str("type"), r.str("format"), 50, 50);
                out.add(obj("duration", f.get("duration"), "is_sen", f.get("is_sen"), "text", text, "link_url", f.get("img"), "content", text));
            }
            return out;
        }, "/get/scene/audio/tts/list");
        s.route(r -> {
            Part file = found(r.parts.get("file"), "file");
            return transcribe(file.data());
        }, "/audio/transfer");
        s.route(r -> words(r.str("content")), "/text/participial");
        s.route(r -> sentences(r.str("content")), "/sentence/participial");
        s.route(r -> {
            String text = r.str("fromContent"), to = r.str("lanTo").toLowerCase(Locale.ROOT);
            JSONObject glossary = s.cat.getJSONObject("glossary");
            for (Map.Entry<String, Object> e : glossary.entrySet()) {
                text = to.startsWith("zh") ? text.replace(e.getValue().toString(), e.getKey()) : text.replace(e.getKey(), e.getValue().toString());
            }
            return obj("content", text);
        }, "/translate/to");

        // ---- motion capture from a video ----
        s.route(r -> {
            JSONObject u = s.user(r);
            check(motionsToday(s, u) < MOTION_PER_DAY, DENIED, "motion capture limit reached today");
            check(!r.str("video_url").isEmpty(), BAD, "no video");
            JSONObject t = task(s, u, "motion", obj("video_url", r.str("video_url"), "video_info", r.obj("video_info"),
                    "action_name", r.str("action_name").isEmpty() ? "motion" : r.str("action_name"), "bone_id", r.num("bone_id", 0)));
            return t.getIntValue("id");
        }, "/motion/apply");
        s.route(r -> {
            JSONObject t = advance(s, task(s, r, r.str("task_id")));
            // a capture still queued or running answers the app's "queued" code, on which it polls again
            check(t.getIntValue("status") >= DONE, MOTION_QUEUED, state(t));
            return t.get("result");
        }, "/motion/task/status");
        s.route(r -> {
            for (Object id : r.arr("action_id_list")) {
                JSONObject t = s.table("tasks").getJSONObject(id.toString());
                if (t != null && t.getLongValue("uid") == s.uidOrZero(r)) {
                    return obj("video", t.getJSONObject("input").get("video_url"), "action_name", t.getJSONObject("input").get("action_name"));
                }
            }
            throw new ApiError(NOT_FOUND, "no motion for these actions");
        }, "/motion/query_list");
        s.route(r -> {
            JSONObject u = s.user(r);
            int used = motionsToday(s, u);
            return obj("count", used, "max_count", MOTION_PER_DAY, "permission", used < MOTION_PER_DAY, "biz", 0,
                    "reason", used < MOTION_PER_DAY ? "" : "limit reached today");
        }, "/motion/permission");
        s.route(r -> {
            check(!r.str("video_url").isEmpty(), BAD, "no video");
            JSONObject t = task(s, s.user(r), "video_motion", obj("video_url", r.str("video_url"), "name", r.str("name"),
                    "action_name", r.str("name"), "video_info", new JSONObject(), "bone_id", 0));
            return obj("id", t.getLongValue("id"), "name", r.str("name"), "status", 1);
        }, "/3d/diy/video/motion/apply");
        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : filter(values(s.table("tasks")), t -> t.getLongValue("uid") == uid && "video_motion".equals(t.getString("kind")))) {
                advance(s, t);
                out.add(obj("id", t.getLongValue("id"), "name", t.getJSONObject("input").get("name"), "status", t.getIntValue("status") >= DONE ? 2 : 1));
            }
            return out;
        }, "/3d/diy/video/motion/progress");

        // ---- material templates laid out from the given roles and lines ----
        s.route(r -> workTemplate(s, r, true), "/get/scene/spine/template", "/get/explain/material/template");
        s.route(r -> {
            JSONObject t = workTemplate(s, r, false);
            for (Object sc : t.getJSONArray("scene_list")) ((JSONObject) sc).remove("text");
            return t;
        }, "/get/scene/spine/bg/template");
        s.route(r -> {
            List<JSONObject> all = CatalogueRoutes.m3d(s, "role"), roles = new ArrayList<>();
            for (Object id : r.arr("role_list")) all.stream().filter(x -> x.getString("id").equals(String.valueOf(id))).findFirst().ifPresent(roles::add);
            for (JSONObject x : all) if (roles.size() < r.num("role_count", 2) && x.getBooleanValue("ai") && !roles.contains(x)) roles.add(x);
            List<JSONObject> scenes = CatalogueRoutes.m3d(s, "scene"), anime = CatalogueRoutes.m3d(s, "anime");
            JSONObject scene = scenes.stream().filter(x -> x.getLongValue("id") == r.lng("scene_id", 0)).findFirst().orElse(scenes.get(0));
            JSONObject rele = r.obj("text_rele");
            int lines = Math.max(rele.size(), r.str("text_count").isEmpty() ? 1 : r.str("text_count").split(",").length);
            List<JSONObject> cinema = new ArrayList<>();
            for (int i = 0; i < lines; i++) {
                JSONArray idx = rele.getJSONArray(String.valueOf(i));
                List<JSONObject> speaking = new ArrayList<>();
                JSONObject animMap = new JSONObject(true);
                for (int k = 0; k < roles.size(); k++) {
                    if (idx != null && !idx.contains(k)) continue;
                    JSONObject role = roles.get(k);
                    speaking.add(role);
                    anime.stream().filter(a -> a.getString("role_id").equals(role.getString("id"))).findFirst()
                            .ifPresent(a -> animMap.put(role.getString("id"), a));
                }
                cinema.add(obj("scene", scene, "role_list", speaking, "prop", List.of(), "anim_map", animMap, "body_anim", new JSONObject(),
                        "diy_role_list", List.of(), "sub_title", List.of(), "text_size", 1));
            }
            long uid = s.uidOrZero(r);
            return obj("pack", "", "roles", roles, "cinema_len", cinema,
                    "diy_roles", filter(values(s.table("diy")), d -> d.getLongValue("uid") == uid));
        }, "/get/ai/template/3d/gen");
    }

    // ---- tasks ----

    static JSONObject task(StubServer s, JSONObject u, String kind, JSONObject input) {
        long id = s.nextId();
        JSONObject t = obj("id", String.valueOf(id), "uid", u.get("id"), "kind", kind, "input", input, "status", QUEUED, "created", now(), "day", today());
        s.table("tasks").put(String.valueOf(id), t);
        LOG.info("task " + id + " (" + kind + ") queued");
        return t;
    }

    static JSONObject task(StubServer s, Req r, String id) {
        JSONObject t = found(s.table("tasks").getJSONObject(id), "task");
        check(t.getLongValue("uid") == s.user(r).getLongValue("id"), DENIED, "not your task");
        return t;
    }

    /** One poll moves a task one state on; reaching done computes its result from the input. */
    static JSONObject advance(StubServer s, JSONObject t) throws IOException {
        int status = t.getIntValue("status");
        if (status >= DONE) return t;
        if (status + 1 == DONE) {
            JSONObject in = t.getJSONObject("input");
            t.put("result", switch (t.getString("kind")) {
                case "story" -> story(s, in, t.getString("id"));
                case "motion", "video_motion" -> motion(s, t);
                default -> in;
            });
        }
        t.put("status", status + 1);
        return t;
    }

    static float progress(JSONObject t) { return Math.min(DONE, t.getIntValue("status")) / (float) DONE; }

    static String state(JSONObject t) { return switch (t.getIntValue("status")) { case QUEUED -> "queued"; case RUNNING -> "running"; default -> "done"; }; }

    static int motionsToday(StubServer s, JSONObject u) {
        return filter(values(s.table("tasks")), t -> t.getLongValue("uid") == u.getLongValue("id") && "motion".equals(t.getString("kind"))
                && today().equals(t.getString("day"))).size();
    }

    /** The finished TweetScript: each sentence of each scene gets a picture and speech made from it. */
    static JSONObject story(StubServer s, JSONObject spec, String taskId) throws IOException {
        JSONObject out = (JSONObject) spec.clone();
        JSONObject paint = spec.getJSONObject("ai_paint") == null ? new JSONObject() : spec.getJSONObject("ai_paint");
        JSONObject tts = spec.getJSONObject("tts") == null ? new JSONObject() : spec.getJSONObject("tts");
        int w = Math.min(512, paint.getIntValue("width") > 0 ? paint.getIntValue("width") : 512);
        int h = Math.min(512, paint.getIntValue("height") > 0 ? paint.getIntValue("height") : 512);
        JSONArray roles = spec.getJSONArray("roles") == null ? new JSONArray() : spec.getJSONArray("roles");
        JSONArray scenes = spec.getJSONArray("scenes") == null || spec.getJSONArray("scenes").isEmpty() ? null : spec.getJSONArray("scenes");
        if (scenes == null) {
            scenes = new JSONArray();
            for (String sent : sentences(spec.getString("title"))) scenes.add(obj("text", sent));
        }
        for (Object role : roles) {
            JSONObject ro = (JSONObject) role;
            if (ro.getLongValue("seed") <= 0) ro.put("seed", (long) Math.abs(ro.getString("name").hashCode()));
        }
        String icon = "";
        for (Object o : scenes) {
            JSONObject scene = (JSONObject) o;
            JSONArray imgs = new JSONArray();
            for (String sent : sentences(scene.getString("text"))) {
                List<Integer> ids = new ArrayList<>();
                StringBuilder prompt = new StringBuilder();
                for (Object role : roles) {
                    JSONObject ro = (JSONObject) role;
                    if (sent.contains(ro.getString("name"))) { ids.add(ro.getIntValue("id")); prompt.append(ro.getString("prompt")).append(", "); }
                }
                prompt.append(paint.getString("prompt") == null ? "" : paint.getString("prompt") + ", ").append(sent);
                String img = picture(s, prompt.toString(), w, h, "story-" + taskId + "-" + s.nextId());
                JSONObject speech = tts(s, sent, tts.getString("type"), "wav", tts.getIntValue("speed"), tts.getIntValue("volume"));
                if (icon.isEmpty()) icon = img;
                imgs.add(obj("sentence", sent, "url", img, "prompt", prompt.toString(), "en_prompt", "", "roles_id", ids,
                        "tts", obj("url", speech.get("img"), "duration", speech.getIntValue("duration") / 1000f),
                        "img_effect_type", 0, "width", w, "height", h, "effect", "", "seed", (long) Math.abs(prompt.toString().hashCode())));
            }
            scene.put("imgs", imgs);
        }
        out.put("scenes", scenes);
        out.put("roles", roles);
        out.put("icon", icon);
        if (out.getString("title") == null || out.getString("title").isBlank()) out.put("title", cut(((JSONObject) scenes.get(0)).getString("text"), 16));
        out.put("task_id", taskId);
        return out;
    }

    /** A picture made from a prompt: colours and shapes follow the prompt's hash. */
    static String picture(StubServer s, String prompt, int w, int h, String name) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = prompt.hashCode();
        g.setPaint(new GradientPaint(0, 0, new Color(hash & 0xffffff), w, h, new Color(Integer.rotateLeft(hash, 12) & 0xffffff)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < Math.min(8, prompt.length() / 4 + 1); i++) {
            int v = Integer.rotateLeft(hash, i * 5);
            g.setColor(new Color(v & 0xffffff));
            g.fillOval(Math.floorMod(v, w), Math.floorMod(v >> 8, h), w / 6, h / 6);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Files.write(s.filesDir.resolve(name + ".png"), png.toByteArray());
        return s.fileUrl(name + ".png");
    }

    /** The motion result: an action file whose keyframes follow the video's size and the task's length. */
    static JSONObject motion(StubServer s, JSONObject t) throws IOException {
        JSONObject in = t.getJSONObject("input"), info = in.getJSONObject("video_info");
        int w = Math.max(1, info.getIntValue("width")), h = Math.max(1, info.getIntValue("height")), frames = 25 * 3;
        JSONArray body = new JSONArray();
        for (int f = 0; f < frames; f += 5) body.add(obj("t", f / 25f, "a", Math.round(30 * Math.sin(f * Math.PI / frames) * w / Math.max(w, h))));
        String name = "motion-" + t.getString("id") + ".json";
        // the app's action data ("bones": the body's rotation timeline), which the stage installs on the role
        Files.writeString(s.filesDir.resolve(name), obj("name", in.get("action_name"), "fps", 25, "frames", frames, "width", w, "height", h,
                "rotation", info.getIntValue("rotation"), "source", in.get("video_url"),
                "version", 1, "d", frames / 25f, "bones", obj("body", obj("r", obj("l", body)))).toJSONString());
        JSONObject bone = ResourceRoutes.bone(s, in.getIntValue("bone_id"));
        long resId = s.nextId();
        // a 2D capture becomes one of the user's actions
        if ("motion".equals(t.getString("kind"))) s.table("resources").put(String.valueOf(resId), obj("action_id", resId, "uid", t.get("uid"), "res_type", ResourceRoutes.ACTION,
                "sk_id", in.getIntValue("bone_id"), "name", in.get("action_name"), "url", s.fileUrl(name), "img_url", "", "compress", 0,
                "src_type", 3, "type", 2, "status", 2, "privacy", 1, "create_time", now()));
        return obj("type", obj("id", bone.get("type"), "name", bone.get("name"), "url", bone.get("url"), "img_url", bone.get("icon"),
                        "skin", bone.get("skin"), "colorful", 0, "compress", 0, "custom_skins", 0, "motion", 1),
                "action", obj("id", resId, "name", in.get("action_name"), "url", s.fileUrl(name), "img_url", "", "is_loop", 1, "loop_count", 0,
                        "uid", t.get("uid"), "src_type", 3, "from_type", 2));
    }

    // ---- scripts ----

    static List<String> named(String text) {
        Set<String> out = new LinkedHashSet<>();
        Matcher m = NAMED.matcher(text == null ? "" : text);
        while (m.find()) out.add(m.group(1));
        return new ArrayList<>(out);
    }

    /** Names given, else named in the text, else two from the catalogue picked by the text's hash. */
    static List<String> names(StubServer s, String text, JSONArray given) {
        List<String> out = new ArrayList<>();
        if (given != null) for (Object n : given) if (!n.toString().isBlank()) out.add(n.toString().trim());
        if (out.isEmpty()) out = named(text);
        if (out.isEmpty()) {
            JSONArray pool = s.cat.getJSONObject("names").getJSONArray("1");
            int h = Math.abs(String.valueOf(text).hashCode());
            out.add(pool.getString(h % pool.size()));
            out.add(pool.getString((h + 1) % pool.size()));
        }
        return out;
    }

    static String mention(List<String> sents, String name, String fallback) {
        for (String sent : sents) if (sent.contains(name)) return sent;
        return fallback;
    }

    /** A dialogue from a text: each sentence is a line, said by the name it mentions or by turns. */
    static JSONObject conversation(StubServer s, JSONArray given, String text) {
        List<String> sents = sentences(text);
        check(!sents.isEmpty(), BAD, "empty text");
        check(s.sensitive(text).isEmpty(), NOT_ENOUGH, "含有敏感词");
        List<String> names = names(s, text, given);
        List<JSONObject> lines = new ArrayList<>(), speakers = new ArrayList<>();
        for (int i = 0; i < sents.size(); i++) {
            String sent = sents.get(i), speaker = names.get(i % names.size());
            for (String n : names) if (sent.startsWith(n)) speaker = n;
            lines.add(obj("speaker", speaker, "text", sent));
        }
        for (String n : names) speakers.add(obj("name", n, "desc", mention(sents, n, "")));
        return obj("name", cut(sents.get(0), 16), "speakers", speakers, "lines", lines);
    }

    static String cut(String s, int n) {
        String t = s == null ? "" : s.replaceAll("[。！？!?.；;，,…]+$", "");
        return t.codePointCount(0, t.length()) <= n ? t : t.substring(0, t.offsetByCodePoints(0, n));
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        BreakIterator it = BreakIterator.getWordInstance(Locale.CHINA);
        String t = text == null ? "" : text;
        it.setText(t);
        for (int a = it.first(), b = it.next(); b != BreakIterator.DONE; a = b, b = it.next()) {
            String w = t.substring(a, b);
            if (!w.codePoints().anyMatch(Character::isLetterOrDigit)) continue;
            // a run of Han characters has no dictionary here: it is cut into pairs
            if (w.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
                for (int i = 0; i < w.length(); i = w.offsetByCodePoints(i, Math.min(2, w.codePointCount(i, w.length())))) {
                    out.add(w.substring(i, w.offsetByCodePoints(i, Math.min(2, w.codePointCount(i, w.length())))));
                }
            } else {
                out.add(w);
            }
        }
        return out;
    }

    // ---- templates ----

    /** Scenes of up to four lines each; roles stand on a catalogue scene picked in turn; speech when tts=1. */
    static JSONObject workTemplate(StubServer s, Req r, boolean text) throws IOException {
        JSONArray roles = r.arr("role_list"), lines = r.arr("text_list");
        check(!roles.isEmpty() || !lines.isEmpty(), BAD, "no roles or lines");
        List<JSONObject> scenes = s.cat("scenes");
        int offset = r.num("upack", 0) + (r.num("role_change", 0) == 1 ? 1 : 0);
        List<JSONObject> out = new ArrayList<>();
        int count = Math.max(1, (lines.size() + 3) / 4);
        for (int i = 0; i < count; i++) {
            List<JSONObject> roleEls = new ArrayList<>(), textEls = new ArrayList<>();
            for (int k = 0; k < roles.size(); k++) {
                JSONObject in = roles.getJSONObject(k), bone = ResourceRoutes.bone(s, in.getIntValue("bone_id"));
                JSONObject skin = s.cat("skins").stream().filter(x -> x.getLongValue("skin_id") == in.getLongValue("skin_id")).findFirst().orElse(null);
                if (skin != null) bone.put("skin", CatalogueRoutes.skinView(s, skin));
                bone.put("role_id", in.get("role_id"));
                bone.put("role_direct", k % 2);
                roleEls.add(bone);
            }
            long total = 0;
            for (int j = i * 4; j < Math.min(lines.size(), i * 4 + 4); j++) {
                JSONObject line = lines.getJSONObject(j);
                String say = line.getString("text") == null ? "" : line.getString("text");
                check(s.sensitive(say).isEmpty(), NOT_ENOUGH, "含有敏感词");
                long ms = Math.max(1000, say.codePointCount(0, say.length()) * 250L);
                String url = r.num("tts", 0) == 1 && !say.isBlank() ? tts(s, say, r.str("mold"), r.str("format"), 50, 50).getString("img") : "";
                total += ms;
                textEls.add(obj("id", j, "text", say, "role_id", line.get("role_id"), "link_url", url, "default_duration", ms, "place_type", 0, "effect", "none"));
            }
            JSONObject scene = obj("scene", List.of(scenes.get(Math.floorMod(offset + i, scenes.size()))), "role", roleEls, "good", List.of(),
                    "scale_effect", obj("duration", total, "rect_list", List.of(), "time_move_type", "auto"));
            if (text) scene.put("text", textEls);
            out.add(scene);
        }
        return obj("vip", CatalogueRoutes.vip((List<?>) out.get(0).get("role")), "upack", String.valueOf(offset + 1), "scene_list", out);
    }

    // ---- speech ----

    /** Synthesises the text (unless it holds a sensitive word) and stores it: FileUploadResult fields. */
    static JSONObject tts(StubServer s, String text, String voice, String format, int speed, int volume) throws IOException {
        if (!s.sensitive(text).isEmpty()) return obj("img", "", "path", "", "duration", 0, "is_sen", true, "content", text);
        byte[] pcm = speech(text, voice == null ? "" : voice, speed, volume);
        boolean raw = "pcm".equalsIgnoreCase(format);
        String name = "tts-" + s.nextId() + (raw ? ".pcm" : ".wav");
        Files.write(s.filesDir.resolve(name), raw ? pcm : wav(pcm, text));
        return obj("img", s.fileUrl(name), "path", name, "duration", pcm.length / 2 * 1000L / RATE, "is_sen", false, "content", text);
    }

    /** 16 kHz mono 16-bit samples: a voiced tone per character, pauses at spaces and punctuation. */
    static byte[] speech(String text, String voice, int speed, int volume) {
        double perChar = 0.25 * 50 / Math.max(10, Math.min(100, speed <= 0 ? 50 : speed));
        double amp = 32767 * 0.8 * Math.max(5, Math.min(100, volume <= 0 ? 50 : volume)) / 100;
        double base = 150 + Math.floorMod(voice.hashCode(), 120);
        int n = (int) (perChar * RATE);
        ByteBuffer out = ByteBuffer.allocate(text.codePointCount(0, text.length()) * n * 2).order(ByteOrder.LITTLE_ENDIAN);
        text.codePoints().forEach(cp -> {
            boolean voiced = Character.isLetterOrDigit(cp);
            double f = base * (1 + Math.floorMod(cp, 7) / 12.0);
            int len = voiced || !Character.isWhitespace(cp) ? n : n / 2;
            for (int i = 0; i < len; i++) {
                double v = voiced ? amp * Math.sin(Math.PI * i / len) * Math.sin(2 * Math.PI * f * i / RATE) : 0;
                out.putShort((short) v);
            }
        });
        byte[] pcm = new byte[out.position()];
        out.flip().get(pcm);
        return pcm;
    }

    /** A WAV file around the samples; the text rides along in a LIST/INFO ICMT chunk. */
    static byte[] wav(byte[] pcm, String text) {
        byte[] note = (text + "\0").getBytes(StandardCharsets.UTF_8);
        int noteLen = note.length + (note.length & 1);
        int listLen = 4 + 8 + noteLen;
        ByteBuffer b = ByteBuffer.allocate(12 + 24 + 8 + listLen + 8 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("LIST".getBytes()).putInt(listLen).put("INFO".getBytes()).put("ICMT".getBytes()).putInt(note.length).put(note);
        if ((note.length & 1) == 1) b.put((byte) 0);
        b.put("data".getBytes()).putInt(pcm.length).put(pcm);
        return b.array();
    }

    record Wav(int channels, int rate, int dataAt, int dataLen, String text) {
        long millis() { return dataLen / (2L * channels) * 1000 / rate; }
    }

    /** Reads a 16-bit PCM WAV's format, its samples' place and the text of an ICMT chunk. */
    static Wav parseWav(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        check(data.length > 12 && new String(data, 0, 4).equals("RIFF") && new String(data, 8, 4).equals("WAVE"), 415, "only WAV audio is supported");
        int channels = 1, rate = RATE, bits = 16, at = 12;
        String text = null;
        while (at + 8 <= data.length) {
            String id = new String(data, at, 4);
            int len = b.getInt(at + 4);
            if (id.equals("fmt ")) { channels = Math.max(1, b.getShort(at + 10)); rate = Math.max(1, b.getInt(at + 12)); bits = b.getShort(at + 22); }
            if (id.equals("LIST") && new String(data, at + 8, 4).equals("INFO")) {
                for (int p = at + 12; p + 8 <= at + 8 + len; p += 8 + b.getInt(p + 4) + (b.getInt(p + 4) & 1)) {
                    if (new String(data, p, 4).equals("ICMT")) text = new String(data, p + 8, b.getInt(p + 4), StandardCharsets.UTF_8).replace("\0", "");
                }
            }
            if (id.equals("data")) {
                check(bits == 16, 415, "only 16-bit PCM WAV is supported");
                return new Wav(channels, rate, at + 8, Math.min(len, data.length - at - 8), text);
            }
            at += 8 + len + (len & 1);
        }
        throw new ApiError(415, "WAV has no samples");
    }

    /**
     * Speech to text for a 16-bit PCM WAV: when the file carries its text (ICMT), its sentences are
     * timed over the audio by length; otherwise each voiced stretch comes back, untranscribed.
     */
    static List<JSONObject> transcribe(byte[] data) {
        Wav wav = parseWav(data);
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int channels = wav.channels(), rate = wav.rate(), dataAt = wav.dataAt(), frames = wav.dataLen() / (2 * channels);
        long total = wav.millis();
        String text = wav.text();
        List<JSONObject> out = new ArrayList<>();
        if (text != null && !text.isBlank()) {
            List<String> sents = sentences(text);
            long chars = text.codePointCount(0, text.length()), start = 0, done = 0;
            for (String sent : sents) {
                done += sent.codePointCount(0, sent.length());
                long end = Math.min(total, total * done / Math.max(1, chars));
                out.add(obj("start", start, "end", end, "text", sent));
                start = end;
            }
            if (!out.isEmpty()) out.get(out.size() - 1).put("end", total);
            return out;
        }
        int win = rate / 50;
        long segStart = -1, lastVoice = -1;
        for (int f = 0; f + win <= frames; f += win) {
            double sum = 0;
            for (int i = f; i < f + win; i++) { double v = b.getShort(dataAt + i * 2 * channels); sum += v * v; }
            long ms = f * 1000L / rate;
            if (Math.sqrt(sum / win) > 500) { if (segStart < 0) segStart = ms; lastVoice = ms + 20; }
            else if (segStart >= 0 && ms - lastVoice > 200) { out.add(obj("start", segStart, "end", lastVoice, "text", "")); segStart = -1; }
        }
        if (segStart >= 0) out.add(obj("start", segStart, "end", lastVoice, "text", ""));
        return out;
    }
}
