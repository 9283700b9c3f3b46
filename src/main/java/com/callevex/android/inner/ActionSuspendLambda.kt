/*
 * Each call wraps the held scope in a JustScope and the action in a MyCoroutine, then passes both
 * to a.a.
 */
package com.callevex.android.inner

class ActionSuspendLambda(private val scope: ScopeHolder, private val action: Function3<Any?, Any?, Any?, Any?>?) {
    suspend operator fun invoke() {
        val justScope = JustScope(scope, 0)
        val coroutine = MyCoroutine(action, scope, null, 2)
        androidx.compose.material3.internal.a.a(justScope, coroutine)
    }
}
