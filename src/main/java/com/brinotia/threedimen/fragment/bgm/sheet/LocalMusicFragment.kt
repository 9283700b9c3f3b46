/*
 * Hosts the local-music layout in a bottom sheet dialog and leaves its behaviour to
 * MusicLocalProxy. The fragment creates the proxy with the view, passes INVISIBLE on pause and
 * VISIBLE on resume, and destroys it with the view.
 */
package com.brinotia.threedimen.fragment.bgm.sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.bgm.proxy.MusicLocalProxy
import com.callevex.android.inner.ActivityProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LocalMusicFragment: BottomSheetDialogFragment(), ActivityProvider {
    override fun get(): Activity {
        return requireActivity()
    }

    companion object{
        fun newInstance(): LocalMusicFragment{
            return LocalMusicFragment()
        }
    }

    private lateinit var musicLocalProxy: MusicLocalProxy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_local_music, null)

        // Gets the application context rather than the activity, so it does not hold the activity.
        musicLocalProxy = MusicLocalProxy(requireActivity().applicationContext)
        musicLocalProxy.onViewCreated(view, this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        musicLocalProxy.destory()
    }

    override fun onPause() {
        super.onPause()

        musicLocalProxy.onVisibilityChanged(View.INVISIBLE)
    }


    override fun onResume() {
        super.onResume()
        musicLocalProxy.onVisibilityChanged(View.VISIBLE)
    }
}
