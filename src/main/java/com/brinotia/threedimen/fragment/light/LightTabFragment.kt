/*
 * Shows a bottom sheet that hosts a Compose light-effect panel. newInstance puts the orientation
 * in the fragment arguments, onCreate reads it back, and onConfigurationChanged replaces it and
 * calls updateHeight. onCreateView reads the editor's light data once, passes it to the panel,
 * sends each change back to the editor and dismisses the sheet when the panel reports done.
 * Changes reach the editor only when the host is ThreeDimenShowActivity.
 */
package com.brinotia.threedimen.fragment.light

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanel
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.composeView
import com.callevex.android.inner.dp2px
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LightTabFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LightTabFragment::class.java)

        /**
         * Pass a Configuration.ORIENTATION_* value, because getHeight compares it with
         * ORIENTATION_LANDSCAPE.
         */
        fun newInstance(orientation: Int, light: String): LightTabFragment {
            val args = Bundle().apply {
                putInt("orientation", orientation)
                putString("light", light)
            }
            val fragment = LightTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays portrait until onCreate reads the argument.
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity = requireActivity()

    /**
     * Returns a new default LightData when the host is not ThreeDimenShowActivity or when the
     * editor or its data is null.
     */
    private fun currentLightData(): LightData {
        val edit3d = (activity as? ThreeDimenShowActivity)?.edit3d
        return edit3d?.currentLightData?.clone() ?: LightData()
    }

    override fun getPadding(): Rect = Rect(0, 0, 0, 0)

    // Landscape uses a fixed height; portrait follows the host activity's preview height.
    override fun getHeight(): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dp2px(context, 220f)
        } else {
            val act = requireActivity()
            val previewH = when (act) {
                is ThreeDimenShowActivity -> act.scaleHeight
                is TwoDimenShowActivity -> act.scaleHeight
                else -> 0
            }
            // For a 500 px preview this gives 64dp in px plus 500. A zero preview height, or a
            // host of another type, gives 360dp.
            if (previewH == 0) dp2px(context, 360f) else (dp2px(context, 64f) + previewH)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        // The orientation is stored first, so any height worked out again uses the new value.
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the portrait default applies only when
        // arguments is null.
        orientation = arguments?.getInt("orientation") ?: Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The data is read only once here. Later edits in the editor do not reach a panel that is
        // already open.
        val initialLightData = currentLightData()
        logger.info("Light effect compose panel open data:$initialLightData")
        return requireContext().composeView {
            LightEffectPanel(
                initialLightData = initialLightData,
                onLightDataChanged = { lightData: LightData ->
                    (activity as? ThreeDimenShowActivity)?.edit3d?.applyLightData(lightData)
                },
                onDone = {
                    dismiss()
                },
            )
        }
    }
}
