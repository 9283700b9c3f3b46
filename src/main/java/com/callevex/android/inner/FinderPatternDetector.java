/*
 * Finds the four corners of a region of set pixels in an ed0 bit matrix. findCorners starts from
 * the constructor's small box and grows it outward while its edges still touch set pixels. It then
 * walks short diagonal lines inward from each box corner to the first set pixel. parseFrameHeader
 * decodes a 32-bit MPEG audio frame header into the same int fields, so parsing a header
 * overwrites the box bounds. Image-search failures are reported by throwing the shared by4.c
 * instance.
 */
package com.callevex.android.inner;

/**
 * Shares its fields between two uses: the rectangle search over an {@link ed0} image, and
 * {@link #parseFrameHeader(int)}, which stores the decoded header values in the same fields.
 */
public final class FinderPatternDetector {
    public Object image;
    public int height;
    public int width;
    /**
     * Box bounds are inclusive pixel coordinates. findCorners copies them into locals and never
     * writes back, so these fields keep the initial box after a search.
     */
    public int left, right, top, bottom;

    /**
     * Builds a box of side about initSize centred on (x, y) using integer halving. For example,
     * initSize 10 at x 50 gives left 45 and right 55. It throws by4.c unless the box lies fully
     * inside the image, meaning bottom must stay below height (image.b) and right below width
     * (image.a).
     */
    public FinderPatternDetector(ed0 image, int initSize, int x, int y) throws by4 {
        this.image = image;
        height = image.b;
        width = image.a;
        int halfSize = initSize / 2;
        left = x - halfSize;
        right = x + halfSize;
        top = y - halfSize;
        bottom = y + halfSize;
        if (this.top < 0 || this.left < 0 || this.bottom >= height || this.right >= width) {
            throw by4.c;
        }
    }

    /**
     * Starts from a 10-pixel box at the image centre. With halfSize 5 the box fits only when both
     * width and height are at least 11; a width of 10 gives right = 5 + 5 = 10, which is not below
     * 10.
     */
    public FinderPatternDetector(ed0 image) throws by4 {
        this(image, 10, image.a / 2, image.b / 2);
    }

    /**
     * Scans the inclusive range startAxis..endAxis along one row (horizontal, fixedAxis is y) or
     * one column (fixedAxis is x). It returns true at the first pixel for which matrix.b is true.
     * An empty range, where start is greater than end, returns false.
     */
    public final boolean hasDarkPixelInRange(int startAxis, int endAxis, int fixedAxis, boolean horizontal) {
        ed0 matrix = (ed0) image;
        if (horizontal) {
            while (startAxis <= endAxis) {
                if (matrix.b(startAxis, fixedAxis)) {
                    return true;
                }
                startAxis++;
            }
        } else {
            while (startAxis <= endAxis) {
                if (matrix.b(fixedAxis, startAxis)) {
                    return true;
                }
                startAxis++;
            }
        }
        return false;
    }

