/*
 * Bottom sheet that hosts an AiMaterialSearchView for picking role albums. onCreateView builds the
 * view, shows a loading state and fills its grid from the user's own-roles source. onResume then
 * puts focus on the search input, and searchHotWords runs a search with the current keyword. The
 * sheet's height comes from getHeight, and the hosting activity is supplied through
 * ActivityProvider.get.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.brinotia.threedimen.fragment.sheet.AiMaterialPageFragment
import com.brinotia.threedimen.fragment.sheet.AiMaterialSearchView
import com.brinotia.threedimen.fragment.sheet.AiMaterialSource
import org.slf4j.LoggerFactory

/**
 * 搜索弹框
 */
class SearchPopupFragment2: BottomSheetFragment(), ActivityProvider {

    companion object {
        private val LOG = LoggerFactory.getLogger(SearchPopupFragment2::class.java)
    }

    var retryCount = 0
    lateinit var searchView: AiMaterialSearchView
    /**
     * Fixed at 1, so getHeight always takes the screen-height branch.
     */
    val displayMode = 1
    var keyword = ""


    /** The default page: the roles of the user's own albums. */
    fun loadAlbumTypes() {
        searchView.showLoading()
        AiMaterialSource.load(AiMaterialPageFragment.SOURCE_MY_ROLES) { searchView.grid.show(it) }
    }

    override fun get(): FragmentActivity {
        return requireActivity()
    }

    /**
     * For example, a 2000px-tall screen gives 1660px; if reading the display metrics throws, 320dp
     * is used instead.
     */
    override fun getHeight(): Int {
        return if (displayMode == 2) {
            DensityConverter.dp2px(
                context,
                200f
            )
        } else {
            var dh = 0
            try {
                dh = resources.displayMetrics.heightPixels
            } catch (e: Exception) {
                return DensityConverter.dp2px(
                    context,
                    320f
                )
            }
            (dh * 0.83).toInt()
        }
    }



    fun searchHotWords() {
        searchView.search(keyword)
    }

    /**
     * searchView is created here, so every member that uses it works only after this call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // role albums are album type 4; a pick goes back as the role sheet's choice
        searchView = AiMaterialSearchView(this, 4, RoleSelectionFragment.chooseRoleKey)
        loadAlbumTypes()
        return searchView
    }

    override fun onResume() {
        super.onResume()
        searchView.input.requestFocus()
    }

}
