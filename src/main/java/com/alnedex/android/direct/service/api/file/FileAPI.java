/*
 * Uploads one local file per call over HTTP and turns the server's JSON reply into a
 * FileUploadResult for the caller. uploadFile builds a FileUploadParam from the path, URI, type
 * and business tag, gets an upload caller from HttpUploadFileUtil, and ties both together in a
 * Session. The Session forwards byte progress from its listener to the returned callback. After
 * doBind attaches handlers, it maps each success or failure onto that callback, on the UI thread
 * or on the current thread. Calling execute() on the returned callback is forwarded through the
 * Session to the upload caller.
 */
package com.alnedex.android.direct.service.api.file;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.api.APINormalCode;
import com.alnedex.android.basics.service.bean.param.FileUploadParam;
import com.alnedex.android.basics.service.bean.param.FileUploadParamBuilder;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.basics.service.third.network.HttpResponse;
import com.alnedex.android.basics.service.third.network.HttpUploadFileUtil;
import com.alnedex.android.basics.service.third.network.ProgressListener;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.bean.FileBiz;
import com.alnedex.android.direct.service.bean.FileType;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack;
import com.alnedex.android.basics.service.callback.StatefulCallBack;
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack;
import kotlin.jvm.functions.Function1;

import java.io.File;

/**
 * Holds upload helpers and is shared through the API instance. Each upload is wrapped in a Session
 * that sends results and progress to the returned BaseProgressStatefulCallBack<FileUploadResult>.
 */
public class FileAPI {

    /**
     * FileAPI has no fields, so this shared instance keeps no state between calls; each upload
     * gets its own Session.
     */
    public static final FileAPI API = new FileAPI();

    /**
     * 上传文件，始终使用默认上传地址，baseUrl 不生效
     *
     * @param filePath 文件路径
     */
    public ProgressStatefulCallBack<FileUploadResult> uploadFile(String baseUrl, String uri, String filePath, @FileType.Type int fileType, @FileBiz.Type String uploadBiz) {
        // This overload also fixes callBackOnUi to true, so results and failures go through the
        // UI-thread invoke methods.
        return uploadFile(APIUrls.getFileUrl("/user/file/upload"), uri, filePath, fileType, uploadBiz, true);
    }

    /**
     * callBackOnUi picks how success and fail are invoked: posted to the UI thread when true,
     * otherwise on the calling thread, which the upload then runs on. Calling execute() on the
     * returned source calls execute() on the upload caller.
     */
    public ProgressStatefulCallBack<FileUploadResult> uploadFile(String baseUrl, String uri, String filePath, @FileType.Type int fileType, @FileBiz.Type String uploadBiz, boolean callBackOnUi) {
        // filePath must not be null, since this constructor and the format step below both
        // dereference it; uri likewise goes through Uri.parse, which rejects null.
        File file = new File(filePath);
        // The multipart field is named "file", and the MIME type is derived from the extension of
        // the same path.
        FileUploadParam param = FileUploadParamBuilder.aFileUploadParam()
                .withFile(file)
                .withUri(Uri.parse(uri))
                .withFileKey("file")
                .withMimeType(getMimeType(fileType, file))
                .withFileBiz(uploadBiz)
                .withFileType(fileType)
                .build();
        // The format is the text after the last dot, so "/sdcard/clip.mp4" gives "mp4". With no
        // dot, lastIndexOf returns -1 and the whole path is kept; an empty path gives "".
        param.setFormat(filePath.length() > 0 ? filePath.substring(filePath.lastIndexOf(".") + 1) : "");

        // The upload caller is created with the session's progress listener before uiCallBack is
        // assigned, so the listener null-checks uiCallBack and drops any progress reported before
        // the assignment below.
        Session session = new Session();
        session.httpResponseStatefulCallBack = HttpUploadFileUtil.uploadFile(callBackOnUi
                , baseUrl
                , param
                , session.progressListener
        );

        // Only execute() is overridden, so starting the returned callback starts the upload
        // through the session.
        session.uiCallBack = new BaseProgressStatefulCallBack<FileUploadResult>() {
            @Override
            public void execute() {
                session.execute();
            }
        };
        // The result handlers read this field when a result arrives, not when doBind runs.
        session.callBackOnUi = callBackOnUi;

        // doBind calls onSuccess on httpResponseStatefulCallBack directly, so that field must
        // already be set, as it is above.
        session.doBind();
        return session.uiCallBack;
    }


