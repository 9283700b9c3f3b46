/*
 * Joins child timelines end to end so that their windows and periods get global indices, and walks
 * them in either natural or shuffled child order. The constructor fills running offset arrays.
 * Each lookup searches these arrays to find the owning child, delegates with a child-local index
 * and shifts the answer back by that child's offset. Navigation skips empty children. Uids are
 * wrapped as pairs of child uid and child-local uid, so uid lookups can be routed back to the
 * right child through the uid map.
 */
package com.callevex.android.inner;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Concatenates multiple {@link Timeline}s, optionally in the shuffled order given by a {@link ShuffleOrder}.
 *
 * <p>Window and period uids of the children are paired with the uid of the child they belong to.
 */
public final class ConcatenatedTimeline extends Timeline {
   public static final int FIRST_INDEX;

   static {
      FIRST_INDEX = 0;
   }

   /**
    * Uid of each child, indexed like children; it becomes the first element of every wrapped
    * window and period uid.
    */
   public final Object[] childUids;
   public final Timeline[] children;
   public final int childCount;
   /**
    * Index of each child's first window in the combined timeline. For children with 3, 0 and 2
    * windows this holds 0, 3, 3 and windowCount becomes 5, so an empty child shares its offset
    * with the next child.
    */
   public final int[] childWindowOffsets;
   /**
    * Same running sums as childWindowOffsets, but over period counts.
    */
   public final int[] childPeriodOffsets;
   public final int windowCount;
   public final int periodCount;
   public final ShuffleOrder shuffleOrder;
   /**
    * Maps a child uid to its index; a repeated uid keeps only the index of its last occurrence.
    */
   public final HashMap childIndexByUid;

   /**
    * Builds the arrays from a list of TimelineHolder items, taking each holder's timeline and uid
    * in list order; any other element type fails with ClassCastException.
    */
   public ConcatenatedTimeline( ArrayList mediaForCurrentItemIndex, ShuffleOrder shuffleOrder ) {
      this( timelinesOf( mediaForCurrentItemIndex ), uidsOf( mediaForCurrentItemIndex ), shuffleOrder );
   }

   private static Timeline[] timelinesOf( ArrayList holderList ) {
      Timeline[] timeline = new Timeline[holderList.size()];
      int i = 0;
      for ( final Object holder : holderList ) {
         timeline[i] = ( (TimelineHolder) holder ).getTimeline();
         i++;
      }
      return timeline;
   }

   private static Object[] uidsOf( ArrayList holders ) {
      Object[] timeline = new Object[holders.size()];
      int i = 0;
      for ( final Object holder : holders ) {
         timeline[i] = ( (TimelineHolder) holder ).getUid();
         i++;
      }
      return timeline;
   }

   public ConcatenatedTimeline( Timeline[] timelines, Object[] timelineUids, ShuffleOrder shuffleOrder ) {
      this.shuffleOrder = shuffleOrder;
      // The child count comes from the shuffle order, so the order is expected to hold exactly as
      // many entries as there are timelines.
      this.childCount = shuffleOrder.order.length;
      int timelineCount = timelines.length;
      this.children = timelines;
      this.childPeriodOffsets = new int[timelineCount];
      this.childWindowOffsets = new int[timelineCount];
      this.childUids = timelineUids;
      this.childIndexByUid = new HashMap<>();
      // Single pass: each child records the totals before it and then adds its own counts, so the
      // final totals are the combined window and period counts.
      int index = 0, windowOffset = 0, periodOffset = 0;
      for ( final Timeline timeline : timelines ) {
         children[index] = timeline;
         childWindowOffsets[index] = windowOffset;
         childPeriodOffsets[index] = periodOffset;
         windowOffset += timeline.getWindowCount();
         periodOffset += children[index].getPeriodCount();
         childIndexByUid.put( timelineUids[index], index++ );
      }
      windowCount = windowOffset;
      periodCount = periodOffset;
   }

   @Override
   public int getWindowCount() {
      return windowCount;
   }

   @Override
   public int getPeriodCount() {
      return periodCount;
   }

   @Override
   public int getFirstWindowIndex( boolean shuffle ) {
      if ( childCount == 0 ) {
         return -1;
      }
      // With shuffle the walk starts at the first child of the shuffle order, otherwise at child
      // 0. Empty children are skipped forward until a non-empty one is found; running out of
      // children gives -1.
      int firstWindowIndex = shuffle ? shuffleOrder.order.length > 0 ? shuffleOrder.order[0] : -1 : 0;
      while ( children[firstWindowIndex].isEmpty() ) {
         firstWindowIndex = getNextChildIndex( firstWindowIndex, shuffle );
         if ( firstWindowIndex == -1 ) {
            return -1;
         }
      }
      // The child's own first window, also shuffle-aware, is shifted by the child's window offset
      // to give a global index.
      return childWindowOffsets[firstWindowIndex] + children[firstWindowIndex].getFirstWindowIndex( shuffle );
   }

