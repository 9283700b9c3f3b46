/*
 * Shows material search results as a Compose screen. The word and the optional search type travel
 * as fragment arguments, and onViewCreated hands them to a SearchPresenter together with the view
 * binding and an activity provider. It then renders the presenter's Content and starts the search.
 * createViewByBinding must run first, since it sets the binding that onViewCreated reads.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

/**
 * 素材搜索结果页面
 */
class MaterialSearchResultFragment : BaseFragment2() {
    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger(MaterialSearchResultFragment::class.java)

        /**
         * The materials found for word. searchType is the search page's route parameter, the
         * material kind as a number ("4" from the 3D editor's panels); null searches every kind.
         */
        fun getInstance(word: String, searchType: String?): MaterialSearchResultFragment =
            MaterialSearchResultFragment().apply {
                // Both values go under fixed keys that onViewCreated reads back, and a null
                // searchType is read back as null.
                arguments = Bundle().apply {
                    putString("word", word)
                    putString("searchType", searchType)
                }
            }
    }
    lateinit var fragmentMaterialSearchResultBinding: FragmentMaterialSearchResultBinding
    /**
     * Resolves the activity on every call, so it throws if the fragment is no longer attached.
     */
    @JvmField
    val listener = object : ActivityProvider { override fun get(): Any = requireActivity() }

    override fun createViewByBinding(inflater: LayoutInflater): View {
        // The layout is inflated without a parent, and its root must be a ComposeView or the cast
        // below throws.
        val rootView = inflater.inflate(
            R.layout.fragment_material_search_result,
            null,
            false
        ) ?: throw NullPointerException("rootView")
        val view = rootView as ComposeView
        fragmentMaterialSearchResultBinding = FragmentMaterialSearchResultBinding(view, view)
        return view
    }

    override fun onViewCreated() {
        val word = arguments?.getString("word")
        val type = arguments?.getString("searchType")
        // 初始化
        val materialSearchProxy = SearchPresenter(
            listener,
            fragmentMaterialSearchResultBinding,
            word,
            type,
        )
        val searchLogger = SearchPresenter.logger

        // A missing word only logs an error, and the presenter keeps whatever keyword it already
        // had.
        if (word != null) {
            // 传入搜索的关键词
            materialSearchProxy.keyword = word
        } else {
            searchLogger.error("MaterialSearchProxy:没有搜索词")
        }
        logValue("搜索关键词已上报，搜索了：", materialSearchProxy.keyword, searchLogger)

        if (type != null) {
            // searchType must be numeric: "4" becomes 4, while any non-number throws
            // NumberFormatException.
            materialSearchProxy.searchType = type.toInt()
        }

        // 布局封装
        fragmentMaterialSearchResultBinding.rootView.let { materialSearchLayoutRoot ->
            materialSearchLayoutRoot.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The composition is disposed with the view tree's lifecycle, and the content is
            // attached before the search starts.
            materialSearchLayoutRoot.setContent { materialSearchProxy.Content() }
            materialSearchProxy.search()
        }

    }

}
