// Stand-in for jme3-android's JmeAndroidSystem (not served): the JmeSystem delegate that jme3-core
// looks up by this name on Android. Every context it makes is jME's own headless NullContext, so
// scene logic runs without GL; its frames run with nothing drawn (FrameContext); storage folders are
// the app's files folders.
package com.jme3.system.android;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.jme3.app.Application;
import com.jme3.audio.AudioRenderer;
import com.jme3.renderer.Renderer;
import com.jme3.system.AppSettings;
import com.jme3.system.JmeContext;
import com.jme3.system.JmeSystem;
import com.jme3.system.JmeSystemDelegate;
import com.jme3.system.NullContext;
import com.jme3.system.SystemListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.function.Consumer;
import java.util.function.Supplier;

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

    /** The stand-in Android.cfg: the app's assets, and jME's own AWT image loader for png/jpg. */
    @Override
    public URL getPlatformAssetConfigURL() {
        return JmeSystemDelegate.class.getResource("/com/jme3/asset/Android.cfg");
    }

    @Override
    public JmeContext newContext(AppSettings settings, JmeContext.Type contextType) {
        initialize(settings);
        NullContext context = new FrameContext();
        context.setSettings(settings);
        return context;
    }

    /**
     * jME's headless context, whose frames run as on a device with nothing drawn, so a scene processor
     * (screenshot, recorder) sees each frame: jME's render manager skips a NullRenderer, so the renderer
     * is one that hands every call on to it, and the render manager leaves every geometry out.
     */
    private static class FrameContext extends NullContext {
        private final Renderer frames = forwarding(Renderer.class, () -> renderer, null);

        @Override
        public Renderer getRenderer() {
            return frames;
        }

        @Override
        public void setSystemListener(SystemListener app) {
            super.setSystemListener(forwarding(SystemListener.class, () -> app, method -> {
                if (method.getName().equals("initialize") && app instanceof Application) {
                    ((Application) app).getRenderManager().setRenderFilter(geometry -> false);
                }
            }));
        }

        /** A type whose every call goes on to target's object; after (if any) runs once each call returns. */
        private static <T> T forwarding(Class<T> type, Supplier<Object> target, Consumer<Method> after) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                Object result;
                try {
                    result = method.invoke(target.get(), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (after != null) {
                    after.accept(method);
                }
                return result;
            }));
        }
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

    /** The running app, or null outside one. */
    public static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
