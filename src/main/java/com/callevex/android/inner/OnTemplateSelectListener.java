package com.callevex.android.inner;

/**
 * Told once the user has picked a template and its editor is being opened.
 */
public interface OnTemplateSelectListener {

    void onSelected();
}
