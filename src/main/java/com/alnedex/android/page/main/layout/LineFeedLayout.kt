/*
 * Lays children out in rows, left to right, starting a new row when a child's width plus margins
 * no longer fits the space left. onMeasure measures every child with the parent's specs and adds
 * one height per row, while onLayout repeats the same wrap test to place each child. Both read
 * horizontalGap and verticalGap, and every child must carry MarginLayoutParams or the casts throw.
 */
package com.alnedex.android.page.main.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class LineFeedLayout(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs, 0) {

    /**
     * Space after each child in a row, and below each row for verticalGap; set both before layout,
     * as neither setter asks for a new one.
     */
    var horizontalGap: Int = 0
    var verticalGap: Int = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var cur_left = 0
        var cur_top = 0
        var maxBottomForLine: Int = 0

        (0 until childCount)
            .map { getChildAt(it) }
            .forEach {
                val lp = it.layoutParams as MarginLayoutParams

                //计算此行剩余宽度
                val lineRemainWidth = r - l - cur_left
                // A child wraps only when its margined width alone exceeds what is left, so the
                // trailing gap need not fit: with 100 left, a 90-wide child and a gap of 20 stay
                // on the line.
                val childTotalWidth = lp.leftMargin + it.measuredWidth + lp.rightMargin
                //剩余宽度不足以容纳当前item
                if (childTotalWidth + horizontalGap > lineRemainWidth && childTotalWidth > lineRemainWidth) {
                    //另起一行
                    cur_top = maxBottomForLine
                    // Cancels the left margin added below, so a child that starts a new row sits
                    // at x 0.
                    cur_left = -lp.leftMargin
                    maxBottomForLine = 0
                }
                //左边
                val item_left = lp.leftMargin + cur_left
                //上边
                val item_top = lp.topMargin + cur_top
                //右边
                val item_right = item_left + it.measuredWidth
                //下边
                val item_bottom = item_top + it.measuredHeight

                it.layout(item_left, item_top, item_right, item_bottom)

                //记录当前情况的下一行的top
                if (maxBottomForLine == 0) {
                    maxBottomForLine = item_bottom + lp.bottomMargin + verticalGap
                }

                //下一个累加
                cur_left += (it.measuredWidth + lp.leftMargin + lp.rightMargin + horizontalGap)
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        //模式无非两种，确定的10dp或wrap_content
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The measured width is the spec's size in every mode, so wrap_content takes all the width
        // offered.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // 我们自己需要的高度（如果高度使用wrap_content的话）
        var myRealHeight = 0

        // 到达一行宽度的极限，则另起一行
        var cur_line_width_remain_size = widthSize
        var cur_line_height = 0

        if (heightMode == MeasureSpec.EXACTLY) {
            myRealHeight = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (0 until childCount)
                .map { getChildAt(it) }
                .forEach {
                    val lp = it.layoutParams as MarginLayoutParams
                    val childTotalWidth = lp.leftMargin + it.measuredWidth + lp.rightMargin

                    if (childTotalWidth + horizontalGap > cur_line_width_remain_size && childTotalWidth > cur_line_width_remain_size) {//此行剩余宽度不足以容纳当前item

                        //另起一行
                        cur_line_width_remain_size = widthSize - it.measuredWidth
                        // Each wrapped row adds the wrapping child's full height plus verticalGap;
                        // e.g. width 250, three 100×40 children, no margins, both gaps 10: the
                        // first row gives 50, the third child wraps and adds 50, so the height is
                        // 100.
                        val childHeight = lp.topMargin + lp.bottomMargin + it.measuredHeight + verticalGap

                        myRealHeight += childHeight
                    } else {//此行剩余宽度足以容纳当前item

                        cur_line_width_remain_size -= it.measuredWidth
                        if (myRealHeight == 0) {//只加高度一次
                            val childHeight = lp.topMargin + lp.bottomMargin + it.measuredHeight
                            cur_line_height = childHeight
                            myRealHeight = cur_line_height + verticalGap
                        }
                    }
                    //计算下一个child需要的 margin ，同一行
                    cur_line_width_remain_size -= (lp.leftMargin + lp.rightMargin + horizontalGap)

                }
        }
        setMeasuredDimension(widthSize, myRealHeight)

    }
}
