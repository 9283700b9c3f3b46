/*
 * Binds one row of a stage element list. The row shows an icon chosen by the element's type, a
 * range seek bar for the element's start and end time, and buttons that shorten or lengthen the
 * element by one second. The seek bar works in seconds, while the element and StageElementSetter
 * use milliseconds. Values are divided by 1000 on the way in, and rounded then multiplied by 1000
 * on the way out. Each edit reports the new bounds through onTimeRangeChanging and then calls
 * onTimeRangeChanged once the edit is done. Row clicks and the move-up icon also go to the setter.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time.proxy

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsIndexedTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.bean.StageElementWrapper
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.alnedex.android.play.stage.core.util.HuoChaiRenTimeUtil
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.math.round

class StageElementSetTimeViewHolder(
        layoutInflater: LayoutInflater,
        val elementSetter: StageElementSetter
) : BasicsIndexedTypedViewHolder<StageElementWrapper>(
        layoutInflater,
        R.layout.item_operate_item_time
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StageElementSetTimeViewHolder::class.java)
    }

    /**
     * The seek bar range is set only here, once per holder. It comes from getMaxTime in
     * milliseconds, converted to seconds with a 0.1 s step.
     */
    init {
        with(itemView) {
            itemView.findViewById<RangeSeekBar>(R.id.stage_element_time_seek_bar).setRange(
                    0f,
                    elementSetter.getMaxTime().toFloat() / 1000,
                    0.1f
            )
        }
    }

    /**
     * This runs on each bind. Every listener is set again so it captures this wrapper's element
     * and index rather than those of an earlier bind of the reused row.
     */
    override fun drawData(wrapper: StageElementWrapper, index: Int) {
        val timeSetter = itemView.findViewById<RangeSeekBar>(R.id.stage_element_time_seek_bar)

        // Integer division truncates, e.g. 12500 ms gives 12 s. This whole-second value caps the
        // increase button.
        val maxTime = elementSetter.getMaxTime() / 1000

        // Selected rows get the black50 background and other rows a transparent one.
        if (wrapper.selected) {
            itemView.setBackgroundResource(R.color.black50)
            timeSetter.setIndicatorShowMode(3)
        } else {
            itemView.setBackgroundColor(0x00000000)
            timeSetter.setIndicatorShowMode(3)
        }

        // Uses the index captured at this bind.
        itemView.findViewById<ImageView>(R.id.move_up).setOnClickListener {
            elementSetter.moveUp(index)
        }

        with(wrapper.element) {
            logger.info("drawData element:${this} t id:${this.roleId} name:${this.roleName}")
            when (this) {
                is ImageElement -> {
                    val ivIcon = itemView.findViewById<ImageView>(R.id.stage_element_iv)
                    ImageLoader.loadImage(ivIcon, imageUrl)
                }
                is GifElement -> {
                    val ivIcon = itemView.findViewById<ImageView>(R.id.stage_element_iv)
                    ImageLoader.loadImage(ivIcon, gifUrl)
                }
                is HuoChaiRenElement -> {
                    // If the skin's icon string is empty, the row falls back to the bundled
                    // ic_huochairen drawable; otherwise ImageLoader loads the icon.
                    val icon = querySkinContentDesc().icon
                    if (icon.isEmpty()){
                        itemView.findViewById<ImageView>(R.id.stage_element_iv).setImageResource(R.mipmap.ic_huochairen)
                    }else{
                        val ivIcon = itemView.findViewById<ImageView>(R.id.stage_element_iv)
                        ImageLoader.loadImage(ivIcon, icon)
                    }
                }
                is TextElement -> {
                    itemView.findViewById<ImageView>(R.id.stage_element_iv).setImageResource(R.mipmap.ic_zimu)
                }
                else -> {

                }
            }

            // The "#" pattern shows indicator values with no decimals.
            timeSetter.setIndicatorTextDecimalFormat("#")


            // Clamping both ends to the max time writes back to the element. It keeps the progress
            // set below within the seek bar's range.
            if (startTime >= elementSetter.getMaxTime()){
                startTime = elementSetter.getMaxTime()
            }

            if (endTime >= elementSetter.getMaxTime()){
                endTime = elementSetter.getMaxTime()
            }

            itemView.findViewById<ImageButton>(R.id.decrease_time_btn).setOnClickListener {
                // Converted to seconds at click time from the element's current times.
                val leftValue = (startTime / 1000f)
                val rightValue = (endTime / 1000f)

                if (this is HuoChaiRenElement) {
                    // testReduceTime gets the current duration in ms and a 1000 step. A false
                    // result blocks the decrease and shows a tip instead.
                    var ret = HuoChaiRenTimeUtil.testReduceTime(
                        (this.endTime - this.startTime).toFloat(),
                        this,
                        1000f
                    )
                    if (ret){
                        logger.info("decrease_time_btn leftValue:$leftValue rightValue:$rightValue")
                        // E.g. left 2 s, right 5 s gives 4 s. If right is less than one second
                        // past left after the decrease, it is set to left + 1.
                        var decreased = rightValue - 1
                        if (decreased < leftValue + 1) {
                            decreased = leftValue + 1
                        }
                        // 减一后小于等于 0 时取 1
                        val newRightValue = if (decreased <= 0) 1f else decreased
                        timeSetter.setProgress(leftValue, newRightValue)
                        // Rounding then multiplying gives whole seconds in ms, e.g. 2.4 s gives
                        // 2000.
                        elementSetter.onTimeRangeChanging(
                            this,
                            round(leftValue).toInt() * 1000,
                            round(newRightValue).toInt() * 1000
                        )
                        elementSetter.onTimeRangeChanged(this)
                    } else{
                        // The tip is shown from a coroutine on the main dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tipDefault(
                                    itemView.context,
                                    ResourcesUtil.getString(R.string.bone_element_time_can_not_decrease_tip)
                                )
                        }
                    }
                }else{
                    // Same decrease rule as the branch above, applied without a testReduceTime
                    // check.
                    var decreased = rightValue - 1
                    if (decreased < leftValue + 1) {
                        decreased = leftValue + 1
                    }
                    // 减一后小于等于 0 时取 1
                    val newRightValue = if (decreased <= 0) 1f else decreased
                    timeSetter.setProgress(leftValue, newRightValue)
                    // Rounded to whole seconds the same way as the other branch.
                    elementSetter.onTimeRangeChanging(
                        this,
                        round(leftValue).toInt() * 1000,
                        round(newRightValue).toInt() * 1000
                    )
                    elementSetter.onTimeRangeChanged(this)
                }
            }
            itemView.findViewById<ImageButton>(R.id.increase_time_btn).setOnClickListener {
                val leftValue = (startTime / 1000f)
                // E.g. an end of 5000 ms gives 6 s. With maxTime 12, an end of 11.5 s would give
                // 12.5 and is capped to 12.
                var rightValue = (endTime / 1000f) + 1
                if (rightValue >= maxTime) {
                    rightValue = maxTime.toFloat()
                }
                timeSetter.setProgress(leftValue, rightValue)
                // Reported in ms, e.g. 12 s gives 12000.
                elementSetter.onTimeRangeChanging(
                    this,
                    round(leftValue).toInt() * 1000,
                    round(rightValue).toInt() * 1000
                )
                elementSetter.onTimeRangeChanged(this)
            }

            // A failing setProgress is only logged, so the listener below is still attached.
            try {
                timeSetter.setProgress((startTime / 1000f), (endTime / 1000f))
            } catch (e: Throwable) {
                logger.error("setProgress", e)
            }
            timeSetter.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?, leftValue: Float, rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Only changes made by the user are reported while dragging, each intermediate
                    // range in turn.
                    if (isFromUser) {
                        elementSetter.onTimeRangeChanging(
                            this@with,
                            round(leftValue).toInt() * 1000,
                            round(rightValue).toInt() * 1000
                        )
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }

                // Releasing either thumb commits the range with onTimeRangeChanged.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    elementSetter.onTimeRangeChanged(this@with)
                }

            })

        }

        // Tapping the row hands the wrapper to onChangeSelect.
        itemView.setOnClickListener {
            elementSetter.onChangeSelect(wrapper)
        }
    }
}
