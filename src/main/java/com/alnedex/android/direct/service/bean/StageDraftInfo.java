/*
 * Holds a stage draft's fields for fastjson: ids, script type, mode, timings, 3D flag, title,
 * cover image URL and a drawing-data URI. script_type, create_time, update_time and is_3d are
 * renamed for JSON by annotation. image_url keeps its snake_case Java name, so its plain getter
 * already maps to that key. Fields start at zero, false or empty strings, with type and mode taken
 * from RecomType and PlayScriptMode.
 */
package com.alnedex.android.direct.service.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnedex.android.direct.service.enums.RecomType;
import com.callevex.android.inner.JsonBean;
import kotlin.jvm.internal.Intrinsics;

@JsonBean
public class StageDraftInfo {

    private int type = RecomType.LOCALDRAFT.getType();
    /**
     * Stores ordinal(), which is ONLINE's position in PlayScriptMode's declaration, so reordering
     * that enum changes this default and the meaning of any saved mode value.
     */
    private int mode = PlayScriptMode.ONLINE.ordinal();

    private int from = 0;

    //工作id
    private long workId = 0;

    @JSONField(name = "script_type")
    private int scriptType = 0;

    private float duration = 0;

    //创建时间
    @JSONField(name = "create_time")
    private long createTime = 0;

    //更新时间
    @JSONField(name = "update_time")
    private long updateTime = 0;

    @JSONField(name = "is_3d")
    private boolean is3d = false;

    /**
     * This field has no initializer, so it holds 0 until setScriptId or JSON parsing sets it.
     */
    private long scriptId;

    private String title="";

    private String image_url="";

    private String drawDataUri="";

    public long getCreateTime() {
        return createTime;
    }

    public final String getDrawDataUri() {
        return this.drawDataUri;
    }

    public float getDuration() {
        return duration;
    }

    public int getFrom() {
        return from;
    }

    public final String getImage_url() {
        return this.image_url;
    }

    public int getMode() {
        return mode;
    }

    public final long getScriptId() {
        return this.scriptId;
    }

    public int getScriptType() {
        return scriptType;
    }

    public final String getTitle() {
        return this.title;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getWorkId() {
        return workId;
    }

    public boolean isIs3d() {
        return is3d;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDrawDataUri(String drawDataUri) {
        // Kotlin's null check throws when drawDataUri is null, so this setter and the other two
        // final string setters never replace the empty-string defaults with null.
        Intrinsics.checkNotNullParameter(drawDataUri, "<set-?>");
        this.drawDataUri = drawDataUri;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public final void setImage_url(String image_url) {
        Intrinsics.checkNotNullParameter(image_url, "<set-?>");
        this.image_url = image_url;
    }

    public void setIs3d(boolean is3d) {
        this.is3d = is3d;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void setScriptId(long scriptId) {
        this.scriptId = scriptId;
    }

    public void setScriptType(int scriptType) {
        this.scriptType = scriptType;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }
}
