package com.callevex.android.inner;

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

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