   @Override
   public int getLastWindowIndex( boolean shuffle ) {
      if ( childCount == 0 ) {
         return -1;
      }
      // Mirrors getFirstWindowIndex from the other end: it starts at the last entry of the shuffle
      // order or at the last child, and steps backwards past empty children.
      int lastWindowIndex = shuffle ? shuffleOrder.order.length > 0 ? shuffleOrder.order[shuffleOrder.order.length - 1] : -1 : childCount - 1;
      while ( children[lastWindowIndex].isEmpty() ) {
         lastWindowIndex = getPreviousChildIndex( lastWindowIndex, shuffle );
         if ( lastWindowIndex == -1 ) {
            return -1;
         }
      }
      return childWindowOffsets[lastWindowIndex] + children[lastWindowIndex].getLastWindowIndex( shuffle );
   }

   @Override
   public int getNextIndex( int index, int repeatMode, boolean shuffled ) {
      // A floor search over the window offsets finds the child owning the global window, and the
      // child then works with the child-local index.
      int childIndex = PlaybackUtil.binarySearchFloor( childWindowOffsets, index + 1, false, false );
      int firstWindowIndexInChild = childWindowOffsets[childIndex];

      Timeline[] children = this.children;
      // Repeat mode 2 reaches the child as 0, so wrapping past the end happens here across all
      // children rather than inside one child; other modes are passed on unchanged.
      int nextWindowIndexInChild = children[childIndex].getNextIndex( index - firstWindowIndexInChild, repeatMode != 2 ? repeatMode : 0, shuffled );
      if ( nextWindowIndexInChild != -1 ) {
         // Next window found in the same child.
         return firstWindowIndexInChild + nextWindowIndexInChild;
      }
      // The child has no further window, so the first window of the next non-empty child in the
      // chosen order is used.
      int nextChildIndex = getNextChildIndex( childIndex, shuffled );
      while ( nextChildIndex != -1 && children[nextChildIndex].isEmpty() ) {
         nextChildIndex = getNextChildIndex( nextChildIndex, shuffled );
      }
      if ( nextChildIndex != -1 ) {
         // Next window found in the next child.
         return childWindowOffsets[nextChildIndex] + children[nextChildIndex].getFirstWindowIndex( shuffled );
      }
      // Mode 2 wraps to the overall first window only when no later non-empty child exists;
      // otherwise -1 marks the end.
      if ( repeatMode == 2 ) {
         // Repeat the first window.
         return getFirstWindowIndex( shuffled );
      }
      // No next window.
      return -1;
   }

   @Override
   public int getPreviousIndex( int index, int repeatMode, boolean shuffled ) {
      // Same child lookup as getNextIndex, walking backwards. It also turns repeat mode 2 into 0
      // for the child and handles the wrap to the overall last window here.
      int childIndex = PlaybackUtil.binarySearchFloor( childWindowOffsets, index + 1, false, false );

      int firstWindowIndexInChild = childWindowOffsets[childIndex];

      Timeline[] timelines = this.children;
      int previousWindowIndexInChild = timelines[childIndex].getPreviousIndex( index - firstWindowIndexInChild, repeatMode != 2 ? repeatMode : 0, shuffled );
      if ( previousWindowIndexInChild != -1 ) {
         // Previous window found in the same child.
         return firstWindowIndexInChild + previousWindowIndexInChild;
      }
      // Look for a non-empty previous child.
      int previousChildIndex = getPreviousChildIndex( childIndex, shuffled );
      while ( previousChildIndex != -1 && timelines[previousChildIndex].isEmpty() ) {
         previousChildIndex = getPreviousChildIndex( previousChildIndex, shuffled );
      }
      if ( previousChildIndex != -1 ) {
         // Previous window found in the previous child.
         return childWindowOffsets[previousChildIndex]
               + timelines[previousChildIndex].getLastWindowIndex( shuffled );
      }
      if ( repeatMode == 2 ) {
         // Repeat the last window.
         return getLastWindowIndex( shuffled );
      }
      // No previous window.
      return -1;
   }

   @Override
   public PlaybackWindow getWindow( int windowIndex, PlaybackWindow window, long defaultPositionProjectUs ) {
      int childIndex = PlaybackUtil.binarySearchFloor( childWindowOffsets, windowIndex + 1, false, false );
      int firstWindowIndexInChild = childWindowOffsets[childIndex];
      int firstPeriodIndexInChild = childPeriodOffsets[childIndex];
      // The child fills the caller's window object in place; its uid and period indices are then
      // rewritten into combined terms.
      children[childIndex].getWindow( windowIndex - firstWindowIndexInChild, window, defaultPositionProjectUs );
      // A placeholder uid from the child is replaced by the bare child uid; any other uid becomes
      // the pair (child uid, window uid).
      window.uid = PlaybackWindow.PLACEHOLDER_UID.equals( window.uid ) ?
            childUids[childIndex]
            : Pair.create( childUids[childIndex], window.uid );
      // Period indices are shifted by the child's period offset. For example, a child with period
      // offset 4 that reports periods 0 to 1 yields 4 to 5.
      window.firstPeriodIndex += firstPeriodIndexInChild;
      window.lastPeriodIndex += firstPeriodIndexInChild;
      return window;
   }

