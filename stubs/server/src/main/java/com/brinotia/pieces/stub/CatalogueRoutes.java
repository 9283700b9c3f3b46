/*
 * Stands in for the app's backend: the material catalogue (2D images, backgrounds, audio, voices,
 * fonts, bones, skins, actions, albums, scenes, templates, 3D roles/scenes/props), read from
 * data/catalogue.json; lists, pages, searches and filters are computed from it. Paths from the
 * app's MaterialAPI, Material3DAPI, Diy3DAPI, BoneAPI, BoneAnimationAPI, BgMaterialAPI, ChatCreateAPI,
 * AudioTransferAPI, AudioMaterialAPI, PiecesSceneAPI, StageTemplateCreateAPI, SkitImageStyleApi.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.brinotia.pieces.stub.StubServer.*;

final class CatalogueRoutes {
    private CatalogueRoutes() {}

    /** The material kind of each album_type the app's role (3), prop (1) and scene (2) library panels send to /album/style/page/list. */
    static final Map<Integer, String> STYLE_PAGE_KINDS = Map.of(1, "prop", 2, "scene", 3, "role");

    static void install(StubServer s) {
        install3d(s);
        install2d(s);
        installAlbums(s);
        installTemplates(s);
    }

    static void install3d(StubServer s) {
        s.route(r -> first(m3d(s, "role"), r), "/3d/role/list");
        s.route(r -> first(filter(m3d(s, "role"), x -> x.getBooleanValue("ai")), r), "/3d/ai/role/list");
        s.route(r -> first(filter(m3d(s, "scene"), x -> match(x, "scene_type", r, "type")), r), "/3d/scene/list");
        s.route(r -> first(filter(m3d(s, "scene"), x -> x.getBooleanValue("ai") && match(x, "scene_type", r, "type")), r), "/3d/ai/scene/list");
        s.route(r -> filter(m3d(s, "scene"), x -> x.getBooleanValue("default")), "/3d/force/scene/list");
        s.route(r -> first(filter(m3d(s, "prop"), x -> match(x, "target", r, "target")), r), "/3d/prop/list");
        s.route(r -> first(filter(m3d(s, "equip"), x -> match(x, "device_pos", r, "device_pos")), r), "/3d/equip/list");
        s.route(r -> first(m3d(s, "floor"), r), "/3d/floor/list");
        s.route(r -> first(m3d(s, "sky"), r), "/3d/sky/list");
        s.route(r -> first(anime(s, r), r), "/3d/anime/list");
        s.route(r -> {
            Map<Integer, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject a : anime(s, r)) types.putIfAbsent(a.getIntValue("cat_id"), obj("cat_id", a.get("cat_id"), "name", a.get("cat_name")));
            return new ArrayList<>(types.values());
        }, "/3d/anime/type/list");
        s.route(r -> {
            Map<Integer, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject a : filter(anime(s, r), x -> match(x, "cat_id", r, "cat_id"))) {
                groups.computeIfAbsent(a.getIntValue("cat_id"), k -> obj("cat_id", k, "name", a.get("cat_name"), "anim_list", new JSONArray()))
                        .getJSONArray("anim_list").add(a);
            }
            return new ArrayList<>(groups.values());
        }, "/3d/anime/category/list");
        s.route(r -> found(filter(s.cat("m3d"), x -> x.getLongValue("id") == r.lng("id", 0)
                && (r.str("type_name").isEmpty() || r.str("type_name").equals(x.getString("type_name")))).stream().findFirst().orElse(null),
                "3D material"), "/3d/material/detail");
        s.route(r -> {
            // the editors' library panels ask for album_type 3 (roles), 1 (props), 2 (scenes); their first style tab, "全部" (All), for every style
            int type = r.num("album_type", 0);
            String kind = STYLE_PAGE_KINDS.get(type), style = "全部".equals(r.str("style")) ? "" : r.str("style");
            return page(filter(s.cat("m3d"), x -> (type == 0 || x.getString("kind").equals(kind)) && (style.isEmpty() || style.equals(x.getString("style")))
                    && (!r.flag("is_ai") || x.getBooleanValue("ai"))), r, "upack", "material_list", 10);
        }, "/album/style/page/list");
        s.route(r -> {
            List<JSONObject> items = filter(s.cat("m3d"), x -> x.getBooleanValue("ai") && match(x, "album_type", r, "type") && match(x, "style", r, "style"));
            // "hot" order by the catalogue's sales; buy_count, which the app reads as "this user bought it", is never served
            if (r.num("order_type", 0) == 1) items.sort(Comparator.comparingInt(x -> -x.getIntValue("sales")));
            return page(items, r, "upack", "material_list", 10);
        }, "/get/material/3d/ai");
        s.route(r -> filter(s.cat("albums"), a -> match(a, "album_type", r, "album_type") && a.getBooleanValue("canvas")), "/3d/prop/album/canvas");
        s.route(r -> {
            JSONObject album = album(s, r.lng("album_id", 0));
            album.put("prop_list", filter(s.cat("m3d"), x -> x.getLongValue("album_id") == album.getLongValue("album_id")));
            return album;
        }, "/3d/prop/album/detail");
        s.route(r -> page(filter(s.cat("map_imgs"), m -> "panda".equals(m.getString("kind")) && match(m, "correspond_id", r, "correspond_id")),
                r, "pack", "map_img_list", 20), "/3d/role/list/panda/expression");
        s.route(r -> page(filter(s.cat("map_imgs"), m -> "custom".equals(m.getString("kind")) && match(m, "type", r, "type")),
                r, "pack", "map_img_list", 20), "/custom/3d/material/type");
        s.route(r -> filter(m3d(s, "albug"), x -> match(x, "type", r, "type")), "/3d/diy/albug/list");
        s.route(r -> filter(m3d(s, "body"), x -> match(x, "albug_id", r, "albug_id") && match(x, "body_name", r, "body_name")), "/3d/diy/albug/body/list");
        s.route(r -> {
            List<JSONObject> all = filter(s.cat("map_imgs"), m -> "albug".equals(m.getString("kind")) && match(m, "albug_id", r, "id")
                    && match(m, "body_name", r, "body_name"));
            int size = Math.max(1, r.num("pageSize", 20)), from = Math.max(0, r.num("pageIndex", 1) - 1) * size;  // the part panel counts pages from 1
            return obj("totalPage", (all.size() + size - 1) / size,
                    "map_img_list", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
        }, "/3d/diy/albug/material/list");
        s.route(r -> {
            List<JSONObject> scenes = m3d(s, "scene");
            JSONObject scene = scenes.stream().filter(x -> x.getLongValue("id") == r.lng("scene", 0)).findFirst()
                    .orElse(scenes.stream().filter(x -> x.getBooleanValue("default")).findFirst().orElse(scenes.get(0)));
            return obj("scene", scene, "role", filter(m3d(s, "role"), x -> x.getBooleanValue("ai")));
        }, "/get/ai/3d/material");
    }

    static void install2d(StubServer s) {
        s.route(r -> categories(s, "image", r), "/image/material/type");
        s.route(r -> categories(s, "audio", r), "/audio/material/type");
        s.route(r -> categories(s, "skin", r), "/skin/cat/type");
        // the request's "type" is the kind of list the app asks for (4: prop pictures), an item's "type" its element type (3: GIF)
        s.route(r -> page(filter(s.cat("images"), m -> match(m, "cate_id", r, "cate_id")), r, "upack", "list", 20),
                "/image/material/list");
        s.route(r -> first(filter(s.cat("images"), m -> match(m, "type", r, "type")), r), "/resource/skin/material");
        s.route(r -> first(filter(s.cat("audio"), a -> match(a, "cate_id", r, "cate_id") && match(a, "type", r, "type")
                && a.getLongValue("id") > r.lng("sound_id", 0)), r), "/audio/material/list");
        s.route(r -> filter(s.cat("audio"), a -> match(a, "cate_id", r, "cat_id")), "/stage/material/list");
        s.route(r -> first(filter(s.cat("backgrounds"), b -> match(b, "cat_id", r, "cat_id") && b.getLongValue("bg_id") > r.lng("bg_id", 0)
                && fits(b, r)), r), "/bg/material/list");
        s.route(r -> {
            List<JSONObject> defaults = filter(s.cat("backgrounds"), b -> b.getBooleanValue("default"));
            return obj("vertical", filter(defaults, b -> b.getIntValue("height") >= b.getIntValue("width")),
                    "horizontal", filter(defaults, b -> b.getIntValue("height") < b.getIntValue("width")));
        }, "/bg/force/material/list");
        s.route(r -> first(filter(s.cat("fonts"), f -> match(f, "type", r, "type")), r), "/get/font/list");

        // bones: an item's "type" is its id; a request's "type" is the app's ability group
        s.route(r -> first(filter(s.cat("bones"), b -> able(b, r)), r), "/skeleton/type/list");
        s.route(r -> filter(s.cat("bones"), b -> match(b, "cate_id", r, "cate_id") && able(b, r)), "/skin/type/list");
        s.route(r -> {
            // BoneAPI asks with the bone in "type" (sk_id 0); an action's sk_id is its bone
            List<JSONObject> out = first(filter(s.cat("actions"), a -> match(a, "sk_id", r, "sk_id") && match(a, "sk_id", r, "type")), r);
            long owner = r.lng("bone_owner_uid", 0);
            for (JSONObject res : values(s.table("resources"))) {
                if (owner != 0 && res.getLongValue("uid") == owner && res.getIntValue("privacy") == 0 && res.getIntValue("res_type") == ResourceRoutes.ACTION
                        && res.getIntValue("sk_id") == r.num("type", 0)) {
                    out.add(obj("id", res.get("action_id"), "name", res.get("name"), "value", res.get("url"), "icon_url", res.get("img_url"),
                            "uid", owner, "from_type", 2, "src_type", res.get("src_type")));
                }
            }
            return out;
        }, "/skeleton/data/list");
        s.route(r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject k : first(filter(s.cat("skins"), k -> match(k, "bone_id", r, "type")), r)) out.add(skinView(s, k));
            return out;
        }, "/skeleton/skin/list");
        s.route(r -> {
            List<JSONObject> skins = s.cat("skins"), lists = new ArrayList<>();
            for (JSONObject c : filter(s.cat("categories"), c -> "skin".equals(c.getString("kind")))) {
                List<JSONObject> in = filter(skins, k -> k.getIntValue("cate_id") == c.getIntValue("cate_id"));
                lists.add(obj("cate_id", c.get("cate_id"), "cate_name", c.get("name"), "count", in.size(), "skin_list", in));
            }
            return obj("banner", skins.subList(0, Math.min(3, skins.size())), "matrial_list", lists);
        }, "/get/square/batch/list");
        s.route(r -> {
            JSONObject skin = found(filter(s.cat("skins"), k -> k.getLongValue("skin_id") == r.lng("skin_id", 0)).stream().findFirst().orElse(null), "skin");
            JSONObject bone = ResourceRoutes.bone(s, skin.getIntValue("bone_id"));
            bone.put("skin", skinView(s, skin));
            bone.put("relation_list", filter(s.cat("skins"), k -> k.getIntValue("bone_id") == skin.getIntValue("bone_id")));
            return bone;
        }, "/get/square/skin/detail");
        s.route(r -> filter(s.cat("skins"), k -> match(k, "cate_id", r, "cate_id")), "/get/square/cate/list");
        s.route(r -> {
            List<JSONObject> acts = filter(s.cat("actions"), a -> match(a, "sk_id", r, "bone_id"));
            return obj("body_list", filter(acts, a -> "body".equals(a.getString("cate"))), "face_list", filter(acts, a -> "face".equals(a.getString("cate"))));
        }, "/get/data/category/list");
        s.route(r -> filter(s.cat("actions"), a -> match(a, "sk_id", r, "bone_id") && match(a, "compound", r, "compound")), "/bone/data/compound");
        s.route(r -> interplay(s).getOrDefault(r.str("bone_id"), obj("trample_list", List.of(), "dot_list", List.of())), "/resource/sys/interplay/id");
        s.route(r -> new JSONObject(interplay(s)), "/resource/sys/interplay");
        s.route(r -> square(s, r).get("square"), "/bone/square/list");
        s.route(r -> square(s, r), "/bone/square/page/list");
    }

    static void installAlbums(StubServer s) {
        s.route(r -> s.cat.get("keywords"), "/square/hot/keyword");
        s.route(r -> {
            String word = r.str("keyword").trim().toLowerCase();
            check(!word.isEmpty(), BAD, "empty keyword");
            return page(filter(s.cat("albums"), a -> match(a, "album_type", r, "album_type")
                    && (a.getString("name") + " " + a.getString("label") + " " + a.getString("desc")).toLowerCase().contains(word)), r, "pack", "album_list", 10);
        }, "/square/keyword/search");
        s.route(r -> page(filter(s.cat("albums"), a -> !r.flag("filter_2d") || a.getIntValue("album_type") == 1), r, "pack", "album_list", 10),
                "/album/material/recom");
        s.route(r -> page(filter(s.cat("albums"), a -> r.str("label").equals(a.getString("label"))
                && (!r.flag("filter_2d") || a.getIntValue("album_type") == 1)), r, "pack", "album_list", 10), "/square/label/list");
        s.route(r -> {
            String uid = s.user(r).getString("id");
            return page(filter(s.cat("albums"), a -> s.table("owned").containsKey(uid + ":album:" + a.get("album_id"))), r, "pack", "album_list", 10);
        }, "/own/album/list");
        s.route(r -> obj("banner", WorkRoutes.banners(s, r.num("scenario", 0)), "keyword_list", s.cat.get("keywords")), "/square/new/batch");
        s.route(r -> album(s, r.lng("album_id", 0)), "/get/skin/album/detail");
        s.route(r -> {
            List<JSONObject> albums = filter(s.cat("albums"), a -> match(a, "album_type", r, "album_type"));
            return obj("banner", filter(albums, a -> a.getBooleanValue("banner")), "album", albums, "upack", "");
        }, "/get/skin/album/type");
        s.route(r -> {
            List<JSONObject> albums = filter(s.cat("albums"), a -> match(a, "album_type", r, "album_type") && match(a, "era", r, "era")
                    && match(a, "head_body", r, "head_body") && match(a, "mode", r, "mode") && match(a, "style", r, "style"));
            if (r.num("order_type", 0) == 1) albums.sort(Comparator.comparingInt(a -> -a.getIntValue("sales")));
            JSONObject p = page(albums, r, "upack", "album", 10);
            p.put("banner", List.of());
            return p;
        }, "/get/skin/album/type/page");
        s.route(r -> filter(s.cat("albums"), a -> a.getBooleanValue("canvas") && match(a, "album_type", r, "type")), "/get/skin/canvas/album/type");
    }

    static void installTemplates(StubServer s) {
        s.route(r -> templates(s, r), "/get/ai/template/list");
        s.route(r -> filter(templates(s, r), t -> t.getJSONArray("tags").contains(r.str("tag"))), "/get/ai/template/tag/list");
        s.route(r -> {
            Set<Object> tags = new LinkedHashSet<>();
            for (JSONObject t : templates(s, r)) tags.addAll(t.getJSONArray("tags"));
            return new ArrayList<>(tags);
        }, "/get/ai/template/tag/type");
        s.route(r -> {
            List<JSONObject> ts = filter(templates(s, r), t -> r.str("label").isEmpty() || t.getJSONArray("tags").contains(r.str("label")));
            check(!ts.isEmpty(), NOT_FOUND, "no template for this label");
            return ts.get(Math.floorMod(r.num("upack", 0), ts.size()));
        }, "/get/ai/material/template");
        s.route(r -> {
            List<JSONObject> bones = s.cat("bones"), roles = new ArrayList<>();
            int from = r.num("upack", 0);
            for (int i = 0; i < Math.max(1, r.num("role_size", 2)) && !bones.isEmpty(); i++) {
                JSONObject b = bones.get(Math.floorMod(from + i, bones.size()));
                JSONObject skin = b.getJSONObject("skin");
                roles.add(obj("bone_id", b.get("type"), "skin_id", skin == null ? 0 : skin.get("skin_id"), "price", b.get("price"), "icon", b.get("icon")));
            }
            return obj("vip", 0, "upack", String.valueOf(from + roles.size()), "role", roles);
        }, "/get/scene/role/template");
        s.route(r -> filter(s.cat("scenes"), x -> fits(x, r)), "/get/scene/spine/list");
        s.route(r -> first(filter(s.cat("scenes"), x -> match(x, "cat_id", r, "cat_id") && fits(x, r) && x.getLongValue("scene_id") > r.lng("bg_id", 0)), r),
                "/scene/material/list");

        s.route(r -> {
            JSONObject skin = filter(s.cat("skins"), k -> k.getLongValue("skin_id") == r.lng("skin_id", 0)).stream().findFirst().orElse(null);
            List<JSONObject> voices = s.cat("voices");
            return skin == null ? voices : filter(voices, v -> v.getIntValue("sex") == skin.getIntValue("sex"));
        }, "/get/scene/audio/type/list");
        s.route(r -> filter(s.cat("voices"), v -> v.getJSONArray("tags").contains(r.str("tag"))), "/audio/tts/tag/effect");
        s.route(r -> {
            Set<Object> tags = new LinkedHashSet<>();
            for (JSONObject v : s.cat("voices")) tags.addAll(v.getJSONArray("tags"));
            return new ArrayList<>(tags);
        }, "/audio/tts/tag/list");
        s.route(r -> filter(s.cat("voices"), v -> v.getBooleanValue("narrate")), "/audio/material/narrate/list");
        s.route(r -> s.cat("voices"), "/audio/tts/type");
        s.route(r -> filter(s.cat("voices"), v -> match(v, "channel", r, "channel")), "/audio/tts/channel/list");

        s.route(r -> blessTemplate(s, r, null), "/get/bless/template");
        s.route(r -> blessTemplate(s, r, r.str("text")), "/get/bless/br/template");
        s.route(r -> {
            JSONObject t = blessTemplate(s, r, r.str("text"));
            String next = t.getString("upack");
            t.remove("upack");
            // typed text (from_type 2) is voiced here, unless the app sends back the voice it got for it before
            if (r.num("from_type", 0) == 2 && !r.str("text").isBlank()) for (Object x : (List<?>) t.get("text"))
                ((JSONObject) x).put("link_url", r.str("audio_url").isEmpty() ? AiRoutes.tts(s, r.str("text").trim(), "", "wav", 50, 50).getString("img") : r.str("audio_url"));
            return obj("vip", vip((List<?>) t.get("role")), "scene", List.of(t), "upack", next);
        }, "/get/scene/br/template");
        // text_id is the text the app showed last (0 at first): answer the next one, wrapping round
        s.route(r -> {
            List<JSONObject> texts = s.cat("bless_texts");
            texts.sort(java.util.Comparator.comparingLong(b -> b.getLongValue("id")));
            check(!texts.isEmpty(), NOT_FOUND, "text not found");
            return texts.stream().filter(b -> b.getLongValue("id") > r.lng("text_id", 0)).findFirst().orElse(texts.get(0));
        }, "/get/bless/text/template");
        s.route(r -> s.cat("image_styles"), "/data/ai_paint/models/v2");
        s.route(r -> {
            List<JSONObject> out = s.cat("role_prompts");
            for (JSONObject sex : out) for (Object tag : sex.getJSONArray("tags")) {
                JSONArray kids = ((JSONObject) tag).getJSONArray("children");
                kids.removeIf(p -> r.num("style_id", 0) != 0 && ((JSONObject) p).getIntValue("style") != r.num("style_id", 0));
            }
            return out;
        }, "/ai/ai_role_prompt/list");
    }

    // ---- helpers ----

    static List<JSONObject> first(List<JSONObject> all, Req r) {
        return new ArrayList<>(all.subList(0, Math.min(all.size(), Math.max(1, r.num("count", 10)))));
    }

    /** A request's "type" is the app's ability group (a bit mask); a bone fits when the group holds all its abilities. */
    static boolean able(JSONObject bone, Req r) {
        int group = r.num("type", 0), ability = bone.getIntValue("ability");
        return group == 0 || (ability & group) == ability;
    }

    /** A template's vip: 1 (VIP only) when a role's bone or skin has a price, since the app lets anyone use a vip 0 template and its roles. */
    static int vip(List<?> roles) {
        for (Object o : roles) {
            JSONObject role = (JSONObject) o, skin = role.getJSONObject("skin");
            if (role.getIntValue("price") > 0 || (skin != null && skin.getIntValue("price") > 0)) return 1;
        }
        return 0;
    }

    static List<JSONObject> m3d(StubServer s, String kind) { return filter(s.cat("m3d"), x -> kind.equals(x.getString("kind"))); }

    static List<JSONObject> anime(StubServer s, Req r) {
        return filter(m3d(s, "anime"), a -> match(a, "role_id", r, "3d_role_id") && match(a, "body_type", r, "body_type"));
    }

    static List<JSONObject> categories(StubServer s, String kind, Req r) {
        return filter(s.cat("categories"), c -> kind.equals(c.getString("kind")) && (r.flag("all") || c.getIntValue("level") <= 1));
    }

    /** Portrait requests get portrait items, landscape get landscape; no size means any. */
    static boolean fits(JSONObject item, Req r) {
        int w = r.num("width", 0), h = r.num("height", 0);
        return w == 0 || h == 0 || (item.getIntValue("width") > item.getIntValue("height")) == (w > h);
    }

    static JSONObject album(StubServer s, long id) {
        JSONObject album = found(filter(s.cat("albums"), a -> a.getLongValue("album_id") == id).stream().findFirst().orElse(null), "album");
        JSONArray skinIds = album.getJSONArray("skins");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject k : s.cat("skins")) {
            if (skinIds == null || !skinIds.contains(k.getIntValue("skin_id"))) continue;
            JSONObject bone = ResourceRoutes.bone(s, k.getIntValue("bone_id"));
            bone.put("skin", skinView(s, k));
            list.add(bone);
        }
        album.put("album_skin_list", list);
        album.put("skin_count", list.size());
        // the pack a whole-album purchase names (AlbumBuyProxy); PayRoutes prices it from the album
        album.put("pack", "album:" + id);
        return album;
    }

    /** A skin as SkinMaterialElementOnApi, with its bone's actions. */
    static JSONObject skinView(StubServer s, JSONObject k) {
        JSONObject v = (JSONObject) k.clone();
        List<JSONObject> acts = filter(s.cat("actions"), a -> a.getIntValue("sk_id") == k.getIntValue("bone_id"));
        v.putAll(obj("type", k.get("bone_id"), "sk_id", k.get("skin_id"), "animation_list", acts,
                "body_list", filter(acts, a -> "body".equals(a.getString("cate"))), "face_list", filter(acts, a -> "face".equals(a.getString("cate"))),
                "animation_default", acts.isEmpty() ? null : acts.get(0), "pack", "", "pack_list", List.of()));
        return v;
    }

    static Map<String, Object> interplay(StubServer s) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (JSONObject i : s.cat("interplay")) out.put(i.getString("bone_id"), i);
        return out;
    }

    static JSONObject square(StubServer s, Req r) {
        List<JSONObject> bones = filter(s.cat("bones"), b -> able(b, r) && (r.str("price").isEmpty() || r.num("price", 0) < 0
                || b.getIntValue("price") <= r.num("price", 0)));
        for (JSONObject b : bones) b.put("user", obj("uid", b.getLongValue("uid"), "name", "Pieces", "avatar", ""));
        return page(bones, r, "upack", "square", 10);
    }

    static List<JSONObject> templates(StubServer s, Req r) {
        return filter(s.cat("templates"), t -> match(t, "type", r, "type") && match(t, "direction", r, "direction"));
    }

    /** A bless template: a background, roles, props and texts, rotating through the catalogue by upack; a given text leads. */
    static JSONObject blessTemplate(StubServer s, Req r, String text) {
        int from = r.num("upack", 0);
        List<JSONObject> bgs = s.cat("backgrounds"), bones = s.cat("bones"), props = s.cat("images");
        List<JSONObject> texts = filter(s.cat("bless_texts"), b -> match(b, "scene", r, "scene"));
        if (text != null && !text.isBlank()) {
            check(s.sensitive(text).isEmpty(), NOT_ENOUGH, "含有敏感词");
            texts = new ArrayList<>(List.of(obj("id", r.lng("text_id", 0), "role_id", 0, "text", text.trim(), "link_url", "", "effect", "none")));
        } else if (r.lng("text_id", 0) > 0) {
            texts = filter(s.cat("bless_texts"), b -> b.getLongValue("id") == r.lng("text_id", 0));
        }
        return obj("upack", String.valueOf(from + 1), "bg", List.of(bgs.get(Math.floorMod(from, bgs.size()))),
                "role", List.of(bones.get(Math.floorMod(from, bones.size()))), "prop", List.of(props.get(Math.floorMod(from, props.size()))),
                "text", texts.isEmpty() ? List.of() : List.of(texts.get(Math.floorMod(from, texts.size()))));
    }
}
