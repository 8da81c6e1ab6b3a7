/*
 * The portrait page layout: a navigation bar header above a scrolling column of content.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.util.StringValue

/** A header with a title only, and a back control when backPressed, which calls onBackAction. */
class OnlyTextNavigateBarHeader(
    val title: StringValue,
    val backPressed: Boolean,
    val onBackAction: () -> Unit
)

/**
 * Lays out a fixed header row above a column that scrolls on its own, so the header stays in place
 * while the content moves.
 */
@Composable
fun PortraitHeaderScrollLayout(
    navigateBarHeader: OnlyTextNavigateBarHeader,
    topPadding: Dp,
    content: @Composable ColumnScope.() -> Unit
) {
    /**
     * The outer column does not scroll, which keeps the header out of the scrolling area.
     */
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (navigateBarHeader.backPressed) {
                // The back text is shown only when backPressed is true, and tapping it calls
                // onBackAction.
                BasicText("Back", Modifier.clickable(onClick = navigateBarHeader.onBackAction))
            }
            // The title is resolved through asString during composition, so a Context with
            // resources must be available.
            BasicText(navigateBarHeader.title.asString())
        }
        // verticalScroll comes before padding, so the top padding sits inside the scrolling area
        // and moves with the content. The scroll position is remembered across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = topPadding),
            content = content
        )
    }
}
