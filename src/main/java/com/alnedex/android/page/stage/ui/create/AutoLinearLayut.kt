/*
 * Lays out word chips from left to right, wraps to a new row when the next chip would reach the
 * usable width, and sizes itself to the rows it needs. setData replaces the earlier chips with one
 * inflated view per string. Tapping a chip removes it from the layout and passes its text to the
 * callback. onMeasure and onLayout walk the children in order with density-scaled gaps between
 * them.
 */
package com.alnedex.android.page.stage.ui.create

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brinotia.pieces.R
import com.callevex.android.inner.WordClickCallback

class AutoLinearLayut(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    @JvmField var callback: WordClickCallback? = null

    /**
     * Keyed by word text, so duplicate words keep only the last view while wordViews keeps all of
     * them; map exposes this same map as read-only.
     */
    val viewsByText = LinkedHashMap<String,View>()
    private val wordViews = ArrayList<View>()
    /**
     * Gaps are in dp; (value * density + 0.5).toInt() rounds them to pixels, so at density 2 the
     * gaps become 10 and 16 px.
     */
    private val horizontalSpacing = 5
    private val verticalSpacing = 8

    /**
     * Used as the measured width whenever the width spec is not EXACTLY.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels

    private val density = context.resources.displayMetrics.density


    val map:Map<String, View>
        get() = viewsByText

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        var mLeftPosition = paddingLeft

        var mTopPosition = paddingTop

        var tagHeight = 0
        var tagWidth = 0

        for (index in 0 until childCount){

            var contentView = getChildAt(index)

            // The first child stays at the padding corner; each later child moves right by its
            // predecessor's width plus the gap.
            if(index>0){

                if(contentView.measuredHeight>tagHeight){

                    tagHeight = contentView.measuredHeight
                }

                tagWidth = getChildAt(index-1).measuredWidth

                mLeftPosition += tagWidth+(horizontalSpacing*density+0.5f).toInt()

                // On a wrap, the next row starts lower by the tallest child height collected since
                // the last wrap (child 0 is not counted), including this child, plus the vertical
                // gap.
                if((mLeftPosition + contentView.measuredWidth) >= (width - paddingLeft - paddingRight)){

                    mLeftPosition = paddingLeft

                    mTopPosition += tagHeight +(verticalSpacing*density+0.5f).toInt()

                    tagHeight = 0
                }

            }

            contentView.layout(
                mLeftPosition,
                mTopPosition,
                mLeftPosition + contentView.measuredWidth,
                mTopPosition + contentView.measuredHeight
            )
            
        }
        
        
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var mRealHeight = 0

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        var sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        val childCount = childCount
        
        var mLeftPosition = paddingLeft
         
        var mTopPosition = 0

        var tagHeight = 0

        for (index in 0 until childCount){

            var contentView = getChildAt(index)

            measureChild(contentView,widthMeasureSpec,heightMeasureSpec)

            if((contentView.paddingTop + contentView.measuredHeight + contentView.paddingBottom)>tagHeight){

                tagHeight = contentView.paddingTop + contentView.measuredHeight + contentView.paddingBottom
            }

            // Trace at density 2, width 300, no padding and three 120 px chips: lefts 0 and 130
            // fit, but 260 + 120 = 380 passes 300, so the third chip wraps to left 0 on a row that
            // is the row height plus 16 px lower.
            if(index > 0 && (mLeftPosition + contentView.measuredWidth) >= (sizeWidth-paddingLeft-paddingRight)){

                mLeftPosition = paddingLeft

                mTopPosition += tagHeight+(verticalSpacing*density+0.5f).toInt()

                // The wrapped child starts the new row, so its height seeds the row height
                tagHeight = contentView.paddingTop + contentView.measuredHeight + contentView.paddingBottom

            }

            mLeftPosition += contentView.measuredWidth + (horizontalSpacing*density+0.5f).toInt()
        }

        // Content height is the top of the last row plus that row's height; padding is added only
        // when the height spec is not EXACTLY.
        mRealHeight = mTopPosition+tagHeight


        sizeWidth = if(widthMode == MeasureSpec.EXACTLY){

            sizeWidth
        }else{
            screenWidth
        }

        sizeHeight = if(heightMode == MeasureSpec.EXACTLY){

            sizeHeight
        }else{
            paddingTop+mRealHeight+ paddingBottom
        }

        setMeasuredDimension(
            sizeWidth,
            sizeHeight
        )

    }

    fun setCallback(callback: WordClickCallback){
        this.callback = callback
    }

    fun setData(list:List<String>){

        // Only views added by earlier setData calls are removed; any other children stay.
        for (view in wordViews){
            removeView(view)
        }
        wordViews.clear()

        for (words in list){

            var wordInflateView = View.inflate(context,R.layout.ai_skit_role_words,null)

            var wordsTv = wordInflateView.findViewById<TextView>(R.id.text)

            wordsTv.text = words

            wordInflateView.setOnClickListener { removeView(wordInflateView); callback!!.invoke(words) }

            viewsByText[words] = wordInflateView

            wordViews.add(wordInflateView)

            addView(wordInflateView)
        }
    }

    companion object{
        const val defaultValue = 0
    }
}
