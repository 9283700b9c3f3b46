/*
 * A Slot at runtime that holds its default Slot for resets, plus a per-skin cache of deform frame
 * pairs. updateDeformFrameData writes the current from/to frames and relative time for a skin,
 * creating the pair on first use. queryDeformFrameData reads that pair back. Both reset methods
 * empty the cache, so queries return null until the next update.
 */
package com.alnovik.piecesbone.entity;

import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameData;
import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameDataPair;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 运行时slot：既作为数据容器，也保留住默认值（originSlot）
 */
public class RuntimeSlot extends Slot {

    private static final Logger logger = LoggerFactory.getLogger(RuntimeSlot.class);
    /**
     * Must be set before either reset method, which read it without a null check.
     */
    private Slot originSlot;

    private int orignalIndex;

    /**
     * @see com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameDataPair
     */
    private Map<String, RuntimeDeformFrameDataPair> skinDeformDataMap;

    /**
     * The map is created here, so update and query never meet a null map.
     */
    public RuntimeSlot() {
        this.skinDeformDataMap = new HashMap<>();
    }

    public Slot getOriginSlot() {
        return originSlot;
    }

    public void setOriginSlot(Slot originSlot) {
        this.originSlot = originSlot;
    }

    /**
     * Restores this slot from originSlot through setTo, then drops every cached deform pair for
     * all skins.
     */
    public void resetDataToSkeletonDefault(){
        this.setTo(originSlot);
        // todo deformdata 有可能存在修改此时需要其他恢复策略
        skinDeformDataMap.clear();
    }

    public int getOrignalIndex() {
        return orignalIndex;
    }

    public void setOrignalIndex(int orignalIndex) {
        this.orignalIndex = orignalIndex;
    }

    /**
     * Only the attachment is restored. A null or empty default falls back to the slot name: an
     * origin attachment of "" on a slot named "arm" gives "arm".
     */
    public void resetAttachmentToSlotDefault(){
        String attachment = originSlot.getAttachment();
        if(attachment == null || attachment.length() == 0){
            attachment = originSlot.getName();
        }
        setAttachment(attachment);
        //todo deformdata 有可能存在修改此时需要其他恢复策略
        skinDeformDataMap.clear();
    }

    /**
     * runtime deform frame data query, refresh method
     * @param skinName
     * @param from
     * @param to
     * @param realRate
     */
    public void updateDeformFrameData(String skinName,RuntimeDeformFrameData from, RuntimeDeformFrameData to, float realRate){
        // Reuses the skin's pair and overwrites all three fields; null from or to is allowed and
        // is logged as "null".
        RuntimeDeformFrameDataPair runtimeDeformFrameDataPair = ensureRuntimeDeformFrameDataPair(skinName);
        runtimeDeformFrameDataPair.setFrom(from);
        runtimeDeformFrameDataPair.setTo(to);
        runtimeDeformFrameDataPair.setRelativeTime(realRate);
        logger.info("updateDeformFrameData from:"+(from == null?"null":(""+from.getTime()))+", to:"+(to == null?"null":(""+to.getTime()))+", relativeTime:"+realRate);
    }

    /**
     * Creates the pair lazily with both ends null.
     */
    private RuntimeDeformFrameDataPair ensureRuntimeDeformFrameDataPair(String skinName) {
        RuntimeDeformFrameDataPair runtimeDeformFrameDataPair = skinDeformDataMap.get(skinName);
        if (runtimeDeformFrameDataPair == null) {
            runtimeDeformFrameDataPair = new RuntimeDeformFrameDataPair(null,null);
            skinDeformDataMap.put(skinName, runtimeDeformFrameDataPair);
        }

        return runtimeDeformFrameDataPair;
    }

    /**
     * Returns null for a skin never updated, or after either reset.
     */
    public RuntimeDeformFrameDataPair queryDeformFrameData(String skinName){
        return skinDeformDataMap.get(skinName);
    }
}
