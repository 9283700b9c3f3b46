package com.alnovik.piecesbone.entity.timeline;

import com.alnovik.piecesbone.entity.Bone;

/**
 * 时间轴基类
 */
public interface Timeline {

    /**
     *
     * @param bone //动画生效的对象
     * @param lastTime //上次执行的时间
     * @param loopTime //实时彩旗循环的时间
     * @param loop //是否循环
     * @param loopStartTime //动画播放开始的时间
     * @param mixMode //动画混合类型
     * @param mixWeight //动画混合权重
     */
    void apply(Bone bone, float lastTime, float loopTime, boolean loop, float loopStartTime, float mixMode, float mixWeight);
}
