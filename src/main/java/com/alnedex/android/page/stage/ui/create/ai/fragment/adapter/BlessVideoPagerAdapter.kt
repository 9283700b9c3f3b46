package com.alnedex.android.page.stage.ui.create.ai.fragment.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alnedex.android.page.stage.ui.create.ai.fragment.PlayerFragment

/**
 * One PlayerFragment per session. The pages the pager holds alive are kept by position, so the
 * screen can start or stop the player of the page on show.
 */
class BlessVideoPagerAdapter(
    fm: FragmentManager,
    private val sessionList: MutableList<SessionEntity>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val cachedFragments = SparseArray<PlayerFragment>()

    override fun getCount(): Int = sessionList.size

    override fun getItem(position: Int): Fragment = PlayerFragment(position, sessionList[position].name)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is PlayerFragment) {
            cachedFragments.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        cachedFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The live page at position, or null when the pager has not built it or has dropped it. */
    fun getCachedFragmentByPosition(position: Int): PlayerFragment? = cachedFragments.get(position)

    /** Every page is rebuilt on a change, so each position shows its session again. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /** Puts a page for the session first (the screens then show and play position 0) and refreshes the pager. */
    fun addData(session: SessionEntity) {
        sessionList.add(0, session)
        notifyDataSetChanged()
    }
}
