package com.callevex.android.inner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.search.CatLayoutManager
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.search.SearchLayoutManager
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

/**
 * 搜索弹框
 */
class SearchPopupFragment2: BottomSheetFragment(), ActivityProvider {

    companion object {
        private val LOG = LoggerFactory.getLogger(SearchPopupFragment2::class.java)
    }

    var retryCount = 0
    lateinit var viewBinding: SearchPopupBinding
    val displayMode = 1
    val searchResults: ArrayList<Any> = ArrayList()
    lateinit var catAdapter: MultiTypeAdapter
    lateinit var mAdapter: RecyclerAdapter
    val history: ArrayList<Any> = ArrayList()
    val cache: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    var keyword = ""


    fun loadAlbumTypes() {
        APIContext.material()
            .albumOwnType()
            .onSuccess(SuccessListener(this, 0))
            .onFail(MessageHandler2(2))
            .execute()
    }

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    override fun get(): FragmentActivity {
        return requireActivity()
    }

    /**
     * displayMode is always 1, so the height is 83% of the screen height, e.g. 2000 px gives 1660
     * px. The 320 dp fallback is used only when reading resources throws.
     */
    override fun getHeight(): Int {
        return if (displayMode == 2) {
            AppUtils.dp2px(
                context,
                200f
            )
        } else {
            var dh = 0
            try {
                // resources throws IllegalStateException while the fragment is not attached to a
                // context.
                dh = resources.displayMetrics.heightPixels
            } catch (e: Exception) {
                return AppUtils.dp2px(
                    context,
                    320f
                )
            }
            (dh * 0.83).toInt()
        }
    }


    fun searchHotWords() {
        // An empty keyword sends no request and leaves the view state untouched.
        if (keyword == "") {
            return
        }
        var ps = LoadStatus.NotStarted
        // The loading view is shown and the keyboard hidden before the request starts.
        setViewState(1)
        MaterialAPI()
            .materialSearchHotWord(keyword, "", 4)
            .onSuccess(
                SuccessListener(this, 1)
            )
            .onFail(
                ResultCallbackAdapter(this, 6)
            )
            .execute()
    }

    /**
     * 0 shows the main layout and hides the clear icon and loading view. 1 shows loading and hides
     * the keyboard, leaving the other layouts as they are. 2 hides everything. 3 shows results and
     * main. 4 and 5 only toggle the clear icon. Any other value changes nothing.
     */
    fun setViewState(viewState: Int) {
        var ps = LoadStatus.NotStarted
        if (viewState == 0) {
            viewBinding.resultLayout.visibility = View.GONE
            viewBinding.mainLayout.visibility = View.VISIBLE
            val clearIv: View? = viewBinding.root.findViewById(R.id.ic_ai_clear_iv)
            clearIv?.visibility = View.GONE
            viewBinding.loadingView.visibility = View.GONE
            return
        }
        if (viewState == 1) {
            viewBinding.loadingView.visibility = View.VISIBLE
            val et: View? = viewBinding.root.findViewById(R.id.search_et)
            if (et != null) {
                // requireActivity throws if the fragment is detached when state 1 is set.
                val context: Context = requireActivity()
                val views = CollectionUtils.listOf(et)
                val inputMethod: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                for (item in views) {
                    inputMethod.hideSoftInputFromWindow(item.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            return
        }
        if (viewState == 2) {
            viewBinding.resultLayout.visibility = View.GONE
            viewBinding.mainLayout.visibility = View.GONE
            viewBinding.loadingView.visibility = View.GONE
        } else if (viewState == 3) {
            viewBinding.resultLayout.visibility = View.VISIBLE
            viewBinding.mainLayout.visibility = View.VISIBLE
            viewBinding.loadingView.visibility = View.GONE
        } else if (viewState == 4) {
            val clearAndBackIv: View? = viewBinding.root.findViewById(R.id.ic_ai_clear_iv)
            clearAndBackIv?.visibility = View.VISIBLE
        } else if (viewState == 5) {
            val icClearIv: View? = viewBinding.root.findViewById(R.id.ic_ai_clear_iv)
            icClearIv?.visibility = View.GONE
        }
    }


    fun loadContentData(albumId:Int) {
        APIContext.material3Dimen().get3DPropAlbumDetail(albumId).onSuccess(
            AlbumIdClickListener(albumId, 0, this)
        )
            .onFail(MessageHandler2(3))
            .execute()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding is lateinit. onResume and setViewState throw if they run before this
        // assignment.
        viewBinding = SearchPopupBinding.inflate(layoutInflater)
        mAdapter = RecyclerAdapter(this, 2)
        val searchLayoutManager = SearchLayoutManager(2)
        viewBinding.contentRv.adapter = mAdapter
        viewBinding.contentRv.layoutManager = searchLayoutManager
        viewBinding.contentRv.i(GridSpacingDecoration(16, 16, 16))

        val catLayoutManager = CatLayoutManager(this)
        catAdapter = MultiTypeAdapter(this, catLayoutManager, 1)
        viewBinding.categoryRv.adapter = catAdapter
        viewBinding.categoryRv.layoutManager = catLayoutManager

        // Adapters are attached before the album types are requested.
        loadAlbumTypes()

        return viewBinding.root
    }

    /**
     * Listeners are attached on every resume, not once in onCreateView. The view is then reset to
     * state 0.
     */
    override fun onResume() {
        super.onResume()
        val et = viewBinding.root.findViewById<EditText?>(R.id.search_et)
        if (et != null) {
            et.requestFocus()
        }
        ArgChecks.check()
        var clearIv = viewBinding.root?.findViewById<View?>(R.id.ic_ai_clear_iv)
        var searchTv = viewBinding.root?.findViewById<View?>(R.id.search_tv)
        et?.addTextChangedListener(ObservingTextWatcher(this, 0))
        et?.setOnEditorActionListener(EditorActionListener(this, 0))

        clearIv?.setOnClickListener(ClearTextClickListener(et, 0))

        searchTv?.setOnClickListener (DispatchingClickListener(this, 1))
        var ps = LoadStatus.NotStarted
        setViewState(0)
    }

}
