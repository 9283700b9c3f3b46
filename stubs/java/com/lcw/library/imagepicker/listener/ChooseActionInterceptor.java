// Stand-in for the ImagePicker library (not served, the API the app uses is a modified one): takes
// over when the user has finished choosing. processContinue hands the files back as the picker's
// result and closes it.
package com.lcw.library.imagepicker.listener;

import android.app.Activity;

import com.syneren.android.util.LocalMediaFileDesc;

import java.util.List;

public interface ChooseActionInterceptor {
    void onClickFinishChoose(Activity activity, List<LocalMediaFileDesc> mediaFiles, Runnable processContinue);
}
