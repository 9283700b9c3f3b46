/*
 * Builds a new draft play script from the captured name, size, scene and AI task. It stamps the
 * script with the current time, stores its JSON under the draft key for its id, then passes it to
 * the callback's invokeSuccessOnUiThread. The file write runs on whatever thread calls run.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptMode;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.bean.tweet.AiTask;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.alnedex.android.direct.service.service.user.UserService;

public final class DraftScriptSaveTask implements Runnable {

    public final String name;

    public final int width;

    public final int height;

    public final PlayScriptScene scene;

    public final AiTask aiTask;

    public final ScriptCallback callback;

    public DraftScriptSaveTask(String str, int width, int height, PlayScriptScene playScriptScene, AiTask aiTask, DraftPlayScriptService draftPlayScriptService, ScriptCallback scriptCallback) {
        this.name = str;
        this.width = width;
        this.height = height;
        this.scene = playScriptScene;
        this.aiTask = aiTask;
        this.callback = scriptCallback;
    }

    @Override
    public final void run() {
        // Requires a logged-in user, because a null currentUser throws here before anything is
        // built or saved.
        UserService.getInstance().currentUser.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // The current time in milliseconds is the first constructor value, together with the name,
        // two empty strings and the DRAFT mode ordinal.
        PlayScript playScript = new PlayScript(currentTimeMillis, this.name, "", "", PlayScriptMode.DRAFT.ordinal());
        DraftPlayScriptCompanion companion = DraftPlayScriptService.Companion;
        playScript.setRoot_id(0L);
        playScript.setWidth(this.width);
        playScript.setHeight(this.height);
        playScript.setScene(this.scene);
        playScript.setAiTask(this.aiTask);
        // The write comes before the callback. If toJson or writeFile throws, the callback is
        // never invoked and the caller gets no result.
        AppPersistRepository.getInstance().writeFile(DraftPlayScriptService.draftKey(playScript.getId()), JsonUtil.Companion.toJson(playScript));
        this.callback.invokeSuccessOnUiThread(playScript);
    }
}
