/*
 * Publishes a draft. The step loads the draft's cover bitmap, builds a PublishPayload, and hands
 * it to a ComponentHost that ScriptPublishCall then submits. request carries the draft in primary,
 * the cache entry in secondary and the Context in tertiary. A missing cover fails the callback at
 * once. The publish call's success and failure go to PayConfirmAction and FragmentActionDispatcher
 * respectively.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.PlayScriptMode;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.service.user.UserService;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Map;

public final class PublishScriptAction extends BaseStatefulCallBack {
    public final ViewHolderState request;

    public PublishScriptAction(ViewHolderState request) {
        this.request = request;
    }

    @Override
    public final void execute() {
        Bitmap bitmap = ImageLoader.Companion.requestBitmap((Context) request.tertiary, ((PublishDraft) request.primary).coverPath);
        // If the cover cannot load, failure is reported on the current thread with code -1 and a
        // fixed message, and nothing is published.
        if (bitmap == null) {
            invokeFailThisThread(-1, "\u53d1\u5e03\u5c01\u9762\u52a0\u8f7d\u5931\u8d25");
            return;
        }
        PublishDraft item = (PublishDraft) request.primary;
        PlayScriptDetail detail = item.getDetail();
        DraftElementRoot wholeDraftElementRoot = item.wholeDraftElementRoot;
        // wholeDraftElementRoot must be set; otherwise the Kotlin uninitialized-property exception
        // is thrown.
        if (wholeDraftElementRoot != null) {
            String draftName = item.draftName;
            String videoPath = item.videoPath;
            CacheEntryInfo info = (CacheEntryInfo) request.secondary;
            Map<String, Object> params = new JSONObject();
            Intrinsics.checkNotNullParameter(wholeDraftElementRoot, "wholeDraftElementRoot");
            Intrinsics.checkNotNullParameter(videoPath, "videoPath");
            PublishPayload playScript = new PublishPayload();
            playScript.detail = detail;
            playScript.cover = bitmap;
            playScript.draftName = draftName;
            playScript.videoPath = videoPath;
            playScript.params = params;
            Object companion = ComponentHost.Companion;
            Context applicationContext = ((Context) request.tertiary).getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            ComponentHost host = new ComponentHost(applicationContext, playScript, item, info);
            ResourceHelper.Companion.getClass();
            // The params map starts with only the default description string from resources.
            params.put("desc", ResourceStrings.getString(R.string.play_script_default_desc));
            // count is incremented and items reset before the running check, so both happen even
            // if the host is already running.
            host.count++;
            host.items = new ArrayList<>();
            MultiAdapter multiAdapter = new MultiAdapter(this);
            // A host already marked running returns here without publishing.
            if (host.running) return;
            Map makeStatics = detail.getMakeStatics();
            makeStatics.put("from_name", UserService.getInstance3().currentUser.getName());
            PlayScriptScene playScriptScene = detail.getScene();
            host.running = true;
            host.listener = multiAdapter;
            // In ONLINE mode the script's id becomes its parent id, and also its root id while
            // root_id is -1: id 42 with root -1 ends with parent 42 and root 42.
            if (item.getDetail().getMode() == PlayScriptMode.ONLINE.ordinal()) {
                item.getDetail().setParent_id(item.getDetail().getId());
                if (item.getDetail().getRoot_id() == -1L) {
                    item.getDetail().setRoot_id(item.getDetail().getId());
                }
            }
            // On success PayConfirmAction receives the host, the adapter, the scene and the
            // makeStatics map.
            new ScriptPublishCall(host).onSuccess(new PayConfirmAction(host, multiAdapter, playScriptScene, makeStatics, 4)).onFail(new FragmentActionDispatcher(21)).execute();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wholeDraftElementRoot");
            throw null;
        }
    }
}
