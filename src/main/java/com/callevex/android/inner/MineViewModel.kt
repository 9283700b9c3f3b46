package com.callevex.android.inner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.StageDraftInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the "me" page: the header, the selected content tab and the drafts listed under it.
 */
class MineViewModel : ViewModel() {

    val state: MutableState<Navigator> = mutableStateOf(Navigator())
    val selectedTab: MutableState<Int> = mutableStateOf(0)
    val drafts: MutableState<List<StageDraftInfo>> = mutableStateOf(emptyList())
    /** Script ids of the drafts picked for deletion. */
    val selectedDraftIds: MutableState<Set<Long>> = mutableStateOf(emptySet())
    /** The user's published works, listed under the videos tab. */
    val works: MutableState<List<DramaInfo>> = mutableStateOf(emptyList())
    /** Work ids of the works picked to be taken offline. */
    val selectedWorkIds: MutableState<Set<Long>> = mutableStateOf(emptySet())

    fun updateState(navigator: Navigator) {
        state.value = navigator
    }

    /** Re-reads the header's source; the drafts follow on the next fetch. */
    fun reload() {
        state.value = state.value.copy()
    }

    suspend fun fetchData() {
        val list = withContext(Dispatchers.IO) { ArrayList(ServiceLocator.getStageDraftService().getVisibleDrafts()) }
        drafts.value = list
    }
}
