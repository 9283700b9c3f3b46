/*
 * A tab item that finds its title text and selection icon among its children on first use. It
 * switches between a selected look (primary colour, fake bold, icon visible) and an unselected
 * look (hint colour, normal weight, icon invisible). showTitle sets the text and makes the whole
 * tab visible.
 */
package com.alnedex.android.page.ijkplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

class RecommendTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    /**
     * Looked up lazily because the children exist only after inflation; the first access has to
     * come after that, since lazy keeps whatever the first lookup returned.
     */
    private val tabTitleLazy: Lazy<TextView>
    private val tabSelectedIconLazy: Lazy<ImageView>


    init {
        tabTitleLazy = lazy { findViewById<TextView>(R.id.tabTitle) }
        tabSelectedIconLazy = lazy { findViewById<ImageView>(R.id.tabSelectedIcon) }
    }

    private fun getTabTitle(): TextView {


        val tab: Lazy<TextView> = tabTitleLazy
        val kingshipAssert: Lazy<TextView> = tab
        return kingshipAssert.value

    }

    private fun getTabSelectedIv(): ImageView {
        return (tabSelectedIconLazy).value

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * 初始化并显示推荐tab
     */
    public fun showTitle(title: String?) {

        getTabTitle().text = title
        visibility = View.VISIBLE
    }

    /**
     * 设置未被选中时展示
     */
    fun applyUnselectedStyle() {

        getTabTitle().setTextColor(context.getColor(R.color.text_hint))
        getTabTitle().apply { paint.isFakeBoldText = false }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout measures the same in
        // both states.
        getTabSelectedIv().apply { visibility = View.INVISIBLE }
    }

    /**
     * 设置被选中时展示
     */
    public fun applySelectedStyle() {
        getTabTitle().setTextColor(context.getColor(R.color.text_primary))
        getTabSelectedIv().apply { visibility = View.VISIBLE }

        getTabTitle().apply { paint.isFakeBoldText = true }

    }

    companion object {
        private val logger = LoggerFactory.getLogger(RecommendTabView::class.java)
    }
}
