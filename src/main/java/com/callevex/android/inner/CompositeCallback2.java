/*
 * Bundles four untyped objects and serves three unrelated callbacks from them: sharing a work's
 * link and closing its dialog, ranking track formats against a viewport, and undoing a cancelled
 * fragment animation. Each callback casts the four fields to its own types. An instance therefore
 * works only for the callback its constructor arguments were prepared for, and calling any other
 * one fails with a ClassCastException.
 */
package com.callevex.android.inner;

import android.app.Dialog;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;

import java.util.Map;

public final class CompositeCallback2 implements CancelListener, Shareable, Consumer3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CompositeCallback2(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void share() {
        WorkInfoDetail workInfo = (WorkInfoDetail) this.first;
        VideoDetailFragment3 host = (VideoDetailFragment3) this.second;
        String url = (String) this.third;
        Dialog dialog = (ShareDialog) this.fourth;
        Map<String, Object> shareParams = new JSONObject();
        shareParams.put("title", workInfo.getTitle());
        shareParams.put("desc", workInfo.getDesc());
        shareParams.put("link", workInfo.getShare());
        FragmentActivity activity = host.activity;
        // Shares only the given url under the title "Share", then dismisses the dialog once the
        // share call returns.
        RouteNavigator.shareWebLink(activity, url, "Share");
        dialog.dismiss();
    }

    @Override
    public EmptyImmutableArrayList selectTracks(int i, SizeInfo sizeInfo, int[] formatSupports) {
        ClickHandler clickHandler = (ClickHandler) this.first;
        String labelPrefix = (String) this.second;
        int[] rendererSupports = (int[]) this.third;
        Point displayThresholds = (Point) this.fourth;
        int rendererSupport = rendererSupports[i];
        // Display thresholds, when passed, replace the handler's viewport size; a side equal to
        // Integer.MAX_VALUE means no limit and skips the first pass entirely.
        int viewportWidth = displayThresholds != null ? displayThresholds.x : clickHandler.viewportWidth;
        int viewportHeight = displayThresholds != null ? displayThresholds.y : clickHandler.viewportHeight;
        boolean orientationMayChange = clickHandler.viewportOrientationMayChange;
        // Holds the smallest pixel count among formats that fill at least 98% of the
        // viewport-fitted size, and stays Integer.MAX_VALUE if none qualify.
        int minimumPixelCount = Integer.MAX_VALUE;
        if (!(viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE)) {
            for (int i4 = 0; i4 < sizeInfo.length; i4++) {
                BoxData boxData = sizeInfo.formats[i4];
                int boxWidth = boxData.width;
                int boxHeight = boxData.height;
                if (boxWidth > 0 && boxHeight > 0) {
                    // Swap the viewport sides when the orientation may change and the box is oriented the other way.
                    int maxWidth;
                    int maxHeight;
                    if (orientationMayChange && (boxWidth > boxHeight) != (viewportWidth > viewportHeight)) {
                        maxWidth = viewportHeight;
                        maxHeight = viewportWidth;
                    } else {
                        maxWidth = viewportWidth;
                        maxHeight = viewportHeight;
                    }
                    // Cross-multiplying fits the box's aspect ratio inside the viewport: for a
                    // 1920x1080 viewport and a 1920x1080 box both products are 2,073,600, so the
                    // point is 1920 by 2,073,600 / 1920 = 1080.
                    int scaledWidth = boxWidth * maxHeight;
                    int scaledHeight = boxHeight * maxWidth;
                    Point point;
                    if (scaledWidth >= scaledHeight) {
                        point = new Point(maxWidth, Constants.divide(scaledHeight, boxWidth));
                    } else {
                        point = new Point(Constants.divide(scaledWidth, boxHeight), maxHeight);
                    }
                    int currentWidth = boxData.width;
                    int boxPixels = currentWidth * boxHeight;
                    // A 1920x1080 box meets both 98% floors (1881 and 1058) and sets the minimum
                    // to 2,073,600; a 1280x720 box in the same viewport fails the width floor and
                    // is ignored.
                    if (currentWidth >= ((int) (point.x * 0.98f)) && boxHeight >= ((int) (point.y * 0.98f))
                            && boxPixels < minimumPixelCount) {
                        minimumPixelCount = boxPixels;
                    }
                }
            }
        }
        ListBuilder builder = ImmutableLists.builder();
        for (int i8 = 0; i8 < sizeInfo.length; i8++) {
            BoxData boxData = sizeInfo.formats[i8];
            int boxWidth = boxData.width;
            int boxHeight;
            int pixelCount;
            // A format whose width or height is -1 gets pixel count -1, which counts as within the
            // minimum only when no minimum was found.
            if (boxWidth != -1 && (boxHeight = boxData.height) != -1) {
                pixelCount = boxWidth * boxHeight;
            } else {
                pixelCount = -1;
            }
            boolean withinMinimum = minimumPixelCount == Integer.MAX_VALUE
                    || (pixelCount != -1 && pixelCount <= minimumPixelCount);
            // Each format becomes one candidate, in the same order, with its own formatSupports
            // entry, so that array must be at least sizeInfo.length long.
            builder.add(new TrackCandidate(i, sizeInfo, i8, clickHandler, formatSupports[i8], labelPrefix,
                    rendererSupport, withinMinimum));
        }
        return builder.build();
    }

    @Override
    public void onCancel() {
        View view = (View) this.first;
        androidx.fragment.app.b0 controller = (androidx.fragment.app.f) this.second;
        androidx.fragment.app.e animationInfo = (androidx.fragment.app.d) this.third;
        androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) this.fourth;
        // The view's animation is cleared before its transition ends; the verbose log runs only
        // when FragmentManager.I(2) returns true.
        view.clearAnimation();
        controller.a.endViewTransition(view);
        animationInfo.a();
        if (androidx.fragment.app.FragmentManager.I(2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }
}
