/*
 * Handles taps on canvas ratio options, where mode picks 9:16 (0), 16:9 (1), 1:1 (2), 4:3 (3) or
 * 3:4 (any other value). Each tap notes whether the current ratio is portrait (width below height)
 * and writes the new parts into the IntRefs. It then updates the canvas backgrounds and passes the
 * ratio string and pack to ChooseDialogHelper.reportAlreadyPublished. When pack is "2d" and the
 * tap crosses between portrait and non-portrait, the list is rebuilt from allItems with the first
 * item selected, scrolled back to position 0 and refreshed.
 */
package com.callevex.android.inner;

import android.app.Activity;
import android.view.View;

import com.alnedex.android.page.main.main.bottom.dialog.CatLayoutManager;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class SizeRatioClickListener implements View.OnClickListener {
   /**
    * Chooses the branch in onClick. It is the last constructor argument though it is assigned
    * first.
    */
   public final int mode;
   /**
    * Hold the current ratio as whole parts, for example 16 and 9. Because they are IntRefs, any
    * other holder of the same refs sees the values written here.
    */
   public final Ref.IntRef widthState;
   public final Ref.IntRef heightState;
   public final BottomDialogChooseBinding binding;
   public final Activity activity;
   public final String pack;
   /**
    * items is indexed by adapter.selectedIndex to clear the old flag, and selectedItems is
    * refilled from allItems. Elements of both are cast to SelectableItem2, so any other type
    * throws ClassCastException.
    */
   public final ArrayList items;
   public final ItemAdapter adapter;
   public final ArrayList selectedItems;
   public final ArrayList allItems;
   /**
    * Supplies the activity for the CarouselScroller and runs the smooth scroll.
    */
   public final CatLayoutManager layoutManager;

   public SizeRatioClickListener(Ref.IntRef widthState, Ref.IntRef heightState, BottomDialogChooseBinding binding, Activity activity, String pack, ArrayList items, ItemAdapter adapter, ArrayList selectedItems, ArrayList allItems, CatLayoutManager layoutManager, int mode) {
      this.mode = mode;
      this.widthState = widthState;
      this.heightState = heightState;
      this.binding = binding;
      this.activity = activity;
      this.pack = pack;
      this.items = items;
      this.adapter = adapter;
      this.selectedItems = selectedItems;
      this.allItems = allItems;
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onClick(View view) {
      // Each case reads the old orientation before overwriting the refs, because the comparison
      // needs the previous ratio.
      switch (this.mode) {
         case 0: {
            // Mode 0 targets portrait, so a previous 16:9 or 1:1 (w < h false) triggers the reset,
            // while a previous 3:4 does not.
            boolean isVertical = this.widthState.element < this.heightState.element;
            this.widthState.element = 9;
            this.heightState.element = 16;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_9_16, this.binding);
            // The refs are written first, so the string always holds the new ratio, here "9:16".
            String ratio = this.widthState.element + ":" + this.heightState.element;
            ChooseDialogHelper.reportAlreadyPublished(this.activity, "Create_3D_1000", ratio, "CREATE_PLUS", this.pack);
            // Orientation changed: select the first item again and scroll back to it
            if ("2d".equals(this.pack) && !isVertical) {
               // selectedIndex can be -1 or past the end of items, so the old flag is cleared only
               // when the index is in range.
               int selectedIndex = this.adapter.selectedIndex;
               if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
                  ((SelectableItem2) this.items.get(selectedIndex)).selected = false;
               }

               // If allItems is empty the index stays -1 and the adapter is refreshed with an
               // empty list.
               this.adapter.selectedIndex = -1;
               this.selectedItems.clear();
               this.selectedItems.addAll(this.allItems);
               if (this.selectedItems.size() > 0) {
                  int index = 0;
                  // Sets only index 0 to selected and clears all the others, so exactly one item
                  // is selected afterwards.
                  for (Object item : this.selectedItems) {
                     ((SelectableItem2) item).selected = index == 0;
                     index++;
                  }

                  this.adapter.selectedIndex = 0;
                  // Built with the layout manager's activity and 1, then aimed at position 0
                  // before starting.
                  CarouselScroller scroller = new CarouselScroller(this.layoutManager.getActivity(), 1);
                  scroller.setTargetPosition(0);
                  this.layoutManager.startSmoothScroll(scroller);
               }

               // Runs for every reset, including an empty refill.
               this.adapter.notifyDataSetChanged();
            }
            return;
         }
         case 1: {
            // Modes 1 to 3 compare w >= h, so a square counts as non-portrait. Going from 1:1 to
            // 16:9 keeps the selection, while going from 9:16 (9 >= 16 false) resets it.
            boolean isHorizontal = this.widthState.element >= this.heightState.element;
            this.widthState.element = 16;
            this.heightState.element = 9;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_16_9, this.binding);
            String ratio = this.widthState.element + ":" + this.heightState.element;
            ChooseDialogHelper.reportAlreadyPublished(this.activity, "Create_3D_1000", ratio, "CREATE_PLUS", this.pack);
            if ("2d".equals(this.pack) && !isHorizontal) {
               int selectedIndex = this.adapter.selectedIndex;
               if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
                  ((SelectableItem2) this.items.get(selectedIndex)).selected = false;
               }

               this.adapter.selectedIndex = -1;
               this.selectedItems.clear();
               this.selectedItems.addAll(this.allItems);
               if (this.selectedItems.size() > 0) {
                  int index = 0;
                  for (Object item : this.selectedItems) {
                     ((SelectableItem2) item).selected = index == 0;
                     index++;
                  }

                  this.adapter.selectedIndex = 0;
                  CarouselScroller scroller = new CarouselScroller(this.layoutManager.getActivity(), 1);
                  scroller.setTargetPosition(0);
                  this.layoutManager.startSmoothScroll(scroller);
               }

               this.adapter.notifyDataSetChanged();
            }
            return;
         }
         case 2: {
            // Picking 1:1 resets the 2d list only when the previous ratio was portrait, such as
            // 3:4 or 9:16.
            boolean isHorizontal = this.widthState.element >= this.heightState.element;
            this.widthState.element = 1;
            this.heightState.element = 1;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_1_1, this.binding);
            String ratio = this.widthState.element + ":" + this.heightState.element;
            ChooseDialogHelper.reportAlreadyPublished(this.activity, "Create_3D_1000", ratio, "CREATE_PLUS", this.pack);
            if ("2d".equals(this.pack) && !isHorizontal) {
               int selectedIndex = this.adapter.selectedIndex;
               if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
                  ((SelectableItem2) this.items.get(selectedIndex)).selected = false;
               }

               this.adapter.selectedIndex = -1;
               this.selectedItems.clear();
               this.selectedItems.addAll(this.allItems);
               if (this.selectedItems.size() > 0) {
                  int index = 0;
                  for (Object item : this.selectedItems) {
                     ((SelectableItem2) item).selected = index == 0;
                     index++;
                  }

                  this.adapter.selectedIndex = 0;
                  CarouselScroller scroller = new CarouselScroller(this.layoutManager.getActivity(), 1);
                  scroller.setTargetPosition(0);
                  this.layoutManager.startSmoothScroll(scroller);
               }

               this.adapter.notifyDataSetChanged();
            }
            return;
         }
         case 3: {
            // Coming from 16:9 or 1:1 leaves the selection untouched, and coming from 3:4 resets
            // it.
            boolean isHorizontal = this.widthState.element >= this.heightState.element;
            this.widthState.element = 4;
            this.heightState.element = 3;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_4_3, this.binding);
            String ratio = this.widthState.element + ":" + this.heightState.element;
            ChooseDialogHelper.reportAlreadyPublished(this.activity, "Create_3D_1000", ratio, "CREATE_PLUS", this.pack);
            if ("2d".equals(this.pack) && !isHorizontal) {
               int selectedIndex = this.adapter.selectedIndex;
               if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
                  ((SelectableItem2) this.items.get(selectedIndex)).selected = false;
               }

               this.adapter.selectedIndex = -1;
               this.selectedItems.clear();
               this.selectedItems.addAll(this.allItems);
               if (this.selectedItems.size() > 0) {
                  int index = 0;
                  for (Object item : this.selectedItems) {
                     ((SelectableItem2) item).selected = index == 0;
                     index++;
                  }

                  this.adapter.selectedIndex = 0;
                  CarouselScroller scroller = new CarouselScroller(this.layoutManager.getActivity(), 1);
                  scroller.setTargetPosition(0);
                  this.layoutManager.startSmoothScroll(scroller);
               }

               this.adapter.notifyDataSetChanged();
            }
            return;
         }
         default: {
            // Any mode outside 0 to 3 picks 3:4, a portrait ratio, so the check mirrors mode 0.
            boolean isVertical = this.widthState.element < this.heightState.element;
            this.widthState.element = 3;
            this.heightState.element = 4;
            ChooseDialogHelper.updateCanvasBackgrounds(CanvasSizeType.SIZE_3_4, this.binding);
            String ratio = this.widthState.element + ":" + this.heightState.element;
            ChooseDialogHelper.reportAlreadyPublished(this.activity, "Create_3D_1000", ratio, "CREATE_PLUS", this.pack);
            if ("2d".equals(this.pack) && !isVertical) {
               int selectedIndex = this.adapter.selectedIndex;
               if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
                  ((SelectableItem2) this.items.get(selectedIndex)).selected = false;
               }

               this.adapter.selectedIndex = -1;
               this.selectedItems.clear();
               this.selectedItems.addAll(this.allItems);
               if (this.selectedItems.size() > 0) {
                  int index = 0;
                  for (Object item : this.selectedItems) {
                     ((SelectableItem2) item).selected = index == 0;
                     index++;
                  }

                  this.adapter.selectedIndex = 0;
                  CarouselScroller scroller = new CarouselScroller(this.layoutManager.getActivity(), 1);
                  scroller.setTargetPosition(0);
                  this.layoutManager.startSmoothScroll(scroller);
               }

               this.adapter.notifyDataSetChanged();
            }
            return;
         }
      }
   }
}
