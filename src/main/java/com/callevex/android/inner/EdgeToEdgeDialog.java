/*
 * A full-screen dialog that hosts a content layout in a transparent, title-less window that draws
 * behind the system bars, themed from an anchor view's context. The constructor sets up the window
 * and builds the content view. It then copies the anchor's lifecycle, view-model-store and
 * saved-state owners onto that view, calls updateParams and sets the bar appearance through an
 * SDK-specific controller. updateParams can run again later to swap the dismiss callback and
 * properties and to refresh the secure flag and layout direction. Closing goes through
 * onDismissRequest: cancel does nothing, and a touch the base dialog handles invokes the callback.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinotia.pieces.R;

import java.util.UUID;

import lombok.val;

public final class EdgeToEdgeDialog extends BaseComponentDialog {

  /**
   * Replaced by each updateParams call and invoked from onTouchEvent.
   */
  public Function0 onDismissRequest;
  public SingletonKey properties;
  public final View anchorView;
  public final DialogContentLayout composeView;

  public EdgeToEdgeDialog(
      final Function0 onDismissRequest,
      final SingletonKey properties,
      final View anchorView,
      final LayoutDirection layoutDirection,
      final Measurer density,
      final UUID dialogId,
      final StateFlowObserver parentComposition,
      final ContextScope coroutineContext,
      final boolean lightStatusBars) {
    super(
        new ContextThemeWrapper(anchorView.getContext(), R.style.EdgeToEdgeFloatingDialogWindowTheme),
        /* theme= */ 0);
    this.onDismissRequest = onDismissRequest;
    this.properties = properties;
    this.anchorView = anchorView;
    // Fixed elevation, converted through density.toPx before it is set on the content view.
    val elevation = 8f;

    val window = getWindow();
    // Window features must be requested before any content is set, so the window is checked and
    // set up here before setContentView.
    if (window == null) {
      throw new IllegalStateException("Dialog has no window");
    }
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    // Passing false lets the content extend under the status and navigation bars.
    WindowCompatUtils.setDecorFitsSystemWindows(window, /* fitSystemWindows= */ false);

    this.composeView = new DialogContentLayout(getContext(), onDismissRequest, parentComposition, coroutineContext);
    // The tag carries the dialog's UUID, so each dialog instance gets a distinct string.
    composeView.setTag(R.id.compose_view_saveable_id_tag, "Dialog:" + dialogId);
    composeView.setClipChildren(false);
    composeView.setElevation(density.toPx(elevation));
    composeView.setOutlineProvider(new ShapeOutlineProvider(1));
    this.setContentView(this.composeView);

    // Hand the anchor's view tree owners on to the dialog content.
    ViewTreeUtils.setViewLifecycleOwner(this.composeView, ViewTreeUtils.getViewLifecycleOwner(anchorView));
    ViewTreeUtil.setViewModelStoreOwner(
        this.composeView, ViewTreeUtil.findViewModelStoreOwner(
            anchorView));
    SavedStateTreeUtil.setSavedStateRegistryOwner(
        this.composeView,
        SavedStateTreeUtil.findSavedStateRegistryOwner(anchorView));
    // Runs after setContentView, because it sets the content view's layout direction and sizes the
    // window.
    updateParams(onDismissRequest, properties, layoutDirection);

    val decorView = getWindow().getDecorView();
    val statusBarController = new ProxyHolder(decorView);

    InsetsController insetsController;

    // The controller is chosen by SDK level: 35 and up, 30 to 34, or below 30.
    if (Build.VERSION.SDK_INT >= 35) {
      val controller = new LightStatusBarHelper(getWindow(), statusBarController);
      insetsController = controller;

    } else if (Build.VERSION.SDK_INT >= 30) {
      val controller = new InsetsControllerApi30(getWindow(), statusBarController);
      insetsController = controller;

    } else {
      val controller = new InsetsControllerLegacy(getWindow(), statusBarController);
      insetsController = controller;
    }

    // Both bars get the negation of the flag, so passing true turns the light status-bar and
    // navigation-bar appearance off.
    insetsController.setLightStatusBars(!lightStatusBars);
    insetsController.setLightNavigationBars(!lightStatusBars);

    // Registers a back handler bound to this dialog with the dialog's own back-pressed dispatcher.
    OnBackPressedUtils
        .addCallback(this.backPressedDispatcher, this,
            new DialogBackHandler(this, 0));
  }

  /**
   * Stores the new callback and properties, mirrors the anchor window's secure flag, applies the
   * layout direction, makes the window fill the screen and sets the soft input mode for the SDK
   * level.
   */
  public final void updateParams(
      final Function0 onDismissRequest,
      final SingletonKey properties,
      final LayoutDirection layoutDirection) {
    this.onDismissRequest = onDismissRequest;
    this.properties = properties;

    // The dialog is secure whenever the window hosting the anchor view is.
    val rootParams = anchorView.getRootView().getLayoutParams();
    boolean secure;
    if (rootParams instanceof WindowManager.LayoutParams) {
      secure = (((WindowManager.LayoutParams) rootParams).flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    } else {
      secure = false;
    }

    val window = getWindow();
    Intrinsics.checkNotNull(window);
    int flags;
    if (secure) {
      // Only the FLAG_SECURE bit is masked in setFlags, so ~FLAG_SECURE clears that bit and leaves
      // every other flag unchanged.
      flags = WindowManager.LayoutParams.FLAG_SECURE;
    } else {
      flags = ~WindowManager.LayoutParams.FLAG_SECURE;
    }

    window.setFlags(flags, WindowManager.LayoutParams.FLAG_SECURE);
    int dirFlag;
    // Ordinal 0 maps to left-to-right and 1 to right-to-left; any other ordinal throws.
    switch (layoutDirection.ordinal()) {
      case 0 -> dirFlag = View.LAYOUT_DIRECTION_LTR;
      case 1 -> dirFlag = View.LAYOUT_DIRECTION_RTL;
      default ->
          throw new WhenBranchException(0);
    }
    composeView.setLayoutDirection(dirFlag);
    Window window2 = this.getWindow();
    if (window2 != null) {
      // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
      window2.setLayout(-1, -1);
    }
    Window window3 = this.getWindow();
    if (window3 != null) {
      int softInputMode;
      // API 30 and above use a different soft input mode from the resize mode used below it.
      if (Build.VERSION.SDK_INT >= 30) {
        softInputMode = 48;
      } else {
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
      }

      window3.setSoftInputMode(softInputMode);
    }
  }

  // The dialog cannot be cancelled.
  @Override
  public final void cancel() {
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent event) {
    // When the base dialog reports the touch as handled, the dismiss request is invoked; since
    // cancel is empty, this is how such a touch closes the dialog.
    val result = super.onTouchEvent(event);
    if (result) {
      onDismissRequest.invoke();
    }

    return result;
  }
}
