/*
 * Deferred action that opens a play script on the screen matching the scene of its detail.
 * invoke() switches on the scene's ordinal. Some scenes call openScript or startScript on
 * ConstantsHolder15Companion with the activity, the script, the use-history flag and the work id.
 * All other scenes route to "/stage" through the shared RouteNavigator with a parameter map. The
 * BooleanHolder values are read when invoke runs, not when the object is built.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;

public final class SceneNavigator implements Function0 {

    public final PlayScriptDetail detail;
    public final Activity activity;
    public final PlayScript script;
    public final BooleanHolder useHistory;
    public final long workId;
    public final BooleanHolder hasHistory;
    public final BoardSize boardSize;

    public SceneNavigator(PlayScriptDetail detail, Activity activity, PlayScript script, BooleanHolder useHistory, long workId, BooleanHolder hasHistory, BoardSize boardSize) {
        this.detail = detail;
        this.activity = activity;
        this.script = script;
        this.useHistory = useHistory;
        this.workId = workId;
        this.hasHistory = hasHistory;
        this.boardSize = boardSize;
    }

    @Override
    public final Object invoke() {
        // The switch uses ordinal, so it depends on the declaration order of the scene enum;
        // reordering its constants changes which screen opens.
        int ordinal = this.detail.getScene().ordinal();
        switch (ordinal) {
            case 4:
                // Ordinals 4, 7 and 8 make the same openScript call with 96, while 5 and 6 call
                // startScript with 32.
                ConstantsHolder15Companion.openScript(ConstantsHolder15.Companion, this.activity, this.script, this.useHistory.value, this.workId, 96);
                break;

            case 5:
            case 6:
                ConstantsHolder15Companion.startScript(ConstantsHolder15.Companion, this.activity, this.script, this.useHistory.value, this.workId, 32);
                break;

            case 7:
            case 8:
                ConstantsHolder15Companion.openScript(ConstantsHolder15.Companion, this.activity, this.script, this.useHistory.value, this.workId, 96);
                break;

            default:
                RouteNavigator navigator = RouterCompanion.navigator;
                Activity target = this.activity;
                // The stage route receives detail=true, the work id, both history flags, the board
                // size as its toString text, and the script serialized to JSON by JsonUtil.
                KeyValuePair[] params = new KeyValuePair[]{new KeyValuePair("detail", true), new KeyValuePair("work_id", this.workId), new KeyValuePair("has_history", this.hasHistory.value), new KeyValuePair("use_history", this.useHistory.value), new KeyValuePair("board_size_string", this.boardSize.toString()), new KeyValuePair("play_script", JsonUtil.Companion.toJson(this.script))};
                navigator.goWithMapParams(target, "/stage", MapUtils.mapOf(params));
        }

        return Unit.INSTANCE;
    }
}
