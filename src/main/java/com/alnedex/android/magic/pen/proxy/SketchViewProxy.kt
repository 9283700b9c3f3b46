/*
 * Connects the sketch screen's toolbar views to a SketchBoardView. Tool buttons switch the board's
 * Mode and toggle option panels, and the panels for pen type, stroke size, color and shape push
 * the chosen values into the board's sketchDrawer. A single companion-level showType records which
 * option panel is open: each show helper sets it to its own value and each hide helper resets it
 * to NONE, which is why click handlers call the hide helpers before opening a panel. The stroke
 * seek bar is shared by pen and eraser, and whichever show helper ran last owns its listener. The
 * proxy registers itself as the board's callback so the undo and redo buttons follow the board's
 * history.
 */
package com.alnedex.android.magic.pen.proxy

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.util.ColorPickUtil
import com.alnedex.android.basics.ui.widget.CircleColorView
import com.alnedex.android.basics.ui.widget.ConfirmDialogBuilder
import com.alnedex.android.basics.ui.widget.DialogClickCallback
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import com.alnedex.android.magic.pen.R
import com.alnedex.android.magic.pen.SketchActivity
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.widget.SketchBoardView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * activity is the context for new pen views and for dialogs; rootView must contain every toolbar
 * id looked up below, otherwise findViewById returns null and the Kotlin call fails at that point.
 */
