/*
 * Runs a material search page: a Compose search bar sits over a hot-word row, a history block and
 * a suggested-terms block, with a FrameLayout below that hosts the result fragment. Every search
 * the page starts goes through doSearch, which settles the query, moves it to the front of the
 * shared history, refreshes the suggestion states, turns searching on and swaps in a new result
 * fragment. The history set and the hot-word list live in the companion object, so they outlive
 * one activity and seed the next one's states in onCreate.
 */
package com.alnedex.android.page.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.commit
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.brinotia.pieces.R
import com.callevex.android.inner.MaterialSearchResultFragment
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SearchResultFragment
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHelper
import org.slf4j.LoggerFactory

class MaterialSearchActivity : AppCommonActivity() {


    companion object {

        private val logger = LoggerFactory.getLogger(MaterialSearchActivity::class.java)
        /**
         * Hot words from materialSearchHotWord, replaced on each successful fetch; it is a plain
         * list, not Compose state, so filling it does not by itself recompose the hot-word row,
         * which picks it up on the next recomposition, such as one caused by doSearch.
         */
        val suggestions = mutableListOf<String>()


        /**
         * Search history, newest first; doSearch rebuilds it as a LinkedHashSet, so order is
         * insertion order and duplicates collapse, and being in the companion it is shared by
         * every instance of this activity.
         */
        var searchHistory: MutableSet<String> = mutableSetOf<String>()
        val finishEventName = "event_finish"

        /**
         * Callers set searchWord first; a blank word falls back to the newest history entry, e.g.
         * a blank query with history [sofa, lamp] searches sofa, while a blank query with empty
         * history only clears the old result and returns.
         */
        fun doSearch(ac: MaterialSearchActivity) {
            val searchWord = ac.searchWord
            val historyWords = ac.historyWords
            logger.info("MaterialSearchActivity:正在搜索，搜索词是${searchWord.value}")
            // Runs before the blank check, so even a search that returns early leaves the result
            // container empty.
            ac.removeResultFragment()
            if (searchWord.value.isBlank() && historyWords.value.isNotEmpty()) {
                ac.setSearchWord(historyWords.value.first())
            } else if (searchWord.value.isBlank()) {
                return
            }
            // Trimmed so that "  lamp " and "lamp" make one history entry; the trimmed word is
            // written back to the bar's state.
            val targetSearchWord = searchWord.value.trim().toString()
            ac.setSearchWord(targetSearchWord)

            //存入搜索历史
            val newList = ArrayList<String>().apply {
                add(targetSearchWord)
            }

            // New word first, then the old history: a LinkedHashSet keeps the first insertion, so
            // an older copy of the word loses its old slot, e.g. [lamp, sofa] searched with sofa
            // becomes [sofa, lamp].
            val newSet = LinkedHashSet<String>(newList)

            newSet.addAll(searchHistory)
            searchHistory = newSet
            ac.historyWords.value = searchHistory.toList()
            // The five newest history words, not the hot words; SuggestedTerms shows this list.
            ac.suggestionWords.value = (searchHistory.take(5))
            ac.setSearching(true)

            // 显示结果界面
            val extra = ac.intent.getStringExtra("ROUTE_PARAM")
            // A from_type of 2 in the route parameter picks SearchResultFragment; any other value,
            // including the default 1, opens MaterialSearchResultFragment with the raw route
            // parameter as its extra.
            val fragment = if (ac.fromType == 2) {
                SearchResultFragment.newInstance(targetSearchWord)
            } else {
                MaterialSearchResultFragment.getInstance(targetSearchWord, extra)
            }
            ac.supportFragmentManager.commit {
                setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_right_out,
                    0,
                    0
                )
                add(R.id.fragment_container_v, fragment)
                show(fragment)
            }
            // Hides the keyboard only when some view holds focus, since the window token comes
            // from that view.
            ac.currentFocus?.let {
                val inputMethodManager = ac.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

    }

    /**
     * Stays 1 unless ROUTE_PARAM parses to a JSON object, and becomes 0 if that object lacks
     * from_type, since getIntValue returns 0 for a missing key.
     */
    var fromType: Int = 1

    val searchWord = mutableStateOf<String>("")
    /**
     * Looks the fragment up by the id the AndroidView gives its FrameLayout and removes it in a
     * commit of its own; with no fragment there it does nothing.
     */
    private fun removeResultFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_v)
        if (fragment != null) {
            supportFragmentManager.commit {
                remove(fragment)
            }
        }
    }

    val historyWords = mutableStateOf<List<String>>(listOf())

    private fun setSearchWord(word: String) {
        this.searchWord.value = word
    }

    private val suggestionWords = mutableStateOf<List<String>>(listOf())
    private val searching = mutableStateOf<Boolean>(false)
    private val ready = mutableStateOf<Boolean>(true)

    override fun getStatusBarPlaceHolderView(): View? {
        return null;
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    private fun setSearching(b: Boolean){
        this.searching.value = b
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // When the parse gives null, fromType stays 1.
        // The 3D editor's panels pass a bare material kind ("4"), which is no JSON object.
        (JSON.parse(intent.getStringExtra("ROUTE_PARAM")) as? JSONObject)?.let {
            fromType = it.getIntValue("from_type")
        }

        this.suggestionWords.value = searchHistory.take(5)
        this.historyWords.value = searchHistory.toList()
        setContentView(ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        //搜索框
                        MaterialSearchBar(
                            modifier = Modifier.fillMaxWidth(),
                            initialQuery = searchWord.value,
                            onSearch = {
                                setSearchWord(it)
                            }, onSearchAction = {
                                doSearch(this@MaterialSearchActivity)
                            }, onClose = {
                                finish()
                            }
                        )
                    // The hot words, under the search bar: doSearch turns them on, nothing shown here turns them off.
                    if (searching.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                        ) {
                            // The row is gated on suggestionWords but lists the companion's hot
                            // words, so it appears only once the history holds at least one entry.
                            if (suggestionWords.value.isNotEmpty()) {
                                CustomScrollableColumn1Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .padding(20.dp),
                                    items = suggestions,
                                    onItemClick = { selectedItem ->
                                        val newArr = ArrayList<String>()
                                        newArr.add(selectedItem)
                                        newArr.addAll(searchHistory)
                                        searchHistory = newArr.toSet().toMutableSet()

                                        setSearchWord(selectedItem)
                                        doSearch(this@MaterialSearchActivity)
                                    }
                                )
                            }
                        }
                    }

                        if (ready.value) {
                            //历史搜索和搜索词组成
                            Column {

                                Spacer(modifier = Modifier.height(24.dp))

                                //历史搜索
                                if (historyWords.value.isNotEmpty()) {
                                    HistorySearchTerms(historyWords = historyWords.value, onHistoryItemClick = {
                                        setSearchWord(it)
                                        doSearch(this@MaterialSearchActivity)
                                    }) {
                                        // Clears the shared set and the state, which hides this
                                        // block; suggestionWords keeps its words until the next
                                        // search.
                                        searchHistory.clear()
                                        this@MaterialSearchActivity.historyWords.value = emptyList()
                                        ToastHelper.show(
                                            this@MaterialSearchActivity,
                                            ResourceHelper.string(R.string.clear_complete)
                                        )
                                    }
                                }

                                //搜索词
                                //最热搜索
                                SuggestedTerms(
                                    terms = suggestionWords.value,
                                    onSearchSuggestionsItemClick = {
                                        setSearchWord(it)
                                        doSearch(this@MaterialSearchActivity)
                                    }
                                )
                            }
                        }
                        // The result fragment's container; doSearch adds the fragment to it.
                        AndroidView(factory = { FrameLayout(it).apply { id = R.id.fragment_container_v } }, modifier = Modifier.fillMaxWidth().weight(1f))
                    }

                }
            }
        })
        ready.value = true

        // On success a null list empties the hot words; on failure the server message is toasted
        // and the old list stays.
        MaterialAPI().materialSearchHotWord().onSuccess {
            suggestions.apply {
                clear()
                addAll(it ?: listOf())
            }
            logger.info("MaterialSearchActivity: get hot words:$suggestions")

        }.onFail { _, message ->
            ToastHelper.show(this, message)
        }.execute()


        // The lambda calls finish(); onDestroy unregisters it under the same name.
        SessionLogRegistry.register(finishEventName) {
            finish()
        }

        // Asks for the keyboard to show as the page opens; doSearch hides it again.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)


    }


    override fun onDestroy() {
        super.onDestroy()
        SessionLogRegistry.unregister(finishEventName)
    }

}
