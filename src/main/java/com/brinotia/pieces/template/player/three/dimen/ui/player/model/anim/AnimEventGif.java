/*
 * Plays a texture list as a frame animation on a geometry's material, swapping the BaseColorMap or
 * ColorMap texture every interval seconds. It is both a cinematic event, whose onUpdate forwards
 * to update, and a scene Control, so either driver can advance frames. onStop rewinds to the first
 * frame, and looping decides what happens after the last.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.material.Material;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.scene.control.Control;
import com.jme3.texture.Texture;
import com.callevex.android.inner.ArrayFactoryKt;
import com.jme3.renderer.ViewPort;
import com.jme3.renderer.RenderManager;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimEventGif extends AbstractCinematicEvent implements Control {

    List<Texture> textureList;
    private TYPE type;
    private Geometry geometry;
    private static final Logger log = LoggerFactory.getLogger(AnimEventGif.class);
    /**
     * index is the next frame to show, and fpsTime is the seconds accumulated since the last swap.
     */
    private int index;
    private float fpsTime;
    //每一帧的时间
    private float interval = 1 / 10f;
    //默认循环
    private boolean loop = true;

    public AnimEventGif(float initialDuration, List<Texture> textureList, Geometry geometry, TYPE type) {
        super(initialDuration);
        this.textureList = textureList;
        this.geometry = geometry;
        this.type = type;
    }

    public AnimEventGif(float initialDuration, List<Texture> textureList, Geometry geometry, TYPE type
            , float interval, boolean loop) {
        this(initialDuration, textureList, geometry, type);
        this.interval = interval;
        this.loop = loop;
    }

    private void changeBaseTex(Texture texture) {
        log.info("更换gif图片：{}", texture.getName());
        if (geometry != null) {
            Material material = geometry.getMaterial();
            // The Texture type matches neither branch and changes no material parameter.
            if (type == TYPE.BaseColorMap)
                material.setTexture("BaseColorMap", texture);
            else if (type == TYPE.ColorMap)
                material.setTexture("ColorMap", texture);
        }
    }

    public void cleanUp() {
        if (textureList != null) {
            // Empties the caller's list itself; update then returns early on every call.
            textureList.clear();
        }
    }

    @Override
    public Control cloneForSpatial(Spatial spatial) {
        return null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {
        log.info(" onPlay：");
    }

    @Override
    public void onStop() {
        log.info(" onStop：");
        index = 0;
        fpsTime = 0;
    }

    @Override
    public void onUpdate(float tpf) {
        update(tpf);
    }


    @Override
    public void render(RenderManager rc, ViewPort vp) {

    }

    @Override
    public void setSpatial(Spatial spatial) {

    }

    @Override
    public void update(float tpf) {
        // Frames stop advancing once the event time passes initialDuration.
        if (textureList == null || textureList.size() == 0 || time > initialDuration) {
            return;
        }
        ArrayFactoryKt.appendAndLog(new StringBuilder(" update：").append(tpf).append(" time:").append(time)
                .append(" fpsTime:"), fpsTime, log);
        // A swap needs more than one interval of accumulated time. At tpf 0.016 and interval 0.1,
        // the seventh update reaches 0.112 and swaps, then counting restarts from that update's
        // tpf.
        if (fpsTime > interval) {
            // Past the last frame, a looping event wraps to frame 0. Otherwise it returns before
            // fpsTime grows, and the last frame stays shown.
            if (index == textureList.size()) {
                if (loop) {
                    index = 0;
                } else
                    return;
            }
            if (index < textureList.size())
                changeBaseTex(textureList.get(index));
            index++;
            fpsTime = 0;
        }

        fpsTime += tpf;
    }

    public enum TYPE {
        BaseColorMap,
        ColorMap,
        Texture
    }
}
