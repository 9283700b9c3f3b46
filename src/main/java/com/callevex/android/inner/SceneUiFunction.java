/*
 * Groups unrelated one-argument callbacks in one Function1 and picks the behaviour from the kind
 * given at construction. Most branches do one of three things: create a view for a Context,
 * delegate to a static helper in another class, or only null-check their argument and return Unit.
 * No branch keeps state between calls.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.tweet.AiTaskResp;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDraftDataPrepare$2;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftSchema;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragmentKt;
import com.brinotia.threedimen.holder.ThreeDimenActionComposeKt;
import com.brinotia.threedimen.holder.ThreeDimenFontHolderKt;
import com.brinotia.threedimen.holder.ThreeDimenHolderKt;

import kotlinx.serialization.json.JsonBuilder;

public final class SceneUiFunction implements Function1 {
    /**
     * Fixed at construction; kinds 18 and above, and negative kinds, all reach the default branch.
     */
    public final int kind;

    public SceneUiFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SceneElement element = (SceneElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.belongToScene();
            }
            case 1: {
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // Passes a fixed colour built by ColorKt.Color to DrawScope.s0, with the remaining
                // arguments as constants.
                DrawScope.s0(drawScope, ColorKt.Color(4280471530L), 0.0F, 0L, null, 126);
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (Context) obj;
                ImageView view = ViewFactories.newImageView(context, "context", context);
                // Same ImageView builder as kind 15, differing only in scale type: CENTER_CROP
                // here and FIT_CENTER there.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return view;
            }
            case 3: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                SVGAImageView view = new SVGAImageView(context, null, 0, 6, null);
                view.setBackgroundColor(0);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setLoops(0);
                view.setClearsAfterDetached(false);
                // The view is handed to SvgaPlayCallback, which receives the parse result for
                // pull_to_refresh_header.svga, and the view is returned from this branch.
                new SVGAParser(context).decodeFromAssets("pull_to_refresh_header.svga", new SvgaPlayCallback(view), null);
                return view;
            }
            case 4: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                LottieAnimationView view = new LottieAnimationView(context);
                view.setAnimation("pipi/data.json");
                view.setImageAssetsFolder("pipi/images/");
                // A repeat count of -1 makes the Lottie animation loop without end, and its images
                // load from the pipi/images/ assets folder.
                view.setRepeatCount(-1);
                view.e();
                return view;
            }
            case 5: {
                LottieAnimationView view = (LottieAnimationView) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                // Restart the animation only when it is not already running
                if (!view.e.j()) {
                    view.e();
                }
                return Unit.INSTANCE;
            }
            // Only unboxes the Boolean, so a null or wrong type fails, and returns Unit.
            case 6:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 7:
                return ThreeDimenActionComposeKt.createActionView((Context) obj);
            case 8:
                return ThreeDimenFontHolderKt.createFontView((Context) obj);
            case 9:
                return ThreeDimenFontHolderKt.createFontItemView((Context) obj);
            case 10:
                return ThreeDimenHolderKt.createHolderView((Context) obj);
            case 11:
                // Configures a kotlinx.serialization JsonBuilder through ThreeDraftSchema.
                return ThreeDraftSchema.configureJson((JsonBuilder) obj);
            case 12:
                return TwoDimenSceneTypeFragmentKt.createSceneTypeView((Context) obj);
            case 13:
                return TwoDimenShowActivity.onAiTaskResp((AiTaskResp) obj);
            case 14:
                // Null-checks the fastjson object and returns Unit.
                Intrinsics.checkNotNullParameter((JSONObject) obj, "it");
                return Unit.INSTANCE;
            case 15: {
                Context context = (Context) obj;
                ImageView view = ViewFactories.newImageView(context, "context", context);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return view;
            }
            case 16: {
                ItemWrapper wrapper = (ItemWrapper) obj;
                Intrinsics.checkNotNullParameter(wrapper, "it");
                // Returns the value held by the wrapper after a non-null check.
                return wrapper.value;
            }
            case 17:
                // Kind 17 maps a draft path and the default branch maps a resource path, both
                // through WorkEditDataPrepareProxy$invokeDraftDataPrepare$2.
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$2.mapDraftPath((String) obj);
            default:
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$2.mapResourcePath((String) obj);
        }
    }
}
