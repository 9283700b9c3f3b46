/*
 * Shows a list of actions in a fragment whose root view is a bare RecyclerView. It is configured
 * by an ActionListSignal carried as JSON in the fragment arguments. newInstance serializes the
 * signal into the Bundle, and onViewCreated parses it back. onViewCreated then builds an
 * ActionRecyclerViewProxy with the hosting activity and an optional icon provider. It sets a
 * vertical layout manager and hands the RecyclerView to the proxy.
 */
package com.alnedex.android.page.user.user.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsViewFragment
import com.alnedex.android.basics.ui.app.fragment.RootViewCreator
import com.alnedex.android.page.user.user.proxy.IDefaultIconProvider

class ActionPageFragment : BasicsViewFragment() {
    private var actionListSignalBean: ActionListSignal = ActionListSignal()

    private lateinit var mContentRecyclerView: RecyclerView
    private lateinit var mActionRecyclerViewProxy: ActionRecyclerViewProxy

    override val mRootViewCreator: RootViewCreator = object : RootViewCreator {
        override fun createRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return RecyclerView(inflater.context)
        }
    }

    override fun onViewCreated() {
        // The cast holds because createRootView always returns a RecyclerView.
        mContentRecyclerView = mRootView as RecyclerView
        arguments?.let {
            val strJson: String? = it.getString(Key_action_list_signal)
            // A missing argument is parsed as "{}", which leaves both fields empty. If parsing
            // yields null, the default bean created with the field is kept.
            JsonUtil.parseObject(strJson ?: "{}", ActionListSignal::class.java)?.apply {
                actionListSignalBean = this
            }
        }
        mActionRecyclerViewProxy =
            ActionRecyclerViewProxy(
                requireActivity(),
                this.actionListSignalBean,
                requireDefaultIconProvider()
            )

        mContentRecyclerView.layoutManager =
            object : LinearLayoutManager(mContentRecyclerView.context, VERTICAL, false) {
                // Rows added without their own layout params fill the list's width and wrap their
                // height.
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return super.generateDefaultLayoutParams().apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        mActionRecyclerViewProxy.onCreate(mContentRecyclerView)
    }


    /**
     * Returns the activity only when it implements IDefaultIconProvider, so the proxy receives
     * null otherwise.
     */
    private fun requireDefaultIconProvider(): IDefaultIconProvider? {
        return if (requireActivity() is IDefaultIconProvider) {
            requireActivity() as IDefaultIconProvider
        } else {
            null
        }
    }

    companion object {
        fun newInstance(actionListSignal: ActionListSignal): ActionPageFragment {
            val args = Bundle()
            args.putString(Key_action_list_signal, JsonUtil.toJson(actionListSignal))
            val fragment = ActionPageFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * newInstance writes this key and onViewCreated reads it, so the two must stay the same.
         */
        private const val Key_action_list_signal = "action_list_signal"
    }

}
