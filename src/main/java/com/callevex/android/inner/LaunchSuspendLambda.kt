package com.callevex.android.inner

// Stores the value on the owner, then runs the block with inputs read from the owner
suspend fun launchSuspendLambda(owner: StateOwner, value: Any?, block: FourArgRenderer) {
	owner.setPendingValue(value)
	// Runs after the store so the provider reads the new value.
	androidx.compose.material3.internal.a.a(StateInputProvider(owner, 1), StateBlockLambda(block, owner, null, 3))
}
