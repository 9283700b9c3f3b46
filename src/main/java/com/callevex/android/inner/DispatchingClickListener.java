/*
 * Routes clicks from many views through one View.OnClickListener class. The id fixed at
 * construction picks a branch in onClick, and that branch casts target to the type it expects and
 * acts on it. Many branches just forward to a static handler or to a method on target. Others do
 * the work inline, such as navigating through PageRouter, clearing an EditText, restarting a paged
 * list load or toggling password masking. Ids 0 to 28 have their own cases and any other id falls
 * to the default branch, so the id and the target type must be chosen together when the listener
 * is created.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.user.ui.login.CustomerServerActivity;
import com.brinotia.android.direct.ui.page.gif.GifPlayerActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.album.preview.buy.google.AlbumGoogleBuyProxy;
import com.brinotia.threedimen.fragment.background.BackgroundTabFragment;
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy;
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditTextProxy;
import com.brinotia.threedimen.fragment.material.MaterialTabFragment;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment;
import com.brinotia.threedimen.proxy.AlbumBuyProxy$openVipHint$1;
import com.brinotia.threedimen.proxy.DiyOperateProxy;
import com.brinotia.threedimen.proxy.OverAllPreviewProxy;

import java.lang.ref.WeakReference;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * The object each branch casts and acts on; its required type depends on id, and as a final
     * field it stays strongly referenced for as long as this listener lives.
     */
    public final Object target;
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int id;

    public DispatchingClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A mismatched id and target type throws ClassCastException at the cast in the chosen
        // branch.
        switch (this.id) {
            case 0:
                {
                    AIDiyRoleListFragment fragment = (AIDiyRoleListFragment) target;
                    // The tracking event is sent before navigation; requireActivity throws
                    // IllegalStateException if the fragment is no longer attached to an activity.
                    EventTracker.Companion.track("fragment_dismiss", "");
                    FragmentActivity activity = fragment.requireActivity();
                    PageRouter.navigator.open(activity, "/3d/diy/role/start");
                    return;
                }
            case 1:
                ((SearchPopupFragment2) target).onActionClick();
                return;
            case 2:
                ((SearchPopupFragment) target).onActionClick();
                return;
            case 3:
                {
                    AISkitSettingActivity activity = (AISkitSettingActivity) target;
                    // Logged-in users get their user info requested with a SkitSettingCallback
                    // bound to this activity; everyone else is sent to the login route and nothing
                    // more runs.
                    if (UserService.getInstance().isLogin()) {
                        UserService.getInstance().requestUserInfo(new SkitSettingCallback(activity, 0));
                    } else {
                        PageRouter.navigator.open(activity, "/user/login");
                    }
                    return;
                }
            case 4:
                AIToVoiceTypeFragment.onStatusClick((AIToVoiceTypeFragment) target, view);
                return;
            case 5:
                // Here target is the Dialog itself, handed with the clicked view to the static
                // lambda body.
                AlbumBuyProxy$openVipHint$1.invoke$lambda$0((Dialog) target, view);
                return;
            case 6:
                AlbumGoogleBuyProxy.onCloseClick((AlbumGoogleBuyProxy) target, view);
                return;
            case 7:
                AlbumShowActivity.onShowProxyRestart((AlbumShowActivity) target, view);
                return;
            case 8:
                ((MaterialDialog) target).dismiss();
                return;
            case 9:
                ((MaterialDialog) target).dismiss();
                return;
            case 10:
                BackgroundTabFragment.onStatusClick((BackgroundTabFragment) target, view);
                return;
            case 11:
                CaptionEditTextProxy.onBackClick((CaptionEditTextProxy) target, view);
                return;
            case 12:
                {
                    Function0 action = (Function0) target;
                    // A null Function0 target makes this click do nothing.
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
            case 13:
                {
                    jw0 delegate = (jw0) target;
                    // The clear-then-p sequence runs only when delegate.i is set; a null Editable
                    // from getText skips the clear but p is still called.
                    EditText editText = delegate.i;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        delegate.p();
                    }
                    return;
                }
            case 14:
                ((CustomerServerActivity) target).finish();
                return;
            case 15:
                DiyNewRoleActivity.onShootingClick((DiyNewRoleActivity) target, view);
                return;
            case 16:
                DiyOperateProxy.onPreviewClick((DiyOperateProxy) target, view);
                return;
            case 17:
                DiyPandaActivity.onBackClick((DiyPandaActivity) target, view);
                return;
            case 18:
                DiyRoleSuccessActivity.onBackClick((DiyRoleSuccessActivity) target, view);
                return;
            case 19:
                DiyRoleTypeFragment.initView$lambda$0((DiyRoleTypeFragment) target, view);
                return;
            case 20:
                ((AnimatedTransition) target).onClicked();
                return;
            case 21:
                {
                    PagedListController controller = (PagedListController) target;
                    // The hint is looked up in the controller's root view on each click, and a
                    // missing hint does not stop the reload; setVisibility(8) is View.GONE, so the
                    // hint also stops taking layout space.
                    View hint = (LinearLayout) controller.rootView.findViewById(R.id.net_exception_hint);
                    if (hint != null) {
                        hint.setVisibility(8);
                    }
                    // Reset paging and reload shortly after hiding the error hint
                    controller.pageCursor = "";
                    // The load state is switched before the task is posted, so it already reads
                    // DATA_LOADING_MORE during the 150 ms delay.
                    controller.setLoadState(LoadState.DATA_LOADING_MORE);
                    PagedListTask task = new PagedListTask(controller, 1);
                    MainThreadRunner.postDelayed(task, 150L);
                    return;
                }
            case 22:
                ((GifPlayerActivity) target).finish();
                return;
            case 23:
                {
                    LightWorkShareActivity activity = (LightWorkShareActivity) target;
                    // The web route gets its parameter from JsonMapUtil.jsonMapOf, fed the "url"
                    // key and a fixed page address.
                    PageRouter.navigator.openWithParam(activity, "/inner/web",
                            JsonMapUtil.Companion.jsonMapOf(new j85("url",
                            "https://h5.app.example/h5/index.html#/home3")));
                    return;
                }
            case 24:
                // Here target is a WeakReference, passed through as is rather than unwrapped.
                LinkMusicDownloadProxy.onInputClick((WeakReference) target, view);
                return;
            case 25:
                ((SearchResultPresenter) target).onSearchClick();
                throw null;
            case 26:
                MaterialTabFragment.onStatusClick((MaterialTabFragment) target, view);
                return;
            case 27:
                OverAllPreviewProxy.onSaveClick((OverAllPreviewProxy) target, view);
                return;
            case 28:
                {
                    ea5 delegate = (ea5) target;
                    // Nothing happens when delegate.f is null; otherwise the field's masking flips
                    // and delegate.p is called afterward.
                    TextView field = delegate.f;
                    if (field != null) {
                        // Toggle password visibility while keeping the cursor position
                        int selectionEnd = field.getSelectionEnd();
                        TextView current = delegate.f;
                        // The current method decides the direction. A PasswordTransformationMethod
                        // is removed to show the text, and anything else, including none, is
                        // replaced with the shared password instance.
                        if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            delegate.f.setTransformationMethod(null);
                        } else {
                            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            delegate.f.setSelection(selectionEnd);
                        }
                        delegate.p();
                    }
                    return;
                }
            default:
                {
                    // Every id outside 0 to 28, negative ones included, lands here, so target must
                    // then be a VipPayPresenter.
                    VipPayPresenter presenter = (VipPayPresenter) target;
                    // Opens the protocol route from presenter.context with the fixed string
                    // parameter.
                    PageRouter.navigator.openWithParam(presenter.context, "/user/protocol", "2");
                    return;
                }
        }
    }
}
