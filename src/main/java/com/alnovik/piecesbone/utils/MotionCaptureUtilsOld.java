/*
 * Turns a pose-tracking JSON document into skeleton keyframes. parseMotionJsonData walks the "kps"
 * frames at a fixed 33.3 spacing and fixes a shared X/Y offset from the first non-empty frame. It
 * hands each eligible frame to keyFrame, which matches bones by id to pairs of point indices and
 * poses each one through isKeyFrame (absolute position, angle and scale) or isKeyFrameChild (angle
 * and scale relative to the parent bone). It then records the pose with Animation.keyFrame. On
 * middle frames a bone is posed only if its tracked point changes direction there; otherwise it
 * keeps its previous pose. The offsets are static, so they carry over from one call to the next.
 */
package com.alnovik.piecesbone.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.entity.Animation;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.Skeleton;

import java.math.BigDecimal;
import java.util.List;

public class MotionCaptureUtilsOld
{


    /**
     * Indices into each frame's point list, where each point is an array of x, y and a confidence
     * value at position 2; indices 17, 18, 20 and 21 have no constant here.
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

    static int SCREEN_HEIGHT = 1920;
    /**
     * Set by initBoneOriginalLength from the first non-empty frame and subtracted from every posed
     * bone position; a later parse overwrites them.
     */
    static float X_OFFSET;
    static float Y_OFFSET;

    /**
     * Frame i is keyed at i * 33.3, e.g. frame 3 at about 99.9.
     */
    static float intervalTime = 33.3F;

    static int index = 0;

    public static void parseMotionJsonData(String motionData, Animation animation, Skeleton skeleton) {

        // Each "kps" entry's first element is taken as that frame's point list; an empty list
        // marks a frame with nothing detected.
        JSONObject jsonObject = JSONObject.parseObject(motionData);
        JSONArray jsonArray = jsonObject.getJSONArray("kps");

        boolean originSet = false;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONArray currentElement = jsonArray.getJSONArray(i).getJSONArray(0);

            // The offset is taken once, before any bone is posed, so every frame in this parse
            // uses the same origin.
            if (!originSet && currentElement.size() != 0) {
                originSet = true;
                //以第一个非空帧的右膝位置作为坐标偏移
                initBoneOriginalLength(skeleton.getAllBones(), currentElement);
            }
            // The first and last frames lack a neighbour on one side, so they are posed without
            // the direction test (null neighbours), provided they are non-empty.
            if (i == 0 || i == jsonArray.size() - 1) {
                if (currentElement.size() != 0 ) {
                    keyFrame(skeleton, animation, i * intervalTime, currentElement, null, null);
                }

                continue;
            }

            JSONArray preElement = jsonArray.getJSONArray(i - 1).getJSONArray(0);
            JSONArray afterElement = jsonArray.getJSONArray(i + 1).getJSONArray(0);

            // The direction test needs all three frames, so a middle frame is skipped when it or
            // either neighbour is empty.
            if (currentElement.size() == 0 || preElement.size() == 0 || afterElement.size() == 0) {
                continue;
            }

            keyFrame(skeleton, animation, i * intervalTime, currentElement, preElement, afterElement);
        }

