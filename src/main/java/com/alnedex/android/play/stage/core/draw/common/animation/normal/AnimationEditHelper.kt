/*
 * Edits a mutable list of animation snapshots in place by adding, removing, reading and clearing
 * entries, and recomputing each entry's time from the entry before it. Edits to a single snapshot
 * go through one shared AnimationSnapshotController, which controllerOn and controllerOnIndex
 * repoint at their target before returning it.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.normal

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import org.slf4j.LoggerFactory

class AnimationEditHelper(
    private val animationList: MutableList<AnimationSnapshot>,
    private val drawableElement: DrawableElement
) {

  companion object {
    private val EMPTY = AnimationSnapshot()
    private val logger = LoggerFactory.getLogger(AnimationEditHelper::class.java)
  }

  /**
   * One reused controller: each controllerOn call repoints it, so a reference kept from an earlier
   * call now edits the newest target. EMPTY is only its starting target.
   */
  private val controller = AnimationSnapshotController(EMPTY)

  fun addSnapshot(snapshot: AnimationSnapshot) {
    animationList.add(snapshot)
  }

  /**
   * Indices at or past the end are ignored instead of throwing.
   */
  fun removeAtIndex(index: Int) {
    if (animationList.size > index) {
      animationList.removeAt(index)
    }
  }

  /**
   * last() throws on an empty list, so callers check isEmpty first.
   */
  fun lastOne(): AnimationSnapshot {
    return animationList.last()
  }

  fun isEmpty(): Boolean {
    return animationList.isEmpty()
  }

  fun controllerOn(snapshot: AnimationSnapshot): AnimationSnapshotController {
    controller.animationSnapshot = snapshot
    return controller
  }

  /**
   * Guard for controllerOnIndex, which indexes the list without checking.
   */
  fun checkCanControllerOnIndex(index: Int): Boolean {
    return animationList.size > index
  }

  fun controllerOnIndex(index: Int): AnimationSnapshotController {
    controller.animationSnapshot = animationList[index]
    return controller
  }

  /**
   * Walks pairs in list order from index 1, so each snapshot's time builds on its predecessor's
   * already updated time. The first snapshot's time is never changed, and lists with zero or one
   * entry are left as they are.
   */
  fun fixListTime(speed: Float) {
    val size = animationList.size
    for (i in 1..size - 1) {
      val anchor = animationList[i - 1]
      val change = animationList[i]
      controllerOn(change).fixTimeBySpeed(speed, anchor)
    }
  }


  fun fixListTimeBySpeed(speed: Float) {
    val size = animationList.size
    for (i in 1..size - 1) {
      val anchor = animationList[i - 1]
      val change = animationList[i]
      controllerOn(change).fixTimeBySpeed(speed, anchor)
    }
  }

  /**
   * Same walk, but every gap becomes exactly time: a first snapshot at 0 with time 200 gives 0,
   * 200, 400.
   */
  fun fixListTimeByTime(time: Int) {
    val size = animationList.size
    for (i in 1..size - 1) {
      val anchor = animationList[i - 1]
      val change = animationList[i]
      controllerOn(change).fixTimeByTime(time, anchor)
    }
  }


  fun getByIndex(index: Int): AnimationSnapshot {
    return animationList[index]
  }

  fun size(): Int {
    return animationList.size
  }

  fun clear() {
    animationList.clear()
  }

  fun replaceFirst(first: AnimationSnapshot) {

  }

}
