package com.callevex.android.inner;

import com.alibaba.fastjson.annotation.JSONField;

public final class ExportOptions {
    public static final ExportOptionsCompanion Companion = new ExportOptionsCompanion();
    public int width;
    public int height;
    /**
     * String fields start as empty strings, never null; numeric fields start at 0.
     */
    public String path = "";
    public int frameRate = 0;
    public String codec = "";
    public String format = "";
    public String container = "";
    public String name = "";
    /** A subtitle line of a made video (TitleUtils): 0 = text item, its title or line text, icon, level and tag. */
    public int kind = 0;
    public String text = "";
    public String icon = "";
    public int level = 0;
    public String tag = "";
    /** Its spoken form for a made draft (SceneDraftBuilder): voice url, length in ms, local recording. */
    public String url = "";
    public int durationMs = 0;
    public String recordPath = "";
    /** A line of an AI talk ("subtitle" route parameter, the conversation screen writes role_index): speaker, place, recognized text, state, the uploaded or synthesized audio and its TTS length. */
    @JSONField(alternateNames = {"role_index"})
    public int roleIndex = 0;
    public int location = 0;
    public String audioText = "";
    public int status = 0;
    @JSONField(name = "recordUrl")
    public String linkUrl = "";
    public int duration = 0;

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /** The recorded voice of a line (recordPath); transcribed when text is empty. */
    public final String getLocalPath() {
        return this.recordPath;
    }

    public final void setLocalPath(String localPath) {
        this.recordPath = localPath;
    }

    /** The server's filtered text of a line flagged for sensitive words replaces the line. */
    public final void applyContent(String content) {
        this.text = content;
    }
}