        // IK timelines are cleared so only the directly posed bone values remain, then the
        // animation's reduceData runs over them.
        animation.getAnimationData().getIkConstraintTimelines().clear();
        animation.reduceData();

    }

    //记录右膝坐标作为偏移量
    private static void initBoneOriginalLength(List<Bone> bones, JSONArray jsonArray) {

        // Every later position is measured from the right knee of the first non-empty frame.
        X_OFFSET = jsonArray.getJSONArray(Rxigai).getFloat(0);
        Y_OFFSET = jsonArray.getJSONArray(Rxigai).getFloat(1);

    }

    //获取两点距离
    private static float getLenght(JSONArray p1,JSONArray p2){
        float sX = p1.getFloat(0);
        float sY = p1.getFloat(1);
        float eX = p2.getFloat(0);
        float eY = p2.getFloat(1);

        // Euclidean distance rounded half-up to 3 decimals, e.g. (0,0) to (3,4) gives 5.0.
        double distance = Math.sqrt((eY - sY) * (eY - sY) + (eX - sX) * (eX - sX));
        BigDecimal b = new BigDecimal(distance);
        float lenght = b.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();

        return lenght;
    }


    //获取两点角度
    private static float getAngle(JSONArray p1, JSONArray p2)
    {

        float sX = p1.getFloat(0);
        float sY = p1.getFloat(1);
        float eX = p2.getFloat(0);
        float eY = p2.getFloat(1);

        //弧度转角度
        double degree = PiecesSkeletonUtils.atan2(eY - sY, eX - sX) * 57.295776F;

        // Angle of the p1-to-p2 vector in degrees, rounded half-up to 2 decimals.
        BigDecimal b = new BigDecimal(degree);
        degree = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        return (float) degree;
    }


    private static void keyFrame(Skeleton skeleton, Animation animation, float time, JSONArray currentElement
            , JSONArray preElement, JSONArray afterElement)
    {
        for (Bone bone : skeleton.getAllBones())
        {

            // Each branch gives the point the bone starts at and the point it aims toward; bones
            // with other ids are left untouched. The child branches read their parent's current
            // angle and scaleX, so their result depends on the order getAllBones returns.
            if ("body".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Body, Neck);
            else if ("rshangbi".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Rjianbang, Rzhou);
            else if ("lshangbi".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Ljianbang, Lzhou);
            else if ("rdatui".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Rdatui, Rxigai);
            else if ("ldatui".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Ldatui, Lxigai);
            else if ("rxiaotui".equals(bone.getId()))
                isKeyFrameChild(time, currentElement, preElement, afterElement, bone, Rxigai, Rjiaohuai);
            else if ("lxiaotui".equals(bone.getId()))
                isKeyFrameChild(time, currentElement, preElement, afterElement, bone, Lxigai, Ljiaohuai);
            else if ("rxiabi".equals(bone.getId()))
                isKeyFrameChild(time, currentElement, preElement, afterElement, bone, Rzhou, Rshouwan);
            else if ("lxiabi".equals(bone.getId()))
                isKeyFrameChild(time, currentElement, preElement, afterElement, bone, Lzhou, Lshouwan);
            else if ("tou".equals(bone.getId()))
                isKeyFrame(currentElement, preElement, afterElement, bone, Neck, REye);
        }

        // Records the skeleton as it now stands at this time, including bones left unchanged for
        // this frame.
        animation.keyFrame(skeleton, time);
    }

    //主骨骼
    private static void isKeyFrame(JSONArray currentElement, JSONArray preElement, JSONArray afterElement,
                                   Bone bone, int current, int child )
    {

        // With neighbours given, the bone is posed only when its start point passes the direction
        // test.
        if(null!=preElement) {
            if (!isKeyFrame(currentElement.getJSONArray(current), preElement.getJSONArray(current),
                    afterElement.getJSONArray(current))) {
                return;
            }
        }

        float worldXBody = currentElement.getJSONArray(current).getFloat(0);
        float worlYdBody = currentElement.getJSONArray(current).getFloat(1);
        // Below 0.2 confidence the bone is left as it was.
        float trust = currentElement.getJSONArray(current).getFloat(2);

        //可信度
        if (trust < 0.2f) {
            System.out.println(" trust is low:" + trust + " id:" + current);
            return;
        }

        // A point with both coordinates at or below zero is treated as not detected.
        if (worldXBody <= 0 && worlYdBody <= 0) {
            return;
        }

        // Position is taken relative to the offset point with Y negated, e.g. point (500, 800)
        // with offset (480, 900) gives x 20, y 100.
        worldXBody -= (X_OFFSET );
        worlYdBody = -worlYdBody  + Y_OFFSET;
        bone.setX(worldXBody);
        bone.setY(worlYdBody);

        if(child==-1){
            return;
        }

        //旋转
        if (currentElement.getJSONArray(child).getFloat(0) > 0 || currentElement.getJSONArray(child).getFloat(1) > 0) {
            // The angle is negated to match the flipped Y axis. Scale is the tracked segment
            // length over the bone's own length, applied to both axes, e.g. 150 over a length of
            // 100 gives 1.5.
            bone.setAngle(-getAngle(currentElement.getJSONArray(current), currentElement.getJSONArray(child)));

            //缩放
            float lenght = getLenght(currentElement.getJSONArray(current), currentElement.getJSONArray(child));
            BigDecimal bigDecimal = new BigDecimal(lenght / bone.getLength());
            float scale = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            bone.setScaleX(scale);
            bone.setScaleY(scale);
        }

        // update runs only on this path, after position, angle and scale are all set.
        bone.update();
    }


    /**
     * Sets no position, only angle and scale, both expressed against the parent bone's current
     * values.
     */
    private static void isKeyFrameChild(float time, JSONArray currentElement, JSONArray preElement,
                                        JSONArray afterElement,Bone bone, int parent,int child )
    {

        if(null!=preElement) {
            if (!isKeyFrame(currentElement.getJSONArray(parent), preElement.getJSONArray(parent),
                    afterElement.getJSONArray(parent))) {
                return;
            }
        }

        float worldXBody = currentElement.getJSONArray(parent).getFloat(0);
        float worlYdBody = currentElement.getJSONArray(parent).getFloat(1);
        float trust = currentElement.getJSONArray(parent).getFloat(2);

        //可信度
        if (trust < 0.2f) {
            System.out.println(" trust is low:" + trust + " id:" + parent);
            return;
        }

        if (worldXBody <= 0 && worlYdBody <= 0) {
            System.out.println(" worldXBody worldYBody is zero: id:" + parent);
            return;
        }

        if(child==-1){
            return;
        }


        //旋转
        if (currentElement.getJSONArray(child).getFloat(0) > 0 || currentElement.getJSONArray(child).getFloat(1) > 0) {
            // Local angle is the segment's world angle minus the parent's angle, e.g. world -30
            // with parent -10 gives -20.
            float lau = -getAngle(currentElement.getJSONArray(parent),currentElement.getJSONArray(child)) - bone.getParent().getAngle();

            BigDecimal bigDecimalAngle = new BigDecimal(lau);
            bone.setAngle(bigDecimalAngle.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

            //缩放
            float lenght = getLenght(currentElement.getJSONArray(parent), currentElement.getJSONArray(child));
            // The parent's scaleX is divided out, e.g. length 120, bone length 100 and parent
            // scale 1.2 give 1.0.
            BigDecimal bigDecimal = new BigDecimal(lenght / bone.getLength() / bone.getParent().getScaleX());
            float scale = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            bone.setScaleX(scale);
            bone.setScaleY(scale);
        }
    }



    //认为i帧在i-1帧，i+1帧之间发生了显著变化，即认为其为一关键帧。
    // 若符合公式，则认为i－1帧到i帧的运动方向发生了变换，或骨骼的运动速度（某个方向）发生了变化（忽略在某个方向不动的情况下），认为其为一关键帧
    private static boolean isKeyFrame(JSONArray currentElement,JSONArray preElement,
                                         JSONArray afterElement){
        // Returns false when the point moved under 2 units on both axes relative to either
        // neighbour. Otherwise it returns true only when the sign of movement on some axis differs
        // between the step in and the step out, e.g. x going 10, 20, 15 gives true. A zero step
        // counts as not increasing, so a zero step followed by a decrease is not a flip.
        float worldXCur = currentElement.getFloat(0);
        float worldXPre = preElement.getFloat(0);
        float worldXAfter = afterElement.getFloat(0);

        float worldYCur = currentElement.getFloat(1);
        float worldYPre = preElement.getFloat(1);
        float worldYAfter = afterElement.getFloat(1);

        // A point that is still relative to either neighbour never makes a keyframe.
        if (Math.abs(worldXCur - worldXPre) < 2 && Math.abs(worldYCur - worldYPre) < 2||
                Math.abs(worldXCur - worldXAfter) < 2 && Math.abs(worldYCur - worldYAfter) < 2) {
            return false;
        }

        boolean isUpCur = (worldYCur - worldYPre) > 0;
        boolean isUpAfter = (worldYAfter - worldYCur) > 0;

        boolean isLeftCur = (worldXCur - worldXPre) > 0;
        boolean isLeftAfter = (worldXAfter - worldXCur) > 0;
        return isLeftCur != isLeftAfter || isUpCur != isUpAfter;
    }
}
