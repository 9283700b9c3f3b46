package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.stage.R

class BGMTypeFragment:BasicsFragment(),ComponentProvider<Activity> {
    var categoryId = ""

    companion object{
        /**
         * The id goes into arguments rather than a field so it survives fragment recreation;
         * onViewCreated reads it back into categoryId.
         */
        fun newInstance(id: String): BGMTypeFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = BGMTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override var mLayoutId: Int = R.layout.fragment_audio_type_content
    private lateinit var recyclerProxy: BgmRecyclerViewProxy
    private lateinit var bgmActionProxy: BgmActionProxy

    override fun onViewCreated() {
        // A missing "id" key gives "0"; with no arguments at all categoryId stays empty.
        arguments?.let { categoryId = it.getString("id", "0") }
        bgmActionProxy = BgmActionProxy(requireActivity())
        recyclerProxy = BgmRecyclerViewProxy(
            mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view),
            requireActivity(),
            bgmActionProxy
        )
        // The action proxy must be built first because the recycler proxy takes it. It is wired
        // back to the recycler proxy as its list worker only after that.
        recyclerProxy.onCreate()
        bgmActionProxy.onCreate(recyclerProxy)

    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // A visibility change that arrives before the view exists is dropped by the isViewCreated
        // guard, so it is replayed here.
        if(isFragmentVisible()){
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if(isViewCreated()){
            // Every time the fragment becomes visible, the download listener is registered again
            // and the list is reloaded for categoryId.
            if(visibility == View.VISIBLE){
                bgmActionProxy.onEnter()
                recyclerProxy.reloadDataById(categoryId)
            }else{
                bgmActionProxy.onLeave()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Going to the background only stops playback. The download listener stays registered.
        bgmActionProxy.onMoveToBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        bgmActionProxy.onLeave()
    }

    override fun get(): Activity {
        return requireActivity()
    }
}
