/*
 * Decodes one image per input buffer for a BufferedDecoder that has a single input slot and a
 * single output slot. decode needs an array-backed buffer at offset zero. It picks a size limit,
 * passes the bytes to VectorUtils.decode and stores the image and input timestamp in the output.
 * Decoding failures come back as an ImageDecodeException return value instead of being thrown.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Point;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoder extends BufferedDecoder {
    public final Context context;
    public final int maxImageSize;

    public ImageDecoder(Context context) {
        super(new lg1[1], new ImageOutputBuffer[1]);
        this.context = context;
        // Always -1 here, so decode derives the limit from the display size, or uses 4096 when
        // there is no context.
        this.maxImageSize = -1;
    }

    @Override
    public final lg1 createInputBuffer() {
        return new lg1(1);
    }

    @Override
    public final DecoderOutput createOutputBuffer() {
        return new ImageOutputBuffer(this);
    }

    @Override
    public final DecodeException2 createDecodeError(Throwable error) {
        return new ImageDecodeException("Unexpected decode error", error);
    }

    @Override
    public final DecodeException2 decode(lg1 inputBuffer, DecoderOutput outputBuffer, boolean flag) {
        ImageOutputBuffer output = (ImageOutputBuffer) outputBuffer;
        ByteBuffer byteBuffer = inputBuffer.e;
        // The whole backing array is handed to the image decoder, so it must exist and its data
        // must start at index 0.
        ArgChecks.checkTrue(byteBuffer.hasArray());
        ArgChecks.checkCondition(byteBuffer.arrayOffset() == 0);
        try {
            int maxSize = this.maxImageSize;
            if (maxSize == -1) {
                Context context = this.context;
                if (context != null) {
                    Point point = DisplayUtils.getDisplaySize(context);
                    int width = point.x;
                    int height = point.y;
                    ObservableWrapper format = inputBuffer.c;
                    if (format != null) {
                        int horizontal = format.horizontalCount;
                        if (horizontal != -1) {
                            width *= horizontal;
                        }
                        int vertical = format.verticalCount;
                        if (vertical != -1) {
                            height *= vertical;
                        }
                    }
                    // Example: a 1080x1920 display with a horizontal count of 2 and a vertical
                    // count of -1 gives width 2160 and height 1920, so the limit is 2160*2-1 =
                    // 4319.
                    maxSize = Math.max(width, height) * 2 - 1;
                } else {
                    maxSize = 4096;
                }
            }
            output.image = VectorUtils.decode(byteBuffer.remaining(), maxSize, byteBuffer.array());
            output.timeUs = inputBuffer.g;
            // A null result means the decode succeeded.
            return null;
        } catch (t95 e) {
            return new ImageDecodeException("Could not decode image data with BitmapFactory.", e);
        } catch (IOException ioException) {
            return new ImageDecodeException(ioException);
        }
    }
}
