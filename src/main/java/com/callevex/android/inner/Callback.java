/*
 * Abstract base whose two untyped slots, cache and context, hold different things depending on
 * which constructor ran. Each concrete helper casts a slot to the type it expects. wrapMenuItem
 * needs context to be a Context and keeps its wrappers in cache. swapRange needs the int[2] that
 * Callback(int) puts in cache for any kind other than 2. getText reads context as a String.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MenuItem;

public abstract class Callback {
   public Object cache;
   public Object context;

   public Callback() {
   }

   public Callback(Context context) {
      this.context = context;
   }

   /**
    * cache gets an Allocator positioned at index 0 and top 1, with an empty builder, and it shares
    * the same bitSet held in context.
    */
   public Callback(FixedBitSet bitSet) {
      this.context = bitSet;
      Allocator allocator = new Allocator();
      ItemPosition position = new ItemPosition(0);
      position.index = 0;
      position.top = 1;
      allocator.position = position;
      allocator.builder = new StringBuilder();
      allocator.bitSet = bitSet;
      this.cache = allocator;
   }

   /**
    * Kind 2 fills only context. Every other kind fills only cache, with the two-slot array that
    * swapRange writes into.
    */
   public Callback(int kind) {
      switch (kind) {
         case 2:
            this.context = new DefaultAction(7);
            return;
         default:
            this.cache = new int[2];
            return;
      }
   }

   public abstract int[] createBuffer(int offset);

   public abstract int[] createIndexBuffer(int offset);

   public abstract void release();

   /**
    * Items that are not SupportMenuItem are returned unchanged. Each support item gets one
    * wrapper, created on first use and reused on later calls. If cache holds a non-SparseState
    * value, the cast throws ClassCastException.
    */
   public MenuItem wrapMenuItem(MenuItem item) {
      if (item instanceof SupportMenuItem) {
         SupportMenuItem supportItem = (SupportMenuItem)item;
         if ((SparseState)this.cache == null) {
            this.cache = new SparseState(0);
         }

         MenuItem wrapped = (MenuItem)((SparseState)this.cache).get(supportItem);
         if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context)this.context, supportItem);
            ((SparseState)this.cache).put(supportItem, wrapped);
         }

         return wrapped;
      }

      return item;
   }

   public int[] swapRange(int start, int end) {
      // A negative bound or an empty range gives null. Otherwise the shared array is filled and
      // returned, and the next call overwrites it. For example, swapRange(2, 5) returns [2, 5],
      // while swapRange(3, 3) returns null.
      if (start < 0 || end < 0 || start == end) {
         start = -1;
         end = -1;
      }

      int[] range;
      if (start != -1) {
         range = (int[])this.cache;
         range[0] = start;
         range[1] = end;
      } else {
         range = null;
      }

      return range;
   }

   public abstract void bind(BindTarget target);

   public String getText() {
      String text = (String)this.context;
      // A null context throws through Intrinsics instead of returning null.
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("text");
         throw null;
      }

      return text;
   }

   public abstract String readValue() throws DecodeException, ParseException2;
}
