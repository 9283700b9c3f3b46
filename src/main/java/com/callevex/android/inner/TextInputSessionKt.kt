/*
 * Starts a text input session for an attached node through its owner. The function returns
 * Nothing, so it can only end by throwing.
 */
package com.callevex.android.inner

private val sessionHandler =
  SessionHandler<Any?>(ValueFactory.nullFactory)

suspend fun TextInputNode.startTextInputSession(t: InputSessionBlock<*>): Nothing {
  (this as ModifierNode).node.isAttached.takeIf { it }
    ?: throw IllegalArgumentException("establishTextInputSession called from an unattached node")
  val owner = requireOwner()
  val localMap = requireLayoutNode().compositionLocalMap as LocalValueMap
  // a value provided for this local is rejected
  if (localMap.read(sessionHandler) != null) {
    throw ClassCastException()
  }

  owner.awaitInputSession(t)
}

private suspend fun InputOwner.awaitInputSession(block: Function2<*, *, *>): Nothing =
  (this as AndroidInputOwner).startInputSession(block)
