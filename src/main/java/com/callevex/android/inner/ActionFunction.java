/*
 * Bundles many unrelated one-argument callbacks into one Function1 class and picks the behaviour
 * from the kind number given at construction. invoke casts its argument to the type that branch
 * expects. It then does one of three things: delegates to a static helper elsewhere (view
 * factories, signatures, timeline keys, serializer descriptors), builds a small value itself, or
 * performs a side effect and returns Unit. The only state shared across calls is the static
 * LauncherBgUrlHolder.url, which kind 25 reads and writes; every other branch depends only on its
 * argument.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.CinemaSubtitleWorldTextRenderer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineCompiler;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelineEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeQuaternionDtoSerializer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeTransformDtoSerializer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.JmeVector3DtoSerializer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dCinematicPreviewCoordinator;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewResourcePreflight;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.PreviewResourceRequirement;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.DiyPandaSuccessActivityKt;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragmentKt;
import com.brinotia.threedimen.holder.CurrencyImageTextComposeKt;
import com.brinotia.threedimen.widget.ai3d.BuyMaterialAdapterKt;

import java.util.Map;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

public final class ActionFunction implements Function1 {
    /**
     * Selects the branch in invoke and is fixed for the instance's lifetime, so one instance
     * always performs the same action.
     */
    public final int kind;

    public ActionFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Replacement text that kind 18 uses when group 2 of the match fails the double-quote
        // test.
        String fallbackSuffix = "<redacted>";
        // Shared Unit result for the branches that only perform a check or a side effect.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                LabeledText labeledText = (LabeledText) obj;
                AISkitTextActivityCompanion companion = AISkitTextActivity.Companion;
                Intrinsics.checkNotNullParameter(labeledText, "it");
                // The parameter check throws on a null label before its text is read, and the
                // result of StringUtils2.trim is converted to a plain String.
                return StringUtils2.trim(labeledText.text).toString();
            }
            case 1: {
                Context context = (Context) obj;
                // Builds a plain ImageView that shows the launcher icon, cropped to fill its
                // bounds.
                ImageView view = ViewFactories.newImageView(context, "context", context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageResource(R.mipmap.ic_launcher);
                return view;
            }
            case 2:
                return Ai2dShowActivity.formatTaskId((Long) obj);
            case 3:
                return Ai2dShowActivity.formatWorkId((Long) obj);
            case 4:
                return Ai3dCinematicPreviewCoordinator.draftSignature((Draft3D) obj);
            case 5:
                return Ai3dCinematicPreviewCoordinator.requirementSignature((PreviewResourceRequirement) obj);
            case 6:
                return BackgroundTypeFragmentKt.createBackgroundView((Context) obj);
            case 7:
                // Only the non-null check on the string runs, and the branch returns Unit.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 8:
                return unit;
            case 9:
                return BuyMaterialAdapterKt.createMaterialView((Context) obj);
            case 10:
                return CinemaSubtitleWorldTextRenderer.describeEntry((SubtitleEntry) obj);
            case 11:
                return CinematicPreviewResourcePreflight.describeRequirement((PreviewResourceRequirement) obj);
            case 12:
                return CurrencyImageTextComposeKt.createCurrencyView((Context) obj);
            case 13: {
                WorkBaseInfoResp resp = (WorkBaseInfoResp) obj;
                Intrinsics.checkNotNullParameter(resp, "work");
                // Joins the work id and title with an underscore, e.g. id 42 and title Sea give
                // 42_Sea; a null title appears as the text null.
                return resp.getWorkId() + "_" + resp.getTitle();
            }
            case 14:
                return DiyPandaSuccessActivityKt.createSuccessView((Context) obj);
            case 15:
                return DraftTimelineCompiler.trackKeyOf((DraftTimelineEvent) obj);
            case 16:
                return DraftTimelineCompiler.assetKeyOf((DraftTimelineEvent) obj);
            case 17:
                return DraftTimelineCompiler.eventKeyOf((DraftTimelineEvent) obj);
            case 18: {
                RegexMatch match = (RegexMatch) obj;
                Intrinsics.checkNotNullParameter(match, "it");
                // Keeps capture group 1 and appends a fixed replacement. When
                // StringMatching.affixMatches accepts group 2 against a double quote, the
                // replacement is wrapped in double quotes; otherwise fallbackSuffix is used. The
                // match needs at least two capture groups for get(2).
                String suffix = StringMatching.affixMatches((String) ((GroupValueList) match.groupValues()).get(2), "\"", false) ? "\"<redacted>\"" : fallbackSuffix;
                return ((GroupValueList) match.groupValues()).get(1) + suffix;
            }
            case 19: {
                RegexMatch match = (RegexMatch) obj;
                Intrinsics.checkNotNullParameter(match, "it");
                // Same shape as kind 18, but it always appends the unquoted replacement after
                // group 1.
                return ((GroupValueList) match.groupValues()).get(1) + "<redacted>";
            }
            case 20:
                return JmeQuaternionDtoSerializer.buildDescriptor((ClassSerialDescriptorBuilder) obj);
            case 21:
                return JmeTransformDtoSerializer.buildDescriptor((ClassSerialDescriptorBuilder) obj);
            case 22:
                return JmeVector3DtoSerializer.buildDescriptor((ClassSerialDescriptorBuilder) obj);
            case 23:
                // Kinds 20 to 23 each fill a kotlinx.serialization class descriptor builder for
                // one serializer.
                return JsonElementSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 24:
                return JsonObject.a((Map.Entry) obj);
            case 25: {
                String url = (String) obj;
                Intrinsics.checkNotNullParameter(url, "it");
                // Preload and persist the launcher background only when it changed
                if (!LauncherBgUrlHolder.url.equals(url)) {
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    AppContextProvider.Companion.getClass();
                    companion.requestBitmap(AppContextProviderCompanion.getContext(), url);
                    // The bitmap is requested with the context from AppContextProviderCompanion
                    // rather than a view context, and the URL is stored asynchronously under
                    // launcher_bg_img_url.
                    AppPersistRepository.getInstance2().putPrefAsync("launcher_bg_img_url", url);
                }
                // The holder is updated on every call, so a repeated URL skips both the bitmap
                // request and the preference write; LauncherBgUrlHolder.url must be non-null
                // because equals is called on it.
                LauncherBgUrlHolder.url = url;
                return unit;
            }
            case 26: {
                Intrinsics.checkNotNullParameter((ItemSpanScope) obj, "$this$item");
                // Kinds 26, 27 and 28 and the default branch are identical: each packs
                // ItemSpanScope.maxLineSpan with SpanPacking.pack and wraps the result in a new
                // ItemSpan.
                long span = SpanPacking.pack(ItemSpanScope.maxLineSpan);
                return new ItemSpan(span);
            }
            case 27: {
                Intrinsics.checkNotNullParameter((ItemSpanScope) obj, "$this$item");
                long span = SpanPacking.pack(ItemSpanScope.maxLineSpan);
                return new ItemSpan(span);
            }
            case 28: {
                Intrinsics.checkNotNullParameter((ItemSpanScope) obj, "$this$item");
                long span = SpanPacking.pack(ItemSpanScope.maxLineSpan);
                return new ItemSpan(span);
            }
            default: {
                Intrinsics.checkNotNullParameter((ItemSpanScope) obj, "$this$item");
                long span = SpanPacking.pack(ItemSpanScope.maxLineSpan);
                return new ItemSpan(span);
            }
        }
    }
}
