/*
 * Shares one file with a named activity of another app through ACTION_SEND. Each public method
 * fixes a target activity class name and a MIME type, and picks how the URI is made. The Uri
 * overloads first broadcast a media-scan request for that URI and then call fileSystemShare. The
 * camera-path overloads have fileSystemShareByCameraPath build the URI from the file path. Both
 * helpers list the activities that can receive the send, keep those in the two checked package
 * families, and start the one whose class name matches, returning whether one was started.
 */
package com.callevex.android.library.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder;
import com.callevex.android.inner.ResourceUtils2;
import com.callevex.android.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SysShareUtil {

    public static final String MIME_IMAGE = "image/*";
    /**
     * Used by every overload that takes no mime argument.
     */
    public static final String MIME_VIDEO = "video/*";

    /**
     * Because a Uri is passed, the scan request carries uri.toString(), which
     * shareFileToMediaAtFirst parses back into a Uri.
     */
    public static boolean fileShareToQQ(Context context, Uri uri) {
        shareFileToMediaAtFirst(context, uri.toString());
        // Only fileSystemShare's result is returned; nothing about the scan broadcast affects it.
        return fileSystemShare(context, uri, "com.tencent.mobileqq.activity.JumpActivity", MIME_VIDEO);
    }

    public static boolean fileShareToWxFriendScene(Context context, Uri uri) {
        shareFileToMediaAtFirst(context, uri.toString());
        return fileSystemShare(context, uri, "com.tencent.mm.ui.tools.ShareImgUI", MIME_VIDEO);
    }

    public static boolean fileShareToWxZoneScene(Context context, Uri uri) {
        shareFileToMediaAtFirst(context, uri.toString());
        return fileSystemShare(context, uri, "com.tencent.mm.ui.tools.ShareToTimeLineUI", MIME_VIDEO);
    }

    /**
     * Same three targets as the Uri overloads, but keyed by a filesystem path and sending no scan
     * request.
     */
    public static boolean fileShareToQQByCameraPath(Context context, String cameraPath) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mobileqq.activity.JumpActivity", MIME_VIDEO);
    }

    public static boolean fileShareToWxFriendSceneByCameraPath(Context context, String cameraPath) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mm.ui.tools.ShareImgUI", MIME_VIDEO);
    }

    public static boolean fileShareToWxZoneSceneByCameraPath(Context context, String cameraPath) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mm.ui.tools.ShareToTimeLineUI", MIME_VIDEO);
    }

    public static boolean fileShareToQQByCameraPath(Context context, String cameraPath, String mime) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mobileqq.activity.JumpActivity", mime);
    }

    public static boolean fileShareToWxFriendSceneByCameraPath(Context context, String cameraPath, String mime) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mm.ui.tools.ShareImgUI", mime);
    }

    public static boolean fileShareToWxZoneSceneByCameraPath(Context context, String cameraPath, String mime) {
        return fileSystemShareByCameraPath(context, cameraPath, "com.tencent.mm.ui.tools.ShareToTimeLineUI", mime);
    }

    public static boolean fileShareToQQ(Context context, Uri uri, String mime) {
        shareFileToMediaAtFirst(context, uri.toString());
        return fileSystemShare(context, uri, "com.tencent.mobileqq.activity.JumpActivity", mime);
    }

    public static boolean fileShareToWxFriendScene(Context context, Uri uri, String mime) {
        shareFileToMediaAtFirst(context, uri.toString());
        return fileSystemShare(context, uri, "com.tencent.mm.ui.tools.ShareImgUI", mime);
    }

    public static boolean fileShareToWxZoneScene(Context context, Uri uri, String mime) {
        shareFileToMediaAtFirst(context, uri.toString());
        return fileSystemShare(context, uri, "com.tencent.mm.ui.tools.ShareToTimeLineUI", mime);
    }

    /**
     * Returns true only after starting an activity; it returns false when nothing resolves the
     * send or when no resolved activity passes the filters and matches targetActivity.
     */
    private static boolean fileSystemShare(Context context, Uri uri, String targetActivity, String mime) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mime);
        // This intent only feeds queryIntentActivities, so its flags do not reach the started
        // activity, which gets its own intent below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PackageManager packageManager = context.getPackageManager();
        // With flags 0 the result lists the activities whose filters accept ACTION_SEND with this
        // MIME type, so a target that does not declare the type is never found.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        if (!infos.isEmpty()) {
            List<LabeledIntent> labeledIntentList = new ArrayList<>();

            for (ResolveInfo info : infos) {
                ActivityInfo activityInfo = info.activityInfo;
                // This is a substring test, so any package whose name contains either string
                // qualifies, not just exact matches.
                if (activityInfo.packageName.contains("com.tencent.mm") || activityInfo.packageName.contains("com.tencent.mobileqq")) {

                    String name = info.loadLabel(packageManager).toString();
                    // Candidates whose visible label contains the qq_collect string are skipped
                    // even if their class name matches targetActivity; the label is loaded for
                    // every candidate in the two package families.
                    if (name.contains(ResourceUtils2.getString(R.string.qq_collect))) {
                        continue;
                    }

                    // Only the exact class name counts, and the first match in query order wins.
                    if (targetActivity.equals(activityInfo.name)) {

                        Intent targetIntent = new Intent();
                        targetIntent.setAction(Intent.ACTION_SEND);
                        // An explicit component sends the file straight to that activity without a
                        // chooser.
                        targetIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        targetIntent.setType(mime);
                        // Grants read and write on the URI to the whole target package before
                        // starting, since the new intent carries no grant flags of its own.
                        context.grantUriPermission(activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(targetIntent);
                        return true;
                    }
                }
            }
            if (!labeledIntentList.isEmpty()) {
                Intent chooser = Intent.createChooser(labeledIntentList.remove(labeledIntentList.size() - 1), context.getString(R.string.share));
                if (chooser != null) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntentList.toArray(new LabeledIntent[labeledIntentList.size()]));
                    context.startActivity(chooser);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like fileSystemShare, but builds the URI from a file path through FileProviderHolder and
     * sends no media-scan broadcast.
     */
    private static boolean fileSystemShareByCameraPath(Context context, String cameraPath, String targetActivity, String mime) {
        Intent intent = new Intent();
        // Built before the query so the same URI goes into both the query intent and the started
        // intent.
        Uri uri = FileProviderHolder.Companion.getUriForFile(new File(cameraPath));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        if (!infos.isEmpty()) {
            List<LabeledIntent> labeledIntentList = new ArrayList<>();

            for (ResolveInfo info : infos) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo.packageName.contains("com.tencent.mm") || activityInfo.packageName.contains("com.tencent.mobileqq")) {
                    String name = info.loadLabel(packageManager).toString();
                    if (name.contains(ResourceUtils2.getString(R.string.qq_collect))) {
                        continue;
                    }

                    if (targetActivity.equals(activityInfo.name)) {

                        Intent targetIntent = new Intent();
                        targetIntent.setAction(Intent.ACTION_SEND);
                        targetIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        targetIntent.setType(mime);
                        context.grantUriPermission(activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(targetIntent);
                        return true;
                    }

                }
            }

            if (!labeledIntentList.isEmpty()) {
                Intent chooser = Intent.createChooser(labeledIntentList.remove(labeledIntentList.size() - 1), context.getString(R.string.share));
                if (chooser != null) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntentList.toArray(new LabeledIntent[labeledIntentList.size()]));
                    context.startActivity(chooser);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the media scanner to index the item and returns at once; sendBroadcast does not wait,
     * so the share may start before the scan ends.
     */
    private static void shareFileToMediaAtFirst(Context context, String filePath) {
        Intent initfileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The string is parsed as a URI, so a plain path without a scheme yields a URI with no
        // scheme.
        initfileIntent.setData(Uri.parse(filePath));
        context.sendBroadcast(initfileIntent);
    }
}
