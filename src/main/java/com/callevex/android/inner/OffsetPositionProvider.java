/*
 * Places a popup at the anchor's top-left corner plus a fixed packed offset. Each axis is adjusted
 * through the shared alignment helper, with x following the layout direction and y always passed
 * true, and the result is returned as one packed long.
 */
package com.callevex.android.inner;

public final class OffsetPositionProvider implements PopupPlacement
{
  public final long offset;
  
  public OffsetPositionProvider(long offset)
  {
    this.offset = offset;
  }
  
  @Override
  public final long calculatePosition(AnchorBounds anchor, long anchorSize, Direction layoutDir, long popupSize)
  {
    boolean ltr = layoutDir == Direction.Ltr;
    
    // The offset and both sizes pack x in the high 32 bits and y in the low 32 bits; an offset of
    // (5, 10) adds 5 to anchor.left and 10 to anchor.top.
    int x = KtHelpers.alignAxis(anchor.left + (int)(offset >> 32), (int)(popupSize >> 32), (int)(anchorSize >> 32), ltr);
    int y = KtHelpers.alignAxis(anchor.top + (int)(offset & 0xFFFFFFFFL), (int)(popupSize & 0xFFFFFFFFL), (int)(anchorSize & 0xFFFFFFFFL), true);
    
    return PackedOffsets.pack(x, y);
  }
}
