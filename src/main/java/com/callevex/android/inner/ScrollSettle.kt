/*
 * Suspending helpers that follow one pointer through successive events. awaitSettle waits for a
 * movement or a lift. walk repeats that wait to report each movement until the pointer lifts.
 * awaitScrollEnd watches a pressed pointer until the touch timeout expires. awaitSettle and
 * awaitScrollEnd first check hasPendingAt and give up at once if the pointer is already up or
 * absent.
 */
package com.callevex.android.inner

/**
 * Evaluates to about 0.00694.
 */
@JvmField
val velocityThreshold: Float = 0.125f / 18

/**
 * 等待指定指针移动或抬起
 *
 * 若该指针抬起而仍有其他手指按下，则改为跟踪那根手指。
 *
 * @param pointerId 触摸Id
 * @return 未被消耗的移动或抬起事件；起始时指针已抬起、指针消失或事件已被消耗时为 null
 */
suspend fun DensityCoroutineScope.awaitSettle(pointerId: PointerId): PointerInputChange? {
    if (hasPendingAt(owner.currentEvent, pointerId)) {
        return null
    }
    var trackedId = pointerId
    var change: PointerInputChange?
    while (true) {
        // 使用Main阶段监听触摸事件
        val event = awaitResumption(LaunchPhase.Main)
        change = event.changes.firstOrNull { it.id == trackedId }
        if (change == null) {
            break
        }
        // Example: finger A lifts while B is still down, so tracking moves to B and the loop keeps
        // waiting. If no finger is down, A's up change is returned unless it is consumed.
        if (change.changedToUp()) {
            // 当前手指已抬起 -> 寻找仍按下的手指, 没有则结束
            val pressed = event.changes.firstOrNull { o -> o.pressed } ?: break
            trackedId = pressed.id
        } else if (change.positionDelta(true) != Offset.Zero) {
            // 有位移 -> 结束等待
            break
        }
    }
    // A consumed change becomes null, so callers never see an event that another handler has
    // already claimed.
    return if (change != null && !change.isConsumed()) change else null
}


/**
 * 在配置的超时时间内跟踪按下的指针
 * @param pointerId 交互主手指id
 * @return 超时时返回最近记录的事件（没有则为起始事件），超时前结束或指针已抬起时为 null
 */
suspend fun DensityCoroutineScope.awaitScrollEnd(pointerId: PointerId): PointerInputChange? {
    if (hasPendingAt(owner.currentEvent, pointerId)) {
        return null
    }
    val initial = owner.currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
    var latest: PointerInputChange? = null
    var current: PointerInputChange = initial
    try {
        // A TimeoutException means the pointer was still being tracked when the timeout ran out.
        // Ending early through a lift or a missing pointer falls through to return null.
        runWithTimeout(touchConfig().timeoutMillis()) {
            while (true) {
                val event = awaitResumption(LaunchPhase.Main)
                val change = event.changes.firstOrNull { it.id == current.id } ?: break
                // latest is updated even for the up change, but a lift ends the loop and yields
                // null rather than that change.
                latest = change
                if (!change.pressed) {
                    break
                }
                current = change
            }
        }
    } catch (e: TimeoutException) {
        return latest ?: initial
    }
    return null
}

/**
 * 持续跟踪指针移动并回调 [block]
 * @return 指针抬起时为 true，跟踪中断时为 false
 */
suspend fun DensityCoroutineScope.walk(pointerId: PointerId, block: (PointerInputChange) -> Unit): Boolean {
    var change = awaitSettle(pointerId) ?: return false
    while (true) {
        when {
            change.changedToUp() -> {
                return true
            }
        }
        block(change)
        // Uses change.id because awaitSettle may have switched to another finger.
        change = awaitSettle(change.id) ?: break
    }
    return false
}

/**
 * 指针不在事件中或已抬起时返回 true
 */
fun hasPendingAt(event: PointerEvent, pointerId: PointerId): Boolean {
    val changes = event.changes
    var i = 0
    while (true) {
        // Reaching the end without a match means the pointer is gone, which is treated like a
        // lift.
        if (i >= changes.size) {
            return true
        }
        if (changes[i].id == pointerId) {
            break
        }
        i++
    }
    return !changes[i].pressed
}
