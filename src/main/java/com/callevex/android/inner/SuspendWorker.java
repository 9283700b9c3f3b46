/*
 * Runs one of four coroutine bodies chosen by the branch field: applying a delete count to a
 * presenter's resource list, copying an input stream into a new .png file from a file cache,
 * launching two pay tasks, or only null-checking a video handler. Each instance keeps its inputs
 * in result, arg1 and arg2. invoke calls create to build a fresh copy of the same branch for the
 * given scope and completion, then runs invokeSuspend on that copy. Only branch 2 uses the value
 * passed to create, keeping it as the scope to launch in.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.bean.ResourceInfo;
import com.brinotia.pieces.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class SuspendWorker extends fa7 implements TwoArgInvoker {
    /**
     * Values 0, 1 and 2 pick those bodies in invokeSuspend; any other value runs the default body,
     * and create rebuilds such instances with branch 3.
     */
    public final int branch;
    /**
     * Holds the per-branch input: a count for branch 0, a file cache for 1, the coroutine scope
     * for 2 and a video handler otherwise; it is not final because branch 2 fills it in after
     * construction.
     */
    public Object result;
    public final Object arg1;
    public final Object arg2;

    /**
     * Branch 2 constructor; result stays null until create stores the scope in it.
     */
    public SuspendWorker(PaySession session, PayRequest payRequest, ba1 completion) {
        super(2, completion);
        this.branch = 2;
        this.arg1 = session;
        this.arg2 = payRequest;
    }

    public SuspendWorker(Object result, Object arg1, Object arg2, ba1 completion, int branch) {
        super(2, completion);
        this.branch = branch;
        this.result = result;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final ba1 create(Object value, ba1 completion) {
        switch (branch) {
            case 0: {
                return new SuspendWorker((Integer) result, (ActivityPresenterBinding) arg1, (ResourceInfo) arg2, completion, 0);
            }
            case 1: {
                return new SuspendWorker((GlideFileCache) result, (FileInputStream) arg1, (TwoArgLambda) arg2, completion, 1);
            }
            case 2: {
                SuspendWorker worker = new SuspendWorker((PaySession) arg1, (PayRequest) arg2, completion);
                // The scope passed from invoke becomes result here; the other branches ignore
                // value and copy their own fields.
                worker.result = value;
                return worker;
            }
            default: {
                return new SuspendWorker((VideoEventHandler) result, (ValueHolder5) arg1, (ValueHolder5) arg2, completion, 3);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ContentSourceProvider scope = (ContentSourceProvider) p1;
        ba1 completion = (ba1) p2;
        switch (branch) {
            case 0: {
                SuspendWorker worker = (SuspendWorker) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                worker.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                SuspendWorker worker = (SuspendWorker) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                worker.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                SuspendWorker worker = (SuspendWorker) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                // Unlike the other branches, this returns invokeSuspend's value, which is the
                // second launch's result, instead of Unit.
                return worker.invokeSuspend(unit);
            }
            default: {
                SuspendWorker worker = (SuspendWorker) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                worker.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (branch) {
            case 0: {
                final ActivityPresenterBinding activityPresenterBinding = (ActivityPresenterBinding) arg1;
                cc1 suspended = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                Integer num = (Integer) result;
                // A null count shows the plain delete-failed toast, zero or a negative count adds
                // the no-permission message, and a positive count updates the list.
                if (num != null) {
                    if (num > 0) {
                        final TypeListTask typeListTask = activityPresenterBinding.listTask;
                        final ResourceInfo resourceInfo = (ResourceInfo) arg2;
                        ArrayList arrayList = typeListTask.items;
                        // Removing through the iterator lets entries be dropped while walking the
                        // list; every item with the same action id goes, e.g. ids 5, 7, 5 against
                        // a resource with id 5 leave only 7.
                        final Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            if (((ResourceInfo) it.next()).getAction_id() == resourceInfo.getAction_id()) {
                                it.remove();
                            }
                        }
                        typeListTask.refresh();
                    } else {
                        FragmentActivity activity = activityPresenterBinding.activity;
                        ToastUtils.showMessage(activity, String.format("%s %s", ResourceUtils2.getString2(R.string.delete_failed), ResourceUtils2.getString2(R.string.not_permission_do_this)));
                    }
                } else {
                    FragmentActivity activity = activityPresenterBinding.activity;
                    ToastUtils.showMessage(activity, ResourceUtils2.getString2(R.string.delete_failed));
                }
                return unit;
            }
            case 1: {
                ObjectHolder3 objectHolder3 = (TwoArgLambda) arg2;
                cc1 suspended = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                try {
                    // The file is named after the current time in milliseconds plus .png, so files
                    // created in different milliseconds get distinct names.
                    File file = GlideFileCache.createUserResourceFile((GlideFileCache) result, System.currentTimeMillis() + ".png");
                    FileInputStream fileStream = (FileInputStream) arg1;

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // On success the new file's absolute path goes to onSuccess; anything thrown
                    // up to and including that callback lands in the catch below.
                    FileCopyUtils.copyStream(fileStream, fileOutputStream);

                    ((SingleArgInvoker) objectHolder3.onSuccess).invoke(file.getAbsolutePath());
                } catch (Throwable e) {
                    // The message is the prefix plus the exception class name, e.g.
                    // file_write_fail:java.io.FileNotFoundException, reported with code 400 only
                    // when an onFailure callback is set; the error is logged either way.
                    String message = "file_write_fail:".concat(e.getClass().getName());
                    TwoArgInvoker onFailure = (TwoArgInvoker) objectHolder3.onFailure;
                    if (onFailure != null) {
                        onFailure.invoke(400, message);
                    }
                    GlideFileCache.LOG.error("addFile", e);
                }
                return unit;
            }
            case 2: {
                cc1 suspended = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                ContentSourceProvider contentSourceProvider = (ContentSourceProvider) result;
                // Both pay tasks are launched in the same scope, the one tagged 1 before the one
                // tagged 2.
                CoroutineLauncher.launch(contentSourceProvider, null, new LaunchPayTask((PaySession) arg1, (PayRequest) arg2, null, 1), 1);
                return CoroutineLauncher.launch(contentSourceProvider, null, new LaunchPayTask((PaySession) arg1, (PayRequest) arg2, null, 2), 1);
            }
            default: {
                cc1 suspended = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                VideoEventHandler videoEventHandler = (VideoEventHandler) result;
                // getClass throws NullPointerException only when the handler is null; otherwise
                // this body returns Unit with no other effect.
                videoEventHandler.getClass();
                return unit;
            }
        }
    }
}
