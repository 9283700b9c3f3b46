/*
 * Turns pose-keypoint JSON into keyframes on an Animation by posing skeleton bones and
 * snapshotting them with animation.keyFrame. The input holds a "kps" array of frames; element 0 of
 * each frame is a list of points, each point being x, y and trust, indexed by the int constants.
 * The first non-empty frame sets the shared static origin and scale, which all later frames are
 * measured against. The first and last kept frames pose every mapped bone. Interior frames pose a
 * bone only where its start point reverses direction between the previous and next frame. The
 * static offsets and scale are overwritten by every parse.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.Animation;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.Skeleton;

import java.math.BigDecimal;
import java.util.List;

public class MotionCaptureUtils {

    /**
     * Indexes into a frame's point list; only some of them are read by keyFrame and
     * initBoneOriginalLength.
     */
    public static int Nose = 0;
    public static int Neck = 1;
    public static int Rjianbang = 2;
    public static int Rzhou = 3;
    public static int Rshouwan = 4;
    public static int Ljianbang = 5;
    public static int Lzhou = 6;
    public static int Lshouwan = 7;
    public static int Body = 8;
    public static int Rdatui = 9;
    public static int Rxigai = 10;
    public static int Rjiaohuai = 11;
    public static int Ldatui = 12;
    public static int Lxigai = 13;
    public static int Ljiaohuai = 14;
    public static int REye = 15;
    public static int LEye = 16;
    public static int Ldajiaozhi = 19;
    public static int Rdajiaozhi = 22;

    /**
     * Written by initBoneOriginalLength from the first frame, then read when converting points to
     * bone space.
     */
    static float X_OFFSET = 0;
    static float Y_OFFSET = 0;
    static float SCALE = 1.0f;

    static int index = 0;

    static int SCREEN_HEIGHT=1920;



    public static void parseMotionJsonData(String motionDataInfo, Animation animation, Skeleton skeleton) {

        JSONObject motionJsonObject = JSONObject.parseObject(motionDataInfo);

        JSONArray motionJsonArray = motionJsonObject.getJSONArray("kps");

        // Frame interval in ms; about 30 fps when the input gives no fps.
        float intervalTime = 33.3f;
        // For example, fps 25 gives 40 ms per frame, so frame 10 is keyed at time 400.
        if (motionJsonObject.getFloat("fps") != null && motionJsonObject.getFloat("fps") != 0) {
            intervalTime = 1000 / motionJsonObject.getFloat("fps");
        }

        JSONArray frist;
        JSONArray now;
        JSONArray next;
        boolean originSet = false;
        for (int i = 0; i < motionJsonArray.size(); i++) {

            // Empty frames are skipped before any other check, so an empty last frame is never
            // keyed.
            frist = motionJsonArray.getJSONArray(i).getJSONArray(0);

            if (frist.size() == 0) {
               continue;
            }

            // Offsets and scale are set from the first non-empty frame.
            if (!originSet) {
                originSet = true;
                initBoneOriginalLength(skeleton.getAllBones(),frist);
                keyFrame(skeleton,animation,i*intervalTime,frist,null,null);
                continue;
            }

            if (i == (motionJsonArray.size() - 1)) {
                //最后一帧
                now = frist;
                keyFrame(skeleton,animation,i*intervalTime,now,null,null);
                break;
            }
            // Here now holds the previous frame and next holds the following frame; frist is
            // re-read as the current frame.
            now = motionJsonArray.getJSONArray(i-1).getJSONArray(0);
            frist = motionJsonArray.getJSONArray(i).getJSONArray(0);
            next = motionJsonArray.getJSONArray(i+1).getJSONArray(0);


            // If either neighbour is empty, the current frame is skipped entirely, because the
            // direction test needs all three frames.
            if (now.size()==0||frist.size()==0||next.size()==0){
                continue;
            }

            keyFrame(skeleton,animation,i*intervalTime,frist,now,next);

        }

        // IK constraint timelines are cleared before reduceData runs on the captured keys.
        animation.getAnimationData().getIkConstraintTimelines().clear();
        //如果是动态捕捉，那么需要启用
        animation.reduceData();

    }


    private static void initBoneOriginalLength(List<Bone> boneList, JSONArray frameData) {
        // The Rxigai point of the first frame becomes the origin that later points are shifted by.
        X_OFFSET = frameData.getJSONArray(Rxigai).getFloat(0);
        Y_OFFSET = frameData.getJSONArray(Rxigai).getFloat(1);

        for (Bone bone : boneList) {
            if ("body".equals(bone.getId())) {
                JSONArray nodePointA = frameData.getJSONArray(Body);
                JSONArray nodePointB = frameData.getJSONArray(Neck);
                float lenght = getLenght(nodePointA, nodePointB);

                // For example, a body bone of length 100 and a Body to Neck distance of 50 give
                // SCALE 2.0. Only a bone with id "body" sets it; otherwise the previous value
                // remains.
                SCALE = bone.getLength() / lenght;
            }
        }

    }

    private static float getLenght(JSONArray nodePointA, JSONArray nodePointB) {
        float xA = nodePointA.getFloat(0);
        float yA = nodePointA.getFloat(1);
        float xB = nodePointB.getFloat(0);
        float yB = nodePointB.getFloat(1);

        // This is the Euclidean distance, rounded half-up to three decimals; for example, points
        // (0,0) and (3,4) give 5.000.
        double length = Math.sqrt((yB - yA) * (yB - yA) + (xB - xA) * (xB - xA));

        BigDecimal bigDecimal = new BigDecimal(length);
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.floatValue();

    }

    private static float getAngle(JSONArray nodePointA, JSONArray nodePointB) {


        // Points are shifted by the origin and y is negated, so angles are measured with y
        // increasing upward.
        float xA = nodePointA.getFloat(0) - X_OFFSET;
        float yA = -nodePointA.getFloat(1) + Y_OFFSET;
        float xB = nodePointB.getFloat(0) - X_OFFSET;
        float yB = -nodePointB.getFloat(1) + Y_OFFSET;


        float absYB_A = Math.abs(yB - yA);
        float absXB_A = Math.abs(xB - xA);

        float lineLenght = (float) Math.sqrt(absXB_A * absXB_A + absYB_A * absYB_A);

        // 按AB连线所在象限换算成角度
        if ((xB - xA) > 0) {
            if ((yB - yA) > 0) {
                return Math.round(Math.acos(absXB_A / lineLenght) * (180 / (float) Math.PI));
            } else {
                return -Math.round(Math.acos(absXB_A / lineLenght) * (180 / (float) Math.PI));
            }
        } else {
            if ((yB - yA) > 0) {
                return 180 - Math.round(Math.acos(absXB_A / lineLenght) * (180 / (float) Math.PI));
            } else {
                return Math.round(Math.acos(absXB_A / lineLenght) * (180 / (float) Math.PI)) + 180;
            }
        }

    }

    /**
     * Each recognised bone id is posed from a pair of point indexes, a start point and an end
     * point. Bones with other ids keep their current pose, and the whole skeleton is then recorded
     * at keyTime.
     */
    private static void keyFrame(Skeleton skeleton, Animation animation, float keyTime, JSONArray frameInfo, JSONArray now, JSONArray next) {

        for (Bone bone : skeleton.getAllBones()) {
            if ("body".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Body,Neck);
                continue;
            }

            if ("rshangbi".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Rjianbang,Rzhou);
                continue;
            }

            if ("lshangbi".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Ljianbang,Lzhou);
                continue;
            }

            if ("rdatui".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Rdatui,Rxigai);
                continue;
            }

            if ("ldatui".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Ldatui,Lxigai);
                continue;
            }

            if ("rxiaotui".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Rxigai,Rjiaohuai);
                continue;
            }

            if ("lxiaotui".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Lxigai,Ljiaohuai);
                continue;
            }

            if ("rxiabi".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Rzhou,Rshouwan);
                continue;
            }

            if ("lxiabi".equals(bone.getId())) {
                isKeyFrame(frameInfo,now,next,bone,Lzhou,Lshouwan);
                continue;
            }

            if ("tou".equals(bone.getId())) {
                // The head angle runs from the Neck point toward the right eye point.
                isKeyFrame(frameInfo,now,next,bone,Neck,REye);
                continue;
            }


        }

        animation.keyFrame(skeleton,keyTime);

    }


    /**
     * A null now means the first or last frame, so the bone is posed unconditionally; otherwise
     * only when the start point changes direction. The current point is passed as the first
     * argument of the three-point test.
     */
    private static void isKeyFrame(JSONArray frameInfo,JSONArray now,JSONArray next,Bone bone,int start,int end) {

        if ((now == null) || (isKeyFrame(frameInfo.getJSONArray(start), now.getJSONArray(start), next.getJSONArray(start)))) {

            float x = frameInfo.getJSONArray(start).getFloat(0);
            float y = frameInfo.getJSONArray(start).getFloat(1);
            float trust = frameInfo.getJSONArray(start).getFloat(2);

            // Points with trust below 0.1 leave this bone unchanged for this frame.
            if (trust < 0.1f) {
                System.out.println(" trust is low:" + trust + " id:" + start);
                return;
            }
            // A point with neither coordinate positive is treated as not detected.
            if ((x > 0) || (y > 0)) {
                // Only bones whose parent is root are moved; the other bones are only rotated.
                if ("root".equals(bone.getParentId())) {
                    bone.worldToLocal(x - X_OFFSET, -y + Y_OFFSET, SCALE, SCALE);
                }

                if (end == -1) {
                    return;
                }
                // The angle is set only when the end point was also detected.
                if ((frameInfo.getJSONArray(end).getFloat(0) > 0) || (frameInfo.getJSONArray(end).getFloat(1) > 0)) {
                    bone.worldAngleToLocal(getAngle(frameInfo.getJSONArray(start), frameInfo.getJSONArray(end)));
                }


                bone.update();

            }

        }

    }

    /**
     * Here now is the current point, frist the previous one and next the following one. It returns
     * true when the sign of the step flips in x or y, meaning a local turn. For example, x values
     * of 10, 12 and 11 give steps 2 and -1, so the frame is key. A zero step counts as not
     * increasing, so 10, 10, 12 is also key.
     */
    private static boolean isKeyFrame(JSONArray now, JSONArray frist, JSONArray next) {

        float xNow = now.getFloat(0);
        float yNow = now.getFloat(1);
        float xFrist = frist.getFloat(0);
        float yFrist = frist.getFloat(1);
        float xNext = next.getFloat(0);
        float yNext = next.getFloat(1);

        //如果大于0就是正增长
        boolean isYAdd = (yNow - yFrist) > 0 ? true : false;
        boolean isYReduce = (yNext - yNow) > 0 ? true : false;

        boolean isXAdd = (xNow - xFrist) > 0 ? true : false;
        boolean isXReduce = (xNext - xNow) > 0 ? true : false;

        if (isXAdd != isXReduce) {
            return true;
        }

        if (isYAdd != isYReduce) {
            return true;
        }

        return false;
    }

}
