/*
 * Builds the pay UI for the spread list screen: a static factory wraps a composable rights panel
 * in a ComposeView, and showPayConfirmDialog turns a VipWayBean into a pay mode, inflates the
 * confirm layout, binds its views and shows a dialog for picking a pay channel. The dialog state
 * object holds the view binding that each later step reads back. The option panel receives that
 * binding plus a PayConfirmAction carrying the pay mode, dialog and result callback, and the pay
 * button's click callback is built around that panel.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.direct.service.api.user.pay.UserPayModeCreator;
import com.alnedex.android.direct.service.bean.VipWayBean;
import com.alnedex.android.direct.service.bean.user.FissionBean;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PayWayChooser{

	public static final PayWayChooserCompanion Companion = new PayWayChooserCompanion();
	public final PeopleSpreadListActivity activity;
	public int selectedWay;
	public SpreadListener spreadListener;
	public static final Logger logger = LoggerFactory.getLogger(PayWayChooser.class);

	/**
	 * The binding argument is only null-checked, not stored; the confirm dialog later builds its
	 * own binding from a fresh inflate.
	 */
	public PayWayChooser(final PeopleSpreadListActivity peopleSpreadListActivity, Allocator halfVipRightsBinding){
		Intrinsics.checkNotNullParameter(halfVipRightsBinding, "viewBinding");
		this.activity = peopleSpreadListActivity;
		this.selectedWay = -1;
	}

	/**
	 * Creates the view on the inflater's context and applies the shared composition strategy. Its
	 * content renders a lambda built from fissionBean, vipMode and the vn callback. The caller is
	 * responsible for attaching the returned view.
	 */
	public static ComposeView createComposeView(final LayoutInflater layoutInflater, final FissionBean fissionBean,
												 final boolean vipMode, final Function0 vn){
		Context context = layoutInflater.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		ComposeView composeView = new ComposeView(context, null, 6);
		composeView.setViewCompositionStrategy(ViewCompositionStrategies.DEFAULT_STRATEGY);
		VipRightsLambda content = new VipRightsLambda(fissionBean, vipMode, vn, 1);
		composeView.setContent(new ComposeContent(1550346269, content, true));
		return composeView;
	}

	public final void showPayConfirmDialog(final FissionBean fissionBean, final VipWayBean vipWayBean){
		// The pay mode converted from the chosen plan goes to PayConfirmAction below, not straight
		// to a payment call.
		UserPayMode fromApi = UserPayModeCreator.INSTANCE.fromApi(vipWayBean);
		// The result callback keeps fissionBean and this chooser so it can act on them once a
		// payment result arrives.
		PayResultCallback payResultCallback = new PayResultCallback(fissionBean, this);
		// The binding field on this state object is filled only after every view lookup succeeds;
		// each later read checks it and throws if it is still null.
		final PayDialogState payDialogState = new PayDialogState((KeyEvent.Callback) this.activity, 13);
		PayChannel channel = PayChannel.UNKNOWN;
		ResourceHelper.Companion.getClass();
		String string2 = ResourceUtils.getString2(R.string.pay_now_with_money);
		// the price is given in cents
		String format = String.format(string2, Arrays.copyOf(new Object[]{Float.valueOf((float) vipWayBean.getPrice() / 100)}, 1));
		Intrinsics.checkNotNullParameter(fromApi, "userPayMode");
		// The layout is inflated with no parent and without attaching, so the dialog's
		// setContentView is what attaches the root.
		View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_pay_way_choose_confirm, null, false);
		// i always holds the id currently being looked up, so if a lookup returns null, the
		// exception at the end names that view. Each lookup runs only after the previous one
		// succeeded.
		int i = R.id.alipay_check_image_view;
		ImageView imageView = (ImageView) ChildViews.findChildViewById(inflate, R.id.alipay_check_image_view);
		if(imageView != null){
			i = R.id.alipay_layout;
			LinearLayout linearLayout = (LinearLayout) ChildViews.findChildViewById(inflate, R.id.alipay_layout);
			if(linearLayout != null){
				i = R.id.huabei_layout;
				LinearLayout linearLayout2 = (LinearLayout) ChildViews.findChildViewById(inflate, R.id.huabei_layout);
				if(linearLayout2 != null){
					i = R.id.huabei_pay_check_image_view;
					ImageView imageView2 = (ImageView) ChildViews.findChildViewById(inflate, R.id.huabei_pay_check_image_view);
					if(imageView2 != null){
						i = R.id.pay_agreement_check_image_view;
						ImageView imageView3 = (ImageView) ChildViews.findChildViewById(inflate, R.id.pay_agreement_check_image_view);
						if(imageView3 != null){
							i = R.id.pay_agreement_layout;
							LinearLayout linearLayout3 = (LinearLayout) ChildViews.findChildViewById(inflate, R.id.pay_agreement_layout);
							if(linearLayout3 != null){
								i = R.id.pay_btn;
								TextView textView = (TextView) ChildViews.findChildViewById(inflate, R.id.pay_btn);
								if(textView != null){
									i = R.id.vip_agreement_view_btn;
									TextView textView2 = (TextView) ChildViews.findChildViewById(inflate, R.id.vip_agreement_view_btn);
									if(textView2 != null){
										i = R.id.wechat_pay_check_image_view;
										ImageView imageView4 = (ImageView) ChildViews.findChildViewById(inflate, R.id.wechat_pay_check_image_view);
										if(imageView4 != null){
											i = R.id.wechat_pay_layout;
											LinearLayout linearLayout4 = (LinearLayout) ChildViews.findChildViewById(inflate, R.id.wechat_pay_layout);
											if(linearLayout4 != null){
												// Field order matters below: b/c are the Alipay
												// check and row, d/e the Huabei row and check, f the
												// agreement check, g the pay button, and h/i the
												// WeChat check and row.
												payDialogState.binding = new PayConfirmBinding((LinearLayout) inflate, imageView, linearLayout, linearLayout2, imageView2, imageView3, textView, imageView4, linearLayout4);
												PayConfirmDialog payConfirmDialog = new PayConfirmDialog(this.activity);
												PayConfirmBinding payConfirmBinding = (PayConfirmBinding) payDialogState.binding;
												if(payConfirmBinding != null){
													payConfirmDialog.setContentView((LinearLayout) payConfirmBinding.a);
													// When the formatted text is empty, the pay button
													// keeps the text from the layout.
													if(!TextUtils.isEmpty(format)){
														PayConfirmBinding payConfirmBinding2 = (PayConfirmBinding) payDialogState.binding;
														if(payConfirmBinding2 != null){
															((TextView) ((LinearLayout) payConfirmBinding2.a).findViewById(R.id.pay_btn)).setText(format);
														}else{
															Intrinsics.throwUninitializedPropertyAccessException("binding");
															throw null;
														}
													}
													PayConfirmBinding payConfirmBinding3 = (PayConfirmBinding) payDialogState.binding;
													if(payConfirmBinding3 != null){
														ImageView imageView5 = (ImageView) payConfirmBinding3.f;
														PayConfirmAction payAction = new PayConfirmAction(payDialogState, fromApi, payConfirmDialog, payResultCallback);
														Intrinsics.checkNotNullParameter(payConfirmBinding3, "binding");
														// The panel tracks the channel choice. Its list and
														// maps are created fresh and cleared, so they hold
														// no entries before the options are registered.
														SignDayPanel signDayPanel = new SignDayPanel();
														signDayPanel.host = this.activity;
														signDayPanel.frame = payConfirmBinding3;
														signDayPanel.root = payAction;
														signDayPanel.indicators = new ArrayList<>();
														signDayPanel.presenter = new LinkedHashMap<>();
														signDayPanel.pullState = new LinkedHashMap<>();
														((ArrayList) signDayPanel.indicators).clear();
														((LinkedHashMap) signDayPanel.presenter).clear();
														((LinkedHashMap) signDayPanel.pullState).clear();
														// Each registerOption call pairs a check image with
														// its channel and its row. All three options are
														// registered before updateSelection marks one of
														// them.
														signDayPanel.registerOption((ImageView) payConfirmBinding3.b, PayChannel2.ALIPAY, (LinearLayout) payConfirmBinding3.c);
														ImageView wechatCheck = (ImageView) payConfirmBinding3.h;
														PayChannel2 channel2 = PayChannel2.WECHAT_PAY;
														signDayPanel.registerOption(wechatCheck, channel2, (LinearLayout) payConfirmBinding3.i);
														signDayPanel.registerOption((ImageView) payConfirmBinding3.e, PayChannel2.HuaBei, (LinearLayout) payConfirmBinding3.d);
														// WeChat Pay is marked as the chosen channel when
														// the dialog first opens.
														signDayPanel.updateSelection(channel2);
														// The pay button's click is routed through the
														// panel, which holds the current channel and the
														// PayConfirmAction.
														ViewUtils.bindClickCallback((TextView) payConfirmBinding3.g, new CallbackAdapter(signDayPanel, 29));
														imageView5.setOnClickListener(new ClickDispatcher3(8));
														// The agreement check image starts selected, and its
														// own click listener is attached just before.
														imageView5.setSelected(true);
														payConfirmDialog.show();
														return;
													}
													Intrinsics.throwUninitializedPropertyAccessException("binding");
													throw null;
												}
												Intrinsics.throwUninitializedPropertyAccessException("binding");
												throw null;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// This is reached when any lookup returns null. getResourceName turns i into the resource
		// name, so a missing pay button gives a message ending in id/pay_btn.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}
}
