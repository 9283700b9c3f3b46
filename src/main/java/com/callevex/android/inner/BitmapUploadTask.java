/*
 * Writes a bitmap to a new JPEG file under the pictures directory and uploads that file to the
 * "work/imgs" destination through the file API. The file is held in a shared ValueHolder5, which
 * is passed to the success and failure callbacks. Any checked exception is rethrown unchanged.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alnedex.android.direct.service.api.APIContext;
import com.callevex.android.library.io.AndroidFile;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUploadTask extends BaseStatefulCallBack {
    public final ComponentHost owner;
    public final Bitmap bitmap;

    public BitmapUploadTask(ComponentHost componentHost, Bitmap bitmap) {
        this.owner = componentHost;
        this.bitmap = bitmap;
    }

    @Override
    public final void execute() {
        try {
            Context context = this.owner.context;
            String dirType = Environment.DIRECTORY_PICTURES;
            // The file name is this millisecond timestamp plus ".jpg", inside a "script" folder.
            long currentTimeMillis = System.currentTimeMillis();
            AndroidFile file = new AndroidFile(
                    context,
                    dirType,
                    "script",
                    currentTimeMillis + ".jpg"
            );
            // The mutable holder is handed to CaseDispatcher and DispatchLambda6 below, so both
            // callbacks see the same File object that was written here.
            ValueHolder5 fileRef = new ValueHolder5();
            File target = file.toFile();
            fileRef.value = target;
            // Any existing file at this path is deleted, and an empty one is created before the
            // bitmap is written.
            target.delete();
            ((File) fileRef.value).createNewFile();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            FileOutputStream os = new FileOutputStream(((File) fileRef.value));
            try {
                // A quality of 100 is the top of the 0 to 100 JPEG quality range, so the least
                // compression is applied.
                bitmap.compress(format, 100, os);
                os.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                os.close();
            }
            // The file's URI, turned into a string, serves as the upload key, and the absolute
            // path says where to read the bytes from.
            String fileKey = String.valueOf(FileUris.toUri((File) fileRef.value));
            String path = ((File) fileRef.value).getAbsolutePath();

            // The callbacks are attached first, and execute() then starts the upload.
            APIContext.Companion.file().uploadDefaultFile(fileKey, path, 1, "work/imgs")
                    .onProgressChange(new PrepareDraftFunction(1))
                    .onSuccess(new CaseDispatcher(fileRef, 8, this))
                    .onFail(new DispatchLambda6(fileRef, 21, this))
                    .execute();
        } catch (Throwable thrown) {
            // IOException and other checked throwables leave this method as they are, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
