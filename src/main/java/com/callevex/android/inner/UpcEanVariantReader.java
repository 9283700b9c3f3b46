/*
 * Reads one of four UPC/EAN formats, chosen by variant: 0 reads EAN-13, 1 reads UPC-E and 2 reads
 * EAN-8. Variant 3 reads UPC-A by running a wrapped variant-0 reader and removing the leading zero
 * from its result. Variants 0 to 2 differ in how decodeMiddle lays out digits, and UPC-E also
 * changes the guard search and the checksum. Variant 3 forwards decode, decodeRow and
 * decodeRowWithGuard to the wrapped reader and converts each result with toUpcA.
 */
package com.callevex.android.inner;

import java.util.Map;

public final class UpcEanVariantReader extends UpcEanReaderBase {
   public final int variant;
   // Digit counters for variants 0 to 2, the wrapped EAN-13 reader for variant 3
   public final Object state;
   /**
    * Indexed by the leading EAN-13 digit. Each entry is a six-bit mask over the left-half digits,
    * with bit 5 for the first digit, set where decodeDigit returned 10 or more for that digit.
    */
   public static final int[] UPC_E_NUMBER_SYSTEM_PARITY = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
   public static final int[] ONES_PATTERN = {1, 1, 1, 1, 1, 1};
   /**
    * The row is the UPC-E number system (0 or 1) and the column is the check digit. Each row-1
    * entry is the six-bit complement of the row-0 entry, e.g. 56 + 7 = 63.
    */
   public static final int[][] UPC_E_PARITY_PATTERNS = {{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};


   /**
    * Any variant other than 1, 2 or 3 gets counters, like variant 0. Only variant 3 nests a
    * reader, and that reader is variant 0.
    */
   public UpcEanVariantReader(int variant) {
      this.variant = variant;
      switch(variant) {
      case 1:
         this.state = new int[4];
         return;
      case 2:
         this.state = new int[4];
         return;
      case 3:
         this.state = new UpcEanVariantReader(0);
         return;
      default:
         this.state = new int[4];
      }
   }

   /**
    * The text must start with '0' (char 48), or ParseException2 is thrown. For example,
    * "0123456789012" becomes "123456789012" typed UPC_A, with the same points and a copy of any
    * metadata. Empty text makes charAt throw StringIndexOutOfBoundsException.
    */
   public static DecodeResult toUpcA(DecodeResult result) throws ParseException2 {
      String text = result.text;
      if(text.charAt(0) == 48) {
         DecodeResult upcA = new DecodeResult(text.substring(1), null, result.points, BarcodeType.UPC_A);
         Map metadata = result.metadata;
         if(metadata != null) {
            upcA.putAllMetadata(metadata);
            return upcA;
         } else {
            return upcA;
         }
      } else {
         throw ParseException2.getInstance();
      }
   }

   @Override
   public DecodeResult decode(BitmapSource source, Map hints) throws DecodeException, ParseException2 {
      switch(this.variant) {
      case 3:
         // The wrapped EAN-13 reader does the whole decode, and toUpcA keeps only results whose
         // first digit is 0.
         DecodeResult decoded = ((UpcEanVariantReader)this.state).decode(source, hints);
         return toUpcA(decoded);
      default:
         return super.decode(source, hints);
      }
   }

   @Override
   public DecodeResult decodeRow(int rowNumber, FixedBitSet row, Map hints) throws DecodeException, BadChecksumException, ParseException2 {
      switch(this.variant) {
      case 3:
         DecodeResult decoded = ((UpcEanVariantReader)this.state).decodeRow(rowNumber, row, hints);
         return toUpcA(decoded);
      default:
         return super.decodeRow(rowNumber, row, hints);
      }
   }

   @Override
   public boolean checkChecksum(String text) throws ParseException2 {
      switch(this.variant) {
      case 1:
         // Expand the UPC-E digits to their UPC-A form before checking
         char[] digits = new char[6];
         // Needs at least seven characters: the number system at index 0 and six digits at 1 to 6,
         // with an optional check digit at 7.
         text.getChars(1, 7, digits, 0);
         StringBuilder expanded = new StringBuilder(12);
         expanded.append(text.charAt(0));
         char lastDigit = digits[5];
         // The sixth digit decides where the zeros go. For example, "01234506" has last digit '0'
         // and expands to "0" + "12" + "0" + "0000" + "345" + "6" = "012000003456".
         switch(lastDigit) {
         case 48:
         case 49:
         case 50:
            expanded.append(digits, 0, 2);
            expanded.append(lastDigit);
            expanded.append("0000");
            expanded.append(digits, 2, 3);
            break;
         // Last digit 3: the first three digits, five zeros, then digits four and five.
         case 51:
            expanded.append(digits, 0, 3);
            expanded.append("00000");
            expanded.append(digits, 3, 2);
            break;
         case 52:
            expanded.append(digits, 0, 4);
            expanded.append("00000");
            expanded.append(digits[4]);
            break;
         // Last digits 5 to 9 keep the first five digits, add four zeros, then append that last
         // digit.
         default:
            expanded.append(digits, 0, 5);
            expanded.append("0000");
            expanded.append(lastDigit);
         }

         // Without an eighth character the expanded text has 11 digits and is checked that way.
         if(text.length() >= 8) {
            expanded.append(text.charAt(7));
         }

         text = expanded.toString();
         return super.checkChecksum(text);
      default:
         return super.checkChecksum(text);
      }
   }

   @Override
   public int[] findStartGuard(FixedBitSet row, int rowOffset) throws DecodeException {
      switch(this.variant) {
      case 1:
         int[] counters = new int[6];
         int[] pattern = ONES_PATTERN;
         int[] range = UpcEanReaderBase.findGuardPattern(row, rowOffset, true, pattern, counters);
         return range;
      default:
         return super.findStartGuard(row, rowOffset);
      }
   }

   @Override
   public final int decodeMiddle(FixedBitSet row, int[] startRange, StringBuilder result) throws DecodeException {
      switch(this.variant) {
      case 0: {
         // The same counter array is cleared and reused by every call on this reader.
         int[] counters = (int[])this.state;
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int end = row.size;
         int rowOffset = startRange[1];
         int parityBits = 0;

         // The loop stops early if the row ends, which leaves fewer than six digits.
         for(int x = 0; x < 6 && rowOffset < end; ++x) {
            int digit = UpcEanReaderBase.decodeDigit(row, counters, rowOffset, UpcEanReaderBase.DIGIT_AND_PARITY_PATTERNS);
            // Values 10 to 19 mark the alternate form of digit (value - 10), so % 10 recovers the
            // digit, while the parity bit records which form was seen.
            char digitChar = (char)(digit % 10 + 48);
            result.append(digitChar);
            int counterCount = counters.length;

            int counter;
            // Adds the widths of all four counted elements to move past the digit just read.
            for(int index = 0; index < counterCount; rowOffset += counter) {
               counter = counters[index];
               ++index;
            }

            if(digit >= 10) {
               // Bit 5 - x puts the first digit in the highest bit. For example, alternate forms
               // at x = 2, 4 and 5 give 8 | 2 | 1 = 11, which matches leading digit 1.
               int parityBit = 1 << 5 - x;
               parityBits |= parityBit;
            }
         }

         // The parity of the first six digits encodes the leading digit
         for(int firstDigit = 0; firstDigit < 10; ++firstDigit) {
            if(parityBits == UPC_E_NUMBER_SYSTEM_PARITY[firstDigit]) {
               char firstDigitChar = (char)(firstDigit + 48);
               result.insert(0, firstDigitChar);
               // The middle guard is searched right after the left half; index 1 of its range is
               // where the right half starts.
               int middleEnd = UpcEanReaderBase.findGuardPattern(row, rowOffset, true, UpcEanReaderBase.MIDDLE_PATTERN, new int[5])[1];

               for(int x = 0; x < 6 && middleEnd < end; ++x) {
                  // Right-half digits use DIGIT_PATTERNS only, so their values stay within 0 to 9.
                  int digit = UpcEanReaderBase.decodeDigit(row, counters, middleEnd, UpcEanReaderBase.DIGIT_PATTERNS);
                  char digitChar = (char)(digit + 48);
                  result.append(digitChar);
                  int counterCount = counters.length;

                  int counter;
                  for(int index = 0; index < counterCount; middleEnd += counter) {
                     counter = counters[index];
                     ++index;
                  }
               }

               return middleEnd;
            }
         }

         throw DecodeException.INSTANCE;
      }
      case 1: {
         int[] counters = (int[])this.state;
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int end = row.size;
         int rowOffset = startRange[1];
         int parityBits = 0;

         for(int x = 0; x < 6 && rowOffset < end; ++x) {
            int digit = UpcEanReaderBase.decodeDigit(row, counters, rowOffset, UpcEanReaderBase.DIGIT_AND_PARITY_PATTERNS);
            char digitChar = (char)(digit % 10 + 48);
            result.append(digitChar);
            int counterCount = counters.length;

            int counter;
            for(int index = 0; index < counterCount; rowOffset += counter) {
               counter = counters[index];
               ++index;
            }

            if(digit >= 10) {
               int parityBit = 1 << 5 - x;
               parityBits |= parityBit;
            }
         }

         // The parity pattern gives the number system and the check digit
         for(int numberSystem = 0; numberSystem <= 1; ++numberSystem) {
            for(int checkDigit = 0; checkDigit < 10; ++checkDigit) {
               // Example: parity 56 (bits 5, 4 and 3) matches number system 0 and check digit 0,
               // so the result is '0', the six digits, then '0'.
               if(parityBits == UPC_E_PARITY_PATTERNS[numberSystem][checkDigit]) {
                  char numberSystemChar = (char)(numberSystem + 48);
                  result.insert(0, numberSystemChar);
                  char checkDigitChar = (char)(checkDigit + 48);
                  result.append(checkDigitChar);
                  // UPC-E has no middle guard, so the offset right after the sixth digit is
                  // returned.
                  return rowOffset;
               }
            }
         }

         throw DecodeException.INSTANCE;
      }
      case 2: {
         int[] counters = (int[])this.state;
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int end = row.size;
         int rowOffset = startRange[1];
         int x = 0;

         int[][] patterns;
         // patterns is set at the top of each pass, before the exit test, so the right-half loop
         // has it even when no left digit is read.
         while(true) {
            patterns = UpcEanReaderBase.DIGIT_PATTERNS;
            // EAN-8 has four digits in each half, all read with DIGIT_PATTERNS.
            if(x >= 4 || rowOffset >= end) {
               break;
            }

            char digitChar = (char)(UpcEanReaderBase.decodeDigit(row, counters, rowOffset, patterns) + 48);
            result.append(digitChar);

            for(int counter : counters) {
               rowOffset += counter;
            }

            ++x;
         }

         int[] middleCounters = new int[5];
         int middleEnd = UpcEanReaderBase.findGuardPattern(row, rowOffset, true, UpcEanReaderBase.MIDDLE_PATTERN, middleCounters)[1];

         for(int y = 0; y < 4 && middleEnd < end; ++y) {
            char digitChar = (char)(UpcEanReaderBase.decodeDigit(row, counters, middleEnd, patterns) + 48);
            result.append(digitChar);

            for(int counter : counters) {
               middleEnd += counter;
            }
         }

         return middleEnd;
      }
      default:
         // Reached by variant 3 and by any value outside 0 to 3. For those other values the state
         // is an int array, so this cast throws ClassCastException.
         return ((UpcEanVariantReader)this.state).decodeMiddle(row, startRange, result);
      }
   }

   @Override
   public DecodeResult decodeRowWithGuard(int rowNumber, FixedBitSet row, int[] startGuardRange, Map hints) throws DecodeException, BadChecksumException, ParseException2 {
      switch(this.variant) {
      case 3:
         DecodeResult decoded = ((UpcEanVariantReader)this.state).decodeRowWithGuard(rowNumber, row, startGuardRange, hints);
         return toUpcA(decoded);
      default:
         return super.decodeRowWithGuard(rowNumber, row, startGuardRange, hints);
      }
   }

   @Override
   public final BarcodeType getBarcodeFormat() {
      switch(this.variant) {
      case 0:
         return BarcodeType.EAN_13;
      case 1:
         return BarcodeType.UPC_E;
      case 2:
         return BarcodeType.EAN_8;
      default:
         return BarcodeType.UPC_A;
      }
   }
}
