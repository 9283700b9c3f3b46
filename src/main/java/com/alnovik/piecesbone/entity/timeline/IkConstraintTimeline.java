/*
 * Keeps keyframes of an IK constraint's bend flag and sets that flag on playback with no
 * interpolation. The constraint constructor seeds one frame at time 0 with the current bend, and
 * parse fills the list from a JSON array string. setFrame and removeFrame edit the list, and
 * setFrame keeps it sorted by time, which getDuration and apply rely on.
 */
package com.alnovik.piecesbone.entity.timeline;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.entity.IkConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * ik时间线，每个关键帧只记录bend值
 */
public class IkConstraintTimeline {

    @JSONField(name = "l")
    List<IkTimelineData> ikTimelineDataList;

    public List<IkTimelineData> getIkTimelineDataList() {
        return ikTimelineDataList;
    }

    public void setIkTimelineDataList(List<IkTimelineData> ikTimelineDataList) {
        this.ikTimelineDataList = ikTimelineDataList;
    }


    public IkConstraintTimeline() {

    }

    public IkConstraintTimeline(IkConstraint ikConstraint) {
        ikTimelineDataList = new ArrayList<>();
        IkTimelineData ikTimelineData = new IkTimelineData();
        ikTimelineData.bend = ikConstraint.isBend();
        ikTimelineDataList.add(ikTimelineData);
    }

    /**
     * IkTimeline这个，每个时间点只有一个值，
     * 不带任何计算
     */


    public static IkConstraintTimeline parse(String lstr) {
        IkConstraintTimeline temp = new IkConstraintTimeline();
        // fastjson maps each array element onto IkTimelineData; the "l" field name applies only
        // when this whole object is serialized.
        temp.ikTimelineDataList = JSONObject.parseArray(lstr, IkTimelineData.class);
        return temp;
    }

    /**
     * 添加关键帧时若是此时刻已有帧值，则更新为最新值；
     * 若最后一帧的bend与当前相同则不添加；
     * 否则添加新帧，并按时间排序
     */
    public void setFrame(int frameIndex, float time, IkConstraint ikConstraint) {
        // Times are matched by exact float equality, so an existing frame at that time is updated
        // in place rather than duplicated.
        for (int i = 0; i < ikTimelineDataList.size(); i++) {
            IkTimelineData data = ikTimelineDataList.get(i);
            if (data.time == time) {
                data.bend = ikConstraint.isBend();
                return;
            }
        }

        if (ikTimelineDataList.size() > 0) {
            // Compares against the last frame in the list, which is the latest in time, not the
            // frame just before time. On an empty list this check is skipped and the frame is
            // always added.
            IkTimelineData data = ikTimelineDataList.get(ikTimelineDataList.size() - 1);
            if (ikConstraint.isBend() == data.isBend()) {
                return;
            }
        }

        IkTimelineData newData = new IkTimelineData();
        newData.setBend(ikConstraint.isBend());
        newData.time = time;
        ikTimelineDataList.add(newData);
        // The comparator never returns 0; equal times cannot reach this point because the loop
        // above already handled them.
        Collections.sort(ikTimelineDataList, new Comparator<IkTimelineData>() {
            @Override
            public int compare(IkTimelineData data0, IkTimelineData data1) {
                if (data0.time < data1.time) {
                    return -1;
                }
                return 1;
            }
        });

    }


    public void removeFrame(int frameIndex, float time) {
        if (ikTimelineDataList.size() <= 0) {
            return;
        }
        // Removes only the first frame whose time equals time exactly; if nothing matches, the
        // list is unchanged.
        Iterator<IkTimelineData> iterator = ikTimelineDataList.iterator();
        while (iterator.hasNext()) {
            IkTimelineData data = iterator.next();
            if (time == data.time) {
                iterator.remove();
                return;
            }

        }
    }

    @JSONField(deserialize = false, serialize = false)
    public float getDuration() {
        // An empty list gives 0; otherwise the result is the last frame's time, which relies on
        // the sort in setFrame.
        if (ikTimelineDataList.size() <= 0) {
            return 0;
        }
        return ikTimelineDataList.get(ikTimelineDataList.size() - 1).time;
    }

    /**
     * 动画时间线动画播放
     * ik动画是一个时间点一个值，没有对应时间距离插值计算
     */
    public void apply(IkConstraint ikConstraint, float lastTime, float time, boolean loop, float alpha) {
        // At a key's exact time that key's bend applies; strictly between two keys, the later
        // key's bend applies. Example with keys 0 false, 1 true, 2 false: a time of 0.5 sets true,
        // 1.5 sets false, and 2.5 falls through to the last key, false.
        if (this.ikTimelineDataList.size() > 1) {
            boolean find = false;
            for (int i = 0; i < this.ikTimelineDataList.size() - 1; i++) {
                IkTimelineData data0 = this.ikTimelineDataList.get(i);
                IkTimelineData data1 = this.ikTimelineDataList.get(i + 1);

                if (time >= 0 && time <= data0.time) {
                    find = true;
                    ikConstraint.setBend(data0.isBend());
                    break;
                }
                if (time <= data1.time) {
                    find = true;
                    ikConstraint.setBend(data1.isBend());
                    break;
                }
            }
            if(!find){
                IkTimelineData lastData = this.ikTimelineDataList.get(this.ikTimelineDataList.size()-1);
                if(time >= lastData.time){
                    ikConstraint.setBend(lastData.isBend());
                }
            }
        } else if (this.ikTimelineDataList.size() == 1) {
            IkTimelineData data = this.ikTimelineDataList.get(0);
            // A single key applies only once time reaches its time; an empty list changes nothing.
            if (time >= data.time) {
                ikConstraint.setBend(data.isBend());
            }
        }

    }
}