    public final n86[] findCorners() throws by4 {
        int height = this.height;
        int width = this.width;
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        // Each foundOnX flag records whether that side has ever touched a set pixel. Until it has,
        // the side keeps moving outward across blank lines. Once it has, the side stops at the
        // first blank line.
        boolean sizeExceeded = false;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnBorder = false;
        boolean foundOnTop = false;
        boolean expanded = true;
        // Grow the box one side at a time while its borders still touch dark pixels.
        while (expanded) {
            expanded = false;
            boolean darkRight = true;
            // The loop goes on while the last tested column was set, or while none has been found
            // yet, and the edge is still inside the image. A side that never meets a set pixel
            // runs off the image edge.
            while ((darkRight || !foundOnRight) && right < width) {
                darkRight = hasDarkPixelInRange(top, bottom, right, false);
                if (darkRight) {
                    right++;
                    foundOnRight = true;
                    expanded = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            // A side is tried only if the previous side stayed inside the image. Leaving any edge
            // falls through to sizeExceeded and the search fails.
            if (right < width) {
                boolean darkBottom = true;
                while ((darkBottom || !foundOnBottom) && bottom < height) {
                    darkBottom = hasDarkPixelInRange(left, right, bottom, true);
                    if (darkBottom) {
                        bottom++;
                        foundOnBottom = true;
                        expanded = true;
                    } else if (!foundOnBottom) {
                        bottom++;
                    }
                }
                if (bottom < height) {
                    boolean darkLeft = true;
                    while ((darkLeft || !foundOnLeft) && left >= 0) {
                        darkLeft = hasDarkPixelInRange(top, bottom, left, false);
                        if (darkLeft) {
                            left--;
                            foundOnLeft = true;
                            expanded = true;
                        } else if (!foundOnLeft) {
                            left--;
                        }
                    }
                    if (left >= 0) {
                        boolean darkTop = true;
                        while ((darkTop || !foundOnTop) && top >= 0) {
                            darkTop = hasDarkPixelInRange(left, right, top, true);
                            if (darkTop) {
                                top--;
                                expanded = true;
                                foundOnTop = true;
                            } else if (!foundOnTop) {
                                top--;
                            }
                        }
                        if (top >= 0) {
                            // foundOnBorder records that at least one round grew the box. Rounds
                            // repeat until a full round of right, bottom, left and top makes no
                            // growth.
                            if (expanded) {
                                foundOnBorder = true;
                            }
                            continue;
                        }
                    }
                }
            }
            sizeExceeded = true;
            break;
        }
        // The search fails if the box left the image, or if no round ever grew it.
        if (sizeExceeded || !foundOnBorder) {
            throw by4.c;
        }
        // The box width caps the diagonal step count for all four corners, including the top and
        // bottom ones.
        int maxSize = right - left;
        n86 bottomRight = null;
        n86 bottomLeft = null;
        int step = 1;
        // Step 1 tests the line from (left, bottom-1) to (left+1, bottom), step 2 the line from
        // (left, bottom-2) to (left+2, bottom), and so on. The first set pixel found is therefore
        // the one nearest the box corner. The other three corners repeat this from their own box
        // corners.
        while (bottomLeft == null && step < maxSize) {
            bottomLeft = findFirstDarkAlongLine(left, bottom - step, left + step, bottom);
            step++;
        }
        if (bottomLeft == null) {
            throw by4.c;
        }
        n86 topLeft = null;
        step = 1;
        while (topLeft == null && step < maxSize) {
            topLeft = findFirstDarkAlongLine(left, top + step, left + step, top);
            step++;
        }
        if (topLeft == null) {
            throw by4.c;
        }
        n86 topRight = null;
        step = 1;
        while (topRight == null && step < maxSize) {
            topRight = findFirstDarkAlongLine(right, top + step, right - step, top);
            step++;
        }
        if (topRight == null) {
            throw by4.c;
        }
        step = 1;
        while (bottomRight == null && step < maxSize) {
            bottomRight = findFirstDarkAlongLine(right, bottom - step, right - step, bottom);
            step++;
        }
        if (bottomRight == null) {
            throw by4.c;
        }
        float bottomRightX = bottomRight.a;
        float bottomRightY = bottomRight.b;
        float bottomLeftX = bottomLeft.a;
        float bottomLeftY = bottomLeft.b;
        float topRightX = topRight.a;
        float topRightY = topRight.b;
        float topLeftX = topLeft.a;
        float topLeftY = topLeft.b;
        // When the bottom-right point lies in the left half of the image, a different set of
        // one-pixel offsets is applied. Otherwise every point moves one pixel toward the box
        // interior on both axes. The array order is top-left, bottom-left, top-right,
        // bottom-right.
        if (bottomRightX < width / 2.0F) {
            return new n86[]{new n86(topLeftX - 1.0F, topLeftY + 1.0F), new n86(bottomLeftX + 1.0F, bottomLeftY + 1.0F),
                    new n86(topRightX - 1.0F, topRightY - 1.0F), new n86(bottomRightX + 1.0F, bottomRightY - 1.0F)};
        }
        return new n86[]{new n86(topLeftX + 1.0F, topLeftY + 1.0F), new n86(bottomLeftX + 1.0F, bottomLeftY - 1.0F),
                new n86(topRightX - 1.0F, topRightY + 1.0F), new n86(bottomRightX - 1.0F, bottomRightY - 1.0F)};
    }

    /**
     * Takes distance samples, where distance is zx7.c0 of the Euclidean length, stepping from the
     * from point toward the to point. Because i stays below distance, the to point itself is never
     * tested. A distance of 0 skips the loop and returns null.
     */
    public final n86 findFirstDarkAlongLine(float fromX, float fromY, float toX, float toY) {
        float deltaX = fromX - toX;
        float deltaY = fromY - toY;
        int distance = zx7.c0((float) Math.sqrt(deltaY * deltaY + deltaX * deltaX));
        float stepX = (toX - fromX) / (float) distance;
        float stepY = (toY - fromY) / (float) distance;
        for (int i = 0; i < distance; i++) {
            float position = i;
            int x = zx7.c0(position * stepX + fromX);
            int y = zx7.c0(position * stepY + fromY);
            if (((ed0) image).b(x, y)) {
                return new n86(x, y);
            }
        }
        return null;
    }

    /**
     * Reads an MPEG audio frame header. On success the fields hold: height = version,
     * image = mime type, left = sample rate, top = samples per frame, bottom = bitrate,
     * width = frame size, right = channel count.
     */
    public final boolean parseFrameHeader(int header) {
        // Masking with ~0x1fffff keeps bits 21 to 31. These equal -2097152 (0xFFE00000) only when
        // all 11 of those bits are 1.
        if ((header & ~0x1fffff) == -2097152) {
            int version = header >>> 19 & 3;
            // Version 1, layer 0, bitrate index 0 or 15 and sample-rate index 3 each return false
            // before any field is written, so a rejected header leaves the fields unchanged.
            if (version != 1) {
                int layer = header >>> 17 & 3;
                if (layer != 0) {
                    int bitrateIndex = header >>> 12 & 0xf;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = header >>> 10 & 3;
                        if (sampleRateIndex != 3) {
                            this.height = version;
                            // The table index is 3 - layer, so layer value 3 reads uc3.h[0] and
                            // layer value 1 reads uc3.h[2].
                            this.image = uc3.h[3 - layer];
                            int sampleRate = uc3.i[sampleRateIndex];
                            this.left = sampleRate;
                            // Version 3 keeps the table rate, version 2 halves it and version 0
                            // quarters it.
                            if (version == 2) {
                                this.left = sampleRate / 2;
                            } else if (version == 0) {
                                this.left = sampleRate / 4;
                            }
                            int padding = header >>> 9 & 1;
                            // Layer value 3 gives 384 samples and layer value 2 gives 1152. Layer
                            // value 1 gives 1152 for version 3 and 576 otherwise.
                            int samplesPerFrame = 1152;
                            if (layer != 1) {
                                if (layer != 2) {
                                    if (layer != 3) {
                                        throw new IllegalArgumentException();
                                    }
                                    samplesPerFrame = 384;
                                }
                            } else if (version != 3) {
                                samplesPerFrame = 576;
                            }
                            this.top = samplesPerFrame;
                            // Integer division happens before padding is added. For example, on
                            // the layer-3 path with bitrate 32000, sample rate 32000 and padding
                            // 1, the result is (32000 * 12 / 32000 + 1) * 4 = 52.
                            if (layer == 3) {
                                int bitrate;
                                if (version == 3) {
                                    bitrate = uc3.j[bitrateIndex - 1];
                                } else {
                                    bitrate = uc3.k[bitrateIndex - 1];
                                }
                                this.bottom = bitrate;
                                this.width = (bitrate * 12 / this.left + padding) * 4;
                            } else if (version == 3) {
                                int bitrate;
                                if (layer == 2) {
                                    bitrate = uc3.l[bitrateIndex - 1];
                                } else {
                                    bitrate = uc3.m[bitrateIndex - 1];
                                }
                                this.bottom = bitrate;
                                this.width = bitrate * 144 / this.left + padding;
                            } else {
                                int multiplier = layer == 1 ? 72 : 144;
                                this.bottom = uc3.n[bitrateIndex - 1];
                                this.width = multiplier * this.bottom / this.left + padding;
                            }
                            // Channel-mode bits 6 and 7 equal to 3 give one channel; any other
                            // mode gives two.
                            this.right = (header >> 6 & 3) == 3 ? 1 : 2;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Leaves image null and every int zero. parseFrameHeader writes each field before reading it,
     * so it works on such an instance.
     */
    public FinderPatternDetector() {
    }
}
