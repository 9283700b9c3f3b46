/*
 * Plays a timed sequence of background images on one geometry, driven by a cinematic's clock and
 * also usable as a scene control. Each update finds the BG2D whose [start, end) window holds the
 * current time. When that entry changes, it swaps the geometry's material. It then applies the
 * entry's effect: a grow or shrink zoom, or a fixed scale plus a "progress" material parameter for
 * transitions and plain images. onStop resets the remembered index so the next play reapplies a
 * material, and setTime runs an update at once so a seek shows the right image.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.material.Material;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.scene.control.Control;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.materail.MaterialFactory;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 背景GIF播放事件
 * 按时间切换多张背景图片，并处理缩放与转场进度
 * <p>
 * Animation event for playing GIF (BG)
 */
public class AnimEventGifBg extends AbstractCinematicEvent implements Control {
    private final static Logger log = LoggerFactory.getLogger(AnimEventGifBg.class);
    List<BG2D> bg2DList;
    /**
     * Zoom base, reset to 1 whenever a new material is applied; Scale runs from here to ratio,
     * ScaleReverse from ratio back to here.
     */
    private float scale = 1f;
    private float ratio = 1.1f;  //放大缩小动画比例
    private int index;  //当前处理的哪一个gif
    boolean setTime;
    private Geometry geometry;
    private BG2D current;

    /**
     * @param duration 持续时间
     */
    public AnimEventGifBg(float duration, List<BG2D> list, Geometry geometry) {
        super(duration);
        this.bg2DList = list;
        this.geometry = geometry;
        // The list must hold at least one entry, since get(0) throws on an empty list; current
        // stays on this entry until update picks another.
        current = list.get(0);
    }

    /**
     * 切换材质
     */
    private void changeMaterial(Material mat, String newFileName) {
        if (geometry == null || mat == null) {
            return;
        }
        //检测材质名称一样就不更换
        String oldFileName = geometry.getMaterial().getName();
        if (newFileName.equals(oldFileName)) {
            log.info("设置的材质图片和当前是同一个：".concat(newFileName));
            return;
        } else {
            log.info("材质设置:{} 本来材质:{}", mat.getName(), geometry.getMaterial().getName());
            scale = 1.0f;
            geometry.setMaterial(mat);
        }

    }

    /**
     * 缩放图片
     */
    private void scale(float stayTime, float startTime, boolean reverse) {
        // Fraction of the entry's stay already elapsed; past the end the last scale is kept. With
        // ratio 1.1, scale 1 and speed 1, at 0.25 the difference is 0.025, giving 1.025 forward
        // and 1.075 reversed.
        float percentage = (time - startTime) / stayTime;
        if (percentage > 1) {
            return;
        }
        float scaleDif = (ratio - scale) * percentage * speed;
        log.info("scale:{} time:{}", percentage, time);

        if (time > 0) {
            if (reverse) {
                geometry.setLocalScale(ratio - scaleDif);
            } else {
                geometry.setLocalScale(scale + scaleDif);
            }
        } else {
            if (reverse) {
                geometry.setLocalScale(ratio);
            } else {
                geometry.setLocalScale(scale);
            }
        }
    }

    /**
     * 转场动画关联更新progress
     */
    private void updateProgress(float stayTime, float startTime) {
        Material material = geometry.getMaterial();
        if (material == null) {
            return;
        }
        log.info("updateProgress startTime:{}  totalTime:{}", startTime, stayTime);
        float percentage = (time - startTime) / stayTime;
        if (percentage > 1 || percentage < 0) {
            return;
        }
        // Only materials whose definition declares "progress" are written; others keep just the
        // scale set by update.
        if (material.getMaterialDef().getMaterialParam("progress") != null) {
            if (time > 0) {
                material.setFloat("progress", percentage);
            } else {
                material.setFloat("progress", 0);
            }
        }
    }

    /**
     * 释放所有资源
     */
    public void cleanUp() {
        // Releases each entry, empties the list and detaches the geometry; later updates then
        // return at once because the list is empty.
        if (bg2DList != null) {
            for (BG2D bg2D : bg2DList) {
                bg2D.cleanUp();
            }
            bg2DList.clear();
        }
        if (geometry != null) {
            geometry.removeFromParent();
            geometry = null;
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
        log.info(" onStop  setTime：{}", setTime);
        // -1 matches no list position, so the next update treats the entry for the current time as
        // new and reapplies its material.
        index = -1;
    }

    @Override
    public void onUpdate(float tpf) {
        setTime = false;
        update(tpf);
    }


    @Override
    public void render(RenderManager rc, ViewPort vp) {

    }

    @Override
    public void setSpatial(Spatial spatial) {

    }

    /**
     * 设置播放时间
     *
     * @param time 播放时间
     */
    @Override
    public void setTime(float time) {
        // Updating right after the jump makes material and scale follow the new time without
        // waiting for a frame; update never reads its tpf argument.
        super.setTime(time);
        setTime = true;
        //切换材质图片
        update(0.01f);
    }

    /**
     * @param tpf 一帧时间
     */
    @Override
    public void update(float tpf) {
        if (bg2DList == null || bg2DList.size() == 0) {
            return;
        }
        // Nothing happens at exactly zero or past the event's duration, so the geometry keeps
        // whatever was last set.
        if (time > initialDuration || time == 0) {
            return;
        }
        // If no window holds the time, current keeps the previous entry and its effect goes on
        // running.
        for (int i = 0; i < bg2DList.size(); i++) {
            BG2D bg2D = bg2DList.get(i);
            if (time >= bg2D.getStartTime() && time < bg2D.getEndTime()) {
                //时间段在图片播放范围内
                if (index != i) {
                    changeMaterial(bg2D.getMaterial(), bg2D.getFileName());
                    log.info("更换gif图片index：{} i:{}", index, i);
                    current = bg2D;
                    index = i;
                }
                break;
            }
        }
        if (current.getType() == MaterialFactory.TYPE.Scale) {
            scale(current.getStayTime(), current.getStartTime(), false);
        } else if (current.getType() == MaterialFactory.TYPE.ScaleReverse) {
            scale(current.getStayTime(), current.getStartTime(), true);
        } else if (current.getType() == MaterialFactory.TYPE.TransRight2Left || current.getType() == MaterialFactory.TYPE.TransLeft2Right) {
            //设置后面背景图片大小
            geometry.setLocalScale(1.2f, 1.2f, 1.2f);
            // Transition entries show the image at 1.2x and drive the material's progress from 0
            // to 1 over the entry's stay.
            updateProgress(current.getStayTime(), current.getStartTime());
        } else if (current.getType() == MaterialFactory.TYPE.TransDown2Up || current.getType() == MaterialFactory.TYPE.TransUp2Down) {
            //设置后面背景图片大小
            geometry.setLocalScale(1.2f, 1.2f, 1.2f);
            updateProgress(current.getStayTime(), current.getStartTime());
        } else {
            //1.纯图片
            geometry.setLocalScale(1);
            // Plain images reset the scale to 1 but still feed progress when the material declares
            // it.
            updateProgress(current.getStayTime(), current.getStartTime());
        }
    }

}
