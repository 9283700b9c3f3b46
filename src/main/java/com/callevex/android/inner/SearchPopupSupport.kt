package com.callevex.android.inner

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.brinotia.android.third.umeng.proxy.agent.UmengMobclickAgent

// Helpers of the 3D editor's search popups.

/** Reports an analytics event of the app. */
fun reportEvent(name: String) = UmengMobclickAgent.onEvent(AppContextProvider.getAppContext(), name)

/** Opens the soft keyboard for the view that has the focus in this fragment. */
fun Fragment.showSoftInput() {
    val focused = view?.findFocus() ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}
