/*
 * A single function object whose invoke behaviour is fixed by the kind passed to the constructor.
 * Each case casts its argument to the type it expects, so a wrong argument type fails with
 * ClassCastException. The cases fall into groups: item span factories, id and key extractors, and
 * view factories that build a transparent FrameLayout or center-cropped ImageViews from a Context.
 * There is also a dashed canvas line, serialization helper calls, an identity and a null test.
 * Kinds outside 0 to 28 reach the default image-view branch.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;
import com.brinotia.threedimen.adapter.PropAnimChooseAdapterKt;
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragmentKt;
import com.brinotia.threedimen.widget.ai3d.ProductInfomationAdapterKt;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

// Dispatches to one of several small functions selected by kind.
public final class MultiFunction implements yn2 {
    /**
     * Fixed per instance; any value without its own case behaves like the default branch.
     */
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Only case 23 can set this to true.
        boolean isNull = false;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ItemSpanScope scope0 = (ItemSpanScope) obj;
                Intrinsics.checkNotNullParameter(scope0, "$this$item");
                // Cases 0, 1, 2, 17 and 18 are identical: after a null check on the scope, each
                // returns an mu2 built from the span of ItemSpanScope.lineSpan.
                long span0 = MathUtils.spanOf(ItemSpanScope.lineSpan);
                return new mu2(span0);
            case 1:
                ItemSpanScope scope1 = (ItemSpanScope) obj;
                Intrinsics.checkNotNullParameter(scope1, "$this$item");
                long span1 = MathUtils.spanOf(ItemSpanScope.lineSpan);
                return new mu2(span1);
            case 2:
                ItemSpanScope scope2 = (ItemSpanScope) obj;
                Intrinsics.checkNotNullParameter(scope2, "$this$item");
                long span2 = MathUtils.spanOf(ItemSpanScope.lineSpan);
                return new mu2(span2);
            case 3:
                Album album = (Album) obj;
                Intrinsics.checkNotNullParameter(album, "album");
                // Example: albumType 2 and albumId "abc" give the key "2_abc".
                return album.albumType + "_" + album.albumId;
            case 4:
                Context context4 = (Context) obj;
                Intrinsics.checkNotNullParameter(context4, "context");
                FrameLayout frameLayout = new FrameLayout(context4);
                frameLayout.setId(View.generateViewId());
                // Color 0 is fully transparent, so no background is drawn; generateViewId gives
                // the layout an id that does not clash with generated ids.
                frameLayout.setBackgroundColor(0);
                return frameLayout;
            case 5:
                Context context5 = (Context) obj;
                // Cases 5, 7, 14, 15, 19 and 28 and the default branch all return this same
                // center-cropped ImageView.
                ImageView imageView5 = UtilHelper.createImageView(context5, "context", context5);
                imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView5;
            case 6:
                WrappedValue wrapped = (WrappedValue) obj;
                Intrinsics.checkNotNullParameter(wrapped, "it");
                return wrapped.value;
            case 7:
                Context context7 = (Context) obj;
                ImageView imageView7 = UtilHelper.createImageView(context7, "context", context7);
                imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView7;
            case 8:
                String text = (String) obj;
                // The case only checks that the text is non-null and then returns Unit.
                EmptyPlaceholder emptyPlaceholder = OldLightWorkShareActivity.Companion;
                Intrinsics.checkNotNullParameter(text, "it");
                return unit;
            case 9:
                return PandaExpressionTypeFragmentKt.createThumbImageView((Context) obj);
            case 10:
                NewMissionInfoBean newMissionInfoBean = (NewMissionInfoBean) obj;
                Intrinsics.checkNotNullParameter(newMissionInfoBean, "it");
                return newMissionInfoBean.getMid();
            case 11:
                jy1 drawScope = (jy1) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // The dash pattern is 8 on and 8 off with zero phase; the packed offset takes the
                // draw area's width and 0, and the area's height is passed as a further argument.
                jy1.r0(drawScope, ThemeColors.lineColor, 0L, OffsetPacking.pack(PackedSize2.width(drawScope.d()), 0.0f), PackedSize2.height(drawScope.d()), 0, new DashEffectWrapper(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f)), 464);
                return unit;
            case 12:
                return ProductInfomationAdapterKt.createItemView((Context) obj);
            case 13:
                return PropAnimChooseAdapterKt.createLottieView((Context) obj);
            case 14:
                Context context14 = (Context) obj;
                ImageView imageView14 = UtilHelper.createImageView(context14, "context", context14);
                imageView14.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView14;
            case 15:
                Context context15 = (Context) obj;
                ImageView imageView15 = UtilHelper.createImageView(context15, "context", context15);
                imageView15.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView15;
            case 16:
                // Like case 8, this case only checks for null before returning Unit.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 17:
                ItemSpanScope scope17 = (ItemSpanScope) obj;
                Intrinsics.checkNotNullParameter(scope17, "$this$item");
                long span17 = MathUtils.spanOf(ItemSpanScope.lineSpan);
                return new mu2(span17);
            case 18:
                ItemSpanScope scope18 = (ItemSpanScope) obj;
                Intrinsics.checkNotNullParameter(scope18, "$this$item");
                long span18 = MathUtils.spanOf(ItemSpanScope.lineSpan);
                return new mu2(span18);
            case 19:
                Context context19 = (Context) obj;
                ImageView imageView19 = UtilHelper.createImageView(context19, "context", context19);
                imageView19.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView19;
            case 20:
                ItemSequence itemSequence = (ItemSequence) obj;
                Intrinsics.checkNotNullParameter(itemSequence, "it");
                return itemSequence.iterator();
            case 21:
                // Identity: returns the argument unchanged, null included.
                return obj;
            case 22:
                u73 indexed = (u73) obj;
                Intrinsics.checkNotNullParameter(indexed, "it");
                return indexed.b;
            case 23:
                Object value = obj;
                // Returns Boolean true only when the argument is null.
                if (value == null) {
                    isNull = true;
                }
                return Boolean.valueOf(isNull);
            case 24:
                // Cases 24 to 27 delegate straight to kotlinx.serialization helper functions,
                // passing the builder or item through.
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 25:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            case 26:
                return SerializersCacheKt.a((ShareableItem) obj);
            case 27:
                return SerializersCacheKt.b((ShareableItem) obj);
            case 28:
                Context context28 = (Context) obj;
                ImageView imageView28 = UtilHelper.createImageView(context28, "context", context28);
                imageView28.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView28;
            default:
                Context contextDefault = (Context) obj;
                ImageView imageViewDefault = UtilHelper.createImageView(contextDefault, "context", contextDefault);
                imageViewDefault.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageViewDefault;
        }
    }
}
