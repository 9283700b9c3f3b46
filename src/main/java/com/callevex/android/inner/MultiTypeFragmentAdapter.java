/*
 * Supplies pager items for one of three hosts chosen by typeId: 0 reads role categories from a
 * RoleSelectionFragment, 1 reads scene items from a SceneSheetFragment, and any other value reads
 * tags from a FragmentAiTagTab. Each method casts source to the type its typeId expects, so a
 * mismatched pair throws ClassCastException. Fragments are never built here, because
 * createFragment returns ones the host has already cached. The ids returned by getItemId are the
 * same values that containsItem searches for.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MultiTypeFragmentAdapter extends FragmentPagerBase {
   public final int typeId;
   public final BottomSheetFragment source;

   @Override
   public final Fragment createFragment(int position) {
      switch (this.typeId) {
         case 0: {
            RoleSelectionFragment fragment = (RoleSelectionFragment)this.source;
            RoleCategory category = (RoleCategory)fragment.fragments.get(position);
            // Fragments are keyed by the category id as a string, and a missing entry makes
            // checkNotNull throw.
            Object cached = fragment.fragmentCache.get(String.valueOf(category.cateId));
            Intrinsics.checkNotNull(cached);
            return (Fragment)cached;
         }
         case 1: {
            SceneSheetFragment fragment = (SceneSheetFragment)this.source;
            // Every scene item shares the fragment key "0"; the lookup only checks the position.
            fragment.items.get(position);
            LinkedHashMap fragments = fragment.fragments;
            Object cached = fragments.get(String.valueOf(0));
            Intrinsics.checkNotNull(cached);
            return (Fragment)cached;
         }
         default: {
            FragmentAiTagTab fragment = (FragmentAiTagTab)this.source;
            TimestampedString tag = (TimestampedString)fragment.fragmentTags.get(position);
            // Fragments are keyed by the tag text, while the item id comes from the tag's
            // timestamp.
            Object cached = fragment.fragmentMap.get(tag.text);
            Intrinsics.checkNotNull(cached);
            return (Fragment)cached;
         }
      }
   }

   @Override
   public final boolean containsItem(long itemId) {
      Iterator iterator;
      Object item;
      switch (this.typeId) {
         case 0:
            iterator = ((RoleSelectionFragment)this.source).fragments.iterator();

            // Linear search in which item stays null only when no category has that id.
            do {
               if (!iterator.hasNext()) {
                  item = null;
                  break;
               }

               item = iterator.next();
            } while(((RoleCategory)item).cateId != itemId);

            return item != null;
         case 1:
            iterator = ((SceneSheetFragment)this.source).items.iterator();

            // Scene items all have the id 0.
            do {
               if (!iterator.hasNext()) {
                  item = null;
                  break;
               }

               item = iterator.next();
            } while(0 != itemId);

            return item != null;
         default:
            iterator = ((FragmentAiTagTab)this.source).fragmentTags.iterator();

            do {
               if (!iterator.hasNext()) {
                  item = null;
                  break;
               }

               item = iterator.next();
            } while(((TimestampedString)item).timestamp != itemId);

            return item != null;
      }
   }

   @Override
   public final int getItemCount() {
      switch (this.typeId) {
         case 0:
            return ((RoleSelectionFragment)this.source).fragments.size();
         case 1:
            return ((SceneSheetFragment)this.source).items.size();
         default:
            return ((FragmentAiTagTab)this.source).fragmentTags.size();
      }
   }

   @Override
   public final long getItemId(int position) {
      switch (this.typeId) {
         case 0:
            // The int category id is widened to the long that containsItem compares against.
            return ((RoleCategory)((RoleSelectionFragment)this.source).fragments.get(position)).cateId;
         case 1:
            ((SceneSheetFragment)this.source).items.get(position);
            // Every scene position reports id 0, which matches containsItem accepting 0 whenever
            // there is at least one item.
            return 0;
         default:
            return ((TimestampedString)((FragmentAiTagTab)this.source).fragmentTags.get(position)).timestamp;
      }
   }

   public MultiTypeFragmentAdapter(BottomSheetFragment source, int typeId) {
      super(source);
      this.typeId = typeId;
      this.source = source;
   }
}
