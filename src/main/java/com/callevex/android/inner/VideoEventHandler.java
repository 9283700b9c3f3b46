/*
 * Reacts to named events whose argument is a JSON string: each recognised name is parsed with
 * fastjson and, when its string check passes, a worker is launched with the IO dispatcher and the
 * parsed values. Any other name is ignored.
 */
package com.callevex.android.inner;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class VideoEventHandler implements NamedEventListener {

    @Override
    public void onEvent(@NonNull String name, @NonNull String arg) {

        switch (name) {
            case "video_water_mask_progress": {

                JSONObject jsonObject = JSON.parseObject(arg);
                String path = jsonObject.getString("video_url");
                if (!ObjectChecks.areEqual(path, "")) return;

                // getFloatValue returns a primitive, so a missing progress key gives 0 rather than
                // null.
                float p = jsonObject.getFloatValue("progress");
                CoroutineLauncher.launch(
                        DispatcherSet.instance,
                        IoDispatcher.instance,
                        new WaterMaskProgressWorker(this, p, null),
                        2
                );

                break;
            }

            case "video_process_service_result": {

                JSONObject jsonObject = JSON.parseObject(arg);
                // The path and url are placed in RefHolder objects, and the holders themselves are
                // handed to the worker.
                RefHolder taskId = new RefHolder();
                taskId.value = jsonObject.getString("path");
                jsonObject.getString("id");
                RefHolder string = new RefHolder();

                String v = jsonObject.getString("url");
                string.value = v;
                if (!ObjectChecks.areEqual(v, "")) return;
                CoroutineLauncher.launch(
                        DispatcherSet.instance,
                        IoDispatcher.instance,
                        new SuspendWorker(this, taskId, string, null, 3),
                        2
                );

                break;
            }

            default:
        }
    }
}
