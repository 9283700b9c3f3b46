/*
 * Holds one camera shot for a cinematic: two rotation angles, a distance, a focus point, the index
 * of a dedicated camera position and a list of user transforms. parseSceneCameraDataList turns a
 * JSON array into these objects and keeps the defaults for absent keys. initEvent turns the
 * current fields into a ChangeCameraEvent that is added to a PiecesCinematic at a start time.
 * refreshEvent re-adds that event and cleanup removes it. Once the event exists, the rotation,
 * distance and focus setters forward new values to it, so later edits reach the scheduled shot.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.ChangeCameraEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraData {
    private static final Logger logger = LoggerFactory.getLogger(CameraData.class);
    private static final float Default_VerticalRotation = 0.0445314f;
    private static final float Default_HorizontalRotation = -0.054687f;
    private static final float Default_Distance = 30;
    /**
     * 竖直方向的角度
     */
    protected float verticalRotation = Default_VerticalRotation;
    /**
     * 水平方向的角度
     */
    protected float horizontalRotation = Default_HorizontalRotation;
    private List<Transform> transformListUser;
    // 专属机位的索引
    private int cinemaIndex;
    // 当前的焦距
    private float distance = Default_Distance;
    /**
     * setFocus copies values into this vector rather than replacing the reference.
     */
    private Vector3f focus = new Vector3f(0.0f, 6.0f, 0.0f);
    /**
     * Left out of JSON output and parsing; it is built only by initEvent or refreshEvent.
     */
    @JSONField(serialize = false, deserialize = false)
    private ChangeCameraEvent changeCameraEvent;


    public CameraData() {
    }

    @Override
    public CameraData clone() {
        // The focus vector and each transform are deep-copied, so edits to the copy leave the
        // original untouched.
        CameraData cameraData = new CameraData();
        cameraData.verticalRotation = this.verticalRotation;
        cameraData.horizontalRotation = this.horizontalRotation;
        cameraData.cinemaIndex = this.cinemaIndex;
        cameraData.distance = this.distance;
        cameraData.focus = this.focus == null ? null : this.focus.clone();
        if (this.transformListUser != null) {
            List<Transform> clone = new ArrayList<>(this.transformListUser.size());
            for (Transform transform : this.transformListUser) {
                clone.add(transform == null ? null : transform.clone());
            }
            cameraData.transformListUser = clone;
        }
        // The event is shared, not copied, so cleanup on either object removes the same event from
        // the cinematic.
        cameraData.changeCameraEvent = this.changeCameraEvent;
        return cameraData;
    }

    public CameraData(int index) {
        this.cinemaIndex = index;
        logger.info(" 构造：" + this.toString());

    }

    /**
     * Reads each component from obj and falls back, key by key, to oldValue, or to the identity
     * components 0,0,0,1 when oldValue is null. For example, {"w":0.5} with a null oldValue gives
     * (0,0,0,0.5). A null obj yields a copy of oldValue or a fresh identity quaternion.
     */
    private static Quaternion parseQuaternion(JSONObject obj, Quaternion oldValue) {
        if (obj == null) {
            return oldValue == null ? new Quaternion() : oldValue.clone();
        }
        float x = obj.containsKey("x") ? obj.getFloatValue("x") : (oldValue == null ? 0 : oldValue.getX());
        float y = obj.containsKey("y") ? obj.getFloatValue("y") : (oldValue == null ? 0 : oldValue.getY());
        float z = obj.containsKey("z") ? obj.getFloatValue("z") : (oldValue == null ? 0 : oldValue.getZ());
        float w = obj.containsKey("w") ? obj.getFloatValue("w") : (oldValue == null ? 1 : oldValue.getW());
        return new Quaternion(x, y, z, w);
    }

    /**
     * 根据posInfo，解析CameraData列表
     */
    public static List<CameraData> parseSceneCameraDataList(String posInfo) {
        List<CameraData> list = new ArrayList<CameraData>();
        // Null or blank input yields an empty list, never null.
        if (posInfo == null || posInfo.trim().isEmpty()) {
            return list;
        }
        // Any failure is logged and the entries parsed up to that point are returned, so a
        // malformed string gives an empty list.
        try {
            JSONArray jsonArray = JSON.parseArray(posInfo);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Null entries are skipped, so a result index may differ from the array index:
                // [null,{...}] gives one item at index 0.
                if (jsonObject == null) {
                    continue;
                }
                CameraData cameraData = new CameraData();
                if (jsonObject.containsKey("verticalRotation")) {
                    cameraData.setVerticalRotation(jsonObject.getFloatValue("verticalRotation"));
                }
                if (jsonObject.containsKey("horizontalRotation")) {
                    cameraData.setHorizontalRotation(jsonObject.getFloatValue("horizontalRotation"));
                }
                if (jsonObject.containsKey("distance")) {
                    cameraData.setDistance(jsonObject.getFloatValue("distance"));
                }
                if (jsonObject.containsKey("cinemaIndex")) {
                    cameraData.setCinemaIndex(jsonObject.getIntValue("cinemaIndex"));
                }
                // A missing focus keeps the default (0,6,0); {"x":2} gives (2,6,0).
                cameraData.setFocus(parseVector3f(jsonObject.getJSONObject("focus"), cameraData.getFocus()));
                // A missing array gives an empty list rather than null.
                cameraData.setTransformListUser(parseTransformList(jsonObject.getJSONArray("transformListUser")));
                list.add(cameraData);
            }
        } catch (Throwable ex) {
            logger.error("parseSceneCameraDataList failed, posInfo:" + posInfo, ex);
        }
        return list;
    }

    /**
     * Each element starts from a default Transform, so a missing translation, rotation or scale
     * keeps zero translation, identity rotation or unit scale.
     */
    private static List<Transform> parseTransformList(JSONArray jsonArray) {
        List<Transform> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            Transform transform = new Transform();
            transform.setTranslation(parseVector3f(jsonObject.getJSONObject("translation"), transform.getTranslation()));
            transform.setRotation(parseQuaternion(jsonObject.getJSONObject("rotation"), transform.getRotation()));
            transform.setScale(parseVector3f(jsonObject.getJSONObject("scale"), transform.getScale()));
            list.add(transform);
        }
        return list;
    }

    private static Vector3f parseVector3f(JSONObject obj, Vector3f oldValue) {
        if (obj == null) {
            // Returns a copy so the caller's default vector is not shared with the result.
            return oldValue == null ? new Vector3f() : oldValue.clone();
        }
        float x = obj.containsKey("x") ? obj.getFloatValue("x") : (oldValue == null ? 0 : oldValue.x);
        float y = obj.containsKey("y") ? obj.getFloatValue("y") : (oldValue == null ? 0 : oldValue.y);
        float z = obj.containsKey("z") ? obj.getFloatValue("z") : (oldValue == null ? 0 : oldValue.z);
        return new Vector3f(x, y, z);
    }

    /**
     * Acts only when both the event and the cinematic are non-null. The event field is not
     * cleared, so later setters and refreshEvent still use this event.
     */
    public void cleanup(PiecesCinematic cinematic) {
        if (changeCameraEvent != null && cinematic != null) {
            cinematic.removeEvent(changeCameraEvent);
            changeCameraEvent.cleanup();
        }
    }

    public ChangeCameraEvent getChangeCameraEvent() {
        return changeCameraEvent;
    }

    public int getCinemaIndex() {
        return cinemaIndex;
    }

    public float getDistance() {
        return distance;
    }

    public Vector3f getFocus() {
        return focus;
    }

    public float getHorizontalRotation() {
        return horizontalRotation;
    }

    public List<Transform> getTransformListUser() {
        return transformListUser;
    }

    public float getVerticalRotation() {
        return verticalRotation;
    }

    /**
     * Each call builds a new event from the current fields and overwrites the field; an earlier
     * event is not removed from the cinematic here.
     */
    public void initEvent(PiecesCinematic cinematic, float start, float duration) {
        logger.info(" initEvent:" + this + "  content:" + JSON.toJSONString(this));
        // Durations of one or more are shortened by one, so 4 becomes 3 while 0.5 stays 0.5;
        // refreshEvent applies the same rule.
        if (duration >= 1) {
            duration = duration - 1;
        }
        this.changeCameraEvent = new ChangeCameraEvent(duration, cinematic.getCameraTargetNode(),
                cinematic.getPlayCameraNode(), this.verticalRotation,
                this.horizontalRotation, this.cinemaIndex);
        changeCameraEvent.setLeftVector(cinematic.getLeftVector());
        changeCameraEvent.setTargetPosition(this.focus);
        changeCameraEvent.setDistance(this.distance);
        start = start == 0 ? 0 : start;
        cinematic.addEvent(changeCameraEvent, start);
    }

    /**
     * Takes duration before start, the reverse of initEvent's parameter order.
     */
    public void refreshEvent(PiecesCinematic cinematic, int cameraIndex, float duration, float start) {
        // With no event yet, cameraIndex is stored and one is built from the current fields.
        if (changeCameraEvent == null) {
            this.cinemaIndex = cameraIndex;
            initEvent(cinematic, start, duration);
            return;
        }
        // Removing before re-adding schedules the event once, at the new start.
        cinematic.removeEvent(changeCameraEvent);
        this.cinemaIndex = cameraIndex;
        // The same shortening as initEvent applies: a duration of 4 is stored as 3.
        this.changeCameraEvent.setInitialDuration(duration >= 1 ? duration - 1 : duration);
        logger.info("refreshEvent cinemaIndex: " + this.cinemaIndex + "startTime:" + start);
        start = start == 0 ? 0 : start;
        // Re-enabled so the event plays again even if it was switched off before.
        changeCameraEvent.setEnable(true);
        cinematic.addEvent(changeCameraEvent, start);
    }

    /**
     * Only stored; unlike the rotation, distance and focus setters, it is not forwarded to an
     * existing event.
     */
    public void setCinemaIndex(int cinemaIndex) {
        this.cinemaIndex = cinemaIndex;
    }

    public void setDistance(float distance) {
        this.distance = distance;
        if (changeCameraEvent != null) {
            changeCameraEvent.setDistance(distance);
        }
    }

    public void setFocus(Vector3f focus) {
        // A null focus is ignored; otherwise its values are copied into the existing vector.
        if (focus != null) {
            this.focus.set(focus);
            if (changeCameraEvent != null) {
                changeCameraEvent.setTargetPosition(this.focus);
            }
        }
    }

    public void setHorizontalRotation(float horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
        if (changeCameraEvent != null) {
            changeCameraEvent.setHorizontalRotation(this.horizontalRotation);
        }

    }

    /**
     * Stored as given without copying, so later changes to the caller's list show here; clone is
     * what makes a separate copy.
     */
    public void setTransformListUser(List<Transform> transformListUser) {
        this.transformListUser = transformListUser;
    }

    public void setVerticalRotation(float verticalRotation) {
        this.verticalRotation = verticalRotation;
        if (changeCameraEvent != null) {
            changeCameraEvent.setVerticalRotation(this.verticalRotation);
        }
    }
}
