// Stand-in for the ImagePicker library's picker screen (not served): opens the system document
// picker for the media types set on ImagePicker, drops files the filter or the video length limit
// refuses, copies the chosen file into the app cache and returns it (or hands it to the interceptor).
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.syneren.android.util.LocalMediaFileDesc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImagePickerActivity extends Activity {
    private static final Logger logger = LoggerFactory.getLogger(ImagePickerActivity.class);
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        // The library shows its own grid of MediaStore files. Here the system document picker is
        // used, and only one file comes back.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (picker.showImage && !picker.showVideo) {
            intent.setType("image/*");
        } else if (picker.showVideo && !picker.showImage) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        }
        startActivityForResult(picker.title != null ? Intent.createChooser(intent, picker.title) : intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data != null ? data.getData() : null;
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(() -> {
            LocalMediaFileDesc picked = take(uri);
            runOnUiThread(() -> deliver(picked));
        }, "image-picker").start();
    }

    /** The picked file as a cache copy, or null when it is refused or cannot be read. */
    private LocalMediaFileDesc take(Uri uri) {
        ImagePicker picker = ImagePicker.getInstance();
        String mime = getContentResolver().getType(uri);
        mime = mime != null ? mime : "application/octet-stream";
        File copy = new File(new File(getCacheDir(), "picked"), displayName(uri));
        try {
            copy.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("no content");
                }
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            logger.error("cannot copy picked file {}", uri, e);
            return null;
        }
        long duration = mime.startsWith("video/") ? videoDuration(copy) : 0L;
        MediaFile mediaFile = new MediaFile(copy.getAbsolutePath(), mime, duration);
        boolean tooLong = picker.maxVideoDuration > 0 && duration > picker.maxVideoDuration;
        if (tooLong || (picker.mediaFileFilter != null && !picker.mediaFileFilter.accept(mediaFile))) {
            logger.info("picked file {} refused", uri);
            copy.delete();
            return null;
        }
        // The path returned is that of the cache copy, not the file's own path on storage as the
        // library returns. Deleting or moving the result therefore never touches the user's file.
        return LocalMediaFileDesc.create(uri.toString(), copy.getAbsolutePath(), LocalMediaFileDesc.getFormatByMime(mime));
    }

    private void deliver(LocalMediaFileDesc picked) {
        if (picked == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Runnable processContinue = () -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES,
                    new ArrayList<>(Collections.singletonList(picked.getPath()))));
            finish();
        };
        if (ImagePicker.getInstance().chooseActionInterceptor != null) {
            ImagePicker.getInstance().chooseActionInterceptor.onClickFinishChoose(this, new ArrayList<>(Collections.singletonList(picked)), processContinue);
        } else {
            processContinue.run();
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "picked";
    }

    private static long videoDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }
}
