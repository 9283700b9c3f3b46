/*
 * Immutable value record for one line of an AI conversation: display text, icon, role index,
 * location, a local record path, audio text and a record URL. equals, hashCode and toString all
 * cover the same seven fields. copy builds a new instance from an existing one, choosing each
 * field by a bitmask.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final /* data */ class AiTalkLine {
    public final String text;
    public final String icon;
    public final int roleIndex;
    public final String recordPath;
    public final String audioText;
    public final String recordUrl;
    public final int location;

    /**
     * text, icon and audioText must be non-null, while recordPath and recordUrl are accepted as
     * null here.
     */
    public AiTalkLine(String text, String icon, int roleIndex, int location, String recordPath, String audioText, String recordUrl) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(audioText, "audioText");
        this.text = text;
        this.icon = icon;
        this.roleIndex = roleIndex;
        this.location = location;
        this.recordPath = recordPath;
        this.audioText = audioText;
        this.recordUrl = recordUrl;
    }

    /**
     * Each set bit in mask keeps the source's field and a clear bit takes the argument instead:
     * value 1 for text, 2 for icon, 32 for audioText. Value 16 keeps recordPath, otherwise it is
     * cleared; roleIndex, location and recordUrl are always carried over. Example: mask 3 keeps
     * text and icon, clears recordPath and uses the audioText argument.
     */
    public static AiTalkLine copy(AiTalkLine aiTalkLine, String text, String icon, String audioText, int mask) {
        String newText;
        String newIcon;
        String recordPath;
        if ((mask & 1) != 0) {
            newText = aiTalkLine.text;
        } else {
            newText = text;
        }
        if ((mask & 2) != 0) {
            newIcon = aiTalkLine.icon;
        } else {
            newIcon = icon;
        }
        int roleIndex = aiTalkLine.roleIndex;
        int location = aiTalkLine.location;
        if ((mask & 16) != 0) {
            recordPath = aiTalkLine.recordPath;
        } else {
            recordPath = "";
        }
        if ((mask & 32) != 0) {
            audioText = aiTalkLine.audioText;
        }
        String recordUrl = aiTalkLine.recordUrl;
        aiTalkLine.getClass();
        Intrinsics.checkNotNullParameter(newText, "text");
        Intrinsics.checkNotNullParameter(newIcon, "icon");
        Intrinsics.checkNotNullParameter(recordPath, "recordPath");
        Intrinsics.checkNotNullParameter(audioText, "audioText");
        // The source's recordUrl must be non-null for copy to succeed, because
        // checkNotNullParameter throws on null.
        Intrinsics.checkNotNullParameter(recordUrl, "recordUrl");
        return new AiTalkLine(newText, newIcon, roleIndex, location, recordPath, audioText, recordUrl);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AiTalkLine) {
            AiTalkLine aiTalkLine = (AiTalkLine) other;
            if (Intrinsics.areEqual(this.text, aiTalkLine.text) && Intrinsics.areEqual(this.icon, aiTalkLine.icon) && this.roleIndex == aiTalkLine.roleIndex && this.location == aiTalkLine.location && Intrinsics.areEqual(this.recordPath, aiTalkLine.recordPath) && Intrinsics.areEqual(this.audioText, aiTalkLine.audioText) && Intrinsics.areEqual(this.recordUrl, aiTalkLine.recordUrl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal lines always share a hash code.
        return java.util.Objects.hash(this.text, this.icon, this.roleIndex, this.location, this.recordPath, this.audioText, this.recordUrl);
    }

    @Override
    public final String toString() {
        return "AiTalkLine(text=" + this.text + ", icon=" + this.icon + ", roleIndex=" + this.roleIndex + ", location=" + this.location + ", recordPath=" + this.recordPath + ", audioText=" + this.audioText + ", recordUrl=" + this.recordUrl + ", duration=0)";
    }
}
