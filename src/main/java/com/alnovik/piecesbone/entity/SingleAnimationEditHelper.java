/*
 * Ties one Animation to the Skeleton the user edits: transform calls are forwarded to the
 * skeleton, and keyframe calls go to the animation along with that skeleton. setAnimationForUser
 * must be called before keyFrameForAnimation, selectFrame or removeKeyFrame, since each of them
 * uses the field without a check.
 */
package com.alnovik.piecesbone.entity;

public class SingleAnimationEditHelper {
    private Animation animationForUser;

    private Skeleton userOperateSkeleton;

    public SingleAnimationEditHelper(Skeleton userOperateSkeleton) {
        this.userOperateSkeleton = userOperateSkeleton;
    }

    public void prepareOnUserEdit() {
        //enable ik
        userOperateSkeleton.setAliveIk(true);
    }

    public void keyFrameForAnimation(float realRate) {
        animationForUser.keyFrame(userOperateSkeleton, realRate);
    }

    public void selectFrame(float selectFrame, float lastFrame) {
        // selectFrame becomes the time argument and lastFrame the final argument, with a lastTime
        // of 0, loop true and alpha 0.
        animationForUser.apply(userOperateSkeleton, 0, selectFrame,  true,0, lastFrame);
    }

    public boolean removeKeyFrame(float realRate) {
        return animationForUser.removeKeyFrame(userOperateSkeleton, realRate);
    }

    public void move(float dx, float dy) {
        userOperateSkeleton.move(dx, dy);
    }

    public void moveTo(float dx, float dy) {
        userOperateSkeleton.moveTo(dx, dy);
    }

    public void rotate(float delta) {
        userOperateSkeleton.rotate(delta);
    }

    public void scale(float delta, float scaleX) {
        userOperateSkeleton.scale(delta, scaleX);
    }

    public void scaleBone(float delta, float scaleX) {
        userOperateSkeleton.scaleBone(delta, scaleX);
    }

    public void updateWorldTransform() {
        userOperateSkeleton.updateWorldTransform();
    }

    public Animation getAnimationForUser() {
        return animationForUser;
    }

    public void setAnimationForUser(Animation animationForUser) {
        this.animationForUser = animationForUser;
    }
}
