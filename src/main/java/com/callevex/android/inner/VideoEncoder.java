/*
 * Encodes a series of Bitmaps into an H.264 track in an MP4 file. prepare(path) must run first: it
 * configures and starts the MediaCodec, takes its input Surface, opens the MediaMuxer, and sets up
 * an EGL context, window surface and texture-drawing GL program bound to that surface. drainFrame
 * then draws each bitmap through the lazily created EglFrameRenderer with a timestamp computed
 * from the frame index, and drainEncoder moves finished buffers to the muxer, which is started
 * when the codec first reports its output format. release finishes the stream if the codec was
 * started, then frees the renderer, codec, surface and muxer.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VideoEncoder {

    public static final Logger logger= LoggerFactory.getLogger(VideoEncoder.class);
    /**
     * Created in the constructor; an IOException there becomes a RuntimeException, so an instance
     * never exists without a codec.
     */
    public  final  MediaCodec encoder;
    public final  Lazy format;
    /**
     * Built on first getValue; release calls getValue too, so releasing before prepare still
     * creates a renderer.
     */
    public final Lazy eglHelper;
    /**
     * Set by prepare right after codec.start; release reads it to decide whether to drain and
     * stop, then clears it.
     */
    public boolean encoderStarted;
    /**
     * Created by prepare from the configured codec; the EGL window surface draws into it.
     */
    public Surface inputSurface;
    public   MediaMuxer muxer;
    public final Lazy bufferInfo;
    /**
     * Set once the output format arrives; onBufferEncoded throws if a sample shows up before then.
     */
    public boolean muxerStarted;
    /**
     * Track id returned by addTrack and passed with every writeSampleData call.
     */
    public int trackIndex;
    public final int width;

    public final int height;
    public final int bitRate;

    /**
     * frameRate is kept only inside the format lambda; drainFrame reads it back from the
     * MediaFormat under the "frame-rate" key.
     */
    public VideoEncoder(int width, int height, int bitRate, int frameRate) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
       // H.264 from a surface input, one key frame a second.
       format=LazyKt.lazy(() -> {
           MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", width, height);
           videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
           videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
           videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
           videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
           return videoFormat;
       });
       eglHelper=LazyKt.lazy(() -> new EglFrameRenderer(width, height));
       bufferInfo=LazyKt.lazy(MediaCodec.BufferInfo::new);
       try {
           this.encoder=MediaCodec.createEncoderByType("video/avc");
       } catch(IOException first){
           String message = first.toString();
           throw  new RuntimeException("code c init failed " + message);
       }

    }

    /**
     * With isEnd false, the loop stops as soon as no output is ready within 1000 µs. With isEnd
     * true, it keeps polling after end of input is signalled, until a buffer flags end of stream.
     */
    public final void drainEncoder(boolean isEnd) {
        if (isEnd ) {
            encoder.signalEndOfInputStream();
        }

        MediaCodec codec = encoder;
        // One shared BufferInfo: dequeueOutputBuffer fills it and onBufferEncoded reads the same
        // object, so both see the metadata of the current buffer.
        MediaCodec.BufferInfo info = getBufferInfo();
        while(true){
            // Waits up to 1000 µs; a non-negative result is an output buffer index that must be
            // handed back with releaseOutputBuffer.
            int  index = codec.dequeueOutputBuffer(info, 1000L);
            Log.d("handleOutputBuffer","output buffer id : "+index+" ");
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!isEnd) {
                    break;
                }
            }else {
                // INFO_OUTPUT_FORMAT_CHANGED reports a changed output format. Other negative results are ignored, and
                // polling continues.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    onNewFormat();
                }else if(index<0) {
                }else{
                    onBufferEncoded(index);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) ==0) {
                    }else
                        break;
                }
            }
        }
    }

    /**
     * The finally block runs even if the final drain throws. The codec is stopped only if it was
     * started, but it is always released, as is the input surface. The muxer is stopped only if it
     * was started, released if present, then cleared so a repeated call skips it.
     */
    public final void release() {
        // Renderer release runs first in the finally block, ahead of the codec and the input
        // surface that its EGL window surface wraps.
        Lazy lazy=eglHelper;
        MediaCodec mediaCodec = encoder;
        try {
            if (encoderStarted) {
                drainEncoder(true);
            }
        } finally {
            (( com.callevex.android.inner.EglFrameRenderer) lazy.getValue()).release();
            if (encoderStarted) {
                mediaCodec.stop();
                encoderStarted = false;
            }
            // Reached even if the codec was never configured or started, because the finally block
            // does not check encoderStarted here.
            mediaCodec.release();
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (muxerStarted) {
                MediaMuxer  currentMuxer = muxer;
                if (currentMuxer != null) {
                    currentMuxer.stop();
                }
                muxerStarted = false;
            }
            MediaMuxer  openMuxer = muxer;
            if (openMuxer != null) {
                openMuxer.release();
            }
            muxer = null;
        }
    }


     /**
      * The presentation time comes from index alone and not from a clock, so frames must be
      * numbered in order by the caller.
      */
     public final void drainFrame(Bitmap b,int index){
         long frameIndex = index;
         MediaFormat mediaFormat = (MediaFormat) format.getValue();
         int frameRate = 0;
         try {
             frameRate = mediaFormat.getInteger("frame-rate");
         } catch (Exception e) {
             // a missing frame rate leaves it at 0
         }
         // Microseconds per frame times the index, then times 1000 for nanoseconds; at 30 fps,
         // 1000000 / 30 truncates to 33333, so frame 10 gets 33333 × 10 × 1000 = 333330000.
         long presentTime = 1000000L / frameRate * frameIndex * 1000;
         // Any Throwable from rendering or draining is printed and swallowed, so these steps never
         // throw out of drainFrame.
         try {
             logger.info("drainFrame b:" + b.hashCode() + "\tpresentTime:"+presentTime);
             (( com.callevex.android.inner.EglFrameRenderer) eglHelper.getValue()).renderFrame( presentTime,b);
             // Draining after every frame hands output buffers back to the codec while the next
             // frames are drawn.
             drainEncoder( false);
         }catch (Throwable e){
             e.printStackTrace();
         }
     }

    public final MediaCodec.BufferInfo getBufferInfo() {
        return ( MediaCodec.BufferInfo) bufferInfo.getValue();
    }

    /**
     * MediaCodec's order is required here: configure, then createInputSurface (allowed only
     * between configure and start), then start.
     */
    public final void prepare(String path) {
        File file = new File(path);
        // An existing file at path is deleted first so the muxer writes a new file; the result of
        // delete is not checked.
        if (file.exists()) {
            file.delete();
        }
        MediaFormat value =  (MediaFormat) format.getValue();
        MediaCodec codec = encoder;
        // No output surface or crypto is passed; frames arrive through the input surface created
        // next.
        codec.configure(value, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            String message = e.toString();
            throw new RuntimeException("create media muxer failed " + message);
        }
        codec.start();
        encoderStarted=true;

        // bind an EGL window surface to the encoder's input surface
        EglFrameRenderer renderer = (EglFrameRenderer) eglHelper.getValue();
        Surface surface = inputSurface;
        // The renderer's lazily created holder receives the display, config, context and surface
        // set up below.
        EglContextHolder egl = (EglContextHolder) renderer.eglHolder$delegate.getValue();
        egl.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (Objects.equals(egl.display, EGL14.EGL_NO_DISPLAY)) {
            GlUtils.eglError("can't load EGL display");
        }
        int[] version = new int[2];
        // version gets the major number at index 0 and the minor at index 1.
        if (!EGL14.eglInitialize(egl.display, version, 0, version, 1)) {
            GlUtils.eglError("EGL initialize failed");
        }
        // Asks for 8-bit RGBA, ES 2 rendering and window surfaces; EGL_RECORDABLE_ANDROID set to 1
        // asks for a config that can draw into a MediaCodec input surface.
        int[] configAttribs = {EGL14.EGL_BUFFER_SIZE, 32, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_RED_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // At most one matching config is requested, and the first slot is used below.
        if (!EGL14.eglChooseConfig(egl.display, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
            GlUtils.eglError("EGL choose config failed");
        }
        EGLConfig config = egl.config = configs[0];
        // Client version 2 matches the ES2 bit in the config and the GLES20 calls that follow.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        egl.context = EGL14.eglCreateContext(egl.display, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (Objects.equals(egl.context, EGL14.EGL_NO_CONTEXT)) {
            GlUtils.eglError("EGL create context failed ");
        }
        int[] visualId = new int[1];
        if (!EGL14.eglGetConfigAttrib(egl.display, egl.config, EGL14.EGL_NATIVE_VISUAL_ID, visualId, 0)) {
            GlUtils.eglError("EGL getConfig attrib failed ");
        }
        // A holder carries a single window surface, so a second prepare on the same renderer
        // throws here.
        if (!Objects.equals(egl.surface, EGL14.EGL_NO_SURFACE)) {
            throw new RuntimeException("EGL already config surface");
        }
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        // The window surface wraps inputSurface, so anything GL draws and swaps goes straight into
        // the encoder.
        egl.surface = EGL14.eglCreateWindowSurface(egl.display, egl.config, surface, surfaceAttribs, 0);
        if (Objects.equals(egl.surface, EGL14.EGL_NO_SURFACE)) {
            GlUtils.eglError("EGL create window surface failed");
        }
        Log.d(EglContextHolder.class.getName(), " egl make current ");
        EGLDisplay display = egl.display;
        EGLSurface eglSurface = egl.surface;
        // The context becomes current on the calling thread; every GLES20 call below depends on it
        // and must run on that thread.
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, egl.context)) {
            GlUtils.eglError("EGL make current failed");
        }

        // compile the texture drawing program and create its texture
        SizeState textureProgram = (SizeState) renderer.glHolder$delegate.getValue();
        // The vertex attribute limit is queried only for the log line.
        int[] maxAttribs = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_ATTRIBS, maxAttribs, 0);
        Log.d("GLFunction", "create program max vertex attribs : " + maxAttribs[0]);
        // Passes the vertex position through unchanged and forwards aTexCoord to the fragment
        // shader as vTexCoord.
        int vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                "\n                attribute vec4 position;\n                attribute vec2 aTexCoord;\n                varying vec2 vTexCoord;\n                void main() {\n                    vTexCoord = aTexCoord;\n                    gl_Position = position;\n                }\n        ");
        Log.d("GLFunction", "createProgram vertexShader: " + vertexShader + " ");
        int program;
        // A shader id of 0 skips linking and leaves program at 0.
        if (vertexShader != 0) {
            int fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                    "\n                precision mediump float;\n                varying vec2 vTexCoord;\n                uniform sampler2D texture;\n                void main() {\n                    gl_FragColor = texture2D(texture, vTexCoord);\n                }\n                ");
            Log.d("GLFunction", "createProgram vertexShader: " + fragmentShader + " ");
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram();
                if (program == 0) {
                    Log.e("GLFunction", "Could not create program");
                }
                GLES20.glAttachShader(program, vertexShader);
                GlUtils.checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                GlUtils.checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                // A failed link deletes the program and sets it to 0, and the check below then
                // throws.
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    Log.e("GLFunction", "Could not link program: ");
                    Log.e("GLFunction", GLES20.glGetProgramInfoLog(program));
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
                // Also catches glCreateProgram returning 0, which is only logged above.
                if (program == 0) {
                    throw new RuntimeException("create GPU program failed");
                }
                // The program is made current before its attribute and uniform locations are read.
                GLES20.glUseProgram(program);
            } else {
                program = 0;
            }
        } else {
            program = 0;
        }
        textureProgram.programId = program;
        // These names must match the shader sources above exactly: position, aTexCoord and
        // texture.
        int positionHandle = GLES20.glGetAttribLocation(program, "position");
        GlUtils.checkLocation(positionHandle, "position");
        textureProgram.positionHandle = positionHandle;
        int texCoordHandle = GLES20.glGetAttribLocation(textureProgram.programId, "aTexCoord");
        GlUtils.checkLocation(texCoordHandle, "aTexCoord");
        textureProgram.texCoordHandle = texCoordHandle;
        int textureHandle = GLES20.glGetUniformLocation(textureProgram.programId, "texture");
        GlUtils.checkLocation(textureHandle, "texture");
        textureProgram.textureHandle = textureHandle;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtils.checkGlError("create texture check");
        int textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GlUtils.checkGlError("bind texture : " + textureId + " check");
        // Linear filtering without mipmaps and clamp-to-edge wrapping are what OpenGL ES 2.0
        // requires for non-power-of-two textures such as arbitrary bitmap sizes.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        textureProgram.textureId = textureId;
        // Clears to fully transparent black.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Size size = textureProgram.size;
        // The viewport comes from the SizeState's size, not from this class's width and height
        // fields.
        GLES20.glViewport(0, 0, size.getWidth(), size.getHeight());
    }

    /**
     * The encoder reported its output format: the muxer gets the track and starts.
     */
    private void onNewFormat() {
        // MediaMuxer takes tracks only before start, so a second format change could not be added.
        if (muxerStarted) {
            throw new RuntimeException("format changed twice");
        }
        MediaMuxer currentMuxer = muxer;
        // The output format reported at this point carries the codec config data, which is why
        // config buffers are dropped in onBufferEncoded.
        trackIndex = currentMuxer.addTrack(encoder.getOutputFormat());
        currentMuxer.start();
        muxerStarted = true;
    }

    /**
     * Writes one encoded buffer to the muxer (codec config data is skipped) and hands the index
     * back to the codec.
     */
    private void onBufferEncoded(int index) {
        ByteBuffer outputBuffer = encoder.getOutputBuffer(index);
        MediaCodec.BufferInfo info = getBufferInfo();
        Log.d("VideoEncoder", "buffer info flag " + info.flags + ": ");
        // Config data already reached the muxer through the track format, so a size of 0 makes the
        // write below skip it.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
        }
        if (info.size != 0) {
            if (!muxerStarted) {
                throw new RuntimeException("muxer hasn't started");
            }
            Log.d("VideoEncoder", "buffer info offset " + info.offset + " time is " + info.presentationTimeUs + " ");
            if (outputBuffer != null) {
                // Limits the buffer to the encoded bytes; with offset 0 and size 4096 the muxer
                // reads bytes 0 up to 4096.
                outputBuffer.position(info.offset);
                outputBuffer.limit(info.offset + info.size);
                muxer.writeSampleData(trackIndex, outputBuffer, info);
            }
            Log.d("VideoEncoder", "sent " + info.size + " bytes to muxer");
        }
        // Returned in every case, skipped buffers included; false means nothing is rendered to a
        // surface.
        encoder.releaseOutputBuffer(index, false);
    }
}
