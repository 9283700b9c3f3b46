/*
 * A single click handler serves several buttons of a share screen, and the action code given at
 * construction picks the branch. Code 0 opens a video picker whose result goes to the activity.
 * Code 1 records a discover tab request and goes back. Code 2 checks the title, price and tags,
 * fills a publish request from the draft and starts it through runInBackground. Code 3 saves the
 * draft detail and goes back. Any other code toggles the price switch. Every branch works on the
 * ShareSession passed in, which holds the activity, draft, view bindings and the proxies that must
 * be set before publishing.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.brinotia.pieces.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ShareActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Every value other than 0 to 3 toggles the price switch.
     */
    public final int action;
    /**
     * Session state shared with the screen. The publish branch reads its bindings and writes into
     * its draft.
     */
    public final ShareSession host;

    public ShareActionClickListener(ShareSession shareSession, int action) {
        this.action = action;
        this.host = shareSession;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int payType;
        switch (this.action) {
            case 0:
                ShareSession shareSession = this.host;
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                // The picked video comes back through the activity's result callback under request
                // code 103.
                shareSession.activity.startActivityForResult(intent, 103);
                return;
            case 1:
                // Records a request for the discover tab, then leaves through the activity's back
                // handling.
                MainViewTabTracker.reportTabRequest("discover");
                this.host.activity.onBackPressed();
                return;
            case 2:
                ShareSession shareSession2 = this.host;
                LightWorkShareActivity lightWorkShareActivity = shareSession2.activity;
                DraftHolder draftHolder = shareSession2.draftHolder;
                ShareViewHolder shareViewHolder = shareSession2.binding;
                ShareTextField shareTextField = shareViewHolder.titleInput;
                View view2 = shareViewHolder.priceSwitch;
                ShareTextField shareTextField2 = shareViewHolder.priceInput;
                CharSequence text = shareTextField.getText();
                // Checks run in this order: a non-empty title, then price text if the switch is
                // on, then the price cap, then at least one tag. Each failure shows a toast and
                // returns before any draft or view state changes.
                if (text != null && text.length() != 0) {
                    long price = 0L;
                    // Passes when the switch is off, or when it is on and the price field holds
                    // text. Otherwise control falls to the please-input-price toast. Text that
                    // does not parse as a float still passes and counts as 0.
                    if (!view2.isSelected() || (shareTextField2.getText() != null && shareTextField2.getText().length() != 0)) {
                        long enteredPrice;
                        if (!view2.isSelected()) {
                            enteredPrice = 0;
                        } else {
                            CompanionHolder2.Companion.getClass();
                            Editable text2 = shareTextField2.getText();
                            String priceText = null;
                            if (text2 != null) {
                                priceText = text2.toString();
                            }
                            // Example: input 12.5 becomes 1250. Unparsable text gives 0, and the
                            // cast truncates toward zero.
                            Float parsedPrice = priceText != null ? NumberParsing.toFloatOrNull(priceText) : null;
                            // entered price times 100, as a whole number
                            enteredPrice = parsedPrice != null ? (long) (parsedPrice.floatValue() * 100) : 0L;
                        }
                        // The limit is in hundredths, so any input above 10000 is rejected and
                        // exactly 10000 is accepted.
                        if (1000000 < enteredPrice) {
                            ToastHelperKt.showShortToast(lightWorkShareActivity, "\u8bbe\u7f6e\u4ef7\u683c\u4e0d\u80fd\u8d85\u8fc71W\uff01\u8bf7\u91cd\u65b0\u8f93\u5165");
                            return;
                        }
                        WorkSharePresenter workSharePresenter = shareSession2.tagProxy;
                        // tagProxy and progressBarProxy are late-initialized. Reading either one
                        // before it is set throws here.
                        if (workSharePresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tagProxy");
                            throw null;
                        }
                        // An empty tag selection stops here, before the progress view is shown.
                        if (workSharePresenter.getSelectedTags().isEmpty()) {
                            ToastHelperKt toastHelperKt = ToastHandlerCompanion.Companion;
                            ResourceHelper.Companion.getClass();
                            toastHelperKt.getClass();
                            ToastHelperKt.showShortToast(lightWorkShareActivity, ResourceUtils2.getString2(R.string.lable_none_choose_tip));
                            return;
                        }
                        // The progress view becomes visible (0 is View.VISIBLE) only after every
                        // check has passed. A rejected click therefore leaves it hidden.
                        TypedHolder progressBarProxy = shareSession2.progressBarProxy;
                        if (progressBarProxy == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBarProxy");
                            throw null;
                        }
                        ((ComposeView) ((ShareViewHolder) progressBarProxy.payload).content.root).setVisibility(0);
                        WorkSharePresenter tagProxy = shareSession2.tagProxy;
                        if (tagProxy == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tagProxy");
                            throw null;
                        }
                        ArrayList selectedTags = tagProxy.getSelectedTags();
                        // The draft's tag list is cleared and then refilled, so it matches the
                        // current selection exactly and holds no entries from earlier attempts.
                        draftHolder.getDetail().getTags().clear();
                        draftHolder.getDetail().getTags().addAll(selectedTags);
                        PlayScriptDetail detail = draftHolder.getDetail();
                        Editable text3 = shareViewHolder.descInput.getText();
                        // Empty description or title text is stored as an empty string, never
                        // null.
                        String desc = text3 == null ? "" : text3.toString();
                        detail.setDesc(desc);
                        PlayScriptDetail detail2 = draftHolder.getDetail();
                        Editable text4 = shareTextField.getText();
                        String title = text4 != null ? text4.toString() : "";
                        detail2.setTitle(title);
                        // This one reading of the switch decides both the stored price and the
                        // payType.
                        boolean isSelected = view2.isSelected();
                        if (isSelected) {
                            CompanionHolder2.Companion.getClass();
                            Editable text5 = shareTextField2.getText();
                            String priceText2 = null;
                            if (text5 != null) {
                                priceText2 = text5.toString();
                            }
                            Float parsedPrice2 = priceText2 != null ? NumberParsing.toFloatOrNull(priceText2) : null;
                            // Parsed the same way as in the cap check, so the stored price equals
                            // the value that was checked.
                            price = parsedPrice2 != null ? (long) (parsedPrice2.floatValue() * 100) : 0L;
                        }
                        TypedHolder videoResultInfo = shareSession2.videoResultInfo;
                        // videoResultInfo carries the cover path as payload and the video path as
                        // owner. Both must be non-null, or the checks below throw.
                        Intrinsics.checkNotNullParameter(videoResultInfo, "videoResultInfo");
                        PublishRequest publishRequest = new PublishRequest(draftHolder);
                        publishRequest.detail = draftHolder.getDetail();
                        ArrayList renderElementList = draftHolder.renderElementList;
                        if (renderElementList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("renderElementList");
                            throw null;
                        }
                        // The request holds the draft's own list objects, not copies of them.
                        publishRequest.renderElementList = renderElementList;
                        ArrayList audioElementList = draftHolder.audioElementList;
                        if (audioElementList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioElementList");
                            throw null;
                        }
                        publishRequest.audioElementList = audioElementList;
                        ArrayList stageBgmAudioList = draftHolder.stageBgmAudioList;
                        if (stageBgmAudioList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stageBgmAudioList");
                            throw null;
                        }
                        publishRequest.stageBgmAudioList = stageBgmAudioList;
                        ArrayList stageAsideoAudioList = draftHolder.stageAsideoAudioList;
                        if (stageAsideoAudioList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stageAsideoAudioList");
                            throw null;
                        }
                        publishRequest.stageAsideoAudioList = stageAsideoAudioList;
                        // These three fields are only checked for initialization and are not put
                        // into the request.
                        if (draftHolder.videoSizeString == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoSizeString");
                            throw null;
                        }
                        if (draftHolder.videoCreateSize == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoCreateSize");
                            throw null;
                        }
                        if (draftHolder.videoCreateRational == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoCreateRational");
                            throw null;
                        }
                        DraftElementRoot draftElementRoot = draftHolder.wholeDraftElementRoot;
                        if (draftElementRoot == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wholeDraftElementRoot");
                            throw null;
                        }
                        publishRequest.wholeDraftElementRoot = draftElementRoot;
                        publishRequest.coverPath = draftHolder.coverPath;
                        if (draftHolder.renderExtraInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("renderExtraInfo");
                            throw null;
                        }
                        String coverPath = (String) videoResultInfo.payload;
                        Intrinsics.checkNotNullParameter(coverPath, "<set-?>");
                        // The draft's cover path set above is replaced here by the rendered cover
                        // path.
                        publishRequest.coverPath = coverPath;
                        String videoPath = (String) videoResultInfo.owner;
                        Intrinsics.checkNotNullParameter(videoPath, "<set-?>");
                        publishRequest.videoPath = videoPath;
                        publishRequest.price = price;
                        // payType is 2 when the price switch is on and 1 otherwise. In the free
                        // case price stays 0.
                        if (isSelected) {
                            payType = 2;
                        } else {
                            payType = 1;
                        }
                        publishRequest.payType = payType;
                        // videoUri stays unset when FileUriHelper returns null for the video file.
                        Uri uri = FileUriHelper.toUri(new File((String) videoResultInfo.owner));
                        if (uri != null) {
                            String uriString = uri.toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                            publishRequest.videoUri = uriString;
                        }
                        // A new cache entry with an empty name goes to the task together with the
                        // request.
                        CacheEntryInfo cacheEntryInfo = new CacheEntryInfo();
                        cacheEntryInfo.name = "";
                        // The activity is held only weakly, so the task does not keep it from
                        // being collected.
                        TaskRunnable4 publishTask = new TaskRunnable4(new WeakReference(lightWorkShareActivity), publishRequest, cacheEntryInfo);
                        LightWorkShareActivity.Companion.getClass();
                        LightWorkShareActivity.logger.info("后台任务postRunPublish start");
                        AppScheduling.Companion.getClass();
                        // The task is wrapped with code 9 and handed to runInBackground, and the
                        // click handler returns right away.
                        SchedulerCompanion.runInBackground(new DelayedRunnable(publishTask, 9));
                        return;
                    }
                    ToastHelperKt toastHelperKt2 = ToastHandlerCompanion.Companion;
                    ResourceHelper.Companion.getClass();
                    toastHelperKt2.getClass();
                    ToastHelperKt.showShortToast(lightWorkShareActivity, ResourceUtils2.getString2(R.string.please_input_price));
                    return;
                }
                ToastHelperKt toastHelperKt3 = ToastHandlerCompanion.Companion;
                ResourceHelper.Companion.getClass();
                toastHelperKt3.getClass();
                ToastHelperKt.showShortToast(lightWorkShareActivity, ResourceUtils2.getString2(R.string.title_can_not_be_empty));
                return;
            case 3:
                ServiceLocator.getDraftPlayScriptService();
                ShareSession shareSession3 = this.host;
                // Saves the draft detail as it stands, without reading the form fields, then goes
                // back.
                DraftPlayScriptService.saveDetailDraft(shareSession3.draftHolder.getDetail());
                shareSession3.activity.onBackPressed();
                return;
            default:
                ShareSession shareSession4 = this.host;
                ImageView priceSwitch = shareSession4.binding.priceSwitch;
                // Flips the switch state. The price layout then follows it: 0 shows it, and 8
                // (View.GONE) removes it from layout.
                priceSwitch.setSelected(!priceSwitch.isSelected());
                ShareViewHolder shareViewHolder2 = shareSession4.binding;
                if (shareViewHolder2.priceSwitch.isSelected()) {
                    shareViewHolder2.priceLayout.setVisibility(0);
                    return;
                } else {
                    shareViewHolder2.priceLayout.setVisibility(8);
                    return;
                }
        }
    }
}
