/*
 * Composables for the material search page. The caller passes in each word list and receives edits
 * and taps through callbacks. Only MaterialSearchBar holds state, which is the query being typed.
 * History, suggestions and the single row only draw words and report clicks.
 */
package com.alnedex.android.page.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.brinotia.pieces.R

/**
 * The search field of the material search page: every edit goes to onSearch, the keyboard's
 * search key to onSearchAction, and cancel to onClose.
 */
@Composable
fun MaterialSearchBar(
    modifier: Modifier,
    initialQuery: String,
    onSearch: (String) -> Unit,
    onSearchAction: () -> Unit,
    onClose: () -> Unit
) {
    // This is remembered without a key, so initialQuery seeds the field only on first composition.
    // Later values of initialQuery do not reset it.
    var query by remember { mutableStateOf(initialQuery) }
    Row(modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Each edit stores the text locally, then calls onSearch, so the caller sees every
        // keystroke, including "" after clearing. The search key calls onSearchAction without the
        // text, so the caller uses what onSearch last reported.
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                onSearch(it)
            },
            modifier = Modifier.weight(1f),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.material_search_input_word)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchAction() })
        )
        // Cancel only calls onClose and leaves the typed query as it is.
        TextButton(onClick = onClose) {
            Text(stringResource(R.string.material_search_cancel))
        }
    }
}

/** Earlier searches; a tap searches again, the clear button empties the list. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HistorySearchTerms(historyWords: List<String>, onHistoryItemClick: (String) -> Unit, onClear: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.material_search_historical), Modifier.weight(1f))
            // Clear only calls onClear. The words disappear when the caller recomposes this with
            // an empty list, while the heading stays.
            TextButton(onClick = onClear) {
                Text(stringResource(R.string.material_search_clear_content_description))
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Words wrap onto new lines. A repeated word shows once per occurrence.
            historyWords.forEach { word ->
                Text(word, Modifier.clickable { onHistoryItemClick(word) }.padding(8.dp))
            }
        }
    }
}

/** The suggested (hot) words under the history. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SuggestedTerms(terms: List<String>, onSearchSuggestionsItemClick: (String) -> Unit) {
    // With no terms, nothing is drawn, including the heading.
    if (terms.isEmpty()) {
        return
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.material_search_recommendation))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            terms.forEach { term ->
                Text(term, Modifier.clickable { onSearchSuggestionsItemClick(term) }.padding(8.dp))
            }
        }
    }
}

/** The words in one row, scrolling sideways. */
@Composable
fun CustomScrollableColumn1Row(modifier: Modifier, items: List<String>, onItemClick: (String) -> Unit) {
    // LazyRow composes only the cells in view. Each item keeps its position as its key.
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { item ->
            Text(item, Modifier.clickable { onItemClick(item) }.padding(8.dp))
        }
    }
}
