/*
 * One adapter object serves many single-method callback interfaces, each acting on the stored
 * target. The constructor fixes target and kind. The methods with several uses (consumeFrame,
 * refresh, onSelected) switch on kind, while the rest ignore it and cast target to the one type
 * they expect. A caller must pair each kind with a target of the matching type and invoke only the
 * methods meant for that pairing, or the casts throw ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.web.InnerH5WebActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.brinotia.android.ui.webview.js.OnJsEventListener;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.TwoDimenSceneFragment;
import com.brinotia.threedimen.fragment.material.MaterialTabFragment;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTabFragment;
import com.brinotia.threedimen.fragment.prop.NewPropTabFragment;
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment;
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTabFragment;
import com.brinotia.threedimen.fragment.role.NewRolesFragment;
import com.brinotia.threedimen.fragment.scene.NewSceneTabFragment;
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTabFragment;
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment;
import com.brinotia.threedimen.fragment.transition.TransitionTabFragment;
import com.brinotia.threedimen.fragment.voice.ToVoiceTabFragment;
import com.brinotia.threedimen.fragment.volume.VolumeTabFragment;
import com.callevex.android.library.report.ReportAgent;
import com.umeng.umcrash.UMCrashCallback;

public final class CallbackDispatcher5 implements OnJsEventListener, TabTitleBinder, FrameConsumer, CancelListener, ValueConsumer, RefreshListener, UMCrashCallback, CreationFactory {
    /**
     * Selects the branch in consumeFrame, refresh and onSelected; each switch sends unlisted
     * values to its default branch.
     */
    public final int kind;
    /**
     * The object every callback acts on; its required runtime type is set by the method called
     * and, for the switching methods, by kind.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public CallbackDispatcher5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void consumeFrame(long j, ByteCursor byteCursor) {
        switch (this.kind) {
            case 12:
                ViewExtensions.consumeCaptions(j, byteCursor, ((CaptionReader) this.target).outputs);
                return;
            default:
                ViewExtensions.consumeUserData(j, byteCursor, ((CaptionReader) this.target).outputs);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((ListBuilder) this.target).add((BookmarkNode) obj);
    }

    @Override
    public final Creation create(CreationContext creationContext) {
        return (Creation) this.target;
    }

    public final void removeCallback() {
        TwoArgInvoker callback = (TwoArgInvoker) this.target;
        // Replaces the observer list, under the registry lock, with a new list that lacks the
        // first occurrence of this callback; the old list object is left as it was, because minus
        // builds a copy.
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.observers = CollectionsKt.minus((Iterable) SnapshotRegistry.observers, callback);
        }
    }

    @Override
    public final void onCancel() {
        // Forwards the cancel to the target's a() method.
        androidx.fragment.app.a0 owner = (androidx.fragment.app.a0) this.target;
        owner.a();
    }

    @Override
    public final void onClickShare() {
        Long t;
        InnerH5WebActivity h5WebActivity = (InnerH5WebActivity) this.target;
        // Logs the share click before deciding how to share.
        ReportAgent.shareClick(h5WebActivity);
        long id = UserService.getInstance().user.getId();
        DramaInfo dramaInfo = h5WebActivity.dramaInfo;
        // The work id stays null when the page has no drama info.
        if (dramaInfo != null) {
            t = Long.valueOf(dramaInfo.getWork_id());
        } else {
            t = null;
        }
        DramaInfo dramaInfo2 = h5WebActivity.dramaInfo;
        Object share = dramaInfo2 != null ? dramaInfo2.getShare() : null;
        // a missing share link stays null so the plain share page is used instead
        String valueOf = share != null ? String.valueOf(share) : null;
        // This link carries the current user id and the work id; it is used only when no share
        // value is present.
        String str = "http://share.example/share.html?uid=" + id + "&anime_id=" + t;
        // A non-empty share value opens the in-app dialog, whose listener receives the activity,
        // the value and the dialog; otherwise the link is shared with the share string as its
        // title.
        if (!TextUtils.isEmpty(valueOf)) {
            Dialog2 shareDialog = new Dialog2(h5WebActivity);
            shareDialog.listener = new DialogActionDispatcher(h5WebActivity, valueOf, shareDialog, 1);
            shareDialog.show();
            return;
        }
        String string2 = ResourceUtils2.getString2(R.string.share);
        RouteNavigator.shareWebLink(h5WebActivity, str, string2);
    }

    @Override
    public final void refresh() {
        // Kind 13 reloads the discovery controller; every other kind treats target as a
        // UserWorkActivity.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 13:
                ((DiscoveryViewController) obj).reload();
                return;
            default:
                UserWorkActivity activity = (UserWorkActivity) obj;
                activity.reloadWorks();
                return;
        }
    }

    @Override
    public final String onCallback() {
        // Returns a JSON string with the id and name of the user held by UserService;
        // UserInfoSource builds the same keys from currentUser rather than from user.
        UserService instance = UserService.getInstance();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", (Object) Long.valueOf(instance.user.getId()));
        jSONObject.put("name", (Object) instance.user.getName());
        String jSONString = jSONObject.toJSONString();
        return jSONString;
    }

    @Override
    public final void onSelected(TabModel tabModel, int i) {
        // Kind picks which tab fragment binds the title for the selected tab and position; kinds
        // not listed, including 12 and 13, fall through to VolumeTabFragment.
        switch (this.kind) {
            case 3:
                MaterialTabFragment.setTabTitle((MaterialTabFragment) this.target, tabModel, i);
                return;
            case 4:
                NewPropTabFragment.configureTab((NewPropTabFragment) this.target, tabModel, i);
                return;
            case 5:
                NewRolesFragment.configureTab((NewRolesFragment) this.target, tabModel, i);
                return;
            case 6:
                NewSceneTabFragment.configureTab((NewSceneTabFragment) this.target, tabModel, i);
                return;
            case 7:
                PandaExpressionTabFragment.configureTab((PandaExpressionTabFragment) this.target, tabModel, i);
                return;
            case 10:
                PropActionTabFragment.bindTabTitle((PropActionTabFragment) this.target, tabModel, i);
                return;
            case 11:
                PropAnimTabFragment.setTabTitle((PropAnimTabFragment) this.target, tabModel, i);
                return;
            case 15:
                SpecialEffectTabFragment.bindTabTitle((SpecialEffectTabFragment) this.target, tabModel, i);
                return;
            case 17:
                StickerTabFragment.configureTab((StickerTabFragment) this.target, tabModel, i);
                return;
            case 18:
                SubtitleEditTabFragment.configureTab((SubtitleEditTabFragment) this.target, tabModel, i);
                return;
            case 20:
                ToVoiceTabFragment.configureTab((ToVoiceTabFragment) this.target, tabModel, i);
                return;
            case 21:
                TransitionTabFragment.configureTab((TransitionTabFragment) this.target, tabModel, i);
                return;
            case 22:
                TwoDimenSceneFragment.bindTabTitle((TwoDimenSceneFragment) this.target, tabModel, i);
                return;
            default:
                VolumeTabFragment.setTabTitle((VolumeTabFragment) this.target, tabModel, i);
                return;
        }
    }
}
