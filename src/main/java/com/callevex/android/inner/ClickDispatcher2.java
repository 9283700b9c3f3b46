/*
 * Routes every click to one of many actions, chosen by the integer type fixed at construction, and
 * casts target and payload to whatever that branch needs. The constructors only store the three
 * fields: one fixes type 22 for a dialog and banner helper, and another fixes type 9 for an
 * environment adapter. Branches dismiss dialogs, toggle list state, navigate through
 * ReportConfigHolder.navigator, launch intents or forward to a proxy. Any type outside cases 0 to
 * 22 falls to the default share-playback branch. A target or payload of the wrong class fails with
 * ClassCastException at the branch's first cast.
 */
package com.callevex.android.inner;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.WorkReleInfoResp;
import com.alnedex.android.direct.service.bean.BannerDataInfo;
import com.alnedex.android.direct.service.bean.BoutiqueDataResp;
import com.alnedex.android.direct.service.bean.EnvBean;
import com.alnedex.android.direct.service.bean.MaterialElement;
import com.alnedex.android.direct.service.bean.MaterialElementType;
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.mpl.ffmpeg.ui.FFmpegConsoleActivity;
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView;
import com.alnedex.android.page.stage.ui.create.AutoLinearLayut;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.user.ui.task.PiDanTaskRvBaseItem;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy;
import com.brinotia.threedimen.proxy.AlbumBuyProxy;
import com.brinotia.threedimen.proxy.DiyOperateProxy;
import com.callevex.android.library.enums.Scenario;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.util.AppPermissionUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the onClick branch, and it must agree with the runtime classes of target and
     * payload, since each branch casts them without checking.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * The context argument is not stored.
     */
    public ClickDispatcher2(AlertDialog2 dialog, BannerDialogHelper helper, Context context) {
        this.type = 22;
        this.target = dialog;
        this.payload = helper;
    }

    /**
     * The int argument is not stored; it only tells this constructor apart from the others.
     */
    public ClickDispatcher2(EnvAdapter adapter, EnvBean env, int dummy) {
        this.type = 9;
        this.target = adapter;
        this.payload = env;
    }

    public ClickDispatcher2(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AlbumBuyProxy proxy = (AlbumBuyProxy) this.target;
                ThreeDimenMaterialInfoResp resp = (ThreeDimenMaterialInfoResp) this.payload;
                AlbumBuyProxy.onBuyClick(proxy, resp, view);
                break;
            }
            case 1: {
                AlertDialog2 dialog = (AlertDialog2) this.target;
                ActivityCallbacks callbacks = (ActivityCallbacks) this.payload;
                // The hint flag is saved as "1" before the dialog closes, so it is recorded even
                // when the permission check then fails.
                AppPersistRepository.getInstance2().putPrefAsync("permission_hint_ok", "1");
                dialog.dismiss();
                boolean granted = AppPermissionUtil.checkPermission(callbacks.activity, true);
                // The granted callback runs only when AppPermissionUtil.checkPermission returns
                // true; otherwise the click just closes the dialog.
                if (granted) {
                    callbacks.onPermissionGranted();
                    break;
                }
                break;
            }
            case 2: {
                AutoLinearLayut layout = (AutoLinearLayut) this.target;
                String text = (String) this.payload;
                int i = AutoLinearLayut.defaultValue;
                // tagViews maps each tag text to its view. A missing entry skips the removal but
                // still notifies the callback.
                View child = (View) layout.tagViews.get(text);
                if (child != null) {
                    layout.removeView(child);
                }
                kotlin.jvm.functions.Function1 callback = layout.callback;
                // A callback that was never assigned throws the uninitialized-property exception
                // instead of silently dropping the removal.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
                callback.invoke(text);
                break;
            }
            case 3: {
                // Type 3 refills the boutique player fragment's header from the clicked item and
                // then reports the play click.
                BoutiqueClickHandler holder = (BoutiqueClickHandler) this.target;
                BoutiqueDataResp data = (BoutiqueDataResp) this.payload;
                CodeCountdownHelper helper = holder.helper;
                helper.getClass();
                // The helper's host is cast to the fragment, whose header views are then filled
                // from the clicked item.
                BoutiquePlayerFragment fragment = (BoutiquePlayerFragment) helper.host;
                fragment.boutiqueData = data;

                Object unameView = fragment.footerView.getValue();
                Intrinsics.checkNotNullExpressionValue(unameView, "getValue(...)");
                ((TextView) unameView).setText(data.getUname());

                Object titleView = fragment.emptyView.getValue();
                Intrinsics.checkNotNullExpressionValue(titleView, "getValue(...)");
                ((TextView) titleView).setText(data.getTitle());

                // The subtitle shows the description, and is hidden when the description is empty.
                if (data.getDesc().length() > 0) {
                    fragment.getSubtitleView().setVisibility(View.VISIBLE);
                    fragment.getSubtitleView().setText(data.getDesc());
                } else {
                    fragment.getSubtitleView().setVisibility(View.GONE);
                }

                ImageLoader.Companion companion = ImageLoader.Companion;
                Object headView = fragment.loadingView.getValue();
                Intrinsics.checkNotNullExpressionValue(headView, "getValue(...)");
                // The avatar loads from the item's head URL into the fragment's loading view.
                companion.loadImage((ImageView) headView, data.getHeadUrl());

                // getCreateTime is taken as epoch milliseconds and shown as year-month-day in the
                // default locale and time zone. For example, 0 becomes 1970-01-01 in UTC.
                Date date = new Date(data.getCreateTime());
                DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                // Clearing the compound drawables leaves the date label as plain text.
                fragment.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                fragment.getTitleView().setText(fmt.format(date).toString());

                fragment.getPlayerView();
                data.getId();

                String reportLink = data.getReportLink();
                Intrinsics.checkNotNullExpressionValue(Scenario.HOME_BOUTIQUE.getValue(), "getValue(...)");

                ReservedHolder3 reservedHolder = SimplePlayerView.Companion;
                Intrinsics.checkNotNullParameter(reportLink, "reportUrl");

                fragment.getPlayerView();
                fragment.getPlayerView();

                StringsKt.replace(data.getVideoUrl(), "https", "http", false);

                Intrinsics.checkNotNullParameter(data.getTitle(), "title");

                // The click is reported with the item's report link once the header views are
                // updated.
                BoutiquePlayerFragment.reportPlayClick(data.getReportLink());
                break;
            }
            // Types 4 and 5 both pass the dialog held in payload to the same callback type.
            case 4: {
                ((TaskCallback) this.target).invoke((AlertDialog2) this.payload);
                break;
            }
            case 5: {
                ((TaskCallback) this.target).invoke((AlertDialog2) this.payload);
                break;
            }
            case 6: {
                EditText editText = (EditText) this.target;
                AlertDialog2 dialog = (AlertDialog2) this.payload;
                // The keyboard for the edit text is hidden before the dialog closes.
                ArgChecks.hideKeyboard(editText);
                dialog.dismiss();
                break;
            }
            case 7: {
                // The proxy gets the view held in payload together with the clicked view.
                DiyOperateProxy.onCategoryClick((DiyOperateProxy) this.target, (View) this.payload, view);
                break;
            }
            case 8: {
                ((RecordViewApi) this.target).onItemClick(this.payload);
                break;
            }
            case 9: {
                EnvAdapter adapter = (EnvAdapter) this.target;
                EnvBean env = (EnvBean) this.payload;
                EnvSelectListener listener = adapter.selectListener;
                // Without a select listener the click does nothing. With one, the chosen
                // environment name is saved and the owner's adapter redraws all rows.
                if (listener != null) {
                    APIContext.Companion.envContext().setSelectEnv(env.getName());
                    ((EnvAdapter) listener.owner.adapter).notifyDataSetChanged();
                }
                break;
            }
            case 10: {
                FFmpegConsoleActivity activity = (FFmpegConsoleActivity) this.target;
                EditText editText = (EditText) this.payload;
                StringBuilder logBuilder = activity.logBuilder;
                Intrinsics.checkNotNullParameter(logBuilder, "<this>");
                // The log buffer is emptied before the command runs, so earlier output is not kept
                // in it.
                logBuilder.setLength(0);

                String cmd = editText.getText().toString();
                // The command text is read at click time, so it includes edits made after
                // construction.
                FFmpegExecutor.executeCommand(cmd);
                break;
            }
            case 11: {
                MaterialElement element = (MaterialElement) this.target;
                ActivityRefHolder holder = (ActivityRefHolder) this.payload;
                DataStore dataStore = SessionLogRegistry.Companion;
                JsonUtil.Companion companion = JsonUtil.Companion;
                MaterialChoice choice = new MaterialChoice();
                MaterialElementType.INSTANCE.getGIF();
                element.getType();
                String json = companion.toJson(element);
                Intrinsics.checkNotNullParameter(json, "<set-?>");
                // Stores the JSON of a freshly created MaterialChoice under user_choose_material,
                // then finishes the activity held by the payload's reference.
                dataStore.putString("user_choose_material", companion.toJson(choice));
                Activity activity = (Activity) holder.activityRef.get();
                activity.finish();
                break;
            }
            case 12: {
                // The proxy receives the payload string and the clicked view.
                LinkMusicDownloadProxy.fillInputAndHidePopup((LinkMusicDownloadProxy) this.target, (String) this.payload, view);
                break;
            }
            case 13: {
                BannerDataInfo bannerData = (BannerDataInfo) this.payload;
                BannerClickHandler proxy = (BannerClickHandler) this.target;
                // The clicked view's context must be an Activity, since every route below casts it
                // to one.
                Context ctx = view.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                proxy.getClass();
                // For open type 2, link_url is parsed as JSON, and its path string and param
                // object drive goWithParams.
                if (bannerData.getOpen_type() == 2) {
                    try {
                        JSONObject json = JSON.parseObject(bannerData.getLink_url());
                        String path = json.getString("path");
                        JSON params = json.getJSONObject("param");
                        MarketNavigator navigator = ReportConfigHolder.navigator;
                        Activity activity = (Activity) ctx;
                        Intrinsics.checkNotNull(path);
                        String paramsJson = params.toJSONString();
                        Intrinsics.checkNotNullExpressionValue(paramsJson, "toJSONString(...)");
                        navigator.goWithParams(activity, path, paramsJson);
                    } catch (Exception e) {
                        MarketNavigator navigator = ReportConfigHolder.navigator;
                        navigator.go((Activity) ctx, bannerData.getLink_url());
                    }
                } else if (bannerData.getOpen_type() != 4) {
                    MarketNavigator navigator = ReportConfigHolder.navigator;
                    JsonMapUtil.Companion mapUtil = JsonMapUtil.Companion;
                    String linkUrl = bannerData.getLink_url();
                    Pair2 urlPair = new Pair2("url", linkUrl);
                    String title = bannerData.getTitle();
                    Pair2 titlePair = new Pair2("title", title);
                    String desc = bannerData.getDesc();
                    Pair2 descPair = new Pair2("desc", desc);
                    String imageUrl = bannerData.getImg_url();
                    Pair2 imageUrlPair = new Pair2("image_url", imageUrl);
                    // enable_share becomes the string true only when the field is 1; any other
                    // number gives false.
                    boolean enableShare = bannerData.getEnable_share() == 1;
                    String enableShareText = String.valueOf(enableShare);
                    Pair2 enableSharePair = new Pair2("enable_share", enableShareText);
                    Pair2[] pairs = {urlPair, titlePair, descPair, imageUrlPair, enableSharePair};
                    // The five pairs are serialized into one JSON map string for the web route.
                    String params = mapUtil.jsonMapOf(pairs);
                    navigator.goWithParams((Activity) ctx, "/inner/web", params);
                }
                // The report URL is uploaded for every open type, 4 included, whenever it is
                // non-empty.
                if (bannerData.getReport_link().length() > 0) {
                    APIContext.Companion.reportApi().uploadUrl(bannerData.getReport_link());
                    break;
                }
                break;
            }
            case 14: {
                ActivityHolder2 holder = (ActivityHolder2) this.target;
                UserPayMode mode = (UserPayMode) this.payload;
                // Choosing the pay mode is left entirely to the holder.
                holder.selectPayMode(mode);
                break;
            }
            case 15: {
                AlertDialog2 dialog = (AlertDialog2) this.target;
                RetryToastOrFinishAction action = (RetryToastOrFinishAction) this.payload;
                // The dialog is dismissed before the retry action runs.
                dialog.dismiss();
                action.invoke();
                break;
            }
            case 16: {
                SignDayPanel panel = (SignDayPanel) this.target;
                PayChannel2 channel = (PayChannel2) this.payload;
                // The same PayChannel2 payload goes to a sign panel for type 16 and to a dialog
                // for type 17.
                panel.updateSelection(channel);
                break;
            }
            case 17: {
                DialogInfo dialogInfo = (DialogInfo) this.target;
                PayChannel2 channel = (PayChannel2) this.payload;
                dialogInfo.onChannelSelected(channel);
                break;
            }
            case 18: {
                PiDanTaskRvBaseItem item = (PiDanTaskRvBaseItem) this.target;
                NewMissionInfoBean bean = (NewMissionInfoBean) this.payload;
                int i = PiDanTaskRvBaseItem.defaultValue;
                Context ctx = item.getContext();
                // Only a PidanTaskActivity context can start the mission; in any other host the
                // click is ignored.
                PidanTaskActivity activity = ctx instanceof PidanTaskActivity ? (PidanTaskActivity) ctx : null;
                if (activity != null) {
                    MissionLauncher.start(activity, bean, 7);
                }
                break;
            }
            case 19: {
                StyleTabController holder = (StyleTabController) this.target;
                LazyValue stateHolder = holder.viewModelLazy;
                TextView label = (TextView) this.payload;
                // pages holds fragments by index. With no fragment at currentIndex the click
                // changes nothing, not even the expanded flag.
                StylePageFragment fragment = (StylePageFragment) holder.pages.get(holder.currentIndex);
                if (fragment != null) {
                    holder.selectTab(holder.currentIndex);
                    View fragmentView = fragment.getView();
                    RecyclerView recyclerView = fragmentView != null ? (RecyclerView) fragmentView.findViewById(R.id.rv_skit_image_style_items) : null;
                    if (recyclerView != null) {
                        int startHeight = recyclerView.getMeasuredHeight();
                        int endHeight;
                        ValueAnimator animator;
                        // When expanded, the list animates down to one row height; otherwise it
                        // grows to fit every item.
                        if (((CanvasStyleViewModel) stateHolder.getValue()).expanded) {
                            endHeight = CanvasStyleViewModel.rowHeight;
                            animator = ValueAnimator.ofInt(startHeight, endHeight);
                            Intrinsics.checkNotNullExpressionValue(animator, "ofInt(...)");
                            String more = "\u66f4\u591a";
                            label.setText(more);
                        } else {
                            // checkNotNull throws when the list has no adapter, because the row
                            // count needs an item count.
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            Intrinsics.checkNotNull(adapter);
                            // For example, 10 items with 3 per row give (10 + 2) / 3 = 4 rows.
                            int rows = (adapter.getItemCount() + fragment.spanCount - 1) / fragment.spanCount;
                            endHeight = rows * CanvasStyleViewModel.rowHeight;
                            animator = ValueAnimator.ofInt(startHeight, endHeight);
                            Intrinsics.checkNotNullExpressionValue(animator, "ofInt(...)");
                            String collapse = "\u6536\u8d77";
                            label.setText(collapse);
                        }
                        // Each animated height goes to HeightAnimatorListener along with the
                        // controller and the list, and the run lasts 300 milliseconds.
                        animator.addUpdateListener(new HeightAnimatorListener(holder, recyclerView));
                        animator.setDuration(300);
                        animator.start();
                    }
                    ((CanvasStyleViewModel) stateHolder.getValue()).expanded ^= true;
                }
                break;
            }
            case 20: {
                RelatedListAdapter adapter = (RelatedListAdapter) this.target;
                WorkReleInfoResp info = (WorkReleInfoResp) this.payload;
                GiftDashboardHelper dashboardHelper = adapter.helper;
                dashboardHelper.getClass();
                String linkUrl = info.getLinkUrl();
                // The related item's link URL becomes the parameter string of the full-screen play
                // route, opened from the owning list view's activity.
                ReportConfigHolder.navigator.goWithParams(((RelatedVideoListView) dashboardHelper.owner).activity, "/video/play/full", linkUrl);
                break;
            }
            case 21: {
                PayModeViewHolder holder = (PayModeViewHolder) this.target;
                UserPayMode mode = (UserPayMode) this.payload;
                Context context = holder.itemView.getContext();
                View popupView = LayoutInflater.from(context).inflate(R.layout.pop_window_view, null);
                // -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable.
                PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                TextView hintTv = (TextView) popupView.findViewById(R.id.hint_tv);
                String hint = mode.getHint();
                hintTv.setText(hint);
                View title = holder.itemView.findViewById(R.id.title_tv);
                // Offsets are converted from dp with the system display metrics. At density 2, for
                // example, the popup sits 70 px left of and 156 px above the title's bottom-left
                // corner.
                float xPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, Resources.getSystem().getDisplayMetrics());
                int xOffsetPx = -(int) xPx;
                float yPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78.0f, Resources.getSystem().getDisplayMetrics());
                int yOffsetPx = -(int) yPx;
                popupWindow.showAsDropDown(title, xOffsetPx, yOffsetPx);
                break;
            }
            case 22: {
                AlertDialog2 dialog = (AlertDialog2) this.target;
                BannerDialogHelper helper = (BannerDialogHelper) this.payload;
                // The dialog is dismissed before the helper's cancel hook runs.
                dialog.dismiss();
                helper.onDialogCancel();
                JSONObject link = helper.linkJson;
                String path = link.getString("path");
                int version = link.getIntValue("version");
                break;
            }
            default: {
                ShareSession session = (ShareSession) this.target;
                JsonTreeEncoder encoder = (JsonTreeEncoder) this.payload;
                LightWorkShareActivity activity = session.activity;
                // Local playback is reported before either route is taken.
                ReportAgent.localVideoPlay(activity);
                ConstantsCompanion constantsCompanion = ConstantsHolder3.Companion;
                String videoPath = (String) encoder.value;
                constantsCompanion.getClass();
                Intrinsics.checkNotNullParameter(videoPath, "path");
                // The check ignores case and needs no dot, so clip.gif, CLIP.GIF and mygif all
                // take the GIF player route.
                boolean isGif = StringsKt.endsWith(videoPath, "gif", true);
                if (isGif) {
                    MarketNavigator navigator = ReportConfigHolder.navigator;
                    Pair2 pair = new Pair2("url", videoPath);
                    navigator.goWithMapParams(activity, "/player/gif", MapsKt.hashMapOf(pair));
                } else {
                    // Any other path opens in an external viewer as video of any subtype.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri videoUri = Uri.parse(videoPath);
                    intent.setDataAndType(videoUri, "video/*");
                    PackageManager pm = activity.getPackageManager();
                    // 0x10000 is MATCH_DEFAULT_ONLY, which matches the activities that
                    // startActivity could pick for this implicit intent.
                    List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, 0x10000);
                    Intrinsics.checkNotNullExpressionValue(resolveList, "queryIntentActivities(...)");
                    try {
                        for (ResolveInfo resolveInfo : resolveList) {
                            // 1 | 2 grants read and write access to the URI for every matching
                            // package. A SecurityException stops the loop, but the viewer is still
                            // started.
                            activity.grantUriPermission(resolveInfo.activityInfo.packageName, videoUri, 1 | 2);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    try {
                        // With no viewer installed, the failure is only printed and the click has
                        // no further effect.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