   @Override
   public Period getPeriod( int periodIndex, Period period, boolean setIds ) {
      // Period lookups search the period offsets, not the window offsets, to find the owning
      // child.
      int childIndex = PlaybackUtil.binarySearchFloor( childPeriodOffsets, periodIndex + 1, false, false );
      int firstWindowIndexInChild = childWindowOffsets[childIndex];
      int firstPeriodIndexInChild = childPeriodOffsets[childIndex];
      children[childIndex].getPeriod( periodIndex - firstPeriodIndexInChild, period, setIds );
      period.windowOffset += firstWindowIndexInChild;
      if ( setIds ) {
         // When ids are requested, the child must have set one, and a null id throws
         // NullPointerException here. The id is then wrapped with the child uid.
         Object childPeriodId = Objects.requireNonNull( period.id );
         period.id = Pair.create( childUids[childIndex], childPeriodId );
      }
      return period;
   }

   @Override
   public int getIndexOfPeriod( Object uid ) {
      // Only Pair uids, as built by getUidOfPeriod, can match. Any other uid gives -1, and so does
      // a pair with an unknown child uid or a period uid the child does not know.
      if ( !( uid instanceof Pair ) ) {
         return -1;
      }
      Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) uid;
      Object childUid = childUidAndChildPeriodUid.first;
      Object periodUidInChild = childUidAndChildPeriodUid.second;

      Integer childIndex = (Integer) childIndexByUid.get( childUid );
      if ( childIndex == null ) {
         childIndex = -1;
      }
      if ( childIndex.intValue() == -1 ) {
         return -1;
      }
      int periodIndexInChild = children[childIndex].getIndexOfPeriod( periodUidInChild );
      return periodIndexInChild == -1 ? -1 : childPeriodOffsets[childIndex] + periodIndexInChild;
   }

   @Override
   public Object getUidOfPeriod( int periodIndex ) {
      int childIndex = PlaybackUtil.binarySearchFloor( childPeriodOffsets, periodIndex + 1, false, false );
      int firstPeriodIndexInChild = childPeriodOffsets[childIndex];
      // Builds the (child uid, child period uid) pair that getIndexOfPeriod and getPeriodByUid
      // split apart again.
      return Pair.create(
            childUids[childIndex],
            children[childIndex].getUidOfPeriod( periodIndex - firstPeriodIndexInChild ) );
   }

   @Override
   public Period getPeriodByUid( Object periodUid, Period period ) {
      // Unlike getIndexOfPeriod, the uid is cast without a check, so it must be a Pair. Afterwards
      // the period id is set to the whole pair uid.
      Pair<?, ?> childUidAndChildPeriodUid = (Pair<?, ?>) periodUid;
      Object childUid = childUidAndChildPeriodUid.first;
      Object childPeriodUid = childUidAndChildPeriodUid.second;

      Integer childIndex = (Integer) childIndexByUid.get( childUid );
      if ( childIndex == null ) {
         childIndex = -1;
      }
      int firstWindowIndexInChild = childWindowOffsets[childIndex];

      children[childIndex].getPeriodByUid( childPeriodUid, period );
      period.windowOffset += firstWindowIndexInChild;
      period.id = periodUid;
      return period;
   }

   /**
    * With shuffle, indexInOrder gives the child's position in the order and the entry at the next
    * position is returned. With order [2, 0, 1] and indexInOrder [1, 2, 0], child 0 sits at
    * position 1, so its successor is order[2] = 1. Child 1 sits at position 2, the last one, so it
    * gets -1.
    */
   public int getNextChildIndex( int childIndex, boolean shuffled ) {
      if ( shuffled ) {
         int nextIndexInOrder = shuffleOrder.indexInOrder[childIndex] + 1;
         return nextIndexInOrder < shuffleOrder.order.length ? shuffleOrder.order[nextIndexInOrder] : -1;
      }
      return childIndex < childCount - 1 ? childIndex + 1 : -1;
   }

   /**
    * Reverse of getNextChildIndex. With the same order [2, 0, 1], child 0 at position 1 has
    * predecessor order[0] = 2, and child 2 at position 0 gets -1. Without shuffle the result is
    * the index minus one, and -1 for child 0.
    */
   public int getPreviousChildIndex( int childIndex, boolean shuffled ) {
      if ( shuffled ) {
         int previousIndexInOrder = shuffleOrder.indexInOrder[childIndex] - 1;
         return previousIndexInOrder >= 0 ? shuffleOrder.order[previousIndexInOrder] : -1;
      }
      return childIndex > 0 ? childIndex - 1 : -1;
   }
}
