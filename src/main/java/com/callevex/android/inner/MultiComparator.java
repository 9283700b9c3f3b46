/*
 * Compares two objects with a strategy chosen by the kind fixed at construction: kinds 0 to 21
 * each select their own case, and any other kind selects comparison by TimeRange start time. Each
 * strategy casts its arguments to the types it expects, so a comparator must only be given objects
 * matching its kind. Kind 7 creates kind 10 and kind 11 instances to pick the best candidate of
 * each list before comparing the lists.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.pieces3d.particles.valuetypes.GradPoint;
import com.pieces3d.particles.valuetypes.Gradient;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A Comparator whose comparison strategy is selected by the {@code kind} passed to its constructor.
 */
public final class MultiComparator implements Comparator {
   //-----------------------------------------------------------------
   // #region Instance Fields
   //-----------------------------------------------------------------

   public final int kind;

   public MultiComparator( int kind ) { this.kind = kind; }

   //-----------------------------------------------------------------
   // #region Comparison Logic
   //-----------------------------------------------------------------

   @SuppressWarnings( "unchecked" )
   @Override
   public int compare( Object o1, Object o2 ) {
      switch ( kind ) {
         case 0: { // Ascending by sort order, a missing value counts as 0
            UiNode node1 = (UiNode) o1;
            UiNode node2 = (UiNode) o2;
            Object fallback = 0.0F;
            PropertyKey key = NodeProperties.SORT_ORDER;
            Object value1 = node1.config.values.get( key );
            // A missing sort order falls back to 0.0, so a node without one sorts after a node
            // with -1 and before a node with 2.5.
            float order1 = ( (Number) ( value1 == null ? fallback : value1 ) ).floatValue();
            Object value2 = node2.config.values.get( key );
            return Float.compare( order1, ( (Number) ( value2 != null ? value2 : fallback ) ).floatValue() );
         }

         case 1: // Descending by number of set bits
            // For example, 7 (three bits) against 8 (one bit) gives 1 - 3 = -2, so 7 comes first.
            return Integer.bitCount( (Integer) o2 ) - Integer.bitCount( (Integer) o1 );

         case 2: // Descending by weight
            // Subtracting o1's weight from o2's puts heavier boxes first.
            return ( (BoxData) o2 ).weight - ( (BoxData) o1 ).weight;

         case 3: // Descending by priority
            return Integer.compare( ( (PriorityEntry) o2 ).priority, ( (PriorityEntry) o1 ).priority );

         case 4: // Ascending by offset
            return Intrinsics.compare( ( (OffsetEntry) o1 ).offset, ( (OffsetEntry) o2 ).offset );

         case 5: { // Ascending, with -1 sorted before every other value
            Integer value1 = (Integer) o1;
            Integer value2 = (Integer) o2;
            // The result starts at -1, which stays when only o1 is -1. Two -1 values give 0, o2
            // alone at -1 gives 1, and otherwise the plain difference applies, so 2 against 5
            // gives -3.
            int result = -1;
            if ( value1 == -1 ) {
               if ( value2 == -1 ) {
                  result = 0;
               }
            } else {
               result = value2 == -1 ? 1 : value1 - value2;
            }
            return result;
         }

         case 6: { // By order of the first entry of each list
            List list1 = (List) o1;
            List list2 = (List) o2;
            // The first entries are read unchecked, so an empty list throws
            // IndexOutOfBoundsException.
            GroupEntry first1 = (GroupEntry) list1.get( 0 );
            GroupEntry first2 = (GroupEntry) list2.get( 0 );
            return Integer.compare( first1.order, first2.order );
         }

         case 7: { // Lists of candidates by their best candidates and their sizes
            List<Candidate> matches1 = (List<Candidate>) o1;
            List<Candidate> matches2 = (List<Candidate>) o2;

            // The best candidate of each list is taken once by the kind 10 ordering and once by
            // the kind 11 ordering; an empty list throws NoSuchElementException.
            Candidate primary1 = Collections.max( matches1, new MultiComparator( 10 ) );
            Candidate primary2 = Collections.max( matches2, new MultiComparator( 10 ) );
            Candidate secondary1 = Collections.max( matches1, new MultiComparator( 11 ) );
            Candidate secondary2 = Collections.max( matches2, new MultiComparator( 11 ) );

            // Lists are ranked by their kind 10 best candidates first. Ties fall to list size and
            // then to the kind 11 best candidates.
            return ComparatorChain.startWith( Candidate.compareCandidates( primary1, primary2 ) )
                  .compare( matches1.size(), matches2.size() )
                  .compareWith( secondary1, secondary2, new MultiComparator( 11 ) )
                  .getResult();
         }

         case 8: // By the highest rank of each list
            // Collections.max uses natural ordering here, so the elements must be mutually
            // Comparable Rank objects.
            return ( (Rank) Collections.max( (List) o1 ) ).compareRank( (Rank) Collections.max( (List) o2 ) );

         case 9: // By the first result of each list
            return ( (ResultCandidate) ( (List) o1 ).get( 0 ) ).compareMatches( (ResultCandidate) ( (List) o2 ).get( 0 ) );

         case 10: { // Candidate comparator
            return Candidate.compareCandidates( (Candidate) o1, (Candidate) o2 );
         }

         case 11: { // Compare primary/secondary
            Candidate primary = (Candidate) o1;
            Candidate secondary = (Candidate) o2;
            // The ordering used for unmatchedCount and matchLength is ascending only when the
            // primary has both firstOrder and hasSuffixFlag set; otherwise it is reversed.
            boolean primaryPrecedingPrefix = primary.firstOrder && primary.hasSuffixFlag;
            ValueOrdering comparator = primaryPrecedingPrefix ?
                  Orders.ASCENDING :
                  Orders.ASCENDING.reversedComparator();
            primary.source.getClass(); // Null check on source

            ComparisonResult chain = ComparisonResult.START
                  .thenTrue( primary.exact, secondary.exact )
                  .compareWith( primary.unmatchedCount, secondary.unmatchedCount, comparator );
            // secondaryRank joins the chain only when the primary has both hasPrefix and
            // hasSecondary set; otherwise the chain goes straight on to tertiaryFlag.
            return ( primary.hasPrefix && primary.hasSecondary
                  ? chain.compare( primary.secondaryRank, secondary.secondaryRank )
                  : chain )
                  .thenTrue( primary.tertiaryFlag, secondary.tertiaryFlag )
                  .compareWith( primary.matchLength, secondary.matchLength, comparator )
                  .getResult();
         }

         case 12: { // ByteArray comparator
            byte[] array1 = (byte[]) o1;
            byte[] array2 = (byte[]) o2;

            // Arrays of different length are ordered by length alone, shorter first. Equal lengths
            // compare the first differing signed byte, so {1, 5} against {1, -2} gives 5 - (-2) =
            // 7.
            if ( array1.length == array2.length ) {
               for ( int i = 0; i < array1.length; i++ ) {
                  if ( array1[i] != array2[i] ) {
                     return array1[i]
                           -
                           array2[i];
                  }
               }
            } else {
               return array1.length
                     -
                     array2.length;
            }
            return 0;
         }

         case 13: {  // GradientPoint comparator
            return Gradient.a( (GradPoint) o1, (GradPoint) o2 );
         }

         case 14: { // NamedItem comparator
            return ( (NamedItem) o1 ).name.compareTo( ( (NamedItem) o2 ).name );
         }

         case 15: { // Ascending by range length
            KeyValuePair ref1 = (KeyValuePair) o1;
            KeyValuePair ref2 = (KeyValuePair) o2;

            // Each range length is end minus start. A range from 2 to 7 (length 5) against one
            // from 0 to 3 (length 3) gives 2, so shorter ranges come first.
            return ( (Number) ref1.end ).intValue()
                  - ( (Number) ref1.start ).intValue()
                  - ( ( (Number) ref2.end ).intValue()
                  - ( (Number) ref2.start ).intValue() );
         }

         case 16: { // By x position, then by z-index
            LayoutNode node1 = (LayoutNode) o1;
            LayoutNode node2 = (LayoutNode) o2;

            float x1 = node1.measureState.position.x;
            float x2 = node2.measureState.position.x;
            // Z-index breaks ties only when the x positions are exactly equal.
            return x1 == x2 ? Intrinsics.compare( node1.getZIndex(), node2.getZIndex() ) : Float.compare( x1, x2 );
         }

         case 17: {  // SortItem comparator
            SortItem item1 = (SortItem) o1;
            SortItem item2 = (SortItem) o2;
            return item1.rank - item2.rank;
         }

         case 18: { // Increasing score comparator
            SortItem item1 = (SortItem) o1;
            SortItem item2 = (SortItem) o2;
            return Float.compare( item1.score, item2.score );
         }

         case 19: { // Descending by rank, then ascending by label and id
            SortRow row1 = (SortRow) o1;
            SortRow row2 = (SortRow) o2;
            // Higher rank comes first, with label and then id in ascending order as tie-breakers.
            int result = Integer.compare( row2.rank, row1.rank );
            if ( result == 0 ) {
               result = row1.label.compareTo( row2.label );
               if ( result == 0 ) {
                  result = row1.id.compareTo( row2.id );
               }
            }
            return result;
         }

         case 20: { // Descending by index, label and id
            SortRow row1 = (SortRow) o1;
            SortRow row2 = (SortRow) o2;
            // Every key is reversed here: higher index first, then label and id in descending
            // order.
            int result = Integer.compare( row2.index, row1.index );
            if ( result == 0 ) {
               result = row2.label.compareTo( row1.label );
               if ( result == 0 ) {
                  result = row2.id.compareTo( row1.id );
               }
            }
            return result;
         }

         case 21: // Ascending by data size
            return Integer.compare( ( (IndexedEntry) o1 ).data.size, ( (IndexedEntry) o2 ).data.size );

         default:
            // Any kind outside 0 to 21 lands here and orders TimeRange objects by ascending start
            // time.
            return Long.compare( ( (TimeRange) o1 ).startTime, ( (TimeRange) o2 ).startTime );
      }
   }
}
