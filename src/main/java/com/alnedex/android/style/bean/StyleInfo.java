package com.alnedex.android.style.bean;

/**
 * A picture style the user can apply; the "nothing" entry has no style id.
 */
public class StyleInfo {
    private Integer style_id;
    private String name;
    private boolean select;

    public Integer getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Integer style_id) {
        this.style_id = style_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
