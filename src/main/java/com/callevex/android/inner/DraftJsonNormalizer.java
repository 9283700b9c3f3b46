/*
 * Parses a 3D draft JSON string with fastjson2 and walks the tree recursively, dropping
 * runtime-only keys and rewriting transform objects into plain x/y/z(/w) maps. Draft roots are
 * then tagged with schema and engine-version fields before the tree is serialised again.
 * toVector3Json and toFloat coerce loose values, falling back to defaults. Any exception returns
 * the input text unchanged.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeQuaternionDto;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeVector3Dto;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 3D 草稿 JSON 规范化。 */
public abstract class DraftJsonNormalizer {
    public static final Logger LOG = LoggerFactory.getLogger(DraftJsonNormalizer.class);

    /** 规范化时从每个对象中移除的键。 */
    public static final Set<String> SKIP_KEYS = kotlin.collections.ArraysKt.toSet(new String[]{"cinemaLensListTmp", "cinemaLensListNextTmp", "piecesCinematic", "sceneRootNode", "roleRootNode", "propRootNode", "textRootNode", "effectRootNode", "skyDomeControl", "ambientLight", "sun", "spatial", "animComposer", "skinningControl", "cinemaLensEvent", "cinemaLensRootNode", "changeCameraEvent", "geometryBackGround", "sceneRootNode2D", "animEventGifBg", "allAnims", "selfAnimList", "animClip", "animEvent", "animEventExpression", "animEventPath", "animClipNormal", "motionEvent", "motionPath", "correctRotation", "weaponsTransform"});

    /** 规范化 3D 草稿 JSON；空输入返回 "{}"，处理失败时返回原文。 */
    public static final String normalize(int engineVersion, String json) {
        if (json == null || kotlin.text.StringsKt.isBlank(json)) {
            return "{}";
        }
        try {
            // The parsed root may be an object, an array or a scalar; normalizeNode ignores
            // scalars.
            Object root = JSON.parse(json);
            normalizeNode(root);
            if (root instanceof JSONObject) {
                JSONObject box = (JSONObject) root;
                // Only roots that carry cinemaLensList or versionCode are tagged, so
                // {"versionCode":3} gains draftSchema "three-draft", draftSchemaVersion 2 and
                // engineVersion. Neither key is in SKIP_KEYS, so the earlier walk cannot remove
                // them.
                if (box.containsKey("cinemaLensList") || box.containsKey("versionCode")) {
                    ((Map) root).put("draftSchema", "three-draft");
                    ((Map) root).put("draftSchemaVersion", 2);
                    ((Map) root).put("engineVersion", engineVersion);
                }
            }
            String result = JSON.toJSONString(root);
            Intrinsics.checkNotNull(result);
            return result;
        } catch (Throwable e) {
            // Logs the length and the first 240 characters with line breaks turned into spaces.
            // The exception is an extra trailing argument, which SLF4J logs with its stack trace.
            Object[] args = {json.length(), kotlin.text.StringsKt.take(json.replace('\n', ' ').replace('\r', ' '), 240), e};
            LOG.warn("normalize 3d draft json failed length={} preview={}", args);
            return json;
        }
    }

    /** 递归规范化节点 */
    public static void normalizeNode(Object node) {
        if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            // Keys are removed before recursion, so skipped subtrees are never visited.
            for (String key : SKIP_KEYS) {
                obj.remove(key);
            }
            // An identity-flagged object with any of translation, rotation or scale has all three
            // rebuilt. Missing ones take defaults: translation (0,0,0), rotation (0,0,0,1), scale
            // (1,1,1).
            if ((obj.containsKey("translation") || obj.containsKey("rotation") || obj.containsKey("scale")) && obj.containsKey("identity")) {
                obj.remove("identity");
                obj.put("translation", toVector3Json(obj.get("translation"), 0.0F, 0.0F, 0.0F));
                Object rotationRaw = obj.get("rotation");
                Map rotationMap = null;
                if (rotationRaw instanceof Map) {
                    rotationMap = (Map) rotationRaw;
                }
                // A non-map rotation becomes (0,0,0,1); inside a map, each bad component defaults,
                // e.g. {"y":"0.5"} gives (0, 0.5, 0, 1).
                JmeQuaternionDto rotation = rotationMap == null ? new JmeQuaternionDto(0.0F, 0.0F, 0.0F, 1.0F) : new JmeQuaternionDto(toFloat(rotationMap.get("x"), 0.0F), toFloat(rotationMap.get("y"), 0.0F), toFloat(rotationMap.get("z"), 0.0F), toFloat(rotationMap.get("w"), 1.0F));
                HashMap<String, Object> rotationJson = new JSONObject();
                rotationJson.put("x", Float.valueOf(rotation.getX()));
                rotationJson.put("y", Float.valueOf(rotation.getY()));
                rotationJson.put("z", Float.valueOf(rotation.getZ()));
                rotationJson.put("w", Float.valueOf(rotation.getW()));
                obj.put("rotation", rotationJson);
                obj.put("scale", toVector3Json(obj.get("scale"), 1.0F, 1.0F, 1.0F));
            }
            // Quaternion-shaped and vector-shaped objects lose the identity and unitVector flags
            // respectively.
            if (obj.containsKey("identity") && obj.containsKey("x") && obj.containsKey("y") && obj.containsKey("z") && obj.containsKey("w")) {
                obj.remove("identity");
            }
            if (obj.containsKey("unitVector") && obj.containsKey("x") && obj.containsKey("y") && obj.containsKey("z")) {
                obj.remove("unitVector");
            }
            for (Object value : obj.values()) {
                normalizeNode(value);
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                normalizeNode(item);
            }
        }
    }

    /**
     * Example: "2.5" gives 2.5, while null, "abc" or a map give defaultValue.
     */
    public static float toFloat(Object value, float defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            Float parsed = kotlin.text.StringsKt.toFloatOrNull((String) value);
            if (parsed != null) {
                return parsed.floatValue();
            }
        }
        return defaultValue;
    }

    /**
     * A single number or numeric string fills all three axes, so scale 2 becomes (2,2,2). A map is
     * read per axis, and anything else takes the defaults.
     */
    public static JSONObject toVector3Json(Object value, float defaultX, float defaultY, float defaultZ) {
        JmeVector3Dto vector;
        Float parsed;
        if (value == null) {
            vector = new JmeVector3Dto(defaultX, defaultY, defaultZ);
        } else if (value instanceof Number) {
            float scalar = ((Number) value).floatValue();
            vector = new JmeVector3Dto(scalar, scalar, scalar);
        } else if ((value instanceof String) && (parsed = kotlin.text.StringsKt.toFloatOrNull((String) value)) != null) {
            float scalar2 = parsed.floatValue();
            vector = new JmeVector3Dto(scalar2, scalar2, scalar2);
        } else {
            Map map = null;
            if (value instanceof Map) {
                map = (Map) value;
            }
            vector = map == null ? new JmeVector3Dto(defaultX, defaultY, defaultZ) : new JmeVector3Dto(toFloat(map.get("x"), defaultX), toFloat(map.get("y"), defaultY), toFloat(map.get("z"), defaultZ));
        }
        JSONObject json = new JSONObject();
        json.put("x", Float.valueOf(vector.getX()));
        json.put("y", Float.valueOf(vector.getY()));
        json.put("z", Float.valueOf(vector.getZ()));
        return json;
    }
}
