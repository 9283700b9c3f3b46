package com.callevex.android.inner

// Scope that forwards every lookup to the scope returned by i().
abstract class n8 : ei4 {
    /**
     * i() is called on every forward, and h() may call it three times, so it should keep returning
     * the same scope.
     */
    abstract fun i(): ei4

    /**
     * b, c, f and g are final; subclasses can only change a, d and e.
     */
    final override fun b() = i().b()

    final override fun c() = i().c()

    final override fun f() = i().f()

    final override fun g(name: rs4, location: d74) = i().g(name, location)

    override fun a(kindFilter: tn1, filter: yn2) = i().a(kindFilter, filter)

    override fun d(name: rs4, lookup: ex4) = i().d(name, lookup)

    override fun e(name: rs4, location: d74) = i().e(name, location)


    // Follows nested adapters down to the innermost scope.
    fun h(): ei4 {
        return when (i()) {
            is n8 -> {
                (i() as n8).h()
            }

            else -> {
                i()
            }
        }
    }
}
