/*
 * Holds a fixed control code and URL pair and renders them as text of the form
 * "Ait(controlCode=…,url=…)".
 */
package com.callevex.android.inner;

public final class AitCommand implements SourceProvider 
{
    public final int controlCode;
    public final String url;

    public AitCommand(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ait(controlCode=").append(controlCode).append(",url=");
        // The url and the closing parenthesis go to EnumNames.appendTwo, which finishes the text.
        return EnumNames.appendTwo(sb, url, ")");
    }
}
