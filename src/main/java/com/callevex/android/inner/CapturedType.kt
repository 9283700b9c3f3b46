/*
 * Implements yp0 for a captured projection, and its supertypes are computed once, through kz7.J,
 * on first use. Equality and hashing both follow parentCapture, so copies made from one capture
 * behave as that capture.
 */
package com.callevex.android.inner

class CapturedType(
    @JvmField
    val projection: ky7,
    @JvmField
    var typeParam: vn2? = null,
    @JvmField
    val parentCapture: CapturedType? = null,
    @JvmField
    val lowerType: cy7? = null
) : yp0 {

    @JvmField
    val lazyType: Any = kz7.J(ky3.PUBLICATION, v8(this, 24))

    override fun a(): aw0? = null

    /**
     * When the lazily computed list is null, the empty fallback c42.a is returned instead.
     */
    override fun b(): Collection<*> {
        val value = (lazyType as xs3).getValue() as List<*>?
        return value ?: c42.a
    }

    override fun c(): Boolean = false

    override fun d(): ky7 = projection

    override val parameters: List<*> get() = c42.a

    override fun h(): np3 = sx0.G(projection.b())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CapturedType::class.java) return false
        val otherCapture = other as CapturedType

        // Captures derived from the same original are equal
        val thisOriginal = parentCapture ?: this
        val otherOriginal = otherCapture.parentCapture ?: other
        return thisOriginal === otherOriginal
    }

    override fun hashCode(): Int {
        // A capture hashes like its parent, which keeps it consistent with equals; only one level
        // of parentCapture is followed.
        return parentCapture?.hashCode() ?: super.hashCode()
    }

    override fun toString(): String {
        return "CapturedType($projection)"
    }
}
