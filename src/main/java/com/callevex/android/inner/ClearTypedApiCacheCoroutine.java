/*
 * Coroutine body that, while holding lockHolder.lock, makes sure a local_typed_api_cache directory
 * exists under the repository's base directory and then parses, with JsonUtil as SizeModifiers,
 * the value pc2.e0 gives for each file in it. A file whose parsed value is non-null ends the run
 * with a ClassCastException; otherwise the body returns Unit. Each invoke first builds a fresh
 * instance through create, carrying over the same lock holder and dispatcher.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;

import java.io.File;

public final class ClearTypedApiCacheCoroutine extends fa7 implements jo2 {
    public final ApiCacheLockHolder lockHolder;
    public final CallbackDispatcher2 dispatcher;

    public ClearTypedApiCacheCoroutine(ApiCacheLockHolder lockHolder, CallbackDispatcher2 dispatcher, ba1 continuation) {
        // The 2 matches the two arguments that invoke accepts.
        super(2, continuation);
        this.lockHolder = lockHolder;
        this.dispatcher = dispatcher;
    }

    @Override
    public final ba1 create(final Object o, final ba1 continuation) {
        return new ClearTypedApiCacheCoroutine(this.lockHolder, dispatcher, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ClearTypedApiCacheCoroutine) this.create((bc1) o, (ba1) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final cc1 suspended = cc1.COROUTINE_SUSPENDED;
        uc3.R(result);
        // Holding the lock keeps this scan from overlapping any other code that synchronizes on
        // the same lock object.
        synchronized (lockHolder.lock) {
            final AppPersistRepository repository = AppPersistRepository.getInstance2();
            final File localTypedApiDir = new File(repository.baseDir, "local_typed_api_cache");
            if (!localTypedApiDir.exists()) {
                localTypedApiDir.mkdirs();
            }
            // listFiles returns null when the path is not a directory or cannot be read, hence the
            // null check.
            final File[] listFiles = localTypedApiDir.listFiles();
            if (listFiles != null) {
                for (final File file : listFiles) {
                    final JsonUtil.Companion companion = JsonUtil.Companion;
                    Intrinsics.checkNotNull(file);
                    if (companion.parseObject(pc2.e0(file), SizeModifiers.class) != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
