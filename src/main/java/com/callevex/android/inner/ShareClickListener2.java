/*
 * Click handler for a player fragment's buttons, with `action` choosing the behaviour. Action 0
 * reports a share click, then either opens a platform share dialog for the video's share value or
 * falls back to sharing a built web link. Action 1 opens an internal web page, passing a JSON
 * parameter string, and reports the click. Any other action only reports an adapt click.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.service.user.UserService;
import com.brinotia.pieces.R;
import com.callevex.android.library.report.ReportAgent;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class ShareClickListener2 implements View.OnClickListener {
    /**
     * 0 means share, 1 means open the web page, and any other value only reports.
     */
    public final int action;
    public final LightPlayFragment2 owner;

    public ShareClickListener2(LightPlayFragment2 lifecycleOwner, int action) {
        this.action = action;
        this.owner = lifecycleOwner;
    }

    /**
     * All branches read the fragment captured at construction.
     */
    @Override
    public final void onClick(View v) {
        int action = this.action;
        LightPlayFragment2 fragment = this.owner;
        switch (action) {
            // The click report is sent before any null checks, so it is recorded even when no
            // share happens.
            case 0: {
                LightPlayCompanion companion = LightPlayFragment2.Companion;
                ReportAgent.shareClick(v.getContext());
                // The current user must be non-null here, or this throws before anything is shown.
                long userId = UserService.getInstance3().currentUser.getId();
                Long workId = fragment.getVideoInfo().getWork_id();
                // A null share stays null, so that case takes the fallback link branch.
                Object share = fragment.getVideoInfo().getShare();
                String shareUrl = share == null ? null : String.valueOf(share);
                // Any non-empty share value takes the dialog path; null or empty falls back to a
                // link carrying the user id and work id.
                boolean isEmpty = TextUtils.isEmpty(shareUrl);
                SharePlatformHandler2 handler;
                if (!isEmpty) {
                    // If the fragment is detached, `activity` is null and the click does nothing
                    // further.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        handler = new SharePlatformHandler2(activity);
                    } else {
                        handler = null;
                    }
                    if (handler != null) {
                        // The runnable receives the fragment, the handler and the share value
                        // before the dialog is shown.
                        handler.action = new ShareClickListener2IfRunnable(fragment, handler, shareUrl);
                    }
                    if (handler != null) {
                        handler.show();
                    }
                } else {
                    // The fallback link appends `uid` and `anime_id` as query values; a null work
                    // id is appended as the text "null".
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        RouteNavigator navigator = RouterCompanion.navigator;
                        StringBuilder sb = new StringBuilder();
                        sb.append("http://web.example/share.html?uid=");
                        sb.append(userId);
                        sb.append("&anime_id=");
                        sb.append(workId);
                        String link = sb.toString();
                        ResourceUtils2.Companion.getClass();
                        String title = ResourceUtilsCompanion.getString2(R.string.share);
                        navigator.getClass();
                        RouteNavigator.shareWebLink(activity, link, title);
                    }
                }
                return;
            }
            // Opens the internal web route with a single url parameter.
            case 1: {
                LightPlayCompanion companion2 = LightPlayFragment2.Companion;
                Object bridge = RouterCompanion.navigator.hostCallback;
                // `requireActivity` throws `IllegalStateException` if the fragment is detached,
                // unlike the null check in action 0.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                bridge.getClass();
                RouteNavigator navigator = (RouteNavigator) bridge;
                JsonParamsCompanion paramsCompanion = JsonParams.Companion;
                // One pair, so the map holds exactly one entry.
                ValuePair[] pairs = {new ValuePair("url", "https://web.example/piece.html")};
                paramsCompanion.getClass();
                Map map = MapUtils.mapOf(Arrays.copyOf(pairs, 1));
                // Builds a flat JSON object from the parameter map
                StringBuilder builder = StringHelper.builderOf("{");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.append("\"");
                    builder.append((String) entry.getKey());
                    builder.append("\":\"");
                    builder.append((String) entry.getValue());
                    builder.append("\",");
                }
                // Drops the trailing comma only when at least one entry was written. With the
                // single pair this yields a one-field object, and with no entries it would yield
                // "{}".
                if (builder.length() > 1) {
                    builder.setLength(builder.length() - 1);
                }
                String params = builder.append("}").toString();
                Intrinsics.checkNotNullExpressionValue(params, "toString(...)");
                navigator.goWithParams(activity, "/inner/web", params);
                ReportAgent.colseBetaClickFromVideo(fragment.requireContext());
                return;
            }
            // Any action other than 0 and 1 only sends a report.
            default: {
                LightPlayCompanion companion3 = LightPlayFragment2.Companion;
                ReportAgent.adaptClickFromVideo(fragment.requireContext());
                return;
            }
        }
    }
}
