/*
 * Binds one timing row. drawData sets the highlight and preview image, puts the element's
 * millisecond times onto a range seek bar in seconds, and wires the row's buttons to the
 * StageElementSetter. Listeners are set again on every bind, so a recycled holder always acts on
 * its current wrapper and position.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.proxy

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsIndexedTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.bean.StageElementWrapper
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import kotlin.math.roundToInt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StageElementViewHolder(
    layoutInflater: LayoutInflater,
    val elementSetter: StageElementSetter
) :
    BasicsIndexedTypedViewHolder<StageElementWrapper>(layoutInflater, R.layout.item_operate_item_time) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StageElementViewHolder::class.java)
    }

    override fun drawData(wrapper: StageElementWrapper, index: Int) {
        // Views are looked up on each bind rather than cached.
        val stageElementTimeSeekBar = itemView.findViewById<RangeSeekBar>(R.id.stage_element_time_seek_bar)

        // The selected row gets a tinted background and a different indicator mode. Other rows
        // clear both, which resets any state left from a recycled holder.
        if (wrapper.selected) {
            itemView.setBackgroundColor(Color.parseColor("#33d8d8d8"))
            stageElementTimeSeekBar.setIndicatorShowMode(3)
        } else {
            itemView.setBackgroundColor(0)
            stageElementTimeSeekBar.setIndicatorShowMode(0)
        }
        itemView.findViewById<ImageButton>(R.id.move_up).setOnClickListener {
            // Uses the position from bind time. moveUp rebinds every row, so the captured
            // positions are refreshed after each move.
            elementSetter.moveUp(index)
        }
        val stageElement = wrapper.element
        logger.info(
            "drawData element:$stageElement t id:${stageElement.roleId} name:${stageElement.roleName}"
        )
        when (stageElement) {
            is ImageElement -> {
                (stageElement as ImageElement).apply {
                    // ImageElement previews load from imageUrl, GifElement from gifUrl, and
                    // HuoChaiRenElement uses a bundled resource.
                    ImageLoader.loadImage(itemView.findViewById(R.id.stage_element_iv), imageUrl)
                }
            }
            is GifElement -> {
                (stageElement as GifElement).apply {
                    ImageLoader.loadImage(itemView.findViewById(R.id.stage_element_iv), gifUrl)
                }
            }
            is HuoChaiRenElement -> {
                (stageElement as HuoChaiRenElement).apply {
                    itemView.findViewById<ImageView>(R.id.stage_element_iv).setImageResource(R.mipmap.ic_huochairen)
                }
            }
        }
        // The range is set in seconds with steps of 0.5. For example, a max of 10000 gives a range
        // of 0 to 10.
        val maxValue = elementSetter.getMaxTime().toFloat()
        stageElementTimeSeekBar.setRange(
            0f, maxValue / 1000, 0.5f
        )

        stageElementTimeSeekBar.setIndicatorTextDecimalFormat("0.0")

        // Stored milliseconds become seconds. For example, 1500 and 4000 show as 1.5 and 4.0.
        stageElementTimeSeekBar.setProgress(stageElement.startTime / 1000f, stageElement.endTime / 1000f)
        stageElementTimeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Values set by code, such as setProgress above, are not written back. Only user
                // drags reach the element.
                if (isFromUser) {
                    // Values are converted to milliseconds before rounding, so half steps are
                    // kept. For example, 2.5 becomes 2500.
                    elementSetter.onTimeRangeChanged(stageElement, (leftValue * 1000).roundToInt(), (rightValue * 1000).roundToInt())
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit
        })
        itemView.setOnClickListener {
            // A tap on the row selects this wrapper on the board and in the list.
            elementSetter.onChangeSelect(wrapper)
        }
    }

}
