/*
 * Keeps a growable list of requests, created with room for 16. The element type depends on the
 * constructor kind. dispatch, removeCompleted and removeUnused cast elements to PendingRequest,
 * while cancel and resumeAll cast them to ContinuationRequest. Each group must therefore be used
 * with the methods that match what it stores.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import java.util.concurrent.CancellationException;

public class RequestGroup {
    public final ObjectVector requests;


    public RequestGroup(int kind) {
        switch (kind){
            // Kind 1 stores PendingRequest elements; every other kind stores ContinuationRequest
            // elements.
            case 0:
            default:{
                requests = new ObjectVector(new ContinuationRequest[16]);
                return;
            }
            case 1:{
                requests = new ObjectVector(new PendingRequest[16]);
                return;
            }
        }
    }
    /**
     * 依次处理所有请求; 只要有一个请求返回 true 就返回 true.
     */
    public boolean dispatch(MainCallback mainCallback, LifecycleManager lifecycleManager, BackgroundCallback backgroundCallback, boolean startImmediately) {
        boolean dispatched = false;
        int size = requests.size;
        if (size > 0) {
            for (int i = 0; ; i++) {
                PendingRequest resume = (PendingRequest) ((Object[]) requests.elements)[i];
                // process runs before the flag test, so every request is processed even after one
                // has returned true; the flag works as a running OR.
                if (!resume.process(mainCallback, lifecycleManager, backgroundCallback, startImmediately) && !dispatched) {
                    dispatched = false;
                } else {
                    dispatched = true;
                }
                if (i == size - 1) {
                    break;
                }
            }
        }
        return dispatched;
    }

    /**
     * 用给定的 CancellationException 取消所有请求; 之后若仍有请求则抛出异常.
     */
    public void cancel(CancellationException cancellationException) {
        boolean hasUncancelledRequests;
        ObjectVector list = requests;
        int size = list.size;
        // Continuations are copied out before any tryCancel runs, so the list is not read while
        // cancellations run.
        PendingContinuation[] cancels = new PendingContinuation[size];
        for (int i = 0; i < size; i++) {
            cancels[i] = ((ContinuationRequest) ((Object[]) list.elements)[i]).continuation;
        }
        for (int i = 0; i < size; i++) {
            cancels[i].tryCancel(cancellationException);
        }
        // The method removes nothing itself. It returns only if the list is empty after the
        // cancellations; otherwise it throws.
        hasUncancelledRequests = !list.isEmpty();
        if (!hasUncancelledRequests) {
            return;
        }
        throw new IllegalStateException("uncancelled requests present");
    }

    /**
     * 删除计数为 0 的请求.
     */
    public void removeCompleted(BackgroundCallback backgroundCallback) {
        ObjectVector list = requests;
        // Walks backwards so that removeAt never shifts an element that has not been checked yet.
        for (int i = list.size - 1; -1 < i; i--) {
            if (((PendingRequest) ((Object[]) list.elements)[i]).refs.count == 0) {
                list.removeAt(i);
            }
        }
    }

    /**
     * 释放并删除未附加的请求, 其余请求会被更新.
     */
    public void removeUnused() {
        for (int i = 0; i < requests.size; ) {
            PendingRequest resume = (PendingRequest) ((Object[]) requests.elements)[i];
            if (!resume.node.isAttached) {
                resume.dispose();
                requests.removeAt(i);
            } else {
                // The index advances only when the request stays, because removeAt moves the next
                // element into slot i.
                i++;
                resume.update();
            }
        }
    }

    /**
     * 恢复所有请求并清空列表.
     */
    public void resumeAll() {
        ObjectVector list = requests;
        int first = 0;
        int last = new IndexRange(0, list.size - 1, 1).last;
        if (first <= last) {
            while (true) {
                ((ContinuationRequest) ((Object[]) list.elements)[first]).continuation.resumeWith(Unit.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        list.clear();
    }
}
