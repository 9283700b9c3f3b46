/*
 * Error callback shared by several upload steps. invoke receives an Integer code and a String
 * message and, depending on kind, either logs and still calls reportSuccess on the uploader, or
 * calls reportFailure with a message built from the code and text. The message is checked for null
 * before any branch runs.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
/**
 * 上传出错时的回调（共用包装类）。
 *
 * kind 含义：
 *   kind 0  draft3D 处理异常：reportSuccess() + info log
 *   kind 1  draft3D 上传服务异常：info log + reportSuccess()
 *   kind 2  上传视频失败 reportFailure(code, "...")
 *   kind 3  上传音频失败 reportFailure(code, "...")
 *   其他    WorkInfo 上传失败 reportFailure(402, "...")
 */
public final class UploadErrorHandler implements TwoArgInvoker {

    public final MultiAdapter uploader;
    public final int kind;

    public UploadErrorHandler(MultiAdapter uploader, long extra, int kind) {
        this.kind = kind;
        this.uploader = uploader;
    }

    public UploadErrorHandler(MultiAdapter uploader, int kind) {
        this.kind = kind;
        this.uploader = uploader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch except kind 0 unboxes this code, so a null code throws NullPointerException
        // there.
        Integer code = (Integer) p1;
        Intrinsics.checkNotNullParameter((String) p2, "message");
        switch (this.kind) {
            case 0:
                // Kind 0 calls reportSuccess before logging, while kind 1 logs first. Only kind 1
                // includes the code and message in its log line.
                uploader.reportSuccess();
                ComponentHost.LOG.info("Upload 3d Draft is error! Handle 3d Draft exception!");
                break;
            case 1:
                int code1 = code;
                String msg1 = (String) p2;
                ComponentHost.LOG.info("Upload 3d Draft is error! Upload to service exception: code = "
                        + code1
                        + ",msg = "
                        + msg1
                        + "!");
                uploader.reportSuccess();
                break;
            case 2:
                int code2 = code;
                String msg2 = (String) p2;
                String errMsg2 = "Upload Video into OBS error! code " + code2 + " message " + msg2;
                uploader.reportFailure(code2, errMsg2);
                break;
            case 3:
                int code3 = code;
                String msg3 = (String) p2;
                String errMsg3 = "Upload Audio into OBS error! code " + code3 + " message " + msg3;
                uploader.reportFailure(code3, errMsg3);
                break;
            default:
                int code4 = code;
                String msg4 = (String) p2;
                String errMsg4 = "Upload WorkInfo is error\uff01 code " + code4 + " message " + msg4;
                // The reported code is always 402, whatever code came in; the incoming code
                // appears only in the text. For example, code 500 with message timeout gives
                // "Upload WorkInfo is error！ code 500 message timeout".
                uploader.reportFailure(402, errMsg4);
                break;
        }
        return Unit.INSTANCE;
    }
}
