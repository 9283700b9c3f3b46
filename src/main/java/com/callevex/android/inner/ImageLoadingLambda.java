/*
 * One Function1 class whose behaviour depends on variant, each case driven by the captured string.
 * Cases 0 to 3 ask BgmRecyclerViewProxy whether an AudioMaterialUiWrapper matches it, 4, 7, 8, 11
 * and 12 show it as an image in an ImageView, and 5 and 6 store it as a play script title and save
 * a draft. Cases 9 and 10 test a StageElement's name against it, 13 creates a new ImageView for
 * it, and the default loads it with a launcher-icon fallback.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.widget.ImageView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.DiyPandaSuccessActivityKt;
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy;

public final class ImageLoadingLambda implements Function1 {
    // selects which callback this lambda implements
    public final int variant;
    /**
     * The string each variant works with: a URL or path, a title or a name, depending on the case.
     */
    public final String $result;

    public ImageLoadingLambda(String str, int i) {
        this.variant = i;
        this.$result = str;
    }

    public ImageLoadingLambda(String str, DraftPlayScriptService service, int i) {
        this.variant = i;
        this.$result = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BgmRecyclerViewProxy.isUrlMatch(this.$result, (AudioMaterialUiWrapper) obj);
            case 1:
                return BgmRecyclerViewProxy.isLocalPathMatchForProgress(this.$result, (AudioMaterialUiWrapper) obj);
            case 2:
                return BgmRecyclerViewProxy.isUrlMatchForProgress(this.$result, (AudioMaterialUiWrapper) obj);
            case 3:
                return BgmRecyclerViewProxy.isLocalPathMatch(this.$result, (AudioMaterialUiWrapper) obj);
            case 4:
                return DiyPandaSuccessActivityKt.bindImage((ImageView) obj, this.$result);
            case 5:
                PlayScript playScript = (PlayScript) obj;
                // checkNotNullParameter throws NullPointerException naming "it" when the argument
                // is null, as in the later cases.
                Intrinsics.checkNotNullParameter(playScript, "it");
                playScript.setTitle(this.$result);
                // The title is set before saving so the saved draft carries it.
                DraftPlayScriptService.saveDraft(playScript);
                return Unit.INSTANCE;
            case 6:
                PlayScriptDetail playScriptDetail = (PlayScriptDetail) obj;
                Intrinsics.checkNotNullParameter(playScriptDetail, "it");
                playScriptDetail.setTitle(this.$result);
                // Statistics are switched off and emptied before saving, so the renamed detail
                // draft holds none.
                playScriptDetail.setUseStatics(false);
                playScriptDetail.getStatics().clear();
                DraftPlayScriptService.saveDetailDraft(playScriptDetail);
                return Unit.INSTANCE;
            case 7:
                ImageView imageView2 = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView2, "imageView");
                ImageLoader.Companion.loadImage(imageView2, this.$result);
                return Unit.INSTANCE;
            case 8:
                ImageView imageView3 = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView3, "imageView");
                ImageLoader.Companion.loadImage(imageView3, this.$result);
                return Unit.INSTANCE;
            case 9:
                StageElement stageElement = (StageElement) obj;
                Intrinsics.checkNotNullParameter(stageElement, "it");
                // areEqual tolerates null, so a null name matches only a null string.
                return Boolean.valueOf(Intrinsics.areEqual(stageElement.getName(), this.$result));
            case 10:
                StageElement stageElement2 = (StageElement) obj;
                Intrinsics.checkNotNullParameter(stageElement2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(stageElement2.getName(), this.$result));
            case 11:
                ImageView imageView4 = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView4, "imageView");
                ImageLoader.Companion.loadImage(imageView4, this.$result);
                return Unit.INSTANCE;
            case 12:
                ImageView imageView5 = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView5, "imageView");
                ImageLoader.Companion.loadImage(imageView5, this.$result);
                return Unit.INSTANCE;
            case 13:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                ImageView imageView6 = new ImageView(context);
                // The launcher icon is set first, so the view shows it when the string is empty
                // and no load is started.
                imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView6.setImageResource(R.mipmap.ic_launcher);
                String str = this.$result;
                if (!StringUtils2.isEmpty(str)) {
                    ImageLoader.Companion.loadImage(imageView6, str);
                }
                return imageView6;
            default:
                ImageView imageView7 = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView7, "imageView");
                String str2 = this.$result;
                if (!StringUtils2.isEmpty(str2)) {
                    ImageLoader.Companion.loadImage(imageView7, str2);
                } else {
                    imageView7.setImageResource(R.mipmap.ic_launcher);
                }
                return Unit.INSTANCE;
        }
    }
}
