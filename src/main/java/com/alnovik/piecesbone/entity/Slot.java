/*
 * Plain data for one slot: its name, its bone, its current attachment, display text and editing
 * flags. The fastjson annotations map four fields to snake_case JSON keys, so serialised slots use
 * edit_index, allow_local_img, english_name and skin_type. copy makes a new instance with the same
 * values, and setTo overwrites this instance from another slot.
 */
package com.alnovik.piecesbone.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 槽相关信息
 */
public class Slot {
    /**
     * 槽名字
     */
    private String name;
    /**
     * 槽绑定的骨骼名字
     */
    private String bone;
    /**
     * 当前的皮肤name
     */
    private String attachment;
    /**
     * 昵称皮肤
     */
    private String displayName;
    /**
     * 是否可取消
     */
    private boolean canEmpty;
    /**
     * Read and written under the JSON key edit_index instead of the field name.
     */
    @JSONField(name = "edit_index")
    private int editIndex;
    private boolean editable;
    @JSONField(name = "allow_local_img")
    private boolean allowLocalImg;
    @JSONField(name = "english_name")
    private String englishName;
    @JSONField(name = "skin_type")
    private int skinType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBone() {
        return bone;
    }

    public void setBone(String bone) {
        this.bone = bone;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isCanEmpty() {
        return canEmpty;
    }

    public void setCanEmpty(boolean canEmpty) {
        this.canEmpty = canEmpty;
    }

    public int getEditIndex() {
        return editIndex;
    }

    public void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isAllowLocalImg() {
        return allowLocalImg;
    }

    public void setAllowLocalImg(boolean allowLocalImg) {
        this.allowLocalImg = allowLocalImg;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    /**
     * Sets all ten fields; copy relies on this argument order.
     */
    public Slot(String name, String bone, String attachment, String displayName, boolean canEmpty, int editIndex, boolean editable, boolean allowLocalImg, String englishName, int skinType) {
        this.name = name;
        this.bone = bone;
        this.attachment = attachment;
        this.displayName = displayName;
        this.canEmpty = canEmpty;
        this.editIndex = editIndex;
        this.editable = editable;
        this.allowLocalImg = allowLocalImg;
        this.englishName = englishName;
        this.skinType = skinType;
    }

    public Slot() {
    }

    /**
     * New slot with the same field values; string fields share the same references, which is
     * harmless because strings are immutable.
     */
    public Slot copy(){
        return new Slot(this.name, this.bone, this.attachment, this.displayName, this.canEmpty, this.editIndex, this.editable, this.allowLocalImg, this.englishName, this.skinType);
    }

    /**
     * Overwrites all ten fields from the given slot and keeps this instance; installRuntimeData
     * uses it to fill each runtime slot.
     */
    public void setTo(Slot slot){
        this.name = slot.name;
        this.bone = slot.bone;
        this.attachment = slot.attachment;
        this.displayName = slot.displayName;
        this.canEmpty = slot.canEmpty;
        this.editIndex = slot.editIndex;
        this.editable = slot.editable;
        this.allowLocalImg = slot.allowLocalImg;
        this.englishName = slot.englishName;
        this.skinType = slot.skinType;
    }
}
