/*
 * Draws a skeleton's IK targets with a libGDX ShapeRenderer, as filled circles of radius 10 at
 * each target bone's world position. install must run before any draw call, because it creates the
 * renderer that drawRealTime uses. drawAtTime clears a finished flag when time is zero and then
 * draws the same frame as drawRealTime.
 */
package com.callevex.android.stage.draw.gdx.huochairen;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.alnedex.android.play.stage.core.draw.common.DrawableElement;
import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.IkConstraint;
import com.alnovik.piecesbone.entity.Skeleton;
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas;
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint;

import java.util.List;

public class HuoChaiRenGdxDrawHelper {

    private boolean drawAtTimeFinished = false;

    private DrawableElement attachElement;
    private String skeletonData;

    public HuoChaiRenGdxDrawHelper(DrawableElement element, String skeletonData) {
        this.attachElement = element;
        this.skeletonData = skeletonData;
    }

    /**
     * Null until install is called; drawRealTime uses it without a check, so drawing before
     * install throws.
     */
    ShapeRenderer shapeRenderer;

    public void drawRealTime(GdxCanvas canvas, GdxPaint bonePaint, Skeleton skeleton, List<Bone> bones, List<IkConstraint> ikConstraints) {
        // begin and end bracket all the shapes of one frame in Filled mode, so every circle is
        // drawn solid.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (Bone bone : bones) {
        }

        // mark each IK target with a filled circle
        if (ikConstraints != null && ikConstraints.size() > 0) {
            for (IkConstraint constraint : ikConstraints) {
                Bone bone = constraint.getTarget();
                shapeRenderer.circle(bone.getWorldx(), bone.getWorldy(), 10);
            }
        }

        shapeRenderer.end();

    }

    public void drawAtTime(GdxCanvas canvas, GdxPaint bonePaint, int time, Skeleton skeleton, List<Bone> bones, List<IkConstraint> ikConstraints) {
        // The flag is only reset when a playback restarts at time 0; at any other time it is left
        // unchanged.
        if (drawAtTimeFinished && time == 0) {
            drawAtTimeFinished = false;
        }
        drawRealTime(canvas, bonePaint, skeleton, bones, ikConstraints);
    }

    /**
     * Creates the renderer, which libGDX requires to happen where a GL context is current, and
     * returns true.
     */
    public boolean install() {
        shapeRenderer = new ShapeRenderer();
        return true;
    }
}
