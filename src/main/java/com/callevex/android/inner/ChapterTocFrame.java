/*
 * Holds a frame labeled "CTOC" with an element id, top-level and ordered flags, child element ids
 * and nested frames, and compares frames by value.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterTocFrame extends LabeledItem {
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final LabeledItem[] subFrames;

    public ChapterTocFrame(String str, boolean z, boolean z2, String[] strArr, LabeledItem[] labeledItemArr) {
        super("CTOC");
        this.elementId = str;
        this.isTopLevel = z;
        this.isOrdered = z2;
        this.childElementIds = strArr;
        this.subFrames = labeledItemArr;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && ChapterTocFrame.class == other.getClass()) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) other;
            // Arrays.equals compares the child ids and subFrames element by element, so nested
            // frames are compared through their own equals.
            if (this.isTopLevel == chapterTocFrame.isTopLevel && this.isOrdered == chapterTocFrame.isOrdered && Objects.equals(this.elementId, chapterTocFrame.elementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Only the flags and elementId feed the hash, which stays consistent with equals; frames
        // that differ only in their children share a hash. Example: top-level, unordered, null id
        // gives (528*31+0)*31+0 = 507408.
        return (((((this.isTopLevel ? 1 : 0) + 527) * 31) + (this.isOrdered ? 1 : 0)) * 31) + (this.elementId != null ? this.elementId.hashCode() : 0);
    }
}
