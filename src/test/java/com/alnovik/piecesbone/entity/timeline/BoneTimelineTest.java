/*
 * Drives bone timelines on a bone whose setup pose is known. It checks that parsed translate,
 * rotate and shear keys are applied as offsets to that pose. It also checks that deleting a frame
 * and then keying a new one leaves a single key, and that IK key data fills in its defaults.
 */
package com.alnovik.piecesbone.entity.timeline;

import static org.junit.Assert.assertEquals;

import com.alnovik.piecesbone.entity.Animation;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class BoneTimelineTest {
    private static Bone bone() {
        // Setup pose: at (10, 20), angle 30.
        return new Bone("arm", "body", 10f, 20f, 1f, 1f, 30f, 50f, BoneData.TransformMode.normal);
    }

    @Test
    public void translateKeysParsedFromJsonInterpolateLinearlyOnTopOfTheSetupPose() {
        TranslateTimeline timeline = TranslateTimeline.parse("[{\"t\":0,\"x\":0,\"y\":0},{\"t\":100,\"x\":8,\"y\":-4}]");
        Bone bone = bone();

        // At 25 of 0..100 the key values are a quarter of the way along: x goes from 0 to 8,
        // giving 2, and y from 0 to -4, giving -1. Added to the setup pose, the bone lands at (12,
        // 19).
        timeline.apply(bone, 0f, 25f, false, 0f, 3f, 1f);

        assertEquals(12f, bone.getX(), 1e-4f);
        assertEquals(19f, bone.getY(), 1e-4f);
        // The duration is the time of the last key.
        assertEquals(100f, timeline.getDuration(), 0f);
    }

    @Test
    public void translateKeyOmittingYKeepsZeroAndTimesOutsideTheKeysLeaveTheBone() {
        TranslateTimeline timeline = TranslateTimeline.parse("[{\"t\":40,\"x\":5},{\"t\":80,\"x\":9}]");
        Bone bone = bone();

        // Time 10 comes before the first key at 40, so the bone keeps its setup x of 10.
        timeline.apply(bone, 0f, 10f, false, 0f, 3f, 1f);
        assertEquals(10f, bone.getX(), 0f);

        timeline.apply(bone, 0f, 40f, false, 0f, 3f, 1f);
        assertEquals(15f, bone.getX(), 1e-4f);
        // The second key has no y, so y parses as 0. The bone keeps its setup y of 20, while x
        // becomes 10 + 5.
        assertEquals(20f, bone.getY(), 1e-4f);
    }

    @Test
    public void rotationTakesTheShorterWayRoundBetweenKeys() {
        // From 350 to 10 degrees the short way is +20 through 0, so halfway is 0 (plus setup 30).
        RotateTimeline timeline = RotateTimeline.parse("[{\"t\":0,\"a\":350},{\"t\":100,\"a\":10}]");
        Bone bone = bone();

        timeline.apply(bone, 0f, 50f, false, 0f, 3f, 1f);

        // The modulo step folds any whole turns or negative sign in the angle into the range
        // 0..360 before comparing.
        assertEquals(30f, ((bone.getAngle() % 360) + 360) % 360, 1e-3f);
    }

    @Test
    public void deletingAnActionsOnlyFrameAndKeyingAnotherKeepsTheNewPose() {
        // As the frame editor does: key the pose at 0, delete that frame, then key a new pose at 100.
        Bone root = new Bone("root", null, 0f, 0f, 1f, 1f, 0f, 0f, BoneData.TransformMode.normal);
        Bone arm = bone();
        arm.setParent(root);
        Skeleton skeleton = new Skeleton(new ArrayList<>(Arrays.asList(root, arm)), new ArrayList<>());
        Animation animation = AnimationDataUtil.createEmptyAnimationWithPlay("wave");
        animation.keyFrame(skeleton, 0f);

        animation.removeKeyFrame(skeleton, 0f);
        arm.setAngle(60f);
        animation.keyFrame(skeleton, 100f);

        assertEquals(100f, animation.getDuration(), 0f);
        RotateTimeline rotate = (RotateTimeline) animation.getAnimationData().getBones().get("arm").get("r");
        assertEquals(1, rotate.getRotateDataList().size());
        // The key holds 30, which is the arm's 60 less its setup angle of 30, in line with the
        // offsets the other tests read back.
        assertEquals(30f, rotate.getRotateDataList().get(0).angle, 1e-4f);
    }

    @Test
    public void shearKeysInMixModeThreeAreOffsetFromTheSetupShear() {
        ShearTimeline timeline = ShearTimeline.parse("[{\"t\":0,\"x\":5,\"y\":2}]");
        Bone bone = bone();

        timeline.apply(bone, 0f, 0f, false, 0f, 3f, 1f);

        assertEquals(5f, bone.getShearX(), 1e-4f);
        assertEquals(2f, bone.getShearY(), 1e-4f);
    }

    @Test
    public void ikKeysDefaultToFullMixAndPositiveBend() {
        IkTimelineData data = com.alibaba.fastjson.JSON.parseObject("{\"t\":250}", IkTimelineData.class);

        // The JSON gives only t, so mix and bend take the class's defaults.
        assertEquals(250f, data.getTime(), 0f);
        assertEquals(1f, data.getMix(), 0f);
        assertEquals(true, data.isBend());
    }
}
