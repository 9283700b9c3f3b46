/*
 * Persists a list of AiTask objects as one JSON array in the file ai_task_list.json through
 * AppPersistRepository. Loading reads the whole file, parses it into a generic array, and converts
 * each element to an AiTask. Saving serializes the whole list back in one write while holding the
 * list's monitor.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.tweet.AiTask;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AiTaskStorage {
    
    public static ArrayList loadAiTasks() {
        String aiTaskListStr = AppPersistRepository.getInstance().readFile("ai_task_list.json");
        // A missing or empty file gives a new empty list rather than null.
        if (TextUtils.isEmpty(aiTaskListStr)) {
            return new ArrayList();
        }
        try {
            Intrinsics.checkNotNull(aiTaskListStr);
            Iterable iterable = JSON.parseArray(aiTaskListStr);
            Intrinsics.checkNotNull(iterable);
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                JsonUtil.Companion companion = JsonUtil.Companion;
                Intrinsics.checkNotNull(next);
                // Each generic JSON element is serialized again and parsed as AiTask, which turns
                // the untyped value into the bean.
                AiTask aiTask = companion.parseObject(companion.toJson(next), AiTask.class);
                Intrinsics.checkNotNull(aiTask);
                arrayList.add(aiTask);
            }
            return new ArrayList(arrayList);
        } catch (Exception e) {
            // Any failure, including a null element or a null parse result caught by checkNotNull,
            // drops every task and returns an empty list.
            return new ArrayList();
        }
    }

    public static void saveAiTasks(ArrayList arrayList) {
        // Other code that synchronizes on the same list cannot run while it is being serialized.
        synchronized (arrayList) {
            AppPersistRepository.getInstance().writeFile("ai_task_list.json", JsonUtil.Companion.toJson(arrayList));
        }
    }
}
