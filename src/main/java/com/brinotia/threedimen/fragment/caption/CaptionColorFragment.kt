/*
 * Lets the user pick a subtitle fill color or a whole text style for the 2D or 3D show activity
 * that hosts it. A four-column grid lists one color-wheel entry followed by the style presets.
 * Tapping a preset pushes its fill, stroke and shadow to the host editor, and tapping the wheel
 * swaps the grid for an RGB picker whose changes are forwarded live. The starting color comes from
 * the arguments and decides which preset starts selected, and the shared select index tracks the
 * chosen item. The parent tab fragment, passed in through addContext, is told to hide or show its
 * views and is dismissed on confirm.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.brinotia.threedimen.holder.ColorElementWrapper
import com.brinotia.threedimen.holder.LightColorViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.EnumNames as BundleUtils
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.SpacingItemDecoration2
import com.callevex.android.inner.onClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CaptionColorFragment : BaseFragment(), ActivityProvider {

    companion object {

        private val logger: Logger =
            LoggerFactory.getLogger(CaptionColorFragment::class.java)

        /** 文字样式预设：颜色 + 描边/阴影版式（色环为列表首项，其后为以下预设） */
        private val stylePresets: List<Pair<SubtitleTextStyle, String>> = listOf(
            SubtitleTextStyle.dialogueDefault() to "电影",
            SubtitleTextStyle(-7314, true, -15395563, 3.5f, true, 0x99000000.toInt(), 2f, -2f) to "强调",
            SubtitleTextStyle(-15723750, true, -1, 3f, false) to "浅底",
            SubtitleTextStyle(-14495766, true, -16305350, 3f, true, 0x99000000.toInt(), 2f, -2f) to "科技",
            SubtitleTextStyle(-38037, true, -12907502, 3f, true, 0x99000000.toInt(), 2f, -2f) to "热情",
            SubtitleTextStyle(-20408, true, -13493755, 3.2f, true, 0x99000000.toInt(), 2f, -2f) to "暖黄",
            SubtitleTextStyle(-13644913, true, -16369883, 3f, true, 0x99000000.toInt(), 2f, -2f) to "清新",
            SubtitleTextStyle(-4668417, true, -15264172, 3f, true, 0x99000000.toInt(), 2f, -2f) to "柔蓝",
            SubtitleTextStyle(-19256, true, -10874328, 3f, true, 0x99000000.toInt(), 2f, -2f) to "粉感",
            SubtitleTextStyle(-1917697, true, -13626806, 3f, true, 0x99000000.toInt(), 2f, -2f) to "梦幻",
            SubtitleTextStyle(-526864, true, -13617341, 2.6f, false) to "纪录",
            SubtitleTextStyle.plainWhite() to "干净",
        )

        /**
         * onViewCreated reads the starting color back with getInt under the "color" key, so the
         * key used here and there must match.
         */
        fun newInstance(color: Int): CaptionColorFragment {
            val bundle = BundleUtils.intBundle(color, "color")
            val phoneNumberInput = CaptionColorFragment()
            phoneNumberInput.arguments = bundle
            return phoneNumberInput
        }
    }

    override var mLayoutId: Int = R.layout.fragment_caption_color


    private lateinit var colorCpv: ColorPickerView
    private lateinit var submitRv:View
    private lateinit var closeColorIv: View
    private lateinit var confirmColorIv: View
    private lateinit var colorRecyclerView: RecyclerView
    private lateinit var colorSelectLayout: View
    private lateinit var subtitleStylePresetLayout: View
    private lateinit var dialogueStyleTv: View
    private lateinit var plainWhiteStyleTv: View

    /**
     * Current fill color as packed ARGB, read when the RGB picker opens and by loadData to choose
     * the starting preset.
     */
    var colorValue = 0xFF0000
    /**
     * Nothing derives alpha from colorValue: parseColorValuetoARGB leaves it alone, and only
     * setColorSelect reads it.
     */
    var alpha = 255
    /**
     * The channel fields are refreshed from colorValue after each assignment to it, here and in
     * onViewCreated.
     */
    var red = 255
    var green = 255
    var blue = 255

    /**
     * After loadData, index 0 holds the color-wheel entry and the presets follow in stylePresets
     * order, so adapter position = preset index + 1.
     */
    private val mColorList = mutableListOf<ColorElementWrapper>()
    private lateinit var mAdapter: RecyclerView.Adapter<LightColorViewHolder>
    /**
     * Holds -1 until loadData runs. After the wheel is tapped it can be 0, even though the wheel
     * entry itself is never flagged isSelect.
     */
    var select = -1
    /**
     * showColorPad, showColorRv and both confirm handlers cast this referent to
     * SubtitleEditTabFragment, so addContext must supply one before any of them runs.
     */
    private var weak: WeakReference<Fragment>? =null

    /**
     * Set in onDestroyView and cleared in onViewCreated, and checkAlive returns its inverse.
     */
    var isDestroy: Boolean = false

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * Stores the preset fill in the shared SubTitles.PUBLIC_ARGB and in colorValue, then hands the
     * full style to the host's 3D or 2D editor. A host of any other type gets no editor call.
     */
    private fun applySubtitleTextStyle(style: SubtitleTextStyle) {
        SubTitles.PUBLIC_ARGB = style.fillArgb
        colorValue = style.fillArgb
        parseColorValuetoARGB()
        when (val activity = requireActivity()) {
            is ThreeDimenShowActivity -> activity.edit3d.setSubTitleTextStyle(style)
            is TwoDimenShowActivity -> activity.edit2d.setSubTitleTextStyle(style)
        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            // Zero equals View.VISIBLE, so a fragment that is already visible at creation loads
            // its grid without waiting for a visibility change.
            onVisibilityChanged(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("onDestroyView id:", getId(), logger)
        isDestroy = true
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    override fun onViewCreated() {
        logger.info("onViewCreated")
        // A re-created view counts as alive again.
        isDestroy =false
        arguments?.let {
            // With no "color" key the value falls back to 0xFF000000, the same value loadData
            // treats as selecting the first preset.
            colorValue = it.getInt("color", 0xFF000000.toInt())
            red = (colorValue and 0xFF0000) shr 16
            green = (colorValue and 0xFF00) shr 8
            blue = colorValue and 0xFF
        }
        // The views must be bound before the listeners below are attached to them.
        bindRootViews()

        mAdapter = object : RecyclerView.Adapter<LightColorViewHolder>() {
            override fun onBindViewHolder(holder: LightColorViewHolder, position: Int) {
                val ele = mColorList[position]

                // Binding a flagged item records its position, so select follows the flagged item
                // the adapter bound most recently.
                if (ele.isSelect) {
                    select = position
                }
                holder.drawData(ele)
                holder.itemView.onClick {
                    // Clears the previous selection first so that only one item appears selected.
                    if (select > -1) {
                        mColorList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    // The color-wheel entry becomes select but never gets isSelect, so it is not
                    // drawn as selected, and the next tap only resets a flag that is already
                    // false.
                    if (!ele.isOpen) {
                        ele.isSelect = true
                    }
                    clickMaterialOperation(position, ele)
                    // Redraws the tapped item so its new selection state shows.
                    notifyItemChanged(select)
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LightColorViewHolder {
                @Suppress("UNCHECKED_CAST")
                return LightColorViewHolder.create(parent.context, context as ActivityProvider)
            }

            override fun getItemCount(): Int {
                return mColorList.size
            }
        }
        val spanCount = 4
        // Children default to full cell width and wrapped height, which gives four equal columns.
        val mWrapLayoutManager =
            object : GridLayoutManager(mRootView.context, spanCount) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        colorRecyclerView.setAdapter(mAdapter)
        colorRecyclerView.layoutManager = mWrapLayoutManager
        colorRecyclerView
            .addItemDecoration(
                SpacingItemDecoration2(0, 0, 0, 30)
            )

        // Close leaves the RGB picker, returns to the grid and lets the parent show its views
        // again.
        closeColorIv.onClick {
            showColorRv()
        }
        confirmColorIv.onClick {
            (weak?.get() as SubtitleEditTabFragment).dismiss()
        }
        // Submit starts hidden; like confirm, it dismisses the parent tab fragment.
        submitRv.visibility = View.GONE
        submitRv.onClick {
            (weak?.get() as SubtitleEditTabFragment).dismiss()
        }
        // Each color the picker reports goes straight to the host editor. colorValue and
        // SubTitles.PUBLIC_ARGB are not updated here.
        colorCpv.setOnColorChangedListener {
            if (requireActivity() is ThreeDimenShowActivity) {
                ((requireActivity()) as ThreeDimenShowActivity).edit3d
                    .setSubTitleColor(it)
            } else if (requireActivity() is TwoDimenShowActivity) {
                ((requireActivity()) as TwoDimenShowActivity).edit2d
                    .setSubTitleColor(
                        it
                    )
            }
        }
        // loadData returns early once the list has items, so calling it here and from
        // onVisibilityChanged builds the list only once.
        loadData()
    }

    private fun bindRootViews() {
        val root = this.mRootView
        colorRecyclerView = root.findViewById(R.id.color_recycler_view)
        submitRv = root.findViewById(R.id.submit_rv)
        closeColorIv = root.findViewById(R.id.close_color_iv)
        confirmColorIv = root.findViewById(R.id.confirm_color_iv)
        colorCpv = root.findViewById(R.id.color_cpv)
        colorSelectLayout = root.findViewById(R.id.color_select_layout)
        subtitleStylePresetLayout = root.findViewById(R.id.subtitle_style_preset_layout)
        dialogueStyleTv = root.findViewById(R.id.dialogue_style_tv)
        plainWhiteStyleTv = root.findViewById(R.id.plain_white_style_tv)
        // The separate preset layout stays hidden because the presets appear in the grid.
        subtitleStylePresetLayout.visibility = View.GONE
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged $visibility ")
        // loadData ends by notifying mAdapter, which is assigned only in onViewCreated.
        if (isViewCreated()) {
            if (visibility == View.VISIBLE) {
                loadData()
            }
        }
    }

    private fun loadData() {
        logger.info("loadData")
        // The list is built once per fragment instance, so later changes to colorValue do not
        // reselect a preset.
        if (mColorList.isNotEmpty()) {
            return
        }
        // Every style field of the normalized preset is copied into the wrapper, so a tap can
        // rebuild the whole style from the wrapper alone.
        val presetElements = stylePresets.mapIndexed { index: Int, (style, label): Pair<SubtitleTextStyle, String> ->
            val normalizedStyle = style.normalized()
            // An entry starts flagged when colorValue equals its normalized fill, or when
            // colorValue is the 0xFF000000 fallback and the entry is the first preset.
            ColorElementWrapper(
                colorValue == 0xFF000000.toInt() && index == 0 ||
                    colorValue == normalizedStyle.fillArgb,
                normalizedStyle.fillArgb,
                strokeColorValue = normalizedStyle.strokeArgb,
                styleLabel = label,
                strokeEnabled = normalizedStyle.strokeEnabled,
                strokeWidth = normalizedStyle.strokeWidth,
                shadowEnabled = normalizedStyle.shadowEnabled,
                shadowColorValue = normalizedStyle.shadowArgb,
                shadowOffsetX = normalizedStyle.shadowOffsetX,
                shadowOffsetY = normalizedStyle.shadowOffsetY
            )
        }
        // When several presets match, indexOfFirst keeps the lowest index, and with no match the
        // first preset is chosen. Example: a match at preset index 2 gives select 2.
        val selectedIndex = presetElements.indexOfFirst { it.isSelect }.takeIf { it >= 0 }
        select = selectedIndex ?: 0
        mColorList.clear()
        // color wheel entry, opens the RGB picker
        mColorList.add(ColorElementWrapper(false, 0, true))
        // Every isSelect flag is rewritten so that only the chosen preset stays flagged, even when
        // more than one matched.
        mColorList.addAll(
            presetElements.mapIndexed { index, element ->
                element.also { it.isSelect = index == select }
            }
        )
        // shift past the color wheel entry
        select += 1
        // Continuing the example, select is now 3, which is the adapter position of preset index
        // 2. The refresh is posted to the UI thread.
        AppScheduling.runOnUIThread {
            mAdapter.notifyDataSetChanged()
        }
    }

    fun clickMaterialOperation(position: Int, ele: ColorElementWrapper) {
        // The tapped position is not used, and the wrapper alone decides the action.
        useMaterial(ele)
    }

    /**
     * 色环项展开 RGB 拾色面板；带标签的列表项为文字样式预设（填充、描边、阴影一并应用）；其余只设置颜色。
     */
    private fun useMaterial(element: ColorElementWrapper) {
        AppScheduling.runOnUIThread {
            if (element.isOpen) {
                showColorPad()
                // The picker is seeded from colorValue, so it opens at the last applied fill.
                parseColorValuetoARGB()
            } else if (element.styleLabel.isNotBlank()) {
                applySubtitleTextStyle(
                    SubtitleTextStyle(
                        fillArgb = element.colorValue,
                        strokeEnabled = element.strokeEnabled,
                        strokeArgb = element.strokeColorValue,
                        strokeWidth = element.strokeWidth,
                        shadowEnabled = element.shadowEnabled,
                        shadowArgb = element.shadowColorValue,
                        shadowOffsetX = element.shadowOffsetX,
                        shadowOffsetY = element.shadowOffsetY
                    )
                )
            } else {
                // This branch sends only the fill through setSubTitleColor rather than a full
                // SubtitleTextStyle.
                colorValue = element.colorValue
                SubTitles.PUBLIC_ARGB = colorValue
                parseColorValuetoARGB()
                if (requireActivity() is ThreeDimenShowActivity) {
                    (requireActivity() as ThreeDimenShowActivity).edit3d.setSubTitleColor(element.colorValue)
                } else if (requireActivity() is TwoDimenShowActivity) {
                    (requireActivity() as TwoDimenShowActivity).edit2d.setSubTitleColor(element.colorValue)
                }
            }
        }
    }



    /**
     * 自定义RGB
     */
    private fun showColorPad() {
        (weak?.get() as SubtitleEditTabFragment).hideView()
        // The grid is swapped for the picker panel while the parent hides its own views.
        colorCpv.setColor(colorValue)
        colorSelectLayout.visibility = View.VISIBLE
        colorRecyclerView.visibility = View.GONE
    }

    /**
     * Reverses showColorPad: the parent's views return and the grid replaces the picker panel.
     */
    private fun showColorRv() {
        (weak?.get() as SubtitleEditTabFragment).showView()
        colorSelectLayout.visibility = View.GONE
        colorRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Splits the low 24 bits into channels and ignores the top byte. Example: for 0x00FF8040, red
     * is 255, green 0x80 = 128 and blue 0x40 = 64.
     */
    private fun parseColorValuetoARGB() {
        red = (colorValue and 0xFF0000) shr 16
        green = (colorValue and 0xFF00) shr 8
        blue = colorValue and 0xFF
    }

    /**
     * Packs alpha and the three channel fields back into one ARGB int for the host editor. With
     * alpha 255 and channels 255, 128 and 64 it yields 0xFFFF8040.
     */
    private fun setColorSelect() {
        val argb = Color.argb(alpha, red, green, blue)
        when (requireActivity()) {
            is ThreeDimenShowActivity -> ((requireActivity()) as ThreeDimenShowActivity).edit3d
                .setSubTitleColor(
                    argb
                )
            is TwoDimenShowActivity ->  ((requireActivity()) as TwoDimenShowActivity).edit2d
                .setSubTitleColor(
                    argb
                )
        }
    }


}
