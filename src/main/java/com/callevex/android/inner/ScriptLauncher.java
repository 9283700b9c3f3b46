/*
 * Maps one argument to Unit by kind. Kinds 0 and 1 submit a PlayScript through the draft
 * play-script service and attach success and failure callbacks. Kind 2 fills a lazy column with a
 * header, flag-driven content, a spacer and a footer. The owner and payload fields change meaning
 * by kind, so the constructor used must match the branch invoke takes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.alnedex.android.direct.service.bean.PlayScript;

public final class ScriptLauncher implements Mapper {
    public final int kind;
    /**
     * Holds the Activity for kinds 0 and 1, and the header producer for kind 2.
     */
    public final Object owner;
    /**
     * Holds the template or topic code for kinds 0 and 1, and the content producer for kind 2.
     */
    public final Object payload;
    public final boolean flag;

    /**
     * Pass kind 0 or 1 here. Any other kind makes invoke cast the Activity to Function0 and fail.
     */
    public ScriptLauncher(Activity activity, String code, boolean flag, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.payload = code;
        this.flag = flag;
    }

    public ScriptLauncher(Function0 producer, boolean flag, Function0 producer2) {
        this.kind = 2;
        this.owner = producer;
        this.flag = flag;
        this.payload = producer2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.owner;
                String videoTemplateCode = (String) this.payload;
                PlayScript playScript = (PlayScript) obj;
                Intrinsics.checkNotNullParameter(playScript, "playScript");
                // On success the activity, script, code and flag go to StageRefreshFactory kind 0;
                // on failure ValidTimeCallback kind 5 is used. execute is called last, after both
                // callbacks are attached.
                ServiceLocator.getDraftPlayScriptService().submit(playScript).onSuccess(new StageRefreshFactory(activity, playScript, videoTemplateCode, this.flag, 0)).onFail(new ValidTimeCallback(activity, 5)).execute();
                break;
            }
            case 1: {
                Activity activity = (Activity) this.owner;
                String topicCode = (String) this.payload;
                PlayScript playScript2 = (PlayScript) obj;
                Intrinsics.checkNotNullParameter(playScript2, "playScript");
                // Follows the same chain as kind 0, but with the topic code, StageRefreshFactory
                // kind 1 and ValidTimeCallback kind 6.
                ServiceLocator.getDraftPlayScriptService().submit(playScript2).onSuccess(new StageRefreshFactory(activity, playScript2, topicCode, this.flag, 1)).onFail(new ValidTimeCallback(activity, 6)).execute();
                break;
            }
            default: {
                Function0 producer = (Function0) this.owner;
                Function0 producer2 = (Function0) this.payload;
                LazyColumnScope scope = (LazyColumnScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                DispatchLambda header = new DispatchLambda(8, producer);
                // Items are added in display order, so the header comes first and the footer last.
                LazyColumnScope.addItem(scope, new ComposableBlock(-1528277063, header, true));
                FlagContent content = new FlagContent(producer2, this.flag);
                LazyColumnScope.addItem(scope, new ComposableBlock(204934768, content, true));
                LazyColumnScope.addItem(scope, TopicEntranceItems.spacerItem);
                LazyColumnScope.addItem(scope, TopicEntranceItems.footerItem);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
