/*
 * Shows search results for the keyword passed as the "word" argument. The layout root is a
 * ComposeView wrapped in a binding. Once the view exists, a DiscoverySearchProxy is built from an
 * activity provider, the binding and the word; its Content becomes the compose content, and then
 * the search starts.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SearchResultFragment : BaseFragment2() {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(SearchResultFragment::class.java)

        /** The works found for word. */
        fun newInstance(word: String): SearchResultFragment =
            SearchResultFragment().apply { arguments = Bundle().apply { putString("word", word) } }
    }

    private lateinit var fragmentMaterialSearchResultBinding: MaterialSearchResultBinding

    /**
     * Resolves the activity only when get is called, so the provider can exist before the fragment
     * is attached.
     */
    private val searchHandler = object : ActivityProvider { override fun get(): Any = requireActivity() }

    override fun createViewByBinding(inflater: LayoutInflater): View {
        val view =
            (inflater.inflate(R.layout.fragment_material_search_result, null, false)
                ?: throw NullPointerException("rootView")) as ComposeView
        fragmentMaterialSearchResultBinding = MaterialSearchResultBinding(view, view)
        return view
    }


    override fun onViewCreated() {
        val word = arguments?.getString("word")


        val binding = fragmentMaterialSearchResultBinding
        val composeView = binding.rootView
        val handler =
            DiscoverySearchProxy(searchHandler, binding, word)

        // Without a word, the keyword is left unset and an error is logged, but the search still
        // runs.
        if (word != null) {
            handler.keyword = word
        } else {
            DiscoverySearchProxy.logger.error("DiscoverySearchProxy:没有搜索词")
        }

        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { handler.Content() }

        handler.search()
    }
}
