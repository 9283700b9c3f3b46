/*
 * Base fragment that builds its root view through a subclass hook and tracks whether that view
 * exists, whether the fragment is resumed and the last visibility value handed to it. onCreateView
 * runs doCreateRootView, then onViewCreated, marks the view created, then afterViewCreate, so each
 * hook can already use mRootView. Visibility changes only when onVisibilityChanged is called, and
 * isFragmentVisible reads the stored value. muteAudioFocus separately asks the system AudioManager
 * for transient music focus or gives it up.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import org.slf4j.LoggerFactory

abstract class BaseBasicsFragment : Fragment() {
    companion object {
        private val logger = LoggerFactory.getLogger(BasicsFragment::class.java)
    }

    lateinit var mRootView: View
        protected set
    /**
     * Starts as View.INVISIBLE, so isFragmentVisible() stays false until onVisibilityChanged
     * stores a value it accepts.
     */
    protected var mVisibility = View.INVISIBLE
    protected var mViewCreated = false
    protected var isResume=false;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = doCreateRootView(inflater, container, savedInstanceState)
        // mViewCreated is still false while onViewCreated runs and becomes true just before
        // afterViewCreate.
        onViewCreated()
        mViewCreated = true
        afterViewCreate()
        return mRootView
    }

    open fun onVisibilityChanged(visibility: Int) {
        mVisibility = visibility;
    }

    abstract protected fun doCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View;

    abstract protected fun onViewCreated();

    protected open fun afterViewCreate() {
    }

    /**
     * 加载数据, 由子类重写
     */
    open fun dataLoad() {

    }

    fun isViewCreated(): Boolean {
        return mViewCreated;
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume, so subclasses that call super first see true for the rest of
        // their onResume.
        isResume=true;
    }

    override fun onPause() {
        super.onPause()
        isResume=false;
    }

    /**
     * 给定的view显示状态是否为显示
     */
    fun isFragmentVisible(visibility: Int): Boolean {
        return visibility == ViewValues.VISIBLE || visibility == ViewValues.VISIBLE_AGAIN
    }

    /**
     * 当前view显示状态是否为显示
     */
    fun isFragmentVisible(): Boolean {
        return mVisibility == ViewValues.VISIBLE || mVisibility == ViewValues.VISIBLE_AGAIN
    }

    /**
     * 请求或释放音频焦点
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        // True requests transient focus on the music stream and false abandons it; either way the
        // result is true only when the system answers AUDIOFOCUS_REQUEST_GRANTED.
        var bool = false;
        var am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (bMute) {
            var result = am.requestAudioFocus(
                null,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            var result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }
}
