/*
 * Fixed set of eleven metadata kinds; ordinals follow declaration order, with OTHER at 0.
 */
package com.callevex.android.inner;

public enum MetadataKind
{
  OTHER,  ORIENTATION,  BYTE_SEGMENTS,  ERROR_CORRECTION_LEVEL,  ISSUE_NUMBER,  SUGGESTED_PRICE,  POSSIBLE_COUNTRY,  UPC_EAN_EXTENSION,  PDF417_EXTRA_METADATA,  STRUCTURED_APPEND_SEQUENCE,  STRUCTURED_APPEND_PARITY;
  
  private MetadataKind() {}
}
