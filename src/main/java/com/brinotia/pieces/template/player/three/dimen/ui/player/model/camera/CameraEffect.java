/*
 * One camera effect inside a lens, mapped from JSON with the timing and key points of a camera
 * path. It turns keyPointList into a MotionEventCamera scheduled on the PiecesCinematic at
 * startTime plus the lens start, and refreshFreePath sizes that event from the last key point.
 * Methods that change timing take the event out of the cinematic and add it back at the new
 * offset. The annotations keep focus, motionEvent and getEndTime out of JSON.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.math.Vector3f;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.MotionEventCamera;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.callevex.android.inner.LogFloatHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraEffect {

    private static final Logger log = LoggerFactory
            .getLogger(CameraEffect.class);
    private String name;
    private float time; // 效果持续时间

    @JSONField(deserialize = false, serialize = false)
    private Vector3f focus = new Vector3f(0, 0, 0);
    private String focusNormal3DName;
    private float startTime; // 相对镜头的开始时间
    private CameraEffectType cameraEffectType = CameraEffectType.MOVE; // 效果类型
    @JSONField(deserialize = false, serialize = false)
    private MotionEventCamera motionEvent;
    /**
     * Kept sorted by addKeyPoint so the last entry is the latest; refreshFreePath reads the path
     * end from it.
     */
    private List<KeyPoint> keyPointList;

    /**
     * Builds and schedules the event only when there are key points, but refreshes the path for
     * any effect type whenever the list exists.
     */
    public void addCameraEvent(PiecesCinematic cinematic, CinemaLens cinema) {
        if (keyPointList != null) {
            if (keyPointList.size() > 0) {
                // The event lasts 0.05 less than the effect, for example 2.95 for time 3, until
                // refreshFreePath resizes it.
                motionEvent = new MotionEventCamera(cinematic.getCameraTargetNode(),
                        cinematic.getPlayCameraNode(),
                        time - 0.05f);
                motionEvent.setCameraVector(cinematic.getLeftVector(), cinematic.getUpVector3f());
                motionEvent.setKeyPointList(keyPointList);
                cinematic.addEvent(motionEvent, startTime + cinema.getStartTime());
            }
            refreshFreePath();
        }
    }

    public void addKeyPoint(KeyPoint keyPoint) {
        // Points after the effect's end time are dropped; the list must already be set.
        if (keyPoint.getTime() > getEndTime()) {
            return;
        }
        log.info(" addKeyPoint:" + keyPoint.getTime());
        keyPointList.add(keyPoint);
        // Sorting uses KeyPoint's natural order so the latest point ends up last.
        Collections.sort(keyPointList);
        refreshFreePath();
    }

    public void cleanUpEvent(PiecesCinematic cinematicForp) {
        if (motionEvent != null) {
            // The event reference is kept, so refreshEvent or modifyTime can schedule it again.
            cinematicForp.removeEvent(motionEvent);
        }
    }

    public void cleanup(PiecesCinematic cinematicForp) {
        cleanUpEvent(cinematicForp);
        if (keyPointList != null) {
            keyPointList.clear();
        }
    }

    public boolean deleteKeyPoint(KeyPoint removeObj) {
        if (keyPointList == null || keyPointList.size() == 0) {
            return false;
        }
        if (removeObj.getTime() == 0) {
            return false;// 0点不能删除
        }
        // Removal does not refresh the path, so the event length stays as it was until
        // refreshFreePath runs.
        return keyPointList.remove(removeObj);
    }

    public CameraEffectType getCameraEffectType() {
        return cameraEffectType;
    }

    @JSONField(deserialize = false, serialize = false)
    public float getEndTime() {
        // Measured on the lens timeline: startTime 1 with time 3 ends at 4.
        return startTime + time;
    }

    public Vector3f getFocus() {
        return focus;
    }

    public String getFocusNormal3DName() {
        return focusNormal3DName;
    }

    public List<KeyPoint> getKeyPointList() {
        return keyPointList;
    }

    public String getName() {
        return name;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getTime() {
        return time;
    }

    /**
     * 这个方法只能在init的时候执行，第一次求值，
     *
     * @param cinematic
     */
    public void initEvent(PiecesCinematic cinematic, CinemaLens cinema, Map<String, Role3D> allRoll) {
        if (keyPointList != null) {
            log.info(" initEvent type:" + cameraEffectType + " path:");
            if (motionEvent != null) {
                // Throws once an event has been built, so this succeeds at most once per instance.
                throw new IllegalArgumentException("can only use this method on init()");
            }
            motionEvent = new MotionEventCamera(cinematic.getCameraTargetNode(),
                    cinematic.getPlayCameraNode(),
                    time - 0.05f);
            motionEvent.setCameraVector(cinematic.getLeftVector(), cinematic.getUpVector3f());
            motionEvent.setKeyPointList(keyPointList);
            cinematic.addEvent(motionEvent, startTime + cinema.getStartTime());
            // Only FREE effects take their length from the key points here; other types keep time
            // - 0.05.
            if (cameraEffectType == CameraEffectType.FREE) {
                refreshFreePath();
            }
        }
    }

    public void initPathPoint(CameraEffectType cameraEffectType) {
        log.info("  initPathPoint CameraEffectType:" + cameraEffectType);
        // Only FREE clears the name; other types leave it as it is.
        if (cameraEffectType == CameraEffectType.FREE) {
            name = "";
        }
    }

    public boolean modifyTime(PiecesCinematic cinematic, CinemaLens cinema, float startTime, float time) {
        // Times are stored even when no event exists; the return value tells whether one was
        // rescheduled.
        this.startTime = startTime;
        this.time = time;
        if (motionEvent != null) {
            cinematic.removeEvent(motionEvent);
            // The duration only shrinks: at 2.95, a new time of 2 cuts it to 2, while 5 leaves it
            // at 2.95.
            if (motionEvent.getInitialDuration() > time) {
                motionEvent.setInitialDuration(time);
            }
            LogFloatHelper.appendInfo(new StringBuilder("modifyStartTime:").append(motionEvent).append(" startTime:"),
                    this.startTime, log);
            cinematic.addEvent(motionEvent, this.startTime + cinema.getStartTime());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 刷新当前的镜头
     *
     * @param cinematic
     * @param cinema
     */
    public void refreshEvent(PiecesCinematic cinematic, CinemaLens cinema) {
        if (motionEvent != null) {
            // Removed and added again so the event moves to the current startTime plus the lens
            // start; its length is then refreshed.
            cinematic.removeEvent(motionEvent);
            log.info(" old startime:" + startTime);
            log.info(" refreshEvent type:" + cameraEffectType
                    + " newstartTime:" + this.startTime + " getEndTime(): "
                    + getEndTime());
            cinematic.addEvent(motionEvent, startTime + cinema.getStartTime());
            refreshFreePath();
        }
    }

    /**
     * time不应该大于time+startTime
     */
    public void refreshFreePath() {
        if (keyPointList != null && keyPointList.size() > 0) {
            float cameraPathDuration = 0;
            // One point gives its own time; with more, the loop leaves the last point's time,
            // which is the latest once the list is sorted.
            if (keyPointList.size() == 1) {
                cameraPathDuration = keyPointList.get(0).getTime();
            } else {
                for (KeyPoint point : keyPointList) {
                    cameraPathDuration = point.getTime();
                    log.info(" refreshFreeEvent cameraPathDuration:"
                            + cameraPathDuration + " targetTrans:" + point.getTranslation());
                }
            }
            // A path ending at zero falls back to 1.
            if (cameraPathDuration == 0) {
                cameraPathDuration = 1f;
            }
            float endTime = getEndTime();

            // An end past the effect is capped 0.05 before it: startTime 1, time 3 and a last
            // point at 5 give 3.95.
            if (cameraPathDuration > endTime) {
                cameraPathDuration = endTime - 0.05f;
            }
            if (motionEvent != null) {
                // The path end is on the lens timeline, so the effect start is subtracted: a last
                // point at 3.5 with startTime 1 gives 2.5, and the capped 3.95 gives 2.95.
                float motionDuration = cameraPathDuration - startTime;
                // A path that ends before the effect starts keeps the default length of time - 0.05.
                if (motionDuration <= 0) {
                    motionDuration = time - 0.05f;
                }
                motionEvent.setInitialDuration(
                        motionDuration);
            }
        }
    }

    public void setCameraEffectType(CameraEffectType cameraEffectType) {
        this.cameraEffectType = cameraEffectType;
    }

    public void setFocus(Vector3f focus) {
        this.focus = focus;
    }

    public void setFocusNormal3DName(String focusNormal3DName) {
        this.focusNormal3DName = focusNormal3DName;
    }

    public void setKeyPointList(List<KeyPoint> keyPointList) {
        this.keyPointList = keyPointList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
