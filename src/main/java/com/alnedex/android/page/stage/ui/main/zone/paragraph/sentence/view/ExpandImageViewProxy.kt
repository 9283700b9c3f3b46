/*
 * Collapses and expands a text card by animating its TextView height, and swaps the toggle icon
 * between the expand-more and expand-less drawables. A non-animated showExpandLess sets the text,
 * lets the view wrap its content and records the height measured after layout. showExpandMore then
 * animates the height to zero and hides the card, and a later tap animates back to the recorded
 * height. Icon clicks go to the paragraph zone, which decides what to show.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.sentence.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.zone.paragraph.sentence.ParagraphSentenceZoneProxy

class ExpandImageViewProxy(
        val tipTextView: TextView,
        val imageView: ImageView,
        val textContainerView: View,
        val paragraphSentenceZoneProxy: ParagraphSentenceZoneProxy
) {
    init {
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (showMore) {
                    paragraphSentenceZoneProxy.doShowParagraph(true)
                } else {
                    paragraphSentenceZoneProxy.hide()
                }
            }
        })

        // Raises the icon above the card so it stays drawn on top of it.
        imageView.z = (textContainerView.z + 1)
    }

    /**
     * True while collapsed; isShowing reports the opposite.
     */
    var showMore = false
    /**
     * Height recorded after the last non-animated show and used as the target when expanding; zero
     * after empty text.
     */
    var mTextViewHeight = 0

    fun showExpandMore() {
        showMore = true
        // Given a single value, the animator starts from the view's current height and drives
        // setHeight down to 0.
        val objectAnimator = ObjectAnimator.ofInt(tipTextView, "height", 0)
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                imageView.setImageResource(R.drawable.ic_expand_more_white_24dp)
                textContainerView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        objectAnimator.start()

    }

    fun isShowing() = !showMore

    fun showExpandLess(showAnimation: Boolean, textContent: String) {
        showMore = false
        if (showAnimation) {
            // 展开的动画
            val objectAnimator = ObjectAnimator.ofInt(tipTextView, "height", mTextViewHeight)
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    imageView.setImageResource(R.drawable.ic_expand_less_white_24dp)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {

                    textContainerView.visibility = View.VISIBLE
                }
            })
            objectAnimator.start()

        } else {
            imageView.setImageResource(R.drawable.ic_expand_less_white_24dp)
            textContainerView.visibility = View.VISIBLE

            if (textContent.isEmpty()) {
                tipTextView.text = textContent
                mTextViewHeight = 0
            } else {
                val layoutParams = tipTextView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // setHeight, which the animators drive, pins both min and max height, so both are
                // reset here to let WRAP_CONTENT measure the new text.
                tipTextView.minHeight = 0
                tipTextView.maxHeight = Int.MAX_VALUE
                tipTextView.layoutParams = layoutParams
                tipTextView.text = textContent
                // Read after the posted layout pass; read at once, the height would still be the
                // old or zero value.
                tipTextView.post(object : Runnable {
                    override fun run() {
                        mTextViewHeight = tipTextView.height

                    }
                })
            }
        }
    }
}
