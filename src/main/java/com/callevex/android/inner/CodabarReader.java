package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Map;

/**
 * Reads Codabar barcodes from a single row.
 */
public final class CodabarReader extends OneDReader 
{

	/**
	 * Order must match CHAR_ENCODINGS: the same index gives a character and its bar pattern.
	 */
	public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

	/**
	 * These represent the encodings of characters, as patterns of wide and
	 * narrow bars. The 7 least-significant bits of each int correspond to the
	 * pattern of wide and narrow, with 1s representing "wide" and 0s
	 * representing narrow.
	 */
	public static final int[] CHAR_ENCODINGS = { 0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048,
	    0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E };

	// official start and end patterns
	public static final char[] START_END_CHARS = { 'A', 'B', 'C', 'D' };

	// Keep some instance variables to avoid reallocations
	public final StringBuilder resultBuilder = new StringBuilder(20);
	/**
	 * decodeRow resets and overwrites these on each call, so one instance decodes one row at a
	 * time.
	 */
	public int[] runLengths = new int[80];
	public int runCount = 0;

	public static boolean contains(char[] allowedStartEndChars, char charAt)
	{
		if (allowedStartEndChars != null)
		{
			for (char c : allowedStartEndChars)
			{
				if (c == charAt)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final Result decodeRow(int rowNumber, FixedBitSet row, Map hints) throws DecodeException 
	{
	
		Arrays.fill(runLengths, 0);
		runCount = 0;
		// A row with no clear bit has no quiet zone to start from and is rejected.
		int start = row.nextClearBit(0);
		final int end = row.size;
		if (start >= end) 
		{
			throw DecodeException.NOT_FOUND;
		}
		
		int counter = 0;
		boolean background = true;
		for (int i = start; i < end; i++)
		{
			if (row.get(i) != background)
			{
				counter++;
			} 
			else
			{
				runLengths[runCount] = counter;
				runCount++;
				
				// Growing as soon as the array is full leaves one free slot, which the write after
				// the loop needs.
				if (runCount >= runLengths.length)
				{
					int aSize = runCount << 1;
					// must be doubled with each expansion
					int[] newItems = new int[aSize];
					System.arraycopy(runLengths, 0, newItems, 0, runCount);
					runLengths = newItems;
				}
				background = !background;
				counter = 1;
			}
		}
		runLengths[runCount] = counter;
		runCount++;
		
		if (runCount >= runLengths.length)
		{
			int aSize = runCount << 1;
			// must be doubled with each expansion
			int[] newItems = new int[aSize];
			System.arraycopy(runLengths, 0, newItems, 0, runCount);
			runLengths = newItems;
		}

		// Index 0 is the leading white run, so the first bar is at index 1.
		int i = 1;
		while (i < runCount)
		{
			int charOffset = decodeCharacter(i);

			// check each character
			if (charOffset == -1)
			{
				// Stepping by two keeps i on bar runs.
				i += 2;
				continue;
			}

			// check for valid start character
			char cc = ALPHABET[charOffset];
			boolean isStartOrEnd = contains(START_END_CHARS, cc);
			if (!(isStartOrEnd))
			{
				i += 2;
				continue;
			} 
			else
			{
				int patternlength = 7;

				int patternSize = 0;
				for (int index = i; index < i + patternlength; index++) 
				{
					patternSize += runLengths[index];
				}
				
				// The start character needs a quiet zone at least half its own width before it. A
				// start at the row's left edge is accepted as it is.
				boolean isWhiteSpaceBeforeStart = i == 1 || runLengths[i - 1] >= patternSize / 2;
				if (!isWhiteSpaceBeforeStart)
				{
					i += 2;
					continue;
				}
			}

			// summed run widths and their counts: [0] and [1] narrow, [2] and [3] wide,
			// the low index bit being the run's position parity within the character
			int[] thresholds = { 0, 0, 0, 0 };
			int[] counts = { 0, 0, 0, 0 };

			int currentPosition = i;

			// read all following characters, up to and including the end pattern or
			// until there are no more 'digits' found
			StringBuilder result = resultBuilder;
			result.setLength(0);
			do 
			{
				// get the 'digit'
				charOffset = decodeCharacter(currentPosition);
				if (charOffset == -1) 
				{
					throw DecodeException.NOT_FOUND;
				} 
				else 
				{
					result.append((char)charOffset);
				}

				// Each character is 7 runs plus one gap between characters, so the next one begins
				// 8 runs later.
				currentPosition += 8;
				
				// The first character is the start character, so only a later start or end
				// character stops the scan.
				isStartOrEnd = result.length() > 1 && contains(START_END_CHARS, ALPHABET[charOffset]);

			} while (!isStartOrEnd && currentPosition < runCount);

			//right whitespace
			int ws = runLengths[currentPosition - 1];
			int rightWhiteSpace = 0;
			for (int index = currentPosition - 8; index < currentPosition - 1; index++)
			{
				rightWhiteSpace += runLengths[index];
			}

			if (currentPosition < runCount && ws < rightWhiteSpace / 2)
			{
				throw DecodeException.NOT_FOUND;
			}

			int max = result.length() - 1;
			for (int index = 0, currentOffset = i; index <= max; index++, currentOffset += 8) 
			{
				charOffset = CHAR_ENCODINGS[result.charAt(index)];
				for (int ii = 6; ii >= 0; ii--) 
				{
					// Section index: wide bit times 2, plus the run's position parity.
					int section = (ii & 1) + (charOffset & 1) * 2;
					thresholds[section] += runLengths[currentOffset + ii];
					counts[section]++;
					charOffset >>= 1;
				}
			}

			// allowed width range for each section
			float[] maxes = new float[4];
			float[] mins = new float[4];
			for (int ii = 0; ii < 2; ii++) 
			{
				mins[ii] = 0;
				int thresh = ii + 2;
				float narrowAverage = thresholds[ii] / (float)counts[ii];
				float wideTotal = thresholds[thresh];
				float wideCount = counts[thresh];
				// The narrow maximum and wide minimum are both the midpoint of the two averages.
				// For example, narrow average 2 and wide average 6 give 4.
				maxes[ii] = mins[thresh] = (wideTotal / wideCount + narrowAverage) / 2F;
				// The wide maximum is about twice the wide average. A total of 12 over 2 runs
				// gives (24 + 1.5) / 2 = 12.75.
				maxes[thresh] = (wideTotal * 2F + 1.5F) / wideCount;
			}

			for (int index = 0, currentOffset = i; index <= max; index++, currentOffset += 8) 
			{
				charOffset = CHAR_ENCODINGS[result.charAt(index)];
				for (int ii = 6; ii >= 0; ii--) 
				{
					int section = (ii & 1) + (charOffset & 1) * 2;
					float width = runLengths[currentOffset + ii];
					if ((width < mins[section]) || width > maxes[section]) 
					{
						throw DecodeException.NOT_FOUND;
					}
					charOffset >>= 1;
				}
			}

			// Until here, result holds ALPHABET indexes stored as chars, not the characters
			// themselves.
			for (int k = 0, l = result.length(); k < l; k++)
			{
				result.setCharAt(k, ALPHABET[result.charAt(k)]);
			}
			char startchar = result.charAt(0);
			if (!contains(START_END_CHARS, startchar))
			{
				throw DecodeException.NOT_FOUND;
			}
			char endchar = result.charAt(result.length() - 1);
			if (!contains(START_END_CHARS, endchar))
			{
				throw DecodeException.NOT_FOUND;
			}
			
			if (result.length() <= 3)
			{
				// Almost surely a false positive ( start + stop + at least 1 character)
				throw DecodeException.NOT_FOUND;
			}

			boolean runTypeDigitsSetToTrue = hints != null && hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END);

			// The start and end characters are removed unless RETURN_CODABAR_START_END is present
			// in hints.
			if (!runTypeDigitsSetToTrue)
			{
				result.deleteCharAt(result.length() - 1);
				result.deleteCharAt(0);
			}

			int runningCount = 0;
			// The edges are counted in pixels from start, the first clear bit, not from column 0.
			for (int k = 0; k < i; k++)
			{
				runningCount += runLengths[k];
			}
			float left = runningCount;
			// The right edge stops at the last bar of the end character and leaves out the
			// trailing gap.
			for (; i < currentPosition - 1; i++) 
			{
				runningCount += runLengths[i];
			}
			float right = runningCount;
			return new Result(result.toString(), null, new ResultPoint[] {
					new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber) }, BarcodeFormat.CODABAR);
		}
		
		throw DecodeException.NOT_FOUND;
	}

	/**
	 * Decodes the seven runs starting at the given position as one character.
	 *
	 * @return -1 if no match, the index otherwise
	 */
	public final int decodeCharacter(int startpos)
	{
		// Index startpos + 7, the run after the character, must also exist.
		int endpos = startpos + 7;
		if (endpos >= runCount)
		{
			return -1;
		}
		
		int[] ll = runLengths;
		int startmin = Integer.MAX_VALUE;
		int startmax = 0;
		for (int j = startpos; j < endpos; j += 2)
		{
			int lengthj = ll[j];
			if (lengthj < startmin)
			{
				startmin = lengthj;
			}
			if (lengthj > startmax)
			{
				startmax = lengthj;
			}
		}
		// Bars and spaces each get their own threshold, the midpoint of their shortest and longest
		// run. Bars of 1, 3, 1, 1 give 2.
		int startthreshold = (startmin + startmax) / 2;

		int endmin = Integer.MAX_VALUE;
		int endmax = 0;
		
		for (int j = startpos + 1; j < endpos; j += 2) 
		{
			int lengthj = ll[j];
			if (lengthj < endmin)
			{
				endmin = lengthj;
			}
			if (lengthj > endmax) 
			{
				endmax = lengthj;
			}
		}
		int endthreshold = (endmin + endmax) / 2;

		int code = 0;
		// The mask shifts before its first use, so run 0 maps to bit 6 (64) and run 6 maps to bit
		// 0.
		int mask = 128;
		for (int c = 0; c < 7; c++) 
		{
			int threshold = ((c & 1) == 0) ? startthreshold : endthreshold;
			mask >>= 1;
			if (ll[startpos + c] > threshold) 
			{
				code |= mask;
			}
		}

		for (int i = 0; i < CHAR_ENCODINGS.length; i++) 
		{
			if (CHAR_ENCODINGS[i] == code) 
			{
				return i;
			}
		}

		return -1;
	}

}
