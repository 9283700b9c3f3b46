/*
 * Stands in for the app's backend: the user's own resources (uploaded bone actions and skins, DIY
 * 3D roles), favourites, and catalogue items the user owns. Paths from the app's ResourceAPI,
 * BoneAnimationAPI/BoneSkinAPI uploads, MaterialAPI.spineUpload, Material3DAPI/Diy3DAPI DIY calls, BoneAPI.drawSkinWithSkinId
 * and MaterialExtraInfoAPI.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.brinotia.pieces.stub.StubServer.*;

/**
 * Keeps each user's uploaded actions and skins as records in the "resources" table, under ids from
 * nextId. The list, detail, update, privacy and delete routes read those records back through
 * mine() and res(). res() lets only the owner change a record, and anyone may read one whose
 * privacy is 0. Favourites, owned items, DIY roles and edit positions sit in their own tables,
 * keyed by the user's id. A catalogue skin can be taken only when its price is 0, and every other
 * skin is refused with NOT_ENOUGH. Each user may upload at most DIY_LIMIT DIY roles.
 */
final class ResourceRoutes {
    /** res_type values, as the app's ActionType has them */
    static final int ACTION = 1, SKIN = 2;
    static final int DIY_LIMIT = 10;

    private ResourceRoutes() {}

    static void install(StubServer s) {
        s.route(r -> add(s, r, ACTION, r.args), "/bone/data/upload");
        s.route(r -> add(s, r, SKIN, s.sealed(r, "data")), "/bone/skin/upload");
        // MaterialAPI.spineUpload: a Spine skin whose files are already on the file host, for sale at price coins
        s.route(r -> {
            check(!r.str("texture_url").isEmpty() && r.num("price", -1) >= 0, BAD, "a spine skin needs a texture and a price of 0 or more");
            Object id = add(s, r, SKIN, obj("name", r.str("name"), "url", r.str("bone_url"), "img_url", r.str("icon_url")));
            s.table("resources").getJSONObject(String.valueOf(id)).fluentPut("texture_url", r.str("texture_url")).put("price", r.num("price", 0));
            return id;
        }, "/spine/skin/upload");

        s.route(r -> list(s, r, r.arr("type").isEmpty() ? List.of(ACTION) : r.arr("type"), 0), "/resource/user/action");
        s.route(r -> list(s, r, List.of(SKIN), 0), "/resource/user/skin");
        s.route(r -> list(s, r, List.of(r.num("res_type", ACTION)), r.num("sk_id", 0)), "/resource/user/res/list");

        s.route(r -> {
            JSONArray types = r.arr("type");
            List<JSONObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JSONObject res : mine(s, r)) {
                String key = res.getIntValue("res_type") + ":" + res.getIntValue("sk_id");
                if ((!types.isEmpty() && !types.contains(res.getIntValue("res_type"))) || seen.contains(key)) continue;
                seen.add(key);
                JSONObject bone = bone(s, res.getIntValue("sk_id"));
                out.add(obj("res_type", res.get("res_type"), "type", res.get("sk_id"), "url", bone.get("url"), "name", bone.get("name"),
                        "icon", bone.get("icon"), "compress", bone.getIntValue("compress")));
            }
            return out;
        }, "/resource/user/skeleton/type");

        s.route(r -> {
            JSONObject res = res(s, r, r.str("res_id"), false);
            JSONObject bone = bone(s, res.getIntValue("sk_id"));
            JSONObject item = obj("id", res.get("action_id"), "name", res.get("name"), "img_url", res.get("img_url"), "url", res.get("url"),
                    "is_loop", 0, "loop_count", 0);
            // a copy for "skin": fastjson would write the same object a second time as a "$ref" the app cannot follow
            return obj("action", item, "skin", item.clone(), "type", obj("id", bone.get("type"), "name", bone.get("name"),
                    "img_url", bone.get("icon"), "url", bone.get("url"), "skin", bone.get("skin")));
        }, "/resource/user/detail");

