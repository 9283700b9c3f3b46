package com.callevex.android.inner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.search.`AISceneSearchPopupFragment$onCreateView$layoutManager$1`
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SearchPopupFragment : BottomSheetFragment(), ActivityProvider {

    val mode = 1
    lateinit var viewBinding: SearchPopupBinding
    lateinit var mAdapter: RecyclerAdapter
    val hotWords = ArrayList<Any?>()
    var keyword: String = ""

    override fun get(): Any = requireActivity()

    /**
     * Height is 83% of the screen height, e.g. 2400 px gives 1992 px. If reading resources throws,
     * it falls back to 320 dp.
     */
    override fun getHeight(): Int {
        if (mode == 2) return ResourceHelper.dpToPx(context, 200f)
        return try {
            (resources.displayMetrics.heightPixels * 0.83).toInt()
        } catch (e: Exception) {
            ResourceHelper.dpToPx(context, 320f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SearchPopupBinding.inflate(layoutInflater)
        mAdapter = RecyclerAdapter(this, 3)
        val layoutManager = `AISceneSearchPopupFragment$onCreateView$layoutManager$1`(2)
        viewBinding.hotWordList.adapter = mAdapter
        viewBinding.hotWordList.layoutManager = layoutManager
        viewBinding.hotWordList.addItemDecoration(SpacingItemDecoration(16, 16, 16))
        // Hot words load on every view creation, while the input listeners are attached later, in
        // onResume.
        loadHotWords()
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        val searchEt: EditText? = viewBinding.root.findViewById<EditText>(R.id.search_et)
        val searchClearIv: View? = viewBinding.root.findViewById<View>(R.id.ic_ai_clear_iv)
        val searchTv: View? = viewBinding.root.findViewById<View>(R.id.search_tv)
        // Focus goes to the search box so typing can start at once.
        searchEt?.requestFocus()
        ArgChecks.onFocusRequested()
        searchEt?.addTextChangedListener(TextChangeHandler(this, 1))
        searchEt?.setOnEditorActionListener(EditorActionHandler(this, 1))
        searchClearIv?.setOnClickListener(ClearTextListener(searchEt, 1))
        searchTv?.setOnClickListener(FragmentClickListener(this, 2))
        // default page
        updateViewState(0)
    }

    fun loadHotWords() {
        hotWords.clear()
        MaterialAPI().materialSearchHotWord("皮", "", 5)
            .onSuccess(ShowDataTask(this, 1))
            .onFail(MessageHandler2(5))
            .execute()
    }

    fun searchByKeyword() {
        val keyword = keyword
        // An empty keyword sends no request and leaves the view state unchanged.
        if (keyword == "") return
        // The loading layout shows and the keyboard hides before the request goes out.
        updateViewState(1)
        // Old words are cleared so the success callback fills the list from empty.
        hotWords.clear()
        MaterialAPI().materialSearchHotWord(keyword, "", 5)
            .onSuccess(ShowDataTask(this, 2))
            .onFail(ResultCallbackAdapter(this, 7))
            .execute()
    }

    /**
     * State codes: 0 shows the default hot words, 1 shows loading and hides the keyboard, 2 hides
     * the empty, hot-word and loading layouts, 3 shows the empty result with hot words, 4 and 5
     * show or hide the clear icon. Any other value does nothing.
     */
    fun updateViewState(i: Int) {
        if (i == 0) {
            viewBinding.emptyLayout.visibility = View.GONE
            viewBinding.hotWordLayout.visibility = View.VISIBLE
            viewBinding.root.findViewById<View>(R.id.ic_ai_clear_iv)?.visibility = View.GONE
            viewBinding.loadingLayout.visibility = View.GONE
            viewBinding.resultLayout.visibility = View.GONE
        } else if (i == 1) {
            viewBinding.loadingLayout.visibility = View.VISIBLE
            val searchEt: View? = viewBinding.root.findViewById<View>(R.id.search_et)
            if (searchEt != null) {
                val activity: Context = requireActivity()
                val views = AnimationRunner.viewsOf(searchEt)
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                for (next in views) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    manager.hideSoftInputFromWindow(next.windowToken, 2)
                }
            }
        } else if (i == 2) {
            viewBinding.emptyLayout.visibility = View.GONE
            viewBinding.hotWordLayout.visibility = View.GONE
            viewBinding.loadingLayout.visibility = View.GONE
        } else if (i == 3) {
            viewBinding.emptyLayout.visibility = View.VISIBLE
            viewBinding.hotWordLayout.visibility = View.VISIBLE
            viewBinding.loadingLayout.visibility = View.GONE
        } else if (i == 4) {
            viewBinding.root.findViewById<View>(R.id.ic_ai_clear_iv)?.visibility = View.VISIBLE
        } else if (i == 5) {
            viewBinding.root.findViewById<View>(R.id.ic_ai_clear_iv)?.visibility = View.GONE
        }
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(SearchPopupFragment::class.java)
    }
}
