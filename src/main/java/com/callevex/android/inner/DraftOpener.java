/*
 * Opens creation screens for a PlayScript: the draft editor after its detail is fetched from the
 * API, the two- and three-dimensional show screens, and the stage screen. The navigation paths
 * serialize the script to JSON. They pass it, with other values, as a string-keyed map to
 * RouterCompanion.navigator under a fixed route path, so receiving screens must read the same
 * keys. Where a board size is needed, it is derived from the script's width and height through
 * BoardSizesCompanion.fromDimensions.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptMode;

/**
 * 草稿编辑页面跳转工具类
 * 提供统一的草稿打开接口，封装 API 调用和页面跳转逻辑
 */
public final class DraftOpener {

    /**
     * 打开草稿编辑页（获取详情后跳转）
     *
     * @param activity Activity 实例
     * @param playScript 剧本对象
     */
    public static void openDraftEditor(final Activity activity, final PlayScript playScript, final boolean isSupportVertical, final long modelType) {
        CoreUtils.checkParamNotNull(playScript, "playScript");
        BoardSizesCompanion boardSizeUtils = BoardSizes.Companion;
        int width = playScript.getWidth();
        int height = playScript.getHeight();
        boardSizeUtils.getClass();
        // The board size is computed before the request and captured by DraftDetailHandler, so it
        // reflects the script's dimensions at call time.
        final BoardSize boardSize = BoardSizesCompanion.fromDimensions(
                width,
                height
        );
        // The script is marked as a draft before the detail request, so the success handler
        // receives it already in DRAFT mode.
        playScript.setMode(PlayScriptMode.DRAFT.ordinal());
        // Nothing is sent until execute(). On success DraftDetailHandler gets the vertical flag,
        // activity, script, model type and board size. On failure ValidTimeCallback is built with
        // the activity and 2.
        APIContext.Companion.playScript().requestPlayScriptDetail(playScript.getId())
                .onSuccess(new DraftDetailHandler(isSupportVertical, activity, playScript, modelType, boardSize))
                .onFail(new ValidTimeCallback(activity, 2))
                .execute();
    }


    public static void openTwoDimenShow(final Activity activity, PlayScript script, boolean useHistory, String purpose, long workId, String bgInfo) {
        CoreUtils.checkParamNotNull(activity, "activity");
        CoreUtils.checkParamNotNull(script, "script");
        CoreUtils.checkParamNotNull(purpose, "purpose");
        RouteNavigator navigator = RouterCompanion.navigator;
        Boolean historyFlag = useHistory;
        String scriptJson = JsonUtil.Companion.toJson(script);
        // start_mode is sent as 0 only on this route; the three-dimensional route receives no
        // start_mode key.
        navigator.goWithMapParams(activity, "/create/two_dimen/show", MapUtils.mapOfPairs(new KeyValuePair[]{
                new KeyValuePair("use_history", historyFlag),
                new KeyValuePair("play_script", scriptJson),
                new KeyValuePair("purpose", purpose),
                new KeyValuePair("work_id", workId),
                new KeyValuePair("bg_info", bgInfo),
                new KeyValuePair("start_mode", 0)
        }));
    }

    // Bit 0x10 of mask selects the default work id (0).
    public static void openTwoDimenShowWithDefaults(DraftOpener opener, Activity activity, PlayScript script, boolean useHistory, long workId, int mask) {
        // Other bits of mask are ignored: mask 0x11 gives work id 0, while mask 0x01 keeps workId.
        // purpose is fixed to "user_create" and bg_info to an empty string.
        long resolvedWorkId = (mask & 0x10) != 0 ? 0L : workId;
        opener.getClass();
        openTwoDimenShow(activity, script, useHistory, "user_create", resolvedWorkId, "");
    }

    public static void openThreeDimenShow(final Activity activity, PlayScript script, boolean useHistory, String purpose, long workId, String bgInfo) {
        CoreUtils.checkParamNotNull(activity, "activity");
        CoreUtils.checkParamNotNull(script, "script");
        CoreUtils.checkParamNotNull(purpose, "purpose");
        RouteNavigator navigator = RouterCompanion.navigator;
        Boolean historyFlag = useHistory;
        String scriptJson = JsonUtil.Companion.toJson(script);
        navigator.goWithMapParams(activity, "/create/three_dimen/show", MapUtils.mapOfPairs(new KeyValuePair[]{new KeyValuePair("use_history", historyFlag), new KeyValuePair("play_script", scriptJson), new KeyValuePair("purpose", purpose), new KeyValuePair("work_id", workId), new KeyValuePair("bg_info", bgInfo)}));
    }

    // Bit 0x10 of mask selects the default work id (0).
    public static void openThreeDimenShowWithDefaults(DraftOpener opener, Activity activity, PlayScript script, boolean useHistory, long workId, int mask) {
        // Uses the same defaults as the two-dimensional variant: "user_create" as purpose, an
        // empty bg_info, and work id 0 when bit 0x10 is set.
        long resolvedWorkId = (mask & 0x10) != 0 ? 0L : workId;
        opener.getClass();
        openThreeDimenShow(activity, script, useHistory, "user_create", resolvedWorkId, "");
    }


    public static void openStage(DraftOpener opener, final Activity activity, PlayScript script) {
        opener.getClass();
        CoreUtils.checkParamNotNull(script, "playScript");
        BoardSizesCompanion boardSizes = BoardSizes.Companion;
        int width = script.getWidth();
        int height = script.getHeight();
        boardSizes.getClass();
        BoardSize boardSize = BoardSizesCompanion.fromDimensions(width, height);
        RouteNavigator navigator = RouterCompanion.navigator;
        Boolean yes = Boolean.TRUE;
        // The board size reaches the stage as its toString() text under board_size_string, and
        // both history flags are always true.
        String boardSizeString = boardSize.toString();
        String scriptJson = JsonUtil.Companion.toJson(script);
        navigator.goWithMapParams(activity, "/stage", MapUtils.mapOfPairs(new KeyValuePair[]{new KeyValuePair("has_history", yes), new KeyValuePair("use_history", yes), new KeyValuePair("board_size_string", boardSizeString), new KeyValuePair("play_script", scriptJson), new KeyValuePair("purpose", "user_create")}));
    }
}
