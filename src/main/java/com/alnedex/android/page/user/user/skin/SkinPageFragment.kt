/*
 * Shows a vertical list of skins in a fragment whose root view is a bare RecyclerView. newInstance
 * stores a SkinListSignal as a JSON string in the fragment arguments, and onViewCreated parses it
 * back. The parsed signal and the hosting activity, when it implements IDefaultIconProvider, go to
 * SkinRecyclerViewProxy. The proxy receives the list only after its layout manager is set.
 */
package com.alnedex.android.page.user.user.skin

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

class SkinPageFragment: BasicsViewFragment() {
	private lateinit var mSkinRecyclerViewProxy: SkinRecyclerViewProxy
	private var skinListSignalBean: SkinListSignal = SkinListSignal()
	
	private lateinit var mContentRecyclerView: RecyclerView
	
	companion object {
		private const val ARGUMENT_KEY_SKINLISTSIGNAL_STRING = "skin_list_signal"
		/**
		 * The signal travels as JSON in the arguments Bundle, which the framework keeps across
		 * fragment recreation.
		 */
		fun newInstance(skinListSignalBean: SkinListSignal): SkinPageFragment {
			val args = Bundle()
			args.putString(
				ARGUMENT_KEY_SKINLISTSIGNAL_STRING,
				JsonUtil.toJson(skinListSignalBean)
			)
			val frag = SkinPageFragment()
			frag.arguments = args
			return frag
		}
	}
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
		mContentRecyclerView = mRootView as RecyclerView
		
		val bundle = arguments
		if (bundle != null) {
			val skinListSignalBeanString = bundle.getString(
				ARGUMENT_KEY_SKINLISTSIGNAL_STRING
			)
			// A missing string is parsed as "{}", and a null parse result leaves the default
			// SkinListSignal in place.
			val skinListSignalBeanTemp = JsonUtil.parseObject(
				(if (skinListSignalBeanString != null) skinListSignalBeanString else "{}"),
				SkinListSignal::class.java
			)
			if (skinListSignalBeanTemp != null) {
				skinListSignalBean = skinListSignalBeanTemp
			}
		}
		mSkinRecyclerViewProxy = SkinRecyclerViewProxy(
			requireActivity(),
			skinListSignalBean,
			requireDefaultIconProvider()
		)
		
		mContentRecyclerView.apply {
			layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
				// Children added without their own layout params get full width and wrap-content
				// height.
				override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
					val params = super.generateDefaultLayoutParams()
					params.width = ViewGroup.LayoutParams.MATCH_PARENT
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT
					return params
				}
			}
			mSkinRecyclerViewProxy.onCreate(this)
		}
	}
	
	/**
	 * Yields null instead of throwing when the activity lacks the interface, though
	 * requireActivity itself throws if detached.
	 */
	private fun requireDefaultIconProvider(): IDefaultIconProvider? {
		return requireActivity() as? IDefaultIconProvider
	}
}
