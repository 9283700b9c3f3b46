/*
 * Shows a modal color-choosing dialog and hands the chosen color int to a caller's callback.
 * showPickColorDialog picks one of two builders by API level. Both builders inflate the same
 * layout, size it to the screen width minus 96 px, and route each pick into a ColorSelectHandler,
 * which keeps the latest color until the OK button passes it on. On API 26 and up, a row of nine
 * circles under the palette offers tints of the picked color. The index of the selected circle
 * lives in the companion, so it carries over from one dialog to the next, and Cancel closes the
 * dialog without calling the callback.
 */
package com.alnedex.android.basics.ui.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.widget.CircleColorView
import com.alnedex.android.basics.ui.widget.RawColorPickerView as ColorPickerView
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ColorPickUtil {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ColorPickUtil::class.java)
        /**
         * Index into alphas of the tint circle currently marked selected; the click listener
         * unmarks the child at this index before marking the new one, so it must stay within 0
         * until alphas.size.
         */
        internal var selectAlphaPositon = 0
        private var selectColorPositon = 0

        /**
         * Only the entry count is read here; it divides the dialog width into the circle size.
         */
        private val colors = arrayOf(
            "028B8F", "009F59", "67AC2D", "FFB900",
            "EC7819", "D43026", "C71C3C", "DD0A89",
            "AE2278", "802D80", "3E30AC", "2D47B9",
            "1375CB", "19ACD9", "989898", "000000"
        )
        /**
         * Alpha byte prefixes, one per tint circle in this order; each builds a translucent white
         * "#<alpha>ffffff" that is laid over the picked palette color.
         */
        internal val alphas = arrayOf(
            "1A", "33", "4D", "66",
            "80", "99", "B3", "CC",
            "E6"
        )
        private var selectColorInt = -1

        /**
         * Holds the most recent pick between palette or circle clicks and the OK button, so the
         * callback fires once, on confirm, with whatever was picked last.
         */
        internal class ColorSelectHandler(private val selectListener: (Int) -> Unit) :
            ColorPickerView.OnSelectedColorListener {
            /**
             * Stays -1 if OK is pressed before any pick, so the callback then receives -1.
             */
            private var selectColor = -1

            override fun onSelected(color: Int) {
                selectColor = color
                logger.info("onSelected:${selectColor}")
            }


            /**
             * Called only from the OK listeners, and the dialog is dismissed right after.
             */
            fun onClickPositive() {
                logger.info("selectListener selectColor:${selectColor}")
                selectListener.invoke(selectColor)
            }

        }


        fun showPickColorDialog(
            context: Context,
            title: String,
            colorInit: Int,
            selectListener: (Int) -> Unit
        ) {
            // Color.valueOf and the Color object accessors used by the tint row exist only from
            // API 26 (O), so older devices get the palette without that row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showNewColorDialog(context, selectListener)
            } else {
                showNormalColorDialog(context, title, colorInit, selectListener)
            }


        }


        private fun showNewColorDialog(context: Context, selectListener: (Int) -> Unit) {
            val outMetrics: DisplayMetrics = context.resources.displayMetrics
            val widthScreen = outMetrics.widthPixels
            // Dialog width is the screen width less 96 pixels; for example, a 1080 px wide screen
            // gives 984.
            val width = widthScreen - 96


            var handler = ColorSelectHandler(selectListener)
            var v =
                View.inflate(context, R.layout.layout_choose_color_content, null) as ViewGroup
            v.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Integer division by the palette count, so 984 / 16 = 61, and each circle is then
            // built with radius 61 / 2.0 = 30.5.
            var circleColorHeight = width / colors.size
            // Shared by all tint circles: it unmarks the previously selected one, marks the
            // clicked one, records its index and reports its color to the handler.
            var clickListener = View.OnClickListener { view ->
                val cSelected =
                    v.findViewById<LinearLayout>(R.id.bottom_alpha_colors_ly)
                        .getChildAt(selectAlphaPositon) as CircleColorView

                cSelected.attchSelect(false)

                val c = view as CircleColorView
                c?.let {
                    selectAlphaPositon = c.position
                    c.attchSelect(true)
                    handler.onSelected(c.colorStr)
                }

            }

            val boxChild = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Equal weights with WRAP_CONTENT width spread the leftover row width evenly among the
            // nine circles.
            boxChild.weight = 1.0f;
            for (i in alphas.indices) {
                val cV = CircleColorView(context, circleColorHeight / 2.0f)
                cV.position = i
                cV.setOnClickListener(clickListener)
                v.findViewById<LinearLayout>(R.id.bottom_alpha_colors_ly).addView(cV, boxChild)

            }
            v.findViewById<HorizontalColorPickView>(R.id.bottom_colors_pick)
                .setTextColorClickListener(object : TextColorClickListener {
                    // A palette pick recolors every tint circle and then selects the first one, so
                    // the handler receives the first circle's color rather than the raw palette
                    // color.
                    override fun onClick(color: String) {
                        val c = Color.valueOf(Color.parseColor(color))
                        for (i in 0 until alphas.size) {
                            val cV =
                                v.findViewById<LinearLayout>(R.id.bottom_alpha_colors_ly)
                                    .getChildAt(i) as CircleColorView
                            cV.attchSelect(false)
                            // c is the palette color and cTop the white layer, so crColorBlend
                            // lays white at this entry's alpha over the palette color; selection
                            // marks are cleared first so no stale mark remains.
                            val cTop = Color.valueOf(Color.parseColor("#${alphas[i]}ffffff"))
                            cV.setColor(ColorUtil.crColorBlend(c, cTop))

                        }
                        val cSelected =
                            v.findViewById<LinearLayout>(R.id.bottom_alpha_colors_ly)
                                .getChildAt(0) as CircleColorView
                        // performClick runs the shared listener, which unmarks the circle at
                        // selectAlphaPositon, then marks and reports circle 0.
                        cSelected.performClick()

                    }
                })


            var dialog = CustomDialog(context, width, WindowManager.LayoutParams.WRAP_CONTENT, v, R.style.CustomDialog)

            // Outside touches and back presses do not close the dialog, so it ends only through
            // the cancel or OK image.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()


            v.findViewById<ImageView>(R.id.colors_cancel).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            })
            v.findViewById<ImageView>(R.id.colors_ok).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    // The stored pick goes to the callback before the dialog is dismissed.
                    handler.onClickPositive()
                    dialog.dismiss()
                }
            })

        }

        fun showNormalColorDialog(
            context: Context,
            title: String,
            colorInit: Int,
            selectListener: (Int) -> Unit
        ) {
            val outMetrics: DisplayMetrics = context.resources.displayMetrics
            val widthScreen = outMetrics.widthPixels
            val width = widthScreen - 96

            var handler = ColorSelectHandler(selectListener)
            var v =
                View.inflate(context, R.layout.layout_choose_color_content, null) as ViewGroup
            // Older devices hide the tint row, and a palette pick goes straight to the handler as
            // a parsed color int.
            v.findViewById<LinearLayout>(R.id.bottom_alpha_colors_ly).visibility = View.GONE
            v.findViewById<HorizontalColorPickView>(R.id.bottom_colors_pick)
                .setTextColorClickListener(object : TextColorClickListener {
                    override fun onClick(color: String) {
                        handler.onSelected(Color.parseColor(color))
                    }
                })


            var dialog = CustomDialog(context, width, WindowManager.LayoutParams.WRAP_CONTENT, v, R.style.CustomDialog)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()


            v.findViewById<ImageView>(R.id.colors_cancel).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {

                    dialog.dismiss()
                }
            })
            v.findViewById<ImageView>(R.id.colors_ok).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {

                    handler.onClickPositive()
                    dialog.dismiss()
                }
            })

        }
    }
}
