/*
 * Holds six untyped slots whose meaning is set by whichever method reads them. For example, fifth
 * is a ListLoadController in the list callbacks, an int array in getTintList, a PeriodId in
 * rebuildPeriodTimelines and a geometry collector in collectOccluders. The five-argument
 * constructor wires up a paging flow: loadIfNeeded starts a request, and the refresh, load-more
 * and failure callbacks then move the controller's load state and change what is shown. Static
 * helpers cover menu items, button and star drawables, and matching the player's current period.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.jme3.bounding.BoundingBox;
import com.jme3.bounding.BoundingVolume;
import com.jme3.math.Matrix4f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.R;

import io.github.changjiashuai.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SignDayPanel implements RecordViewApi, Stringifier {
	/**
	 * A call whose casts do not fit the stored objects throws ClassCastException.
	 */
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
	public Object fifth;
	public Object sixth;

	/**
	 * Stores the six objects exactly as given, with no checks; bind uses it to keep six views in
	 * lookup order.
	 */
	public SignDayPanel(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	/**
	 * The load controller in fifth shares the binder, record view and data model kept in second to
	 * fourth. Sixth starts with a null refresh layout, so the callbacks' stop-refreshing checks do
	 * nothing until a layout is set.
	 */
	public SignDayPanel(AppCommonActivity activity, ViewSlots stateViews, ItemBinder binder, RecordViewApi recordView,
			ListDataModel dataModel) {
		this.first = stateViews;
		this.second = binder;
		this.third = recordView;
		fourth = dataModel;
		fifth = new ListLoadController(activity, binder, recordView, dataModel);
		sixth = new RefreshLayoutHolder(null);
	}

	/**
	 * The item id, its order and the title choice all come from the same MenuOptions.idOf value,
	 * which must be 0 to 3 for copy, paste, cut or select all; anything else throws
	 * NoBranchMatchedException. For example, an option mapping to 2 adds item 2 at order 2, titled
	 * cut.
	 */
	public static void addMenuItem(int option, Menu menu) {
		int itemId = MenuOptions.idOf(option);
		int order = MenuOptions.idOf(option);
		int index = MenuOptions.idOf(option);
		int titleRes;
		if (index == 0) {
			titleRes = android.R.string.copy;
		} else if (index == 1) {
			titleRes = android.R.string.paste;
		} else if (index == 2) {
			titleRes = android.R.string.cut;
		} else if (index == 3) {
			titleRes = android.R.string.selectAll;
		} else {
			throw new NoBranchMatchedException(0);
		}
		menu.add(0, itemId, order, titleRes).setShowAsAction(1);
	}

	/**
	 * Adds the item when an action is given and it is missing, removes it when no action is given.
	 */
	public static void updateMenuItem(Menu menu, int option, MenuAction action) {
		// When an action is given and the item already exists, or none is given and the item is
		// absent, the menu is left as it is.
		if (action != null && menu.findItem(MenuOptions.idOf(option)) == null) {
			addMenuItem(option, menu);
			return;
		}
		if (action == null && menu.findItem(MenuOptions.idOf(option)) != null) {
			menu.removeItem(MenuOptions.idOf(option));
		}
	}

	/**
	 * Linear scan that stops at the first equal element; an empty array gives false.
	 */
	public static boolean arrayContains(int value, int[] values) {
		for (int item : values) {
			if (item == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each ID is written into id before its lookup, so when the chain stops, id names the first
	 * view not found. If the third lookup fails, for example, the exception names the third ID. On
	 * success, slots first to sixth hold the six views in lookup order.
	 */
	public static SignDayPanel bind(View view) {
		int id = R.id.alipay_check_image_view;
		ImageView alipayCheck = (ImageView) ViewLookup.findChildViewById(view, R.id.alipay_check_image_view);
		if (alipayCheck != null) {
			id = R.id.alipay_layout;
			LinearLayout alipayLayout = (LinearLayout) ViewLookup.findChildViewById(view, R.id.alipay_layout);
			if (alipayLayout != null) {
				id = R.id.huabei_layout;
				LinearLayout huabeiLayout = (LinearLayout) ViewLookup.findChildViewById(view, R.id.huabei_layout);
				if (huabeiLayout != null) {
					id = R.id.huabei_pay_check_image_view;
					ImageView huabeiCheck = (ImageView) ViewLookup.findChildViewById(view, R.id.huabei_pay_check_image_view);
					if (huabeiCheck != null) {
						id = R.id.wechat_pay_check_image_view;
						ImageView wechatCheck = (ImageView) ViewLookup.findChildViewById(view, R.id.wechat_pay_check_image_view);
						if (wechatCheck != null) {
							id = R.id.wechat_pay_layout;
							LinearLayout wechatLayout = (LinearLayout) ViewLookup.findChildViewById(view, R.id.wechat_pay_layout);
							if (wechatLayout != null) {
								// The root view must be a LinearLayout.
								LinearLayout root = (LinearLayout) view;
								return new SignDayPanel(alipayCheck, alipayLayout, huabeiLayout, huabeiCheck, wechatCheck, wechatLayout);
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Disabled uses the disabled form of colorButtonNormal, pressed and focused both draw
	 * colorControlHighlight composited over baseColor, and every other state gets baseColor
	 * itself.
	 */
	public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
		int[] colors = new int[4];
		int highlight = ThemeColors.getThemeAttrColor(context, R.attr.colorControlHighlight);
		colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
		int[][] states = new int[4][];
		states[0] = ThemeColors.DISABLED_STATE_SET;
		states[1] = ThemeColors.PRESSED_STATE_SET;
		int pressedColor = ColorBlend.compositeColors(highlight, baseColor);
		states[2] = ThemeColors.FOCUSED_STATE_SET;
		int focusedColor = ColorBlend.compositeColors(highlight, baseColor);
		// The empty state set matches any state, so it must stay last. ColorStateList picks the
		// first matching entry, and moving this one up would hide the pressed and focused colors.
		states[3] = ThemeColors.EMPTY_STATE_SET;
		colors[1] = pressedColor;
		colors[2] = focusedColor;
		colors[3] = baseColor;
		return new ColorStateList(states, colors);
	}

	/**
	 * Returns the queued period the player is currently in, or null if none matches.
	 */
	public static PeriodId findPlayingPeriodInQueue(PlayerApi player, FrozenList queue, PeriodId playingPeriod,
			TimelinePeriod period) {
		// The player must be a PlayerImpl or the cast throws. With an empty timeline the current
		// period uid is null, which no queued id can equal.
		PlayerImpl impl = (PlayerImpl) player;
		PlaybackTimeline timeline = impl.getCurrentTimeline();
		int periodIndex = impl.getCurrentPeriodIndex();
		Object periodUid;
		if (timeline.isEmpty()) {
			periodUid = null;
		} else {
			periodUid = timeline.getUidOfPeriod(periodIndex);
		}
		// Only content playback over a non-empty timeline gets a real next ad group. The position
		// is converted to microseconds and made relative to the period by subtracting
		// positionInWindowUs, which is read after getPeriod has been handed that same period
		// object. Otherwise the value is -1.
		int nextAdGroupIndex = !impl.isPlayingAd() && !timeline.isEmpty()
				? timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(
						TimeUnits.msToUs(impl.getCurrentPosition()) - period.positionInWindowUs)
				: -1;
		// The first matching queued id wins. The playing period is tried only when the queue is
		// empty, so a non-empty queue with no match returns null.
		for (int i = 0; i < queue.size(); i++) {
			PeriodId candidate = (PeriodId) queue.get(i);
			if (matchesPlayerPeriod(candidate, periodUid, impl.isPlayingAd(), impl.getCurrentAdGroupIndex(),
					impl.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
				return candidate;
			}
		}
		if (queue.isEmpty() && playingPeriod != null && matchesPlayerPeriod(playingPeriod, periodUid, impl.isPlayingAd(),
				impl.getCurrentAdGroupIndex(), impl.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
			return playingPeriod;
		}
		return null;
	}

	/**
	 * Each star drawable is reused as is when it is already a BitmapDrawable of exactly size by
	 * size pixels. Otherwise it is drawn onto a new ARGB_8888 bitmap of that size, so all layers
	 * share one size.
	 */
	public static LayerDrawable createStarLayerDrawable(DrawableLoader loader, Context context, int sizeRes) {
		int size = context.getResources().getDimensionPixelSize(sizeRes);
		Drawable star = loader.getDrawable(context, R.drawable.abc_star_black_48dp);
		Drawable halfStar = loader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
		BitmapDrawable background;
		BitmapDrawable progress;
		if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size
				&& star.getIntrinsicHeight() == size) {
			background = (BitmapDrawable) star;
			// The progress layer is its own BitmapDrawable over the same bitmap, so the horizontal
			// repeat set below leaves the background untiled and draws a row of stars.
			progress = new BitmapDrawable(background.getBitmap());
		} else {
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			star.setBounds(0, 0, size, size);
			star.draw(canvas);
			background = new BitmapDrawable(bitmap);
			progress = new BitmapDrawable(bitmap);
		}
		progress.setTileModeX(Shader.TileMode.REPEAT);
		BitmapDrawable secondaryProgress;
		if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size
				&& halfStar.getIntrinsicHeight() == size) {
			secondaryProgress = (BitmapDrawable) halfStar;
		} else {
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			halfStar.setBounds(0, 0, size, size);
			halfStar.draw(canvas);
			secondaryProgress = new BitmapDrawable(bitmap);
		}
		LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
		// The layers are tagged with the platform background, secondaryProgress and progress ids,
		// which progress bars use to find each layer.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.secondaryProgress);
		layers.setId(2, android.R.id.progress);
		return layers;
	}

	/**
	 * A period uid mismatch rejects first. During an ad, the ad group and ad index must both
	 * match. During content, the id must have ad group -1 and the same next ad group index. For
	 * example, content with next group 2 matches an id with group -1 and next group 2, but not one
	 * with next group 3.
	 */
	public static boolean matchesPlayerPeriod(PeriodId periodId, Object periodUid, boolean playingAd, int adGroupIndex,
			int adIndexInAdGroup, int nextAdGroupIndex) {
		Object uid = periodId.periodUid;
		int groupIndex = periodId.adGroupIndex;
		if (!uid.equals(periodUid)) {
			return false;
		}
		return playingAd && groupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup
				|| !playingAd && groupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex;
	}

	/**
	 * mutate gives the drawable its own state, so the filter does not reach other drawables loaded
	 * from the same resource. A null mode falls back to TintFilters.DEFAULT_MODE.
	 */
	public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
		drawable.mutate().setColorFilter(TintFilters.getColorFilter(color, mode == null ? TintFilters.DEFAULT_MODE : mode));
	}

	/**
	 * Puts the timeline of the period, preferring the given timeline and falling back to the known ones.
	 */
	public void putTimelineForPeriod(FrozenMapBuilder builder, PeriodId periodId, PlaybackTimeline preferred) {
		if (periodId != null) {
			if (preferred.getIndexOfPeriod(periodId.periodUid) != -1) {
				builder.put(periodId, preferred);
				return;
			}
			PlaybackTimeline known = (PlaybackTimeline) ((FrozenMap) third).get(periodId);
			if (known != null) {
				builder.put(periodId, known);
			}
		}
	}

	@Override
	public void consume(Object o) {
		// A sign day needs no extra handling here.
	}

	/**
	 * Stops the pull-to-refresh indicator when its b flag is set. An empty page marks the list
	 * finished and shows that in the footer at once, posting nothing. A non-empty page sets
	 * has-more or no-more first, then posts a ListUpdateTask with 0, where onRefreshSuccess posts
	 * one with 1.
	 */
	public void onLoadMoreSuccess(List list, boolean hasMore) {
		ListLoadController controller = (ListLoadController) fifth;
		PullToRefreshLayout refreshLayout = ((RefreshLayoutHolder) sixth).layout;
		if (refreshLayout != null && refreshLayout.b) {
			refreshLayout.setRefreshing(false);
		}
		if (list.isEmpty()) {
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_NO_MORE;
			((LoadStateView) controller.footer.stateView).showState(controller.loadState.state);
			return;
		}
		if (hasMore) {
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_HAS_MORE;
		} else {
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_NO_MORE;
		}
		MainThreadRunner.post(new ListUpdateTask(controller, list, 0));
	}

	@Override
	public String stringify(Object o) {
		// Any object other than a UserSignDay throws ClassCastException; day 7 gives "7".
		UserSignDay day = (UserSignDay) o;
		return String.valueOf(day.getDayIndex());
	}

	/**
	 * An unregistered method falls back to a fixed default check view id. Each view in fourth is
	 * selected only when its id equals the chosen one, which also clears the previous selection.
	 */
	public void selectPayMethod(PayMethod method) {
		Number number = (Integer) ((LinkedHashMap) sixth).get(method);
		int selectedId = number != null ? number.intValue() : R.id.wechat_pay_check_image_view;
		for (ImageView view : (ArrayList<ImageView>) fourth) {
			view.setSelected(view.getId() == selectedId);
		}
	}

	/**
	 * These getters read their slot as a LazyValue and cast what getValue returns.
	 */
	public View getThirdView() {
		Object value = ((LazyValue) third).getValue();
		return (View) value;
	}

	public FrameLayout getSecondFrame() {
		Object value = ((LazyValue) second).getValue();
		return (FrameLayout) value;
	}

	public View getFourthView() {
		Object value = ((LazyValue) fourth).getValue();
		return (View) value;
	}

	/**
	 * Compares the drawable id against known ids in turn; the first match wins, and an id matching
	 * none gives null. Here second, fifth and sixth must hold int arrays of further ids.
	 */
	public ColorStateList getTintList(Context context, int resId) {
		if (resId == R.drawable.abc_edit_text_material) {
			return ColorResources.getColorStateList(context, R.color.abc_tint_edittext);
		}
		if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
			return ColorResources.getColorStateList(context, R.color.abc_tint_switch_track);
		}
		if (resId == R.drawable.abc_switch_thumb_material) {
			// The switch thumb gets entries in disabled, checked, default order, with checked
			// always using colorControlActivated. A stateful theme thumb color supplies its own
			// disabled and default colors; otherwise the disabled color is the dimmed theme color.
			int[][] states = new int[3][];
			int[] colors = new int[3];
			ColorStateList thumbColors = ThemeColors.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
			if (thumbColors != null && thumbColors.isStateful()) {
				states[0] = ThemeColors.DISABLED_STATE_SET;
				colors[0] = thumbColors.getColorForState(states[0], 0);
				states[1] = ThemeColors.CHECKED_STATE_SET;
				colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
				states[2] = ThemeColors.EMPTY_STATE_SET;
				colors[2] = thumbColors.getDefaultColor();
			} else {
				states[0] = ThemeColors.DISABLED_STATE_SET;
				colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
				states[1] = ThemeColors.CHECKED_STATE_SET;
				colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
				states[2] = ThemeColors.EMPTY_STATE_SET;
				colors[2] = ThemeColors.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
			}
			return new ColorStateList(states, colors);
		}
		if (resId == R.drawable.abc_btn_default_mtrl_shape) {
			return createButtonColorStateList(context, ThemeColors.getThemeAttrColor(context, R.attr.colorButtonNormal));
		}
		if (resId == R.drawable.abc_btn_borderless_material) {
			// Base color 0 is fully transparent, so only the pressed and focused highlight shows.
			return createButtonColorStateList(context, 0);
		}
		if (resId == R.drawable.abc_btn_colored_material) {
			return createButtonColorStateList(context, ThemeColors.getThemeAttrColor(context, R.attr.colorAccent));
		}
		// The two spinner ids skip the array checks and reach abc_tint_spinner at the end.
		if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
			if (arrayContains(resId, (int[]) second)) {
				return ThemeColors.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
			}
			if (arrayContains(resId, (int[]) fifth)) {
				return ColorResources.getColorStateList(context, R.color.abc_tint_default);
			}
			if (arrayContains(resId, (int[]) sixth)) {
				return ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
			}
			if (resId == R.drawable.abc_seekbar_thumb_material) {
				return ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
			}
			return null;
		}
		return ColorResources.getColorStateList(context, R.color.abc_tint_spinner);
	}

	/**
	 * With no items loaded yet, the failure is shown as an empty result through onRefreshSuccess,
	 * so the empty view appears. Otherwise the state becomes DATA_FAIL and the footer shows it
	 * under the items already loaded.
	 */
	public void onLoadFailed(String message) {
		PullToRefreshLayout refreshLayout = ((RefreshLayoutHolder) sixth).layout;
		if (refreshLayout != null && refreshLayout.b) {
			refreshLayout.setRefreshing(false);
		}
		ListLoadController controller = (ListLoadController) fifth;
		if (controller.items.isEmpty()) {
			onRefreshSuccess(EmptyItemList.INSTANCE, false);
			return;
		}
		LoadState state = LoadState.DATA_FAIL;
		LoadStateHolder loadState = controller.loadState;
		loadState.state = state;
		((LoadStateView) controller.footer.stateView).showState(state);
	}

	/**
	 * The first call moves INIT to DATA_LOADING_INIT, shows stateViews.second and requests data.
	 * Later calls request again only while the list is empty and isInProgress is false, so a list
	 * with items never reloads here.
	 */
	public void loadIfNeeded() {
		ListDataModel dataModel = (ListDataModel) fourth;
		ListLoadController controller = (ListLoadController) fifth;
		LoadStateHolder loadState = controller.loadState;
		ArrayList items = controller.items;
		if (loadState.state == LoadState.INIT) {
			loadState.state = LoadState.DATA_LOADING_INIT;
			ViewSlots stateViews = (ViewSlots) first;
			stateViews.showOnly((ViewGroup) stateViews.second);
			dataModel.requestData();
			return;
		}
		if (items.isEmpty()) {
			LoadState state = controller.loadState.state;
			if (!LoadStateChecks.isInProgress(state) && items.isEmpty()) {
				dataModel.requestData();
			}
		}
	}

	/**
	 * Slots here hold the view-projection matrix in first, an Integer count of merges in second,
	 * the split's bounds in third, the growing caster box in fourth, an optional collector in
	 * fifth and scratch variables in sixth. A cull hint of Always skips the whole subtree. A
	 * node's children are visited only when the node's own bound touches the split.
	 */
	public void collectOccluders(Spatial spatial) {
		GeometryCollector collector = (GeometryCollector) fifth;
		BoundingBox casterBounds = (BoundingBox) fourth;
		TempVariables vars = (TempVariables) sixth;
		Matrix4f viewProjection = (Matrix4f) first;
		BoundingBox splitBounds = (BoundingBox) third;
		if (spatial.getCullHint() != CullHintMode.Always) {
			ShadowCastMode shadowMode = spatial.getShadowMode();
			if (spatial instanceof Geometry) {
				Geometry geometry = (Geometry) spatial;
				if (shadowMode != ShadowCastMode.Off && shadowMode != ShadowCastMode.Receive && !geometry.isGrouped()
						&& geometry.getWorldBound() != null) {
					// The result goes into the shared vars.tempVolume, which every call
					// overwrites, recursive ones included.
					BoundingVolume volume = geometry.getWorldBound().transform(viewProjection, vars.tempVolume);
					boolean intersects = splitBounds.intersects(volume);
					if (!intersects && volume instanceof BoundingBox) {
						// Stretch the box along z and test again.
						BoundingBox box = (BoundingBox) volume;
						// The retry grows the z extent by 50 and moves the center 25 along z. A
						// box from z -10 to 10 therefore becomes -35 to 85.
						box.setZExtent(box.getZExtent() + 50.0F);
						box.setCenter(box.getCenter().addLocal(0.0F, 0.0F, 25.0F));
						if (splitBounds.intersects(box)) {
							if (!Float.isNaN(volume.getCenter().x) && !Float.isInfinite(volume.getCenter().x)) {
								// The stretch is undone so casterBounds merges the box as
								// transformed. With a NaN or infinite center x, nothing is merged
								// or counted, yet the geometry is still collected.
								box.setZExtent(box.getZExtent() - 50.0F);
								box.setCenter(box.getCenter().subtractLocal(0.0F, 0.0F, 25.0F));
								casterBounds.mergeLocal(volume);
								second = ((Integer) second).intValue() + 1;
							}
							if (collector != null) {
								collector.add(geometry);
								return;
							}
						}
					} else if (intersects) {
						casterBounds.mergeLocal(volume);
						second = ((Integer) second).intValue() + 1;
						if (collector != null) {
							collector.add(geometry);
							return;
						}
					}
				}
			} else if (spatial instanceof Node) {
				Node node = (Node) spatial;
				if (node.getWorldBound() != null) {
					BoundingVolume volume = node.getWorldBound().transform(viewProjection, vars.tempVolume);
					boolean intersects = splitBounds.intersects(volume);
					if (!intersects && volume instanceof BoundingBox) {
						BoundingBox box = (BoundingBox) volume;
						box.setZExtent(box.getZExtent() + 50.0F);
						box.setCenter(box.getCenter().addLocal(0.0F, 0.0F, 25.0F));
						intersects = splitBounds.intersects(box);
					}
					if (intersects) {
						for (Spatial child : node.getChildren()) {
							collectOccluders(child);
						}
					}
				}
			}
		}
	}

	/**
	 * Registering the same method again replaces its id in sixth but adds another view to fourth.
	 * The click listener goes on the group rather than the image.
	 */
	public void registerPayOption(ImageView view, PayMethod method, ViewGroup group) {
		((ArrayList) fourth).add(view);
		((LinkedHashMap) fifth).put(view.getId(), method);
		((LinkedHashMap) sixth).put(method, view.getId());
		group.setOnClickListener(new ClickAction(this, 16, method));
	}

	/**
	 * With no day in fifth, buttons.fourth is hidden (8 is View.GONE) and buttons.second shown (0
	 * is View.VISIBLE). Otherwise the button gets a click action for that day and the two swap.
	 */
	public void updateSignSummary() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(AppStrings.get(R.string.sign_already_done));
		int start = builder.length();
		builder.append(String.valueOf(((SignSummary) fourth).signedDays));
		int end = builder.length();
		// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the day label appended at the end stays
		// outside the color and size spans.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEEE5C")), start, end, 33);
		builder.setSpan(new RelativeSizeSpan(1.2F), start, end, 33);
		builder.append(AppStrings.get(R.string.day));
		ViewSlots binding = (ViewSlots) second;
		TextView title = (TextView) binding.fifth;
		ViewSlots buttons = (ViewSlots) binding.third;
		title.setText(builder);
		UserSignDay signDay = (UserSignDay) fifth;
		if (signDay == null) {
			((TextView) buttons.fourth).setVisibility(8);
			((TextView) buttons.second).setVisibility(0);
			return;
		}
		ViewClicks.setOnClick((TextView) buttons.fourth, new SignClickAction(this, signDay, 0));
		((TextView) buttons.fourth).setVisibility(0);
		((TextView) buttons.second).setVisibility(8);
	}

	/**
	 * An empty result posts a ControllerTask with 22, marks DATA_SUCCESS_EMPTY and shows
	 * stateViews.fourth. Otherwise it sets has-more or no-more, posts the list as a ListUpdateTask
	 * with 1, and shows stateViews.third directly rather than through the posted task.
	 */
	public void onRefreshSuccess(List dataList, boolean hasMore) {
		ViewSlots stateViews = (ViewSlots) first;
		ListLoadController controller = (ListLoadController) fifth;
		PullToRefreshLayout refreshLayout = ((RefreshLayoutHolder) sixth).layout;
		if (refreshLayout != null && refreshLayout.b) {
			refreshLayout.setRefreshing(false);
		}
		if (dataList.isEmpty()) {
			MainThreadRunner.post(new ControllerTask(controller, 22));
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_EMPTY;
			stateViews.showOnly((ViewGroup) stateViews.fourth);
			return;
		}
		if (hasMore) {
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_HAS_MORE;
		} else {
			LoadStateHolder loadState = controller.loadState;
			loadState.state = LoadState.DATA_SUCCESS_NO_MORE;
		}
		MainThreadRunner.post(new ListUpdateTask(controller, dataList, 1));
		stateViews.showOnly((ViewGroup) stateViews.third);
	}

	/**
	 * The listener is passed to the view's i method. A GridLayoutManager also gets a
	 * FooterSpanLookup built from this panel and the manager.
	 */
	public void attachRecyclerView(RecyclerView view, LinearLayoutManager manager, LoadMoreListener listener) {
		view.setAdapter(((ListLoadController) fifth).adapter);
		view.setLayoutManager(manager);
		view.i(listener);
		if (manager instanceof GridLayoutManager) {
			((GridLayoutManager) manager).setSpanSizeLookup(new FooterSpanLookup(this, manager));
		}
	}

	/**
	 * Second is the queue, and fourth, fifth and sixth are single ids. With an empty queue, fifth,
	 * sixth and fourth are added in that order, each skipped when equal to one already handled, so
	 * no id is put twice. Otherwise every queued id is added, plus fourth when the queue lacks it.
	 * Lookups read the old third until the new map replaces it at the end.
	 */
	public void rebuildPeriodTimelines(PlaybackTimeline preferred) {
		FrozenMapBuilder builder = new FrozenMapBuilder(4);
		if (((FrozenList) second).isEmpty()) {
			putTimelineForPeriod(builder, (PeriodId) fifth, preferred);
			if (!Objects.equals((PeriodId) sixth, (PeriodId) fifth)) {
				putTimelineForPeriod(builder, (PeriodId) sixth, preferred);
			}
			if (!Objects.equals((PeriodId) fourth, (PeriodId) fifth) && !Objects.equals((PeriodId) fourth, (PeriodId) sixth)) {
				putTimelineForPeriod(builder, (PeriodId) fourth, preferred);
			}
		} else {
			for (int i = 0; i < ((FrozenList) second).size(); i++) {
				putTimelineForPeriod(builder, (PeriodId) ((FrozenList) second).get(i), preferred);
			}
			if (!((FrozenList) second).contains((PeriodId) fourth)) {
				putTimelineForPeriod(builder, (PeriodId) fourth, preferred);
			}
		}
		third = builder.build(true);
	}

	/**
	 * Leaves all six slots null, so each must be assigned before a method that casts and
	 * dereferences it.
	 */
	public SignDayPanel() {}
}
