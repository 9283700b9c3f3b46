/*
 * Converts raw frame buffers with four bytes per pixel into Android bitmaps, NV12 byte arrays or
 * int pixel arrays. The two bgra methods and convertScreenShot flip the image vertically, so the
 * last buffer row becomes the top output row; convertByteData keeps row order. changeBitmapSize
 * crops an existing bitmap and releases the source.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.utils;

import android.graphics.Bitmap;

import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BitmapCreate {
	private static final Logger logger = LoggerFactory.getLogger(PiecesVideoRecoder.class);

	private BitmapCreate(){}

	/**
	 * The buffer needs at least width*height*4 bytes and is read with absolute gets, so its
	 * position does not move. Bytes B=0x10, G=0x20, R=0x30, A=0xFF become the pixel 0xFF302010.
	 */
	public static Bitmap bgraToBitmapWithVerticalFlip(ByteBuffer byteBuffer, int width, int height) {
		int[] pixels = new int[width * height];

		for (int i = 0; i < height; i++) {
			int mirroredRow = height - i - 1;
			for (int j = 0; j < width; j++) {
				int byteIndex = (mirroredRow * width + j) * 4;

				int blue = byteBuffer.get(byteIndex) & 0xFF;
				int green = byteBuffer.get(byteIndex + 1) & 0xFF;
				int red = byteBuffer.get(byteIndex + 2) & 0xFF;
				int alpha = byteBuffer.get(byteIndex + 3) & 0xFF;

				pixels[i * width + j] = (alpha << 24 | red << 16 | green << 8 | blue);
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}

	/**
	 * Fills the width*height luma plane first, then interleaved U,V pairs. Each pair comes from
	 * the top-left pixel of a 2x2 block without averaging, and the array size only fits when width
	 * and height are even. Rows are flipped as in the bitmap conversion, and alpha is ignored.
	 */
	public static byte[] bgraToNv12WithRotationAndMirror(ByteBuffer byteBuffer, int width, int height) {
		byte[] nv12 = new byte[width * height * 3 / 2];
		int yIndex = 0;
		int uvIndex = width * height;

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int rotatedRow = height - i - 1;
				int byteIndex = (rotatedRow * width + j) * 4;  // BGRA 格式每像素占4个字节

				int blue = byteBuffer.get(byteIndex) & 0xFF;
				int green = byteBuffer.get(byteIndex + 1) & 0xFF;
				int red = byteBuffer.get(byteIndex + 2) & 0xFF;

				int y = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
				// Clamped to 0..255; a pure white pixel gives 0.299*255+0.587*255+0.114*255 = 255.
				nv12[yIndex++] = (byte) (y < 0 ? 0 : (y > 255 ? 255 : y));

				if (i % 2 == 0 && j % 2 == 0) {
					int u = (int) (-0.169 * red - 0.331 * green + 0.5 * blue + 128);
					int v = (int) (0.5 * red - 0.419 * green - 0.081 * blue + 128);

					nv12[uvIndex++] = (byte) (u < 0 ? 0 : (u > 255 ? 255 : u));
					nv12[uvIndex++] = (byte) (v < 0 ? 0 : (v > 255 ? 255 : v));
				}
			}
		}
		return nv12;
	}

	/**
	 * Crops from the top-left corner rather than scaling. When a new bitmap results, the source is
	 * recycled, so callers must not use it afterwards.
	 */
	public static Bitmap changeBitmapSize(Bitmap bitmap,int width,int height){
		Bitmap targetBitmap = Bitmap.createBitmap(bitmap,0,0,width,height);
		if (targetBitmap != bitmap) {
			bitmap.recycle();
		}
		return targetBitmap;

	}

	/**
	 * Ints are read in the buffer's byte order, and the lowest and third-lowest bytes of each int
	 * are swapped while the other two stay, so 0xAABBCCDD becomes 0xAADDCCBB.
	 */
	public static int[] convertByteData(final ByteBuffer byteBuffer, int width,
										int height){
		int[] pixelData = new int[width * height];
		byteBuffer.asIntBuffer().get(pixelData);

		for (int i = 0; i < width * height; i++) {
			pixelData[i] = (pixelData[i] & 0xFF00FF00)
					| ((pixelData[i] << 16) & 0x00FF0000)
					| ((pixelData[i] >> 16) & 0x000000FF);
		}
		return pixelData;
	}

	public static void convertScreenShot(final ByteBuffer byteBuffer,
										 Bitmap bitmap){
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixelData = new int[w * h];
		byteBuffer.asIntBuffer().get(pixelData);

		for (int i = 0; i < w * h; i++) {
			pixelData[i] = (pixelData[i] & 0xFF00FF00)
					| ((pixelData[i] << 16) & 0x00FF0000)
					| ((pixelData[i] >> 16) & 0x000000FF);
		}
		// Starting at the last row's offset with a negative stride writes buffer row 0 to the
		// bottom of the bitmap, which flips the image vertically; the bitmap's size sets how many
		// pixels are read.
		bitmap.setPixels(pixelData, w * h - w, -w, 0, 0, w, h);
	}
}
