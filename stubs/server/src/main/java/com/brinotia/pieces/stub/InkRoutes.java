/*
 * Stands in for the outside ink-sketch service that the app's OpencvSketchLocalCaller uploads a
 * picture to for its AI line art ("landscape" style): it draws the uploaded picture's outlines
 * (grey levels, Sobel edges, inverted: dark lines on white), stores the drawing and answers its URL
 * as {code: 200, data: {img}}.
 */
package com.brinotia.pieces.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;

import static com.brinotia.pieces.stub.StubServer.*;

final class InkRoutes {
    private InkRoutes() {}

    static void install(StubServer s) {
        s.route(r -> {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(FileRoutes.filePart(r).data()));
            check(in != null, BAD, "not an image");
            int w = in.getWidth(), h = in.getHeight();
            int[] grey = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = in.getRGB(x, y);
                    grey[y * w + x] = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
                }
            }
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int gx = at(grey, w, h, x + 1, y - 1) + 2 * at(grey, w, h, x + 1, y) + at(grey, w, h, x + 1, y + 1)
                            - at(grey, w, h, x - 1, y - 1) - 2 * at(grey, w, h, x - 1, y) - at(grey, w, h, x - 1, y + 1);
                    int gy = at(grey, w, h, x - 1, y + 1) + 2 * at(grey, w, h, x, y + 1) + at(grey, w, h, x + 1, y + 1)
                            - at(grey, w, h, x - 1, y - 1) - 2 * at(grey, w, h, x, y - 1) - at(grey, w, h, x + 1, y - 1);
                    int v = 255 - Math.min(255, (int) Math.sqrt((double) gx * gx + (double) gy * gy));
                    out.setRGB(x, y, v << 16 | v << 8 | v);
                }
            }
            String name = "ink-" + s.nextId() + ".png";
            ImageIO.write(out, "png", s.filesDir.resolve(name).toFile());
            return obj("img", s.fileUrl(name));
        }, "/ink/file/upload");
    }

    /** The grey level at x, y, the nearest edge pixel's outside the picture. */
    private static int at(int[] grey, int w, int h, int x, int y) {
        return grey[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }
}