    private String getFileFormat(File file) {
        String filePath = file.getPath();
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * The extension gets a prefix chosen by fileType: VIDEO with "clip.mp4" gives "video/mp4",
     * IMAGE with "a.png" gives "image/png", and any other type with "doc.pdf" gives "file/pdf".
     */
    private String getMimeType(@FileType.Type int fileType, File file) {

        if (fileType == FileType.VIDEO) {
            return "video/" + getFileFormat(file);

        } else if (fileType == FileType.IMAGE) {
            return "image/" + getFileFormat(file);
        } else {
            return "file/" + getFileFormat(file);
        }

    }


    public ProgressStatefulCallBack<FileUploadResult> uploadDefaultFile(String uri, String filePath, @FileType.Type int fileType, @FileBiz.Type String uploadBiz) {
        // The URL passed here is swapped for the same default by the five-argument overload, and
        // callbacks run on the UI thread.
        return uploadFile(APIUrls.getFileUrl("/user/file/upload"), uri, filePath, fileType, uploadBiz);
    }

    /**
     * Uses the default upload URL; the upload runs on the calling thread, and its results arrive
     * there before execute() returns.
     */
    public ProgressStatefulCallBack<FileUploadResult> uploadDefaultFileInThisThread(String uri, String filePath, @FileType.Type int fileType, @FileBiz.Type String uploadBiz) {
        return uploadFile(APIUrls.getFileUrl("/user/file/upload"), uri, filePath, fileType, uploadBiz, false);
    }


    /**
     * Connects one upload caller to its BaseProgressStatefulCallBack<FileUploadResult>. uploadFile fills the fields before
     * calling doBind.
     */
    public static class Session {
        StatefulCallBack<HttpResponse> httpResponseStatefulCallBack;
        BaseProgressStatefulCallBack<FileUploadResult> uiCallBack;
        /**
         * doBind's handlers use this to choose between the OnUiThread and ThisThread invoke
         * methods; it stays false unless uploadFile sets it.
         */
        boolean callBackOnUi = false;

        final ProgressListener progressListener = new ProgressListener() {

            @Override
            public void update(long totalBytes, long remainingBytes, boolean done) {
                // uiCallBack is read once into a local, so the null check and the call use the
                // same reference; the done flag is not forwarded.
                BaseProgressStatefulCallBack<FileUploadResult> ui = uiCallBack;
                if (ui != null) {
                    ui.invokeProgressChange(totalBytes, remainingBytes);
                }
            }
        };

        public void doBind() {
            StatefulCallBack<HttpResponse> httpResponseStatefulCallBack = this.httpResponseStatefulCallBack;

            httpResponseStatefulCallBack.onSuccess(new Function1<HttpResponse, Unit>() {
                @Override
                public Unit invoke(HttpResponse response) {
                    // A transport success is still checked as an API result: the body bytes are
                    // decoded with the default charset and parsed as a JSON object.
                    JSONObject resultObj = JSON.parseObject(new String(response.getData()));

                    // getIntValue yields 0 when "code" is absent; any value other than
                    // APINormalCode.OK takes the fail branch with the server's code and "msg".
                    int code = resultObj.getIntValue("code");

                    if (code == APINormalCode.OK) {
                        if (callBackOnUi) {
                            // On OK, the "data" object is serialized back to a string and parsed
                            // by JsonUtil into FileUploadResult.
                            uiCallBack.invokeSuccessOnUiThread(
                                    JsonUtil.Companion.parseObject(resultObj.getJSONObject("data").toJSONString(), FileUploadResult.class)
                            );
                        } else {
                            uiCallBack.invokeSuccessThisThread(
                                    JsonUtil.Companion.parseObject(resultObj.getJSONObject("data").toJSONString(), FileUploadResult.class)
                            );
                        }

                    } else {
                        if (callBackOnUi) {
                            uiCallBack.invokeFailOnUiThread(resultObj.getIntValue("code"), resultObj.getString("msg"));
                        } else {
                            uiCallBack.invokeFailThisThread(resultObj.getIntValue("code"), resultObj.getString("msg"));
                        }
                    }

                    return null;
                }
            }).onFail(new Function2<Integer, String, Unit>() {
                // Failures raised by the upload caller itself, with no body to parse, are passed
                // on with their code and message unchanged, on the thread that callBackOnUi
                // selects.
                @Override
                public Unit invoke(Integer code, String msg) {
                    if (callBackOnUi) {
                        uiCallBack.invokeFailOnUiThread(code, msg);
                    } else {
                        uiCallBack.invokeFailThisThread(code, msg);
                    }
                    return null;
                }
            });
        }

        /**
         * Starts the request through the upload caller built in uploadFile, whose outcome reaches
         * the handlers attached by doBind.
         */
        public void execute() {
            httpResponseStatefulCallBack.execute();
        }
    }
}
