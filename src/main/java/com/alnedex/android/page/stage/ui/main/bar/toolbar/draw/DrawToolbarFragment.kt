/*
 * Lets the user pick a drawing color and stroke width for a board surface, and keeps a preview
 * view in step with those choices. Until attach supplies the board, every board access is skipped
 * through a null check. The listeners set in onViewCreated write picker and seek bar changes into
 * the controller's current draw paint attribute, which stores color as a string made by ColorUtil.
 * When the toolbar becomes visible, that attribute is read back and parsed with Color.parseColor.
 * The values then go into the picker, preview and seek bar, so the controls show the board's
 * current state.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.draw

import android.graphics.Color
import android.view.View
import android.widget.SeekBar

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.util.ColorUtil
import com.alnedex.android.basics.ui.widget.RawColorPickerView
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.tool.ui.paint.PaintShowView
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class DrawToolbarFragment: BasicsFragment() {
    
    override var mLayoutId: Int = R.layout.layout_draw_toolbar
    
    private lateinit var stageActivity: StageActivity
    
    private var boardSurfaceView: BoardSurfaceView? = null
    
    private lateinit var stageParagraphManager: StageParagraphManager
    
    private lateinit var stageDataInitializer: StageDataInitializer
    
    private lateinit var stageBarController: StageBarController
    
    /**
     * Stores the collaborators. Before this runs, boardSurfaceView is null, so the listeners and
     * the visibility handler leave the board alone. The lateinit fields would throw if read before
     * this call.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
    }
    
    override fun onViewCreated() {
        mRootView.findViewById<RawColorPickerView>(R.id.color_pick_view).setOnSelectedColorListener(object : RawColorPickerView.OnSelectedColorListener {
            override fun onSelected(color: Int) {
                boardSurfaceView?.let {
                    // The board keeps color as a string built from the picked int widened to Long,
                    // while the preview gets the raw int.
                    it.controller().getCurrentDrawPaintAttribute().color = ColorUtil.colorToString(color.toLong())
                    mRootView.findViewById<PaintShowView>(R.id.paint_show_view).acceptPaintChange {
                        it.color = color
                    }
                }
            }
        })
        mRootView.findViewById<SeekBar>(R.id.paint_size_seek_bar).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The preview follows every progress step, with fromUser unchecked. The board
                // width is written only when the touch ends.
                mRootView.findViewById<PaintShowView>(R.id.paint_show_view).acceptPaintChange {
                    it.strokeWidth = progress.toFloat()
                }
            }
            
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Width reaches the board once per drag, when the finger lifts; the seek bar's
                // integer progress is used unchanged as the width.
                boardSurfaceView?.let {
                    seekBar?.progress?.let { progress ->
                        it.controller().getCurrentDrawPaintAttribute().width = progress
                    }
                }
            }
        })
    }
    
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Only VISIBLE is handled; hiding the toolbar leaves the views and the board attribute as
        // they are.
        when(visibility){
            View.VISIBLE -> {
                boardSurfaceView?.let {
                    val currentDrawPaintAttribute = it.controller().getCurrentDrawPaintAttribute()
                    val color = currentDrawPaintAttribute.color
                    val width = currentDrawPaintAttribute.width
                    // The stored color string must be in a form Color.parseColor accepts,
                    // otherwise it throws IllegalArgumentException.
                    mRootView.findViewById<RawColorPickerView>(R.id.color_pick_view).color = Color.parseColor(color)
                    mRootView.findViewById<PaintShowView>(R.id.paint_show_view).acceptPaintChange {
                        it.color = Color.parseColor(color)
                        it.strokeWidth = width.toFloat()
                    }
                    // Setting progress fires onProgressChanged when the value changes, which sets
                    // the preview width again. The board is not rewritten, since
                    // onStopTrackingTouch only follows a touch.
                    mRootView.findViewById<SeekBar>(R.id.paint_size_seek_bar).progress = width
                }
            }
        }
    }
}
