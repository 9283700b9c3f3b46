// Stand-in for the ImagePicker library (not served): decides which media may be picked.
package com.lcw.library.imagepicker.listener;

import com.lcw.library.imagepicker.data.MediaFile;

public interface MediaFileFilter {
    boolean accept(MediaFile mediaFile);
}
