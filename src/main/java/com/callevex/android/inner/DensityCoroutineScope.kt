/*
 * Acts as the receiver for one pointer-handling coroutine and forwards all density and unit
 * conversions to owner. awaitResumption parks the coroutine on the next pointer event by storing
 * its continuation and phase. runWithTimeout can cut that wait short by resuming the same
 * continuation with TimeoutException when its timer fires. When the handler's own coroutine
 * finishes, resumeWith removes this scope from owner.handlers and then completes the wrapped
 * continuation.
 */
package com.callevex.android.inner

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 指针事件处理协程的作用域，密度换算委托给 [owner]
 */
class DensityCoroutineScope(val owner: ViewModelScope, val continuation: CancellableContinuation<Any?>) : Measurer, Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    /**
     * Holds the phase most recently requested through awaitResumption, and is Main until the first
     * wait.
     */
    var dispatcher: LaunchPhase = LaunchPhase.Main
    val delegate: ViewModelScope = this.owner
    /**
     * Set by each awaitResumption call and kept afterwards, so it is null only before the first
     * wait.
     */
    var delegateContinuation: CancellableContinuation<PointerEvent>? = null

    fun touchConfig(): Density {
        return layoutNodeOf(this.owner).touchConfig
    }

    /**
     * 最小触控尺寸超出自身尺寸部分的一半（横向、纵向）
     */
    fun touchPadding(): Long {
        // Both sizes are packed longs; for boundsSize the high 32 bits hold the width and the low
        // 32 bits the height. Example: a minimum touch size of 48x48 and bounds of 40x50 give (4,
        // 0), because a negative excess is clamped to 0.
        val minSize = owner.dpSizeToSize(layoutNodeOf(this.owner).touchConfig.minTouchSize())
        val r = this.owner.boundsSize
        return packFloats(
            Math.max(0F, PackedSize.width(minSize) - (r shr 32).toInt()) / 2F,
            Math.max(0F, PackedSize.height(minSize) - (r and 0xffffffffL).toInt()) / 2F,
        )
    }

    /**
     * 挂起直到下一个指针事件
     */
    suspend fun awaitResumption(phase: LaunchPhase): PointerEvent = suspendCancellableCoroutine {
        this.dispatcher = phase
        this.delegateContinuation = it
    }

    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend DensityCoroutineScope.() -> T): T
    {
        // A non-positive timeout fails any pending wait at once, and the timer below is still
        // started.
        if (timeMillis <= 0L) {
            delegateContinuation?.resumeWithException(TimeoutException(timeMillis))
        }
        // 超时后以超时异常唤醒正在等待的事件
        val job = owner.nodeScope().launch {
            delay(timeMillis)
            delegateContinuation?.resumeWithException(TimeoutException(timeMillis))
        }
        try {
            return block(this@DensityCoroutineScope)
        } finally {
            // Cancelling in finally stops the timer once block returns or throws, so a later wait
            // cannot be failed by a stale timeout.
            job.cancel(TimeoutCancelled)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(timeMillis: Long, block: suspend DensityCoroutineScope.() -> T): T?
    {
        // Only TimeoutException is turned into null, and other failures still propagate.
        return try {
            runWithTimeout(timeMillis, block)
        } catch (e: TimeoutException) {
            null
        }
    }


    override fun resumeWith(result: Result<Any?>) {
        // Removal is synchronized on owner.handlers because that collection is shared with the
        // owner.
        synchronized(this.owner.handlers) {
            owner.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }

    override val density: Float get() = this.delegate.density
    override val fontScale: Float get() = this.delegate.fontScale

    override fun pxToDp(f: Float): Float {
        // Example: 300 px at a density of 2.0 gives 150 dp.
        return f / this.delegate.density
    }

    override fun dpToPx(f: Float): Float {
        return this.delegate.density * f
    }

    override fun dpToSp(f: Float): Long {
        return this.delegate.dpToSp(f)
    }

    override fun intPxToDp(i: Int): Float {
        return this.delegate.intPxToDp(i)
    }

    override fun spToDp(l: Long): Float {
        return this.delegate.spToDp(l)
    }

    override fun roundToPx(f: Float): Int {
        return this.delegate.roundToPx(f)
    }

    override fun dpSizeToSize(l: Long): Long {
        return this.delegate.dpSizeToSize(l)
    }

    override fun spToPx(l: Long): Float {
        return this.delegate.spToPx(l)
    }

    override fun pxToSp(f: Float): Long {
        return this.delegate.pxToSp(f)
    }

    override fun sizeToDpSize(l: Long): Long {
        return this.delegate.sizeToDpSize(l)
    }
}
