package com.brinotia.threedimen.proxy

import kotlin.Function0 as Producer

/**
 * Default draft source when none is given; every call returns null.
 */
internal object NullDraftProvider : Producer<Void?> {
    override fun invoke(): Void? = null
}
