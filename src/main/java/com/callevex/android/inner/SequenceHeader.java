/*
 * Parses a bit-packed sequence header from a type-1 chunk into profile, colour, subsampling and
 * coding-tool flags. The constructor copies the payload and reads it with a BitReader in one fixed
 * order. Each earlier flag decides which later fields exist, so every read and skip must consume
 * exactly the right width for later fields to line up.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;

public final class SequenceHeader {
  public final int profile;
  public final boolean reducedStillPicture;
  public final boolean decoderModelInfoPresent;
  public final boolean subsamplingX;
  public final boolean frameIdNumbersPresent;
  public final boolean highBitDepth;
  public final boolean subsamplingY;
  public final boolean monochrome;
  public final byte colorPrimaries;
  public final byte transferCharacteristics;
  public final byte matrixCoefficients;
  public final boolean enableIntraEdge;
  public final boolean enableInterIntra;
  public final int operatingPoints;
  public final boolean timingInfoPresent;

  public SequenceHeader(BufferedChunk chunk) {
    int type = chunk.type;
    ByteBuffer buffer = chunk.data;
    // Only chunk type 1 is accepted; checkArgument rejects any other.
    ArgChecks.checkArgument(type == 1);
    int remaining = buffer.remaining();
    byte[] data = new byte[remaining];
    // Reading through a read-only view copies the bytes without moving the chunk buffer's own
    // position.
    buffer.asReadOnlyBuffer().get(data);
    BitReader reader = new BitReader(data, remaining);
    this.profile = reader.readBits(3);
    reader.byteAlign();
    // In reduced mode, timing and decoder-model info are absent. frameIdNumbersPresent,
    // operatingPoints and the coding-tool flags then take fixed values further down.
    if (this.reducedStillPicture = reader.readBit()) {
      reader.readBits(5);
      this.timingInfoPresent = false;
      decoderModelInfoPresent = false;
    } else {
      if (reader.readBit()) {
        reader.skipBits(64);
        if (reader.readBit()) {
          // Variable-length value: count the leading zero bits, then skip that many bits.
          int leadingZeros = 0;
          while (!reader.readBit()) {
            leadingZeros++;
          }
          // For example, bits 0001 give three zeros, and then three more bits are skipped; 32 or
          // more zeros skip nothing further.
          if (leadingZeros < 32) {
            reader.skipBits(leadingZeros);
          }
        }
        if (this.timingInfoPresent = reader.readBit()) {
          reader.skipBits(47);
        }
      } else {
        this.timingInfoPresent = false;
      }
      decoderModelInfoPresent = reader.readBit();
      // A 5-bit value, so the loop runs 1 to 32 times.
      int lastOperatingPoint = reader.readBits(5);
      for (int i = 0; i <= lastOperatingPoint; i++) {
        reader.skipBits(12);
        if (i == 0) {
          if (reader.readBits(5) > 7) {
            reader.readBit();
          }
        } else if (reader.readBits(5) > 7) {
          reader.byteAlign();
        }
        if (this.timingInfoPresent) {
          reader.byteAlign();
        }
        if (decoderModelInfoPresent && reader.readBit()) {
          if (i == 0) {
            reader.readBits(4);
          } else {
            reader.skipBits(4);
          }
        }
      }
    }
    // Each 4-bit count n means the following field is n+1 bits wide; for example, n=10 skips 11
    // bits.
    int widthBits = reader.readBits(4);
    int heightBits = reader.readBits(4);
    reader.skipBits(widthBits + 1);
    reader.skipBits(heightBits + 1);
    if (!this.reducedStillPicture) {
      this.frameIdNumbersPresent = reader.readBit();
    } else {
      this.frameIdNumbersPresent = false;
    }
    if (this.frameIdNumbersPresent) {
      reader.skipBits(4);
      reader.skipBits(3);
    }
    reader.skipBits(3);
    if (this.reducedStillPicture) {
      enableIntraEdge = true;
      enableInterIntra = true;
      this.operatingPoints = 0;
    } else {
      reader.skipBits(4);
      boolean operatingPointsPresent = reader.readBit();
      if (operatingPointsPresent) {
        reader.skipBits(2);
      }
      if (reader.readBit()) {
        enableInterIntra = true;
      } else {
        enableInterIntra = reader.readBit();
      }
      if (enableInterIntra) {
        if (reader.readBit()) {
          enableIntraEdge = true;
        } else {
          enableIntraEdge = reader.readBit();
        }
      } else {
        enableIntraEdge = true;
      }
      if (operatingPointsPresent) {
        // Three bits plus one gives a range of 1 to 8; 0 means the value is not signalled.
        this.operatingPoints = reader.readBits(3) + 1;
      } else {
        this.operatingPoints = 0;
      }
    }
    reader.skipBits(3);
    boolean bitDepthFlag = reader.readBit();
    // Only profile 2 with this flag set reads a further high-bit-depth bit.
    if (this.profile == 2 && bitDepthFlag) {
      this.highBitDepth = reader.readBit();
    } else {
      this.highBitDepth = false;
    }
    if (this.profile != 1) {
      monochrome = reader.readBit();
    } else {
      monochrome = false;
    }
    // When this flag is clear, all three colour fields stay 0.
    if (reader.readBit()) {
      colorPrimaries = (byte) reader.readBits(8);
      transferCharacteristics = (byte) reader.readBits(8);
      matrixCoefficients = (byte) reader.readBits(8);
    } else {
      colorPrimaries = 0;
      transferCharacteristics = 0;
      matrixCoefficients = 0;
    }
    // Monochrome sets both subsampling flags, and the one exact colour triple below clears both
    // without reading. Otherwise profile 0 sets both and profile 1 clears both. Other profiles
    // read the flags only under highBitDepth and default to X set and Y clear.
    if (monochrome) {
      reader.byteAlign();
      subsamplingX = true;
      subsamplingY = true;
    } else if (colorPrimaries == 1 && transferCharacteristics == 13 && matrixCoefficients == 0) {
      subsamplingX = false;
      subsamplingY = false;
    } else {
      reader.byteAlign();
      int profile = this.profile;
      if (profile == 0) {
        subsamplingX = true;
        subsamplingY = true;
      } else if (profile == 1) {
        subsamplingX = false;
        subsamplingY = false;
      } else if (this.highBitDepth) {
        if (subsamplingX = reader.readBit()) {
          subsamplingY = reader.readBit();
        } else {
          subsamplingY = false;
        }
      } else {
        subsamplingX = true;
        subsamplingY = false;
      }
      // Two extra bits follow only when both directions are subsampled.
      if (subsamplingX && subsamplingY) {
        reader.readBits(2);
      }
    }
    reader.byteAlign();
  }

}
