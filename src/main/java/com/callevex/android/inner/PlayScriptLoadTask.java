/*
 * Runs one of three asynchronous jobs for contentId, picked by mode, and reports through
 * invokeSuccess or invokeFail. Mode 0 reads a draft play script file from the persisted directory
 * and parses it into a PlayScript. Mode 1 posts to the thump info endpoint. Every other mode posts
 * to the thump change_status endpoint. Both network jobs send the same arguments and forward their
 * result to the same callbacks.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.ThumbBean;
import com.alnedex.android.direct.service.bean.util.PlayScriptJsonParser;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.brinotia.pieces.R;

import java.io.File;

/**
 * 按模式加载草稿剧本，或查询、切换点赞状态的异步任务
 */
public final class PlayScriptLoadTask extends BaseStatefulCallBack {
    public final long contentId;
    /**
     * 0 loads a draft, 1 fetches info, and any other value changes status.
     */
    public final int mode;

    public PlayScriptLoadTask(long contentId, int mode) {
        super();
        this.mode = mode;
        this.contentId = contentId;
    }

    /**
     * The service argument is not stored. This constructor always builds a draft-loading task,
     * with mode 0.
     */
    public PlayScriptLoadTask(DraftPlayScriptService playScriptService, long contentId) {
        super();
        this.mode = 0;
        this.contentId = contentId;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0: {
                AppPersistRepository persistRepository = AppPersistRepository.getInstance();
                // The draft file is persistDir joined with the key that draftKey derives from
                // contentId.
                String fileName = DraftPlayScriptService.Companion.draftKey(contentId);
                persistRepository.getClass();
                File persistDir = persistRepository.persistDir;
                String absolutePath = new File(persistDir, fileName).getAbsolutePath();
                File playScriptFile = new File(absolutePath);
                // A missing file fails at once with code 404, before any read is tried.
                if (!playScriptFile.exists()){
                    ResourceHelper.Companion.getClass();
                    ResourceUtils2.getString2(R.string.script_is_invalid);
                    ResourceHelper.Companion.getClass();
                    invokeFail(404, ResourceUtils2.getString2(R.string.script_is_invalid));
                } else {
                    String jsonString;
                    try {
                        // 读取文件内容
                        jsonString = FileDeleteUtil.readText(playScriptFile);
                    } catch (Exception e){
                        ResourceHelper.Companion.getClass();
                        ResourceUtils2.getString2(R.string.script_is_invalid);
                        ResourceHelper.Companion.getClass();
                        invokeFail(404, ResourceUtils2.getString2(R.string.script_is_invalid));
                        break;
                    }

                    // An empty file counts as invalid and reports 404, the same as a missing file.
                    if (jsonString.length() > 0) {
                        PlayScript response = null;
                        try {
                            response = PlayScriptJsonParser.INSTANCE.parse(jsonString);
                        } catch (Exception ignored) {}
                        if (response == null) {
                            ResourceHelper.Companion.getClass();
                            ResourceUtils2.getString2(R.string.script_is_invalid);
                            ResourceHelper.Companion.getClass();
                            invokeFail(405, ResourceUtils2.getString2(R.string.script_is_invalid));
                        } else invokeSuccess(response);
                    } else {
                        ResourceHelper.Companion.getClass();
                        ResourceUtils2.getString2(R.string.script_is_invalid);
                        ResourceHelper.Companion.getClass();
                        invokeFail(404, ResourceUtils2.getString2(R.string.script_is_invalid));
                    }
                }
                break;
            }
            case 1: {
                // The arguments are built from APIParams.basic plus content_id and content_type 1.
                // Each lambda returns Unit so that it fits the Kotlin function types of onSuccess
                // and onFail.
                CommonHttpStatefulCallBack.newCallBack(ThumbBean.class)
                        .atUrl(APIUrls.getUrl("/gateway/thump/info"))
                        .withArg(APIParams.basic().putSpec("content_id", contentId).putSpec("content_type", 1).getTarget())
                        .buildCallerCallBack().onSuccess(c -> {
                            invokeSuccess(c);
                            return kotlin.Unit.INSTANCE;
                        }).onFail((code, message) -> {
                            invokeFail(code, message);
                            return kotlin.Unit.INSTANCE;
                        }).execute();
                break;
            }
            default: {
                // Reached for any mode other than 0 and 1, for example 2 or -1. It sends the same
                // arguments as mode 1 to a different endpoint.
                CommonHttpStatefulCallBack.newCallBack(ThumbBean.class)
                        .atUrl(APIUrls.getUrl("/gateway/thump/change_status"))
                        .withArg(APIParams.basic().putSpec("content_id", contentId).putSpec("content_type", 1).getTarget())
                        .buildCallerCallBack().onSuccess(c -> {
                            invokeSuccess(c);
                            return kotlin.Unit.INSTANCE;
                        }).onFail((code, message) -> {
                            invokeFail(code, message);
                            return kotlin.Unit.INSTANCE;
                        }).execute();
                break;
            }
        }
    }
}
