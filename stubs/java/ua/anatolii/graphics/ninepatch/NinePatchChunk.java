// Stand-in for the NinePatchChunk library (not served): makes a NinePatchDrawable from a PNG stream,
// either a compiled nine-patch (chunk already in the PNG) or a raw .9.png whose 1-pixel black border
// marks the stretch areas (top, left) and the content padding (bottom, right).
package ua.anatolii.graphics.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class NinePatchChunk {
    /** Region colour meaning "not a solid colour, draw the bitmap". */
    private static final int NO_COLOR = 0x00000001;
    private static final int BORDER_MARK = 0xFF000000;
    /** Bytes before the divs in a serialized chunk. */
    private static final int HEADER_SIZE = 32;

    private NinePatchChunk() {
    }

    /** Null when the stream is no image, or an image without nine-patch information. */
    public static NinePatchDrawable create9PatchDrawable(Context context, InputStream stream, String srcName) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) {
            return null;
        }
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null && NinePatch.isNinePatchChunk(compiled)) {
            return new NinePatchDrawable(context.getResources(), bitmap, compiled, compiledPadding(compiled), srcName);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 3 || height < 3) {
            return null;
        }
        int[] top = new int[width - 2];
        int[] bottom = new int[width - 2];
        int[] left = new int[height - 2];
        int[] right = new int[height - 2];
        bitmap.getPixels(top, 0, width - 2, 1, 0, width - 2, 1);
        bitmap.getPixels(bottom, 0, width - 2, 1, height - 1, width - 2, 1);
        bitmap.getPixels(left, 0, 1, 0, 1, 1, height - 2);
        bitmap.getPixels(right, 0, 1, width - 1, 1, 1, height - 2);
        List<Integer> xDivs = marks(top);
        List<Integer> yDivs = marks(left);
        if (xDivs.isEmpty() || yDivs.isEmpty()) {
            return null;
        }
        Rect padding = new Rect();
        List<Integer> xPadding = marks(bottom);
        List<Integer> yPadding = marks(right);
        if (!xPadding.isEmpty()) {
            padding.left = xPadding.get(0);
            padding.right = width - 2 - xPadding.get(xPadding.size() - 1);
        }
        if (!yPadding.isEmpty()) {
            padding.top = yPadding.get(0);
            padding.bottom = height - 2 - yPadding.get(yPadding.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        bitmap.recycle();
        return new NinePatchDrawable(context.getResources(), content, chunk(xDivs, yDivs, padding), padding, srcName);
    }

    /** Start and end (exclusive) of each run of border marks. */
    private static List<Integer> marks(int[] line) {
        List<Integer> divs = new ArrayList<>();
        boolean inside = false;
        for (int i = 0; i < line.length; i++) {
            boolean mark = line[i] == BORDER_MARK;
            if (mark != inside) {
                divs.add(i);
                inside = mark;
            }
        }
        if (inside) {
            divs.add(line.length);
        }
        return divs;
    }

    /** The platform's serialized nine-patch chunk: header, x divs, y divs, region colours. */
    private static byte[] chunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
        int xOffset = HEADER_SIZE;
        int yOffset = xOffset + 4 * xDivs.size();
        buffer.putInt(xOffset).putInt(yOffset);
        buffer.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
        buffer.putInt(yOffset + 4 * yDivs.size());
        for (int div : xDivs) {
            buffer.putInt(div);
        }
        for (int div : yDivs) {
            buffer.putInt(div);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    private static Rect compiledPadding(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        return new Rect(buffer.getInt(12), buffer.getInt(20), buffer.getInt(16), buffer.getInt(24));
    }
}
