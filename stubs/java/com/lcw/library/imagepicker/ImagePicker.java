// Stand-in for the ImagePicker library (not served): the picker settings, shared by all launches.
// start() opens the system document picker through ImagePickerActivity, which copies the chosen
// file to the app cache and returns its path under EXTRA_SELECT_IMAGES.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.listener.ChooseActionInterceptor;
import com.lcw.library.imagepicker.listener.MediaFileFilter;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    /** Result extra: ArrayList of the picked files' paths. */
    public static final String EXTRA_SELECT_IMAGES = "imagepicker.selected_paths";

    private static final ImagePicker instance = new ImagePicker();

    public String title;
    public boolean showCamera;
    public boolean showImage = true;
    public boolean showVideo = true;
    public boolean singleType;
    /** Longest video offered, in milliseconds; 0 or less allows any. */
    public long maxVideoDuration;
    public ImageLoader imageLoader;
    public ChooseActionInterceptor chooseActionInterceptor;
    public MediaFileFilter mediaFileFilter;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return instance;
    }

    /** Back to the default settings, interceptor and filter included. */
    public ImagePicker begin() {
        title = null;
        showCamera = false;
        showImage = true;
        showVideo = true;
        singleType = false;
        maxVideoDuration = 0;
        imageLoader = null;
        chooseActionInterceptor = null;
        mediaFileFilter = null;
        return this;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The system picker has no camera entry; the setting is kept only. */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImagePicker setChooseActionInterceptor(ChooseActionInterceptor interceptor) {
        this.chooseActionInterceptor = interceptor;
        return this;
    }

    public ImagePicker setMediaFileFilter(MediaFileFilter mediaFileFilter) {
        this.mediaFileFilter = mediaFileFilter;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