        s.route(r -> {
            JSONObject res = res(s, r, s.sealed(r, "data").getString("res_id"), true);
            s.table("resources").remove(res.getString("action_id"));
            return 1;
        }, "/resource/user/delete");

        s.route(r -> {
            int privacy = r.num("privacy", 1);
            check(privacy == 0 || privacy == 1, BAD, "privacy is 0 or 1");
            res(s, r, r.str("res_id"), true).put("privacy", privacy);
            return privacy;
        }, "/resource/user/privacy");

        s.route(r -> {
            JSONObject in = s.sealed(r, "data"), res = res(s, r, in.getString("res_id"), true);
            if (in.getString("name") != null && !in.getString("name").isBlank()) res.put("name", in.getString("name").trim());
            // the frame editor sends an action's new data url; the skin editor's replace sends the skin's new cover (its data stays)
            if (in.getString("path") != null && !in.getString("path").isBlank()) res.put(res.getIntValue("res_type") == SKIN ? "img_url" : "url", in.getString("path"));
            return null;
        }, "/resource/user/update");

        // ---- favourites of catalogue bones ----
        s.route(r -> {
            JSONArray favs = s.list("favs", s.user(r).getString("id") + ":" + r.num("fav_type", 1));
            String id = r.str("rele_id");
            check(!bone(s, r.num("rele_id", 0)).getString("name").isEmpty(), NOT_FOUND, "bone not found");
            if (r.num("fav_option", 1) == 1) { if (!favs.contains(id)) favs.add(id); } else favs.remove(id);
            return (long) (favs.contains(id) ? 1 : 0);
        }, "/resource/user/fav/option");
        s.route(r -> (long) (s.list("favs", s.user(r).getString("id") + ":" + r.num("fav_type", 1)).contains(r.str("rele_id")) ? 1 : 0),
                "/resource/user/fav/status");
        s.route(r -> {
            JSONArray favs = s.list("favs", s.user(r).getString("id") + ":" + r.num("fav_type", 1));
            return filter(s.cat("bones"), b -> favs.contains(b.getString("type")));
        }, "/resource/user/fav/list");

