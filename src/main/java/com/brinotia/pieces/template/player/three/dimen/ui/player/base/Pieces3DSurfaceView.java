package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jme3.app.Application;
import com.jme3.app.LegacyApplication;
import com.jme3.app.state.BaseAppState;
import com.jme3.system.AppSettings;
import com.jme3.system.JmeContext;
import com.jme3.system.JmeSystem;
import com.jme3.system.android.JmeAndroidSystem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts a jME application for a screen: starts it after a delay, reports when its first frame
 * has run, passes focus changes on and stops it again. The layout keeps the draft's aspect
 * ratio (mRatioW:mRatioH) inside the space it is given.
 */
public class Pieces3DSurfaceView extends RelativeLayout {
    private static final Logger logger = LoggerFactory.getLogger(Pieces3DSurfaceView.class);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LegacyApplication legacyApplication;
    private OnRendererInit onRendererCompleted;
    private OnLayoutDrawn onLayoutDrawn;
    private OnExceptionThrown onExceptionThrown;
    private final AppSettings appSettings = new AppSettings(true);
    private int eglSamples;
    private int mRatioW;
    private int mRatioH;
    /** Height in pixels of the exported video (e.g. 720); 0 renders at the view's size. */
    private int exportDefinition;
    private boolean bindAppStateToLifeCycle = true;
    private volatile boolean started;
    private volatile boolean glThreadPaused;

    public Pieces3DSurfaceView(Context context) {
        super(context);
    }

    public Pieces3DSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pieces3DSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void refresh(Pieces3DSurfaceView view) {
        view.requestLayout();
    }

    public void setLegacyApplication(LegacyApplication legacyApplication) {
        this.legacyApplication = legacyApplication;
    }

    public LegacyApplication getLegacyApplication() {
        return legacyApplication;
    }

    public void setOnRendererCompleted(OnRendererInit onRendererCompleted) {
        this.onRendererCompleted = onRendererCompleted;
    }

    public void setOnLayoutDrawn(OnLayoutDrawn onLayoutDrawn) {
        this.onLayoutDrawn = onLayoutDrawn;
    }

    public void setOnExceptionThrown(OnExceptionThrown onExceptionThrown) {
        this.onExceptionThrown = onExceptionThrown;
    }

    public void setEglSamples(int eglSamples) {
        this.eglSamples = eglSamples;
    }

    public int getEglSamples() {
        return eglSamples;
    }

    public void setmRatioW(int mRatioW) {
        this.mRatioW = mRatioW;
    }

    public void setmRatioH(int mRatioH) {
        this.mRatioH = mRatioH;
    }

    public int getExportDefinition() {
        return exportDefinition;
    }

    public void setExportDefinition(int exportDefinition) {
        this.exportDefinition = exportDefinition;
    }

    public void bindAppStateToActivityLifeCycle(boolean bind) {
        this.bindAppStateToLifeCycle = bind;
    }

    public boolean isGLThreadPaused() {
        return glThreadPaused;
    }

    /**
     * Starts the application after delayMillis. Without audio the application gets no audio
     * renderer. A second call while it runs is ignored.
     */
    public void startRenderer(int delayMillis, boolean audio) {
        if (legacyApplication == null) {
            throw new IllegalStateException("setLegacyApplication must come before startRenderer");
        }
        mainHandler.postDelayed(() -> startNow(audio), delayMillis);
    }

    private void startNow(boolean audio) {
        if (started) {
            return;
        }
        started = true;
        int[] size = renderSize();
        appSettings.setResolution(size[0], size[1]);
        appSettings.setSamples(eglSamples);
        appSettings.setAudioRenderer(audio ? AppSettings.ANDROID_OPENAL_SOFT : null);
        appSettings.setFrameRate(30);
        // On Android jME's own lookup ends at the Android system delegate; it is set here so a
        // host that also carries the desktop one (tests) runs the same way.
        JmeSystem.setSystemDelegate(new JmeAndroidSystem());
        legacyApplication.setSettings(appSettings);
        legacyApplication.getStateManager().attach(new FirstFrameState());
        try {
            legacyApplication.start(JmeContext.Type.Headless);
        } catch (RuntimeException e) {
            started = false;
            logger.error("3d application failed to start", e);
            if (onExceptionThrown != null) {
                onExceptionThrown.onExceptionThrown(e);
            } else {
                throw e;
            }
        }
    }

    /** Width and height to render at: the export definition as height, or the view's size. */
    private int[] renderSize() {
        int w = getWidth();
        int h = getHeight();
        if (exportDefinition > 0 && mRatioW > 0 && mRatioH > 0) {
            h = exportDefinition;
            w = exportDefinition * mRatioW / mRatioH;
        }
        return new int[]{Math.max(w, 1), Math.max(h, 1)};
    }

    public void loseFocus() {
        if (legacyApplication != null && started) {
            legacyApplication.loseFocus();
            glThreadPaused = true;
        }
    }

    public void gainFocus() {
        if (legacyApplication != null && started) {
            legacyApplication.gainFocus();
            glThreadPaused = false;
        }
    }

    /** Stops the application; the view can be started again with a new one. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (legacyApplication != null && started) {
            legacyApplication.stop(false);
        }
        started = false;
        glThreadPaused = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatioW <= 0 || mRatioH <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Fit the ratio inside the given box.
        if (height == 0 || (long) width * mRatioH <= (long) height * mRatioW) {
            height = width * mRatioH / mRatioW;
        } else {
            width = height * mRatioW / mRatioH;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** Reports the first frame on the main thread, then takes itself off. */
    private class FirstFrameState extends BaseAppState {
        @Override
        protected void initialize(Application app) {
        }

        @Override
        protected void cleanup(Application app) {
        }

        @Override
        protected void onEnable() {
        }

        @Override
        protected void onDisable() {
        }

        @Override
        public void update(float tpf) {
            getStateManager().detach(this);
            LegacyApplication application = legacyApplication;
            mainHandler.post(() -> {
                if (onRendererCompleted != null) {
                    onRendererCompleted.onRenderCompletion(application, appSettings);
                }
                if (onLayoutDrawn != null) {
                    onLayoutDrawn.onLayoutDrawn(application, Pieces3DSurfaceView.this);
                }
            });
        }
    }
}
