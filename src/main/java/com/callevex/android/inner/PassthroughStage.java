/*
 * A LayoutSpec stage that only clears group 0 in the slot editor and then closes the group.
 */
package com.callevex.android.inner;

public final class PassthroughStage extends LayoutSpec {
  /**
   * Shared instance built with the values 0, 0 and 3.
   */
  public static final PassthroughStage DEFAULT = new PassthroughStage(0, 0, 3);

  public PassthroughStage(int a, int b, int c) {
    super(a, b, c);
  }

  @Override
  public final void apply(
          SelectionInfo selectionInfo,
          ViewHolderState viewHolderState,
          SlotEditor slotEditor,
          ChangeObserver callback) {
    IntUtils.clearGroup(slotEditor, viewHolderState, 0);
    slotEditor.closeGroup();
  }
}
