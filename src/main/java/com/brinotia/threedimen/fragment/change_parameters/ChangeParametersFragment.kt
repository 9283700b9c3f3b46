/*
 * Shows a bottom sheet with one labelled slider row per parameter and reports the edited values
 * back through a PopupOperation callback. The starting values are copied into resetList, and the
 * live values go into parameterValues; both lists share the index of parametersList. Each row's
 * ComposeView reads and writes its own slot in parameterValues. The reset controls copy resetList
 * back into that list, and submit pairs each name with its current value before calling
 * clickSubmit and dismissing. The sheet height depends on the orientation read from the arguments
 * bundle.
 */
package com.brinotia.threedimen.fragment.change_parameters

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.databinding.FragmentChangeParametersBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BottomSheetFragment
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callevex.android.inner.DensityUtil as ScreenUtils
import com.callevex.android.inner.CompositionStrategy as ViewCompositionStrategies
import com.callevex.android.inner.onClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The defaults are an empty list, which gives no rows, and a callback that ignores submits.
 */
class ChangeParametersFragment(
    private val parametersList: List<VariableParameter> = emptyList(),
    private val popupOperation: PopupOperation = object : PopupOperation {
        override fun clickSubmit(parametersList: List<VariableParameter>) {}
    }
) : BottomSheetFragment(), ActivityProvider {

    private lateinit var viewBinding: FragmentChangeParametersBinding
    // Holds the value each row had when the view was built; the reset handlers read it by index.
    private val resetList = mutableListOf<Int>()
    // Snapshot state, so that assigning an element recomposes the row whose content reads that
    // index.
    internal val parameterValues = SnapshotStateList<Int>()

    // Stays portrait unless the arguments bundle supplies another value in onCreateView.
    var orientation = Configuration.ORIENTATION_PORTRAIT

    override fun get(): Activity {
        return requireActivity()
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    // In portrait, a 2000 px tall screen gives 800 px, which is 40 percent of its height; if
    // reading resources throws, the height falls back to 320 dp.
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtils.dp2px(context, 200f)
        } else {
            return try {
                (resources.displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                ScreenUtils.dp2px(context, 320f)
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ChangeParametersFragment::class.java)

        fun newInstance(
            orientation: Int,
            parametersList: List<VariableParameter>,
            popupOperation: PopupOperation
        ): ChangeParametersFragment {

            // Only the orientation travels in the bundle; the list and callback are passed
            // straight to the constructor.
            val bundle = Bundle().apply {
                putInt("orientation", orientation)
            }

            val fragment = ChangeParametersFragment(parametersList, popupOperation)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentChangeParametersBinding.inflate(layoutInflater)

        arguments?.let {
            orientation = it.getInt("orientation")
        }

        // Both lists are cleared first, so a repeated onCreateView does not append duplicates and
        // shift the indexes used by rows and handlers.
        resetList.clear()
        parameterValues.clear()

        for (index in parametersList.indices) {
            val value = parametersList[index]
            resetList.add(value.value)
            parameterValues.add(value.value)

            // Each row captures its own index, so its slider changes only parameterValues[index].
            viewBinding.parametersListLl.addView(ComposeView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
                setContent {
                    AppTheme {
                        ParameterSliderRow(
                            name = value.name,
                            value = parameterValues[index],
                            onValueChange = { parameterValues[index] = it }
                        )
                    }
                }
            })
        }

        // The icon and the text run the same reset, which writes every original value back and
        // redraws each row.
        viewBinding.resettingIv.setOnClickListener {
            for (index in parameterValues.indices) {
                parameterValues[index] = resetList[index]
            }
        }

        viewBinding.resettingTv.setOnClickListener {
            for (index in parameterValues.indices) {
                parameterValues[index] = resetList[index]
            }
        }

        // Builds new VariableParameter objects from the names and current values, so the objects
        // in parametersList are not mutated.
        viewBinding.submitIv.onClick {
            val newList = mutableListOf<VariableParameter>()
            for (index in parameterValues.indices) {
                newList.add(VariableParameter(parametersList[index].name, parameterValues[index]))
            }

            popupOperation.clickSubmit(newList)
            dismiss()
        }

        return viewBinding.getRoot()
    }

}