        // ---- owned catalogue items: only free ones can be taken, since no purchase succeeds ----
        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject skin = found(filter(s.cat("skins"), k -> k.getLongValue("skin_id") == r.lng("skin_id", 0)
                    && k.getLongValue("bone_id") == r.lng("bone_id", 0)).stream().findFirst().orElse(null), "skin");
            check(skin.getIntValue("price") == 0, NOT_ENOUGH, "money not enough");
            s.table("owned").put(u.getString("id") + ":skin:" + skin.get("skin_id"), now());
            s.table("owned").put(u.getString("id") + ":bone:" + skin.get("bone_id"), now());
            return null;
        }, "/draw/square/skin");
        s.route(r -> {
            String uid = s.user(r).getString("id");
            return filter(s.cat("bones"), b -> s.table("owned").containsKey(uid + ":bone:" + b.get("type")));
        }, "/user/consume/list");
        s.route(r -> {
            Long since = s.table("owned").getLong(s.uidOrZero(r) + ":" + kind(r.num("type", 0)) + ":" + r.str("id"));
            // owned items never expire here: the app reads an end time of -1 as "forever"
            return obj("valid_start_time", since == null ? 0 : since, "valid_end_time", since == null ? 0 : -1);
        }, "/query/material/valid/date");

        // ---- DIY 3D roles ----
        s.route(r -> {
            JSONObject u = s.user(r);
            check(diy(s, u, 0).size() < DIY_LIMIT, DENIED, "DIY role limit reached");
            String name = r.str("name").trim();
            check(!name.isEmpty() && !r.str("j3o_url").isEmpty(), BAD, "a DIY role needs a name and a model");
            long id = s.nextId();
            s.table("diy").put(String.valueOf(id), obj("id", id, "uid", u.get("id"), "name", name, "icon", r.str("icon"),
                    "j3o_url", r.str("j3o_url"), "res_desc", r.obj("res_desc"), "r_desc", r.str("r_desc"), "type", r.num("type", 1),
                    "type_name", "diy", "sex", r.num("sex", 0), "age", r.num("age", 0), "status", 1, "attr", "", "time", now()));
            return obj("role_id", id);
        }, "/custom/3d/upload");
        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject d = found(s.table("diy").getJSONObject(r.str("id")), "DIY role");
            check(d.getLongValue("uid") == u.getLongValue("id"), DENIED, "not your DIY role");
            s.table("diy").remove(r.str("id"));
            return obj("resp", 1);
        }, "/custom/3d/delete");
        // the list's type (the app always sends 1) is not the upload's type (the DIY version: 2 a role, 0 a panda): all of the user's
        s.route(r -> page(diy(s, s.user(r), 0), r, "pack", "diy_list", 20), "/diy/3d/list");
        s.route(r -> {
            JSONObject u = s.user(r);
            int left = DIY_LIMIT - diy(s, u, 0).size();
            // has_permission is the VIP's unlimited upload (the app badges the entry VIP without it); others get residue free uploads
            return obj("residue", Math.max(0, left), "has_permission", u.getIntValue("vType") > 0);
        }, "/custom/3d/upload/permission");
        s.route(r -> {
            String key = s.user(r).getString("id") + ":" + r.str("type_name") + ":" + r.str("id");
            check(!r.str("pos_info").isEmpty(), BAD, "no position");
            s.table("positions").put(key, r.str("pos_info"));
            return null;
        }, "/3d/edit/pos");
    }

    /** The app's MaterialValidityChecker sends type 1 for a 3D material, 2 for an album. */
    static String kind(int materialType) { return materialType == 2 ? "album" : "m3d"; }

    static Object add(StubServer s, Req r, int resType, JSONObject in) {
        JSONObject u = s.user(r);
        String name = String.valueOf(in.getString("name")).trim();
        // the magic pen uploads its skin with no name (MagicBrushUploadProxy sends ""); an action needs one
        check(!name.isEmpty() && !"null".equals(name) || resType == SKIN, BAD, "resource has no name");
        check(in.getString("url") != null && !in.getString("url").isEmpty(), BAD, "resource has no data url");
        long id = s.nextId();
        s.table("resources").put(String.valueOf(id), obj("action_id", id, "uid", u.get("id"), "res_type", resType,
                "sk_id", in.getIntValue("type"), "name", name, "url", in.getString("url"),
                "img_url", in.getString("img_url") == null ? "" : in.getString("img_url"), "compress", in.getIntValue("compress"),
                "src_type", in.getIntValue("src_type"), "type", 2, "status", 2, "privacy", 1, "create_time", now()));
        return id;
    }

    static List<JSONObject> mine(StubServer s, Req r) {
        long uid = s.user(r).getLongValue("id");
        List<JSONObject> out = filter(values(s.table("resources")), x -> x.getLongValue("uid") == uid);
        out.sort(Comparator.comparingLong(x -> -x.getLongValue("create_time")));
        return out;
    }

    static JSONObject list(StubServer s, Req r, List<?> resTypes, int skId) {
        List<String> types = resTypes.stream().map(String::valueOf).toList();
        return page(filter(mine(s, r), x -> types.contains(x.getString("res_type")) && (skId == 0 || x.getIntValue("sk_id") == skId)),
                r, "upack", "list", 10);
    }

    static JSONObject res(StubServer s, Req r, String id, boolean mine) {
        JSONObject res = found(s.table("resources").getJSONObject(String.valueOf(id)), "resource");
        check(res.getLongValue("uid") == s.uidOrZero(r) || (!mine && res.getIntValue("privacy") == 0), DENIED, "not your resource");
        return res;
    }

    static JSONObject bone(StubServer s, int type) {
        for (JSONObject b : s.cat("bones")) if (b.getIntValue("type") == type) return b;
        return obj("type", type, "name", "", "url", "", "icon", "");
    }

    static List<JSONObject> diy(StubServer s, JSONObject u, int type) {
        return filter(values(s.table("diy")), d -> d.getLongValue("uid") == u.getLongValue("id") && (type == 0 || d.getIntValue("type") == type));
    }
}
