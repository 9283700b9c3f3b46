/*
 * Implements qe2.a by calling a.d with an r75 built from this and scope, returning a Float.
 */
package com.callevex.android.inner

class y75(@JvmField val a: aw6, @JvmField val b: s75) : qe2 {
    override suspend fun a(scope: gi6, f: Float): Float {
        val result = a.d(scope, f, r75(this, scope))
        return (result as Number).toFloat()
    }
}
