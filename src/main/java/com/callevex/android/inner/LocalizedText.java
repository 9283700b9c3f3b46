/*
 * Text fragment whose string is read from a StringResource once, in the constructor, and then
 * returned unchanged by getText.
 */
package com.callevex.android.inner;

public final class LocalizedText extends BaseFragment3 {
    public final StringResource resource;
    public final String text;

    public LocalizedText(StringResource text) {
        this.resource = text;
        this.text = text.getText();
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
