/*
 * Packs a deferred action into one Function0: an int kind picks the branch of invoke, and number
 * plus two untyped objects supply its arguments. Each branch casts first and second to the types
 * it expects, so a creator must pass objects that match its kind, or invoke fails with
 * ClassCastException. Many branches forward to a static helper, and the rest update adapters,
 * loaders and screens directly. The object holds no other state, so invoking it again repeats the
 * same action.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.DiyUploadPermissionResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.alnedex.android.direct.service.bean.AudioTextType;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.PlayParagraph;
import com.alnedex.android.direct.service.bean.PlayRoleOnApi;
import com.alnedex.android.page.main.play.script.PlayScriptActivity;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.threedimen.Ai3dshowActivity;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.AlbumShowActivity$firstInitUseOneProp$1$3;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.DiyPandaActivity$doUploadRole$1;
import com.brinotia.threedimen.DiyRoleStartActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity$doUploadRole$2$1;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$onCreate$workEditDataPrepareProxy$1;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$onCreate$workEditDataPrepareProxy$1;
import com.brinotia.threedimen.adapter.PropActionChooseAdapter;
import com.brinotia.threedimen.adapter.PropAnimChooseAdapter;
import com.brinotia.threedimen.element.CustomImgElementWrapper;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.BackgroundPartElementItem;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.background.StickerPartElementItem;
import com.brinotia.threedimen.fragment.caption.BubblePartElementItem;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment$downloadByType$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.fragment.prop.action.PropActionTypeData;
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeData;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1;
import com.brinotia.threedimen.holder.DiyRoleMaterialHolder;
import com.brinotia.threedimen.holder.PartElementItem;
import com.brinotia.threedimen.proxy.main.ThreeDimenRoleDataProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlinx.serialization.internal.EnumDescriptor;

import org.slf4j.Logger;

public final class DelayedCallback implements Function0 {
    /**
     * Values 0 to 28 have their own cases, and any other value falls to the audio-text selection
     * branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: a cache key, a list position, a load request id or a publish
     * error code.
     */
    public final int number;
    public final Object first;
    public final Object second;

    /**
     * The three constructors fill the same fields and differ only in parameter order. In each, the
     * final int is kind and the other int is number.
     */
    public DelayedCallback(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.number = i;
        this.first = obj;
        this.second = obj2;
    }

    public DelayedCallback(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.number = i;
        this.second = obj2;
    }

    public DelayedCallback(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.number = i;
    }

    // The kind selects which captured callback runs with the stored arguments.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 stores the results in cache under number, then replaces history with the same
            // list and redraws the adapter. A search adapter that is not yet set ends in
            // UninitializedPropertyAccessException naming mAdapter, after cache and history have
            // already changed.
            case 0:
                SearchPopupFragment2 searchPopupFragment2 = (SearchPopupFragment2) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int i = this.number;
                searchPopupFragment2.cache.put(i, arrayList);
                searchPopupFragment2.history.clear();
                searchPopupFragment2.history.addAll(arrayList);
                androidx.recyclerview.widget.RecyclerView.Adapter dVar = searchPopupFragment2.searchAdapter;
                if (dVar != null) {
                    dVar.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            case 1:
                // Delegating cases like this one pass number and the two objects to a static
                // helper in that helper's own parameter order. Swapping first and second for a
                // kind breaks the cast.
                return Ai3dshowActivity.onCreateDraftFailed((Ai3dshowActivity) this.first, this.number, (String) this.second);
            case 2:
                ThreeDimenElementWrapper threeDimenElementWrapper = (ThreeDimenElementWrapper) this.first;
                AlbumShowActivity albumShowActivity = (AlbumShowActivity) this.second;
                int i2 = this.number;
                return AlbumShowActivity$firstInitUseOneProp$1$3.applyElement(albumShowActivity, i2, threeDimenElementWrapper);
            case 3:
                return BackgroundTypeFragment$downloadPartTexture$1$simpleFileWorker$1.onAssembleFailUi((StickerPartElementItem) this.first, (BackgroundTypeFragment) this.second, this.number);
            case 4:
                return CaptionBubbleFragment$downloadByType$1$simpleFileWorker$1.showAssembleFailure((BubblePartElementItem) this.first, (CaptionBubbleFragment) this.second, this.number);
            // Kind 5 calls the stored function with the list element at position number. A
            // position outside the list throws IndexOutOfBoundsException before the function runs.
            case 5:
                ((Function1) this.first).invoke(((List) this.second).get(this.number));
                return Unit.INSTANCE;
            case 6:
                return DiyCategoryFragment$downloadByType$1$simpleFileWorker$1.handleAssembleFail((CustomImgElementWrapper) this.first, (DiyCategoryFragment) this.second, this.number);
            case 7:
                return DiyNewRoleBodyPartFragment$downloadPartTexture$1$simpleFileWorker$1.onTextureAssembleFailed((PartElementItem) this.first, (DiyNewRoleBodyPartFragment) this.second, this.number);
            case 8:
                return DiyPandaActivity$doUploadRole$1.handleUploadFail((DiyPandaActivity) this.first, this.number, (String) this.second);
            case 9:
                return DiyRoleMaterialHolder.applyUploadPermission(this.number, (DiyRoleMaterialHolder) this.first, (DiyUploadPermissionResp) this.second);
            case 10:
                return DiyRoleStartActivity.handleRequestFail((DiyRoleStartActivity) this.first, this.number, (String) this.second);
            case 11:
                return DiyRoleSuccessActivity$doUploadRole$2$1.onDiyUploadFailResult(this.number, (String) this.first, (DiyRoleSuccessActivity) this.second);
            case 12:
                return EnumDescriptor.d(this.number, (String) this.first, (EnumDescriptor) this.second);
            case 13:
                HomeRoleLoader homeRoleLoader = (HomeRoleLoader) this.first;
                Normal3D normal3D = (Normal3D) this.second;
                int i3 = this.number;
                // A load result is applied only while its request id is still current. A late
                // result from an older request is dropped without touching role, loading or the
                // listener.
                if (homeRoleLoader.isCurrentRequest(i3)) {
                    // A model that is not a Role3D still finishes the load and reports Ready, but
                    // it leaves role null and starts no animation.
                    Role3D role3D = normal3D instanceof Role3D ? (Role3D) normal3D : null;
                    homeRoleLoader.role = role3D;
                    HomeRoleLoader.logger.info("home role model load finish id:" + (role3D != null ? Long.valueOf(role3D.getId()) : null));
                    // loading is cleared before stateListener hears Ready, so the listener already
                    // sees the finished state.
                    homeRoleLoader.loading = false;
                    homeRoleLoader.stateListener.invoke(HomeRoleState.Ready);
                    // A random animation starts only when the role id differs from pendingRoleId,
                    // which is updated first. Loading role 7 twice plays only once, because the
                    // second time 7 already matches. When enqueueRandomAnim returns false,
                    // playRandomAction is used instead.
                    if (role3D != null && homeRoleLoader.pendingRoleId != role3D.getId()) {
                        homeRoleLoader.pendingRoleId = role3D.getId();
                        if (!homeRoleLoader.enqueueRandomAnim(role3D, i3)) {
                            homeRoleLoader.playRandomAction(role3D, i3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 14:
                HomeRoleLoader homeRoleLoader2 = (HomeRoleLoader) this.first;
                View pieces3DSurfaceView = (Pieces3DSurfaceView) this.second;
                int i4 = this.number;
                if (homeRoleLoader2.isCurrentRequest(i4)) {
                    // Kind 14 runs when the surface renderer is ready. The FPS and stat overlays
                    // are turned off on showPieces if it exists, the surface size is logged, and
                    // rendererReady is set before applyPendingRole is called.
                    SimpleApplication simpleApplication = homeRoleLoader2.showPieces;
                    if (simpleApplication != null) {
                        simpleApplication.setDisplayFps(false);
                    }
                    SimpleApplication simpleApplication2 = homeRoleLoader2.showPieces;
                    if (simpleApplication2 != null) {
                        simpleApplication2.setDisplayStatView(false);
                    }
                    Logger logger = HomeRoleLoader.logger;
                    LogHelper.info("home role renderer ready width:", pieces3DSurfaceView.getWidth(), " height:", pieces3DSurfaceView.getHeight(), logger);
                    homeRoleLoader2.rendererReady = true;
                    homeRoleLoader2.applyPendingRole();
                }
                return Unit.INSTANCE;
            case 15:
                LightWorkShareActivity lightWorkShareActivity = (LightWorkShareActivity) this.first;
                String str = (String) this.second;
                int i6 = this.number;
                // Kind 15 treats number as a publish error code. Code 505 gets a fixed text after
                // the publish_fail string instead of the server message; any other code shows
                // publish_fail, a colon and the message.
                if (i6 == 505) {
                    String string2 = ResourceUtils2.getString2(R.string.publish_fail);
                    ToastHelperKt.showShortToast(lightWorkShareActivity, string2.concat(":标题或添加正文涉及敏感词汇"));
                } else {
                    String string22 = ResourceUtils2.getString2(R.string.publish_fail);
                    ToastHelperKt.showShortToast(lightWorkShareActivity, string22 + ":" + str);
                }
                // After the toast, the progress compose view is hidden with GONE (8). If
                // workShareProxy or its progressBarProxy is not initialized,
                // UninitializedPropertyAccessException is thrown after the toast has already
                // shown.
                ShareSession shareSession = lightWorkShareActivity.workShareProxy;
                if (shareSession == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workShareProxy");
                    throw null;
                }
                TypedHolder typedHolder = shareSession.progressBarProxy;
                if (typedHolder != null) {
                    ((ComposeView) ((ShareViewHolder) typedHolder.payload).progressBinding.composeView).setVisibility(8);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressBarProxy");
                throw null;
            case 16:
                return PandaExpressionTypeFragment$downloadPartTexture$1$simpleFileWorker$1.assembleFailUpdate((com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem) this.first, (PandaExpressionTypeFragment) this.second, this.number);
            case 17:
                return PropActionChooseAdapter.handleActionClick((PropActionChooseAdapter) this.first, this.number, (PropActionTypeData) this.second);
            case 18:
                return PropAnimChooseAdapter.handleItemClick((PropAnimChooseAdapter) this.first, this.number, (PropAnimTypeData) this.second);
            case 19:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.first;
                PlayRoleOnApi playRoleOnApi = (PlayRoleOnApi) this.second;
                int i7 = this.number;
                // Kind 19 selects row number and redraws the list even when extra holds no
                // listener. Only with a listener is the role description shown.
                multiTypeAdapter.selectedIndex = i7;
                multiTypeAdapter.notifyDataSetChanged();
                CallbackDispatcher5 callbackDispatcher5 = (CallbackDispatcher5) multiTypeAdapter.extra;
                if (callbackDispatcher5 == null) {
                    return Unit.INSTANCE;
                }
                // extra must hold a CallbackDispatcher5 whose target is the PlayScriptActivity
                // used for the toast.
                PlayScriptActivity playScriptActivity = (PlayScriptActivity) callbackDispatcher5.target;
                if (playRoleOnApi.getDesc() != null) {
                    String desc = playRoleOnApi.getDesc();
                    Pattern compile = Pattern.compile(" ");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Intrinsics.checkNotNullParameter(desc, "input");
                    // Spaces are stripped only to test for content. A description made only of
                    // spaces shows nothing, and one with text is shown unchanged, spaces included.
                    // Tabs and other whitespace are not removed by this pattern.
                    String replaceAll = compile.matcher(desc).replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    if (!android.text.TextUtils.isEmpty(replaceAll)) {
                        String desc2 = playRoleOnApi.getDesc();
                        ToastUtils.showMessage(playScriptActivity, desc2);
                    }
                }
                return Unit.INSTANCE;
            case 20:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.first;
                PlayParagraph playParagraph = (PlayParagraph) this.second;
                int i8 = this.number;
                PlayScriptHolder playScriptHolder = (PlayScriptHolder) multiTypeAdapter2.extra;
                if (playScriptHolder != null) {
                    AppCompatActivity appCompatActivity = (PlayScriptActivity) playScriptHolder.activity;
                    MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) playScriptHolder.adapter;
                    // Text takes priority over the image. A paragraph with text shows the
                    // description view and hides the image; the image branch runs only when the
                    // text is empty and an image URL is set.
                    if (!android.text.TextUtils.isEmpty(playParagraph.getContentText())) {
                        ((TextView) appCompatActivity.findViewById(R.id.scene_desc_tv)).setVisibility(0);
                        ((ImageView) appCompatActivity.findViewById(R.id.scene_iv)).setVisibility(8);
                        ((TextView) appCompatActivity.findViewById(R.id.scene_desc_tv)).setText(playParagraph.getContentText());
                    } else if (!android.text.TextUtils.isEmpty(playParagraph.getContentImageUrl())) {
                        ((TextView) appCompatActivity.findViewById(R.id.scene_desc_tv)).setVisibility(8);
                        ((ImageView) appCompatActivity.findViewById(R.id.scene_iv)).setVisibility(0);
                        // The prefix test is case-sensitive and also accepts https. A URL with
                        // another prefix leaves the image view visible with nothing loaded into
                        // it.
                        if (StringsKt.startsWith(playParagraph.getContentImageUrl(), "http", false)) {
                            ImageLoader.Companion companion3 = ImageLoader.Companion;
                            View findViewById = appCompatActivity.findViewById(R.id.scene_iv);
                            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                            companion3.loadImage((ImageView) findViewById, playParagraph.getContentImageUrl());
                        }
                    }
                    // The selection index is set on the adapter held by playScriptHolder, not the
                    // one in first. With no holder in extra, nothing changes at all.
                    multiTypeAdapter3.selectedIndex = i8;
                    multiTypeAdapter3.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 21:
                return SceneFragment.showLoadErrorUi(this.number, (String) this.first, (SceneFragment) this.second);
            case 22:
                return StickerTypeFragment$downloadPartTexture$1$simpleFileWorker$1.resetFailedPartDownload((StickerPartElementItem) this.first, (StickerTypeFragment) this.second, this.number);
            case 23:
                return ThreeDimenRoleDataProxy.showMoreRoleData((ThreeDimenAlbumDetailInfoResp) this.first, (ThreeDimenRoleDataProxy) this.second, this.number);
            case 24:
                return ThreeDimenRolesSearchPopupFragment.showSearchResult((ThreeDimenRolesSearchPopupFragment) this.first, this.number, (ArrayList) this.second);
            case 25:
                return ThreeDimenShowActivity$onCreate$workEditDataPrepareProxy$1.handleAssembleFail(this.number, (String) this.first, (ThreeDimenShowActivity) this.second);
            case 26:
                return TwoDimenSceneTypeFragment$downloadPartTexture$1$simpleFileWorker$1.resetItemOnFail((BackgroundPartElementItem) this.first, (TwoDimenSceneTypeFragment) this.second, this.number);
            case 27:
                return TwoDimenShowActivity$onCreate$workEditDataPrepareProxy$1.handleAssembleFail(this.number, (String) this.first, (TwoDimenShowActivity) this.second);
            case 28:
                MultiTypeAdapter multiTypeAdapter4 = (MultiTypeAdapter) this.first;
                DramaInfo dramaInfo = (DramaInfo) this.second;
                int i9 = this.number;
                // The adapter's data field must hold the UserWorkActivity that receives the delete
                // result.
                UserWorkActivity userWorkActivity = (UserWorkActivity) multiTypeAdapter4.data;
                userWorkActivity.getClass();
                ServiceLocator.getDramaService();
                // Kind 28 sends a delete request for this work's id through the drama API.
                Long work_id = dramaInfo.getWork_id();
                Caller2 deleteCall = APIContext.Companion.drama().deleteDrama(work_id);
                Caller2 caller2 = new WrappedCaller(deleteCall, 3);
                // The raw delete call hands its success and failure to the wrapper through
                // CallbackWrapper and DispatchLambda. The activity's handlers, including the row
                // position for success, are attached to the wrapper, and the chain ends in
                // execute.
                deleteCall.onSuccess(new CallbackWrapper(caller2, 13)).onFail(new DispatchLambda(caller2, 3));
                caller2.onSuccess(new AlbumIdClickListener(i9, 8, userWorkActivity)).onFail(new FailHandler(userWorkActivity, 0)).execute();
                // The selection is reset to -1 in this branch itself, separately from the handlers
                // attached above.
                multiTypeAdapter4.selectedIndex = -1;
                return Unit.INSTANCE;
            // Any kind not matched above lands here and is treated as an audio-text row selection.
            default:
                AudioTextAdapter audioTextAdapter = (AudioTextAdapter) this.first;
                AudioTextType audioTextType = (AudioTextType) this.second;
                audioTextAdapter.selection.selectedIndex = this.number;
                // lastSelected is static, so every AudioTextAdapter instance shares it. It is
                // written before the list redraws and before the listener gets the type, position
                // and selection.
                AudioTextAdapter.lastSelected = this.number;
                audioTextAdapter.notifyDataSetChanged();
                ((AudioTextClickListener) audioTextAdapter.listener).onClick(audioTextType, this.number, audioTextAdapter.selection);
                return Unit.INSTANCE;
        }
    }
}
