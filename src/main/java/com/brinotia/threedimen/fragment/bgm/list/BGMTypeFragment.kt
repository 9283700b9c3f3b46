/*
 * Shows one BGM category's audio list in a RecyclerView and connects it to a BgmActionProxy that
 * handles play, download and use actions. onViewCreated reads the category id, builds the action
 * proxy, builds the recycler proxy around it, then passes the recycler proxy back as the action
 * proxy's UI worker. That onCreate call creates the play and download helpers that later lifecycle
 * calls rely on. Becoming visible registers the download listener and reloads the list for the id.
 * Becoming hidden, pausing or being destroyed stops playback. A host passed to addContext is
 * dismissed after a BGM is used, but only if it is a DialogFragment.
 */
package com.brinotia.threedimen.fragment.bgm.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

class BGMTypeFragment : BaseLayoutFragment(), ActivityProvider {

    /**
     * Created only in onViewCreated, so onPause or onDestroy reaching it before the view exists
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var bgmActionProxy: BgmActionProxy
    private lateinit var recyclerProxy: BgmRecyclerViewProxy
    /**
     * Stays null until addContext is called, and then the use callback does nothing.
     */
    private var weak: WeakReference<Fragment>? = null

    override var mLayoutId: Int = R.layout.fragment_bgm_type_content

    // Getter renamed so it does not clash with Fragment.getId()
    @get:JvmName("getId_2")
    var id: String = ""

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        val activity = requireActivity()
        return activity
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // onVisibilityChanged skips its work until the view exists, so a page that is already
        // visible when its view is created replays the VISIBLE case here.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bgmActionProxy.onLeave()
    }

    override fun onPause() {
        super.onPause()
        bgmActionProxy.onMoveToBack()
    }

    override fun onViewCreated() {
        val arguments = getArguments()
        if (arguments != null) {
            // Falls back to "0" when the arguments have no "id" key, for example when the fragment
            // was not built through newInstance.
            val string = arguments.getString("id", "0")
            id = string
        }
        // Dismisses the dialog hosting this page once a BGM has been used
        val onUse: () -> Unit = {
            val weak = this.weak
            if (weak != null) {
                val host = weak.get()
                if (host != null && host is DialogFragment) {
                    host.dismiss()
                }
            }
        }
        bgmActionProxy = BgmActionProxy(onUse)
        val view = mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view)
        val activity = requireActivity()
        recyclerProxy = BgmRecyclerViewProxy(view, activity, bgmActionProxy)
        recyclerProxy.onCreate()
        // Must follow recyclerProxy.onCreate, because this call creates the play and download
        // helpers and stores the recycler proxy as the UI worker.
        bgmActionProxy.onCreate(recyclerProxy)
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            if (visibility == View.VISIBLE) {
                bgmActionProxy.onEnter()
                // The list is reloaded for the id on every VISIBLE change, not only the first one.
                recyclerProxy.reloadDataById(id)
            } else {
                bgmActionProxy.onLeave()
            }
        }
    }

    companion object {
        /**
         * Stores the id under the "id" key, which onViewCreated reads back.
         */
        fun newInstance(id: String): BGMTypeFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val fragment = BGMTypeFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
