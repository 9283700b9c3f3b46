/*
 * Collects rangeSource into a ListTask for param; the two variants differ only in ListTask's
 * second argument.
 */
package com.callevex.android.inner

suspend fun RangeSourceOwner.launchSuspendLambda2Variant0(param: RangeTarget) {
    rangeSource.collect(ListTask(param, 0))
}

suspend fun RangeSourceOwner.launchSuspendLambda2Variant1(param: RangeTarget) {
    rangeSource.collect(ListTask(param, 1))
}
