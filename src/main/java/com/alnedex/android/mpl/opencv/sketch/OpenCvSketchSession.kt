package com.alnedex.android.mpl.opencv.sketch

import com.alnedex.android.mpl.opencv.mat.ImageProcUtil
import com.alnedex.android.mpl.opencv.mat.MatUtil
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * opencv sketch session
 *
 */
class OpenCvSketchSession {

    /**
     * Checked between pipeline stages. Once set, execute returns null at the next check.
     */
    var cancel: Boolean = false

    /**
     * if true, the alpha channel of the source mat is merged into the sketch result
     */
    private var keepAlpha: Boolean = false

    /**
     * If true, keep alpha channel.
     *
     * @param keepAlpha
     */
    fun keepAlpha(keepAlpha: Boolean): OpenCvSketchSession {
        this.keepAlpha = keepAlpha
        return this
    }

    /**
     * extract alpha channel
     *
     * @param source
     */
    fun getAlpha(source: Mat): Mat {
        // Requires at least 4 channels. Index 3 is alpha in an RGBA Mat.
        var alpha = MatUtil.extractChannel(source, 3)
        return alpha
    }

    /**
     * execute sketch session
     * @param source
     */
    fun execute(source: Mat): Mat? {
        // conversion from rgb to sketch
        var setFate = 100.0
        // With 100, the canvas value is 100 * 255 / 100 = 255, so the inverted image is 255 -
        // gray.
        var sketch = rgb_to_sketch(source, setFate, keepAlpha)
        return sketch
    }

    /**
     * dodge v2
     *
     * @param image
     * @param mask
     */
    private fun dodgeV2(image: Mat, mask: Mat): Mat {
        // 获取画布(值全为255)
        var canvas = MatUtil.copyWithInitValue(image, 255.0)

        // 用画布减去蒙版(255 - mask)
        var sub_res = MatUtil.sub(canvas, mask)

        // 底片除以上述结果(image * 256 / (255 - mask))
        var res = MatUtil.divide(image, sub_res, 256.0)

        // Example: image 100 with mask 55 gives 100 * 256 / 200 = 128. On 8-bit, results above 255
        // saturate, and a mask of 255 divides by 0, which yields 0.
        return res
    }

    /**
     * rgb to sketch
     *
     * @param img_rgb
     * @param num
     * @param keepAlpha
     */
    private fun rgb_to_sketch(img_rgb: Mat, num: Double, keepAlpha: Boolean): Mat? {
        // 获取底片
        var img_gray = ImageProcUtil.cvtColor(img_rgb, Imgproc.COLOR_RGBA2GRAY)
        if (cancel) {
            return null
        }
        // 获取画布
        var img_gray_inv = MatUtil.copyWithInitValue(img_gray, (num * 255) / 100)
        // 用画布减去黑白图(新蒙版)
        img_gray_inv = MatUtil.sub(img_gray_inv, img_gray)
        if (cancel) {
            return null
        }

        // 高斯模糊
        var img_blur = ImageProcUtil.GaussianBlur(img_gray_inv, Size(21.0, 21.0), 0.0, 0.0)

        if (cancel) {
            return null
        }

        // 减淡处理
        var sketch_res = dodgeV2(img_gray, img_blur)

        // retain alpha when has
        if (cancel) {
            return null
        }

        // Alpha comes from the original input, whose channel 3 must exist.
        if (keepAlpha) {
            val alpha = MatUtil.extractChannel(img_rgb, 3)

            // The single gray channel is expanded to three identical channels so it can be merged
            // with alpha into four.
            val img_bgr = ImageProcUtil.cvtColor(sketch_res, Imgproc.COLOR_GRAY2BGR)
            // 拆链接，拆分成BGR三个通道
            val b = MatUtil.extractChannel(img_bgr, 0)
            val g = MatUtil.extractChannel(img_bgr, 1)
            val r = MatUtil.extractChannel(img_bgr, 2)

            // b, g and r hold identical values here, so their order does not change the image.
            sketch_res = MatUtil.mergeChannel(b, g, r, alpha)
        }

        return sketch_res
    }
}
