// Stand-in for jme3-android's JmeAndroidSystem (not served): the JmeSystem delegate that jme3-core
// looks up by this name on Android. Every context it makes is jME's own headless NullContext, so
// scene logic runs without GL; storage folders are the app's files folders.
package com.jme3.system.android;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.jme3.audio.AudioRenderer;
import com.jme3.system.AppSettings;
import com.jme3.system.JmeContext;
import com.jme3.system.JmeSystem;
import com.jme3.system.JmeSystemDelegate;
import com.jme3.system.NullContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmeAndroidSystem extends JmeSystemDelegate {
    private static final Logger log = LoggerFactory.getLogger(JmeAndroidSystem.class);

    public JmeAndroidSystem() {
        setErrorMessageHandler(JmeAndroidSystem::d);
    }

    /** Shows an error message in a dialog on the given context. */
    public static void c(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("Error").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    /** Error message handler: there is no window of our own to show it in, so it is logged. */
    public static void d(String message) {
        log.error(message);
    }

    /** Writes RGBA8 image data, bottom row first as read back from jME, as a png or jpg. */
    @Override
    public void writeImageFile(OutputStream outStream, String format, ByteBuffer imageData, int width, int height) throws IOException {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width + x) * 4;
                int r = imageData.get(i) & 0xff, g = imageData.get(i + 1) & 0xff;
                int b = imageData.get(i + 2) & 0xff, a = imageData.get(i + 3) & 0xff;
                pixels[(height - 1 - y) * width + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written = bitmap.compress(compressFormat, 95, outStream);
        bitmap.recycle();
        if (!written) {
            throw new IOException("cannot write image as " + format);
        }
    }

    @Override
    public URL getPlatformAssetConfigURL() {
        return JmeSystemDelegate.class.getResource("/com/jme3/asset/General.cfg");
    }

    @Override
    public JmeContext newContext(AppSettings settings, JmeContext.Type contextType) {
        initialize(settings);
        NullContext context = new NullContext();
        context.setSettings(settings);
        return context;
    }

    /** A headless context plays no sound; the application asks for no audio renderer then. */
    @Override
    public AudioRenderer newAudioRenderer(AppSettings settings) {
        return null;
    }

    @Override
    public void initialize(AppSettings settings) {
        if (initialized) {
            return;
        }
        initialized = true;
        log.info(getBuildInfo());
    }

    @Override
    public void showSoftKeyboard(boolean show) {
        log.debug("soft keyboard requested ({}) without a view", show);
    }

    /** Internal is the app's files folder, External its external files folder. */
    @Override
    public synchronized File getStorageFolder(JmeSystem.StorageFolderType type) {
        Context context = appContext();
        if (context == null) {
            return super.getStorageFolder(type);
        }
        File folder = type == JmeSystem.StorageFolderType.External ? context.getExternalFilesDir(null) : null;
        return folder != null ? folder : context.getFilesDir();
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
