package com.callevex.android.inner;

/**
 * The template request of an AI 2D draft (SceneDraftBuilder.templateDataReq, which must be set
 * before a template is loaded): type picks the template kind (3 for a narrated 2D video).
 */
public final class TemplateDataReq {
    public int type;
}
