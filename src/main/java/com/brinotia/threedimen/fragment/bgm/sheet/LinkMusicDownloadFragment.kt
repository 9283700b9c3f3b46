/*
 * Hosts the link-download layout in a bottom sheet dialog and leaves its behaviour to
 * LinkMusicDownloadProxy, driven by the fragment lifecycle. The proxy is created with the view,
 * gets INVISIBLE on pause and VISIBLE on resume, and is destroyed with the view. On each resume it
 * also calls getPasteString 200 ms later.
 */
package com.brinotia.threedimen.fragment.bgm.sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy
import com.callevex.android.inner.ActivityProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

class LinkMusicDownloadFragment : BottomSheetDialogFragment(), ActivityProvider{
    override fun get(): Activity {
        return requireActivity()
    }

    companion object{
        fun newInstance(): LinkMusicDownloadFragment{
            return LinkMusicDownloadFragment()
        }
    }

    private lateinit var linkMusicDownloadProxy: LinkMusicDownloadProxy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_link_music_download, null)

        // The proxy holds the host activity only weakly.
        linkMusicDownloadProxy = LinkMusicDownloadProxy(WeakReference(get()))
        linkMusicDownloadProxy.onViewCreated(view, this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        linkMusicDownloadProxy.destory()
    }

    override fun onPause() {
        super.onPause()

        linkMusicDownloadProxy.onVisibilityChanged(View.INVISIBLE)
    }


    override fun onResume() {
        super.onResume()
        linkMusicDownloadProxy.onVisibilityChanged(View.VISIBLE)

        // Runs only while a view exists; with no view, nothing is scheduled.
        view?.postDelayed({
            linkMusicDownloadProxy.getPasteString()
        }, 200)
    }
}