class SketchViewProxy(
    val activity: SketchActivity,
    val rootView: View,
    val sketchBoardView: SketchBoardView
) : SketchBoardView.Callback {

    companion object {

        /**
         * Kept in the companion, so one value is shared by all instances and outlives any single
         * proxy. A newly built proxy starts with whatever the previous one left here.
         */
        var showType = OperationBarShowType.NONE

        val logger: Logger = LoggerFactory.getLogger(SketchViewProxy::class.java)
    }

    /**
     * Icon of the last chosen pen type, put back onto pen_iv whenever the pen stroke bar opens
     * after the eraser replaced it. It stays null below Lollipop until the user taps a pen.
     */
    private var prePenDrawable: Drawable? = null

    init {
        // Registered before the buttons are wired, so the board can report undo/redo changes to
        // this proxy from the start.
        sketchBoardView.setCallback(this)

        rootView.findViewById<ImageView>(R.id.pen).apply {
            // Pen is highlighted at start. Pen, eraser, color circle and shape act as one group:
            // each click selects itself and clears the other three.
            this.isSelected = true
            this.setOnClickListener {
                logger.info("pen.setOnClick showType:$showType")
                it.isSelected = true
                rootView.findViewById<ImageView>(R.id.eraser).isSelected = false
                rootView.findViewById<CircleColorView>(R.id.pen_circle_color).isSelected = false
                rootView.findViewById<ImageView>(R.id.shape).isSelected = false
                sketchBoardView.setMode(Mode.DRAW)

                // Toggle. With showType NONE, the first tap hides the other panels and opens the
                // stroke bar, seeded from the drawer's color, max and size, and showPenStrokeColor
                // sets PEN. A second tap finds PEN and takes the else branch, which closes the bar
                // and leaves showType NONE.
                if (showType != OperationBarShowType.PEN) {
                    hideShapeBar()
                    hideColorPickView()
                    hidePenSelectbar()
                    showPenStrokeColor(
                        sketchBoardView.sketchDrawer.getPenColor(),
                        sketchBoardView.sketchDrawer.getCurrentPenMaxStroke(),
                        sketchBoardView.sketchDrawer.getPenSize()
                    )
                } else {
                    hideShapeBar()
                    hideColorPickView()
                    hidePenSelectbar()
                    logger.info("pen.setOnClick rootView.pen_storke_container.visibility:${rootView.findViewById<View>(R.id.pen_storke_container).visibility}")
                    hideStrokeContainer()
                }
            }
        }

        rootView.findViewById<ImageView>(R.id.eraser).apply {
            this.setOnClickListener {
                logger.info("eraser.setOnClick showType:$showType")
                it.isSelected = true
                rootView.findViewById<ImageView>(R.id.pen).isSelected = false
                rootView.findViewById<CircleColorView>(R.id.pen_circle_color).isSelected = false
                rootView.findViewById<ImageView>(R.id.shape).isSelected = false
                sketchBoardView.setMode(Mode.ERASER)

                // Same toggle as the pen button, keyed on ERASER. The mode is switched to ERASER
                // before the panels change, in both branches.
                if (showType != OperationBarShowType.ERASER) {
                    hideShapeBar()
                    hidePenSelectbar()
                    hideColorPickView()
                    // The eraser bar is seeded with the pen's max stroke and the pen's size, not
                    // with a separate eraser size.
                    showEraserStroke(
                        sketchBoardView.sketchDrawer.getCurrentPenMaxStroke(),
                        sketchBoardView.sketchDrawer.getPenSize()
                    )
                } else {
                    hideShapeBar()
                    hidePenSelectbar()
                    hideColorPickView()
                    logger.info("eraser.setOnClick rootView.pen_storke_container.visibility:${rootView.findViewById<View>(R.id.pen_storke_container).visibility}")
                    hideStrokeContainer()
                }
            }
        }

        rootView.findViewById<ImageView>(R.id.undo).apply {
            this.setOnClickListener {
                // Undo and redo only delegate to the board; their enabled state is kept by
                // onUndoRedoStatusChanged.
                sketchBoardView.undo()
            }
        }

        rootView.findViewById<ImageView>(R.id.redo).apply {
            this.setOnClickListener {
                sketchBoardView.redo()
            }
        }

        rootView.findViewById<HorizontalColorPickView>(R.id.pen_color_pick_view).apply {
            this.setTextColorClickListener(object : TextColorClickListener {
                override fun onClick(color: String) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the picker must hand over valid color strings. The same int goes
                    // to the drawer and to the swatch, keeping the two in step.
                    Color.parseColor(color).also {
                        sketchBoardView.sketchDrawer.setPenColor(it)
                        rootView.findViewById<CircleColorView>(R.id.pen_circle_color).setColor(it)
                        hideColorPickView()
                    }
                }
            })
        }
        rootView.findViewById<CircleColorView>(R.id.pen_circle_color).apply {
            this.setOnClickListener {
                hideShapeBar()
                hideStrokeContainer()
                hidePenSelectbar()
                it.isSelected = true
                rootView.findViewById<ImageView>(R.id.pen).isSelected = false
                rootView.findViewById<ImageView>(R.id.eraser).isSelected = false
                rootView.findViewById<ImageView>(R.id.shape).isSelected = false

                if (showType != OperationBarShowType.COLOR) {
                    showColorPickView()
                } else {
                    hideColorPickView()
                }
            }
        }
        // Seeds the swatch from the drawer so it shows the real pen color before any pick.
        rootView.findViewById<CircleColorView>(R.id.pen_circle_color).setColor(sketchBoardView.sketchDrawer.getPenColor())

        rootView.findViewById<ImageView>(R.id.model_color_iv).apply {
            this.setOnClickListener {
                // The picked color goes to modelDrawer and recolors the model bitmap; the pen
                // color and the swatch are left unchanged.
                ColorPickUtil.showNormalColorDialog(
                    activity,
                    "",
                    0
                ) { color: Int ->
                    sketchBoardView.modelDrawer.changeModelBitmapColor(color)
                }
            }
        }

        rootView.findViewById<ImageView>(R.id.clear).apply {
            this.setOnClickListener {
                // The board is cleared only from the dialog's button callback, never on open.
                showClearDialog {
                    sketchBoardView.clear()
                }
            }
        }

        rootView.findViewById<ImageView>(R.id.pen_iv).apply {
            this.setOnClickListener {
                // The pen type list opens only when the eraser bar is not the open panel. For
                // example, with showType ERASER a tap here does nothing, because pen_iv then shows
                // the fixed eraser icon.
                if (showType != OperationBarShowType.ERASER) {
                    showPenSelectbar()
                }
            }
        }


        rootView.findViewById<ImageView>(R.id.shape).apply {
            this.setOnClickListener {
                hidePenSelectbar()
                hideColorPickView()
                hideStrokeContainer()
                rootView.findViewById<ImageView>(R.id.pen).isSelected = false
                rootView.findViewById<ImageView>(R.id.eraser).isSelected = false
                rootView.findViewById<CircleColorView>(R.id.pen_circle_color).isSelected = false
                it.isSelected = true
                // The else branch clears the shape button's highlight and closes the bar. The
                // other three tools have already been deselected above.
                if (showType != OperationBarShowType.SHAPE) {
                    showShapeBar()
                } else {
                    it.isSelected = false
                    hideShapeBar()
                }
            }
        }

        // Undo and redo start disabled and are only enabled through onUndoRedoStatusChanged.
        rootView.findViewById<ImageView>(R.id.undo).isEnabled = false
        rootView.findViewById<ImageView>(R.id.redo).isEnabled = false

        // Pen views are added to pen_select_container at runtime, while shape views already exist
        // in the layout and only get their handlers.
        initPens()
        initShapes()
    }

    private fun initPens() {
        //中性笔
        ImageView(activity).apply {
            // MATCH_PARENT with weight 1 gives each of the three pen icons an equal share of the
            // row.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            setImageResource(R.drawable.main_brush_icon_02)
            setOnClickListener {
                rootView.findViewById<View>(R.id.pen_select_container).visibility = View.GONE
                // Remembering the tapped icon lets showPenStrokeColor restore it after the eraser
                // has replaced it.
                prePenDrawable = (it as ImageView).drawable
                rootView.findViewById<ImageView>(R.id.pen_iv).setImageDrawable(prePenDrawable)
                val drawer = sketchBoardView.sketchDrawer
                // The handler reads the Mode from the view's tag, so the tag assigned after the
                // listener must be a Mode before any tap; the three pen handlers differ only in
                // that tag.
                val mode = it.tag as Mode
                val pen = drawer.updatePen(mode)
                // The max is set before the progress because SeekBar clamps progress to the
                // current max. With an old max of 10 and a new size of 30, setting progress first
                // would leave 10.
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).max = pen.MAX_STORKE_SIZE
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).progress = pen.getPenSize()
            }
            tag = Mode.DRAW
            // Preloads the DRAW icon as the initial prePenDrawable so the first pen bar shows it;
            // below Lollipop this step is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                prePenDrawable = activity.getDrawable(R.drawable.main_brush_icon_02)
            }
            this@SketchViewProxy.rootView.findViewById<LinearLayout>(R.id.pen_select_container).addView(this)
        }

        //喷笔
        ImageView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            setImageResource(R.drawable.main_brush_icon_07)
            setOnClickListener {
                rootView.findViewById<View>(R.id.pen_select_container).visibility = View.GONE
                prePenDrawable = (it as ImageView).drawable
                rootView.findViewById<ImageView>(R.id.pen_iv).setImageDrawable(prePenDrawable)
                val drawer = sketchBoardView.sketchDrawer
                val mode = it.tag as Mode
                val pen = drawer.updatePen(mode)
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).max = pen.MAX_STORKE_SIZE
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).progress = pen.getPenSize()
            }
            // Same handler as the DRAW view; only the SPRAY tag changes what updatePen receives.
            tag = Mode.SPRAY
            this@SketchViewProxy.rootView.findViewById<LinearLayout>(R.id.pen_select_container).addView(this)
        }

        //蜡笔
        ImageView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            setImageResource(R.drawable.main_brush_icon_08)
            setOnClickListener {
                rootView.findViewById<View>(R.id.pen_select_container).visibility = View.GONE
                prePenDrawable = (it as ImageView).drawable
                rootView.findViewById<ImageView>(R.id.pen_iv).setImageDrawable(prePenDrawable)
                val drawer = sketchBoardView.sketchDrawer
                val mode = it.tag as Mode
                val pen = drawer.updatePen(mode)
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).max = pen.MAX_STORKE_SIZE
                rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).progress = pen.getPenSize()
            }
            // Same handler again, driven by the CRAYON tag.
            tag = Mode.CRAYON
            this@SketchViewProxy.rootView.findViewById<LinearLayout>(R.id.pen_select_container).addView(this)
        }

    }

    private fun initShapes() {
        rootView.findViewById<ImageView>(R.id.shape_line_iv).apply {
            setOnClickListener {
                // All children of shape_container_ly are cleared before the tapped one is
                // selected, so only the last tapped shape is highlighted; each handler then sends
                // its own string key to updateShape.
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                // "line" is also the key that showShapeBar applies each time the bar opens.
                sketchBoardView.sketchDrawer.updateShape("line")

            }
        }
        rootView.findViewById<ImageView>(R.id.shape_circle_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("circle")
            }

        }
        rootView.findViewById<ImageView>(R.id.shape_triangle_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("triangle")
            }

        }
        rootView.findViewById<ImageView>(R.id.shape_rect_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("rectangle")
            }

        }
        rootView.findViewById<ImageView>(R.id.shape_triangle_fill_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("fill_triangle")
            }

        }
        rootView.findViewById<ImageView>(R.id.shape_rect_fill_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("fill_rectangle")
            }

        }
        rootView.findViewById<ImageView>(R.id.shape_circle_fill_iv).apply {
            setOnClickListener {
                val count = rootView.findViewById<LinearLayout>(R.id.shape_container_ly).childCount
                for (i in 0 until count) {
                    rootView.findViewById<LinearLayout>(R.id.shape_container_ly).getChildAt(i).isSelected =
                        false
                }
                it.isSelected = true
                sketchBoardView.sketchDrawer.updateShape("fill_circle")
            }

        }

    }


    /**
     * Opening the bar sets SHAPE mode and resets the shape to "line" on every open, whatever shape
     * was chosen before.
     */
    private fun showShapeBar() {
        showType = OperationBarShowType.SHAPE
        rootView.findViewById<View>(R.id.shape_select_container).visibility = View.VISIBLE
        sketchBoardView.setMode(Mode.SHAPE)
        //默认画线
        sketchBoardView.sketchDrawer.updateShape("line")
    }

    /**
     * Only closes the bar and resets showType; the board stays in SHAPE mode until another tool
     * sets a mode.
     */
    private fun hideShapeBar() {
        showType = OperationBarShowType.NONE
        rootView.findViewById<View>(R.id.shape_select_container).visibility = View.GONE
    }

    /**
     * The action runs after dismiss and only from onClickButton. Since `which` is not checked, any
     * button reaches it, while the close control only dismisses.
     */
    internal fun showClearDialog(position: () -> Unit) {
        ConfirmDialogBuilder.createAndShow(
            activity,
            ResourcesUtil.getString(R.string.vip_tips),
            ResourcesUtil.getString(R.string.tip_clear_model_draw),
            ResourcesUtil.getString(R.string.confirm),
            true,
            object : DialogClickCallback {
                override fun onClickButton(which: Int, dialog: Dialog) {
                    dialog.dismiss()
                    position()
                }

                override fun onClickClose(dialog: Dialog) {
                    dialog.dismiss()
                }

            })
    }

    /**
     * The pen type list does not touch showType, so it can be open alongside the stroke bar.
     */
    private fun showPenSelectbar() {
        rootView.findViewById<View>(R.id.pen_select_container).visibility = View.VISIBLE
    }

    private fun hidePenSelectbar() {
        rootView.findViewById<View>(R.id.pen_select_container).visibility = View.GONE
    }

    private fun showColorPickView() {
        showType = OperationBarShowType.COLOR
        rootView.findViewById<View>(R.id.pen_color_container).visibility = View.VISIBLE
    }

    /**
     * Resets showType even when another panel was the open one, which is why each handler opens
     * its own panel only after its hide calls.
     */
    private fun hideColorPickView() {
        showType = OperationBarShowType.NONE
        rootView.findViewById<View>(R.id.pen_color_container).visibility = View.GONE
    }

    //显示笔类型设置条
    private fun showPenStrokeColor(color: Int, maxSize: Int, progress: Int) {
        // The max is set before the progress to avoid clamping. The listener is replaced on each
        // open, so from here on user drags change the pen size and no longer reach the eraser.
        showType = OperationBarShowType.PEN
        rootView.findViewById<View>(R.id.pen_storke_container).visibility = View.VISIBLE
        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).max = maxSize
        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).progress = progress

        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags reach the drawer. The progress written above fires the previous
                // listener with fromUser false, and both listeners ignore it, so the eraser size
                // never receives the pen size.
                if (fromUser) {
                    sketchBoardView.sketchDrawer.setPenRawSize(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Restores the chosen pen icon that showEraserStroke overwrote; when prePenDrawable is
        // null, pen_iv keeps its current image.
        prePenDrawable?.let { rootView.findViewById<ImageView>(R.id.pen_iv).setImageDrawable(it) }
    }

    private fun hideStrokeContainer() {
        // Shared by the pen and eraser paths, since both use pen_storke_container.
        showType = OperationBarShowType.NONE
        rootView.findViewById<View>(R.id.pen_storke_container).visibility = View.GONE
    }

    // 显示橡皮擦样式设置条
    private fun showEraserStroke(maxSize: Int, progress: Int) {
        // Mirrors showPenStrokeColor, but drags go to setEraserSize and the listener replaces the
        // pen one.
        showType = OperationBarShowType.ERASER
        rootView.findViewById<View>(R.id.pen_storke_container).visibility = View.VISIBLE
        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).max = maxSize
        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).progress = progress

        rootView.findViewById<SeekBar>(R.id.stroke_selector_sb).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    sketchBoardView.sketchDrawer.setEraserSize(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // A fixed eraser icon replaces the pen icon; the pen icon returns through prePenDrawable
        // when the pen bar next opens.
        rootView.findViewById<ImageView>(R.id.pen_iv).setImageResource(R.drawable.main_brush_icon_05)
    }

    /**
     * Called by the board; both buttons are re-read together each time, so a single callback keeps
     * undo and redo consistent.
     */
    override fun onUndoRedoStatusChanged() {
        rootView.findViewById<ImageView>(R.id.undo).isEnabled = sketchBoardView.canUndo()
        rootView.findViewById<ImageView>(R.id.redo).isEnabled = sketchBoardView.canRedo()
    }
}
