/*
 * Lets a listener be registered for, or removed from, picture-in-picture mode changes.
 */
package com.callevex.android.inner;

public interface PictureInPictureModeOwner {
    void addOnPictureInPictureModeChangedListener(ValueConsumer valueConsumer);

    void removeOnPictureInPictureModeChangedListener(ValueConsumer valueConsumer);
}
