/*
 * Shows an AI material search view in a bottom sheet whose height depends on mode and the screen
 * height. onCreateView builds the view and at once loads results for a preset word into its grid.
 * onResume focuses the input, and searchByKeyword runs a search for the keyword field.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinotia.threedimen.fragment.sheet.AiMaterialSearchView
import com.brinotia.threedimen.fragment.sheet.AiMaterialSource
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SearchPopupFragment : BottomSheetFragment(), ActivityProvider {

    val mode = 1
    lateinit var searchView: AiMaterialSearchView
    var keyword: String = ""

    override fun get(): Any = requireActivity()

    override fun getHeight(): Int {
        if (mode == 2) return ResourceHelper.dpToPx(context, 200f)
        // The sheet takes 83% of the screen height, so 2000 px gives 1660; if reading the display
        // metrics throws, it falls back to 320dp.
        return try {
            (resources.displayMetrics.heightPixels * 0.83).toInt()
        } catch (e: Exception) {
            ResourceHelper.dpToPx(context, 320f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // scene albums are album type 5; a pick goes back as the scene sheet's choice
        searchView = AiMaterialSearchView(this, 5, SceneSheetFragment.CHOOSE_SCENE_KEY)
        loadHotWords()
        return searchView
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, so coming back to the sheet puts the cursor back in
        // the input.
        searchView.input.requestFocus()
    }

    /** The default page: the scenes found for the preset word. */
    fun loadHotWords() {
        searchView.showLoading()
        AiMaterialSource.search("皮", 5) { searchView.grid.show(it) }
    }

    fun searchByKeyword() {
        searchView.search(keyword)
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(SearchPopupFragment::class.java)
    }
}
