/*
 * Parses Ogg page headers by peeking at the input: the fixed 27-byte header first, then the
 * segment table whose length it gives. populate clears every field, checks the capture pattern and
 * the revision, and reads the header type and granule position. It then records each segment
 * length and sums them into the body size. skipToPageHeader scans forward byte by byte for the
 * next capture pattern, so a caller can find a page boundary before calling populate. Both methods
 * share one scratch reader.
 */
package com.callevex.android.inner;

import java.io.EOFException;

public final class OggPageHeader {
   /**
    * Sized 255 because the segment count comes from one unsigned byte and can never exceed 255;
    * the scratch reader has the same capacity for the segment table.
    */
   public final int[] pageSegmentLengths = new int[255];
   public int type;
   public long granulePosition;
   public int pageSegmentCount;
   public int headerSize;
   public int bodySize;
   public final ByteReader scratch = new ByteReader(255);

   /**
    * Returns true only when a full header with revision 0 and its whole segment table were peeked.
    * With quiet set, end of input and an unsupported revision give false instead of throwing, and
    * a wrong capture pattern gives false either way. Since the fields are cleared first, a false
    * result leaves them zero or only partly filled.
    */
   public final boolean populate(ExtractorOutput input, boolean quiet) throws ParserException, EOFException {
      int index = 0;
      this.type = 0;
      this.granulePosition = 0L;
      this.pageSegmentCount = 0;
      this.headerSize = 0;
      this.bodySize = 0;
      ByteReader scratch = this.scratch;
      scratch.reset(27);
      byte[] headerData = scratch.data;

      boolean headerPeeked;
      try {
         headerPeeked = input.peekFully(headerData, 0, 27, quiet);
      } catch (EOFException e) {
         if(!quiet) {
            throw e;
         }
         headerPeeked = false;
      }

      // 1332176723 is the "OggS" capture pattern
      if(headerPeeked && scratch.readUnsignedInt() == 1332176723L) {
         if(scratch.readUnsignedByte() != 0) {
            if(!quiet) {
               throw ParserException.withMessage("unsupported bit stream revision");
            }
         } else {
            this.type = scratch.readUnsignedByte();
            this.granulePosition = scratch.readLittleEndianLong();
            // In the Ogg page layout these three 32-bit fields are the stream serial number, the
            // page sequence number and the CRC; they are read only to move past them.
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            int segmentCount = scratch.readUnsignedByte();
            this.pageSegmentCount = segmentCount;
            // Example: 3 segments with lengths 255, 255 and 10 give headerSize 30 and bodySize
            // 520.
            this.headerSize = segmentCount + 27;
            scratch.reset(segmentCount);
            byte[] segmentData = scratch.data;
            int count = this.pageSegmentCount;

            boolean segmentsPeeked;
            try {
               segmentsPeeked = input.peekFully(segmentData, 0, count, quiet);
            } catch (EOFException e) {
               if(!quiet) {
                  throw e;
               }
               segmentsPeeked = false;
            }

            if(segmentsPeeked) {
               for(; index < this.pageSegmentCount; ++index) {
                  int segmentLength = scratch.readUnsignedByte();
                  this.pageSegmentLengths[index] = segmentLength;
                  this.bodySize += segmentLength;
               }

               return true;
            }
         }
      }

      return false;
   }

   /**
    * A limit of -1 means no limit. On a match the peek position is reset and the read position is
    * left at the pattern's first byte, and the method returns true. Otherwise it skips bytes until
    * the limit or the end of input and returns false.
    */
   public final boolean skipToPageHeader(ExtractorOutput input, long limit) {
      ArgChecks.checkArgument(input.getPosition() == input.getPeekPosition());
      ByteReader scratch = this.scratch;
      scratch.reset(4);

      // A start position p is tried only while p + 4 < limit; for a limit of 100 the last start
      // tried is 95.
      while(limit == -1L || input.getPosition() + 4L < limit) {
         byte[] data = scratch.data;
         boolean peeked = false;
         try {
            peeked = input.peekFully(data, 0, 4, true);
         } catch (EOFException e) {
            // End of input ends the search
         }

         if(!peeked) {
            break;
         }

         scratch.setPosition(0);
         if(scratch.readUnsignedInt() == 1332176723L) {
            input.resetPeekPosition();
            return true;
         }

         input.skipFully(1);
      }

      // No page header found: skip up to the limit or the end of input
      while((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {
      }

      return false;
   }
}
