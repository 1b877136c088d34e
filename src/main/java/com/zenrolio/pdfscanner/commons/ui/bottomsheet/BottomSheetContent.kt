/*
 * Compose UI for the single-choice bottom sheet: a padded column of icon-and-label rows separated
 * by thin dividers. BottomSheetContent reads the sheet's items and its isClickable state and gives
 * every row an ItemClickFunction bound to the sheet. Because isClickable is Compose state,
 * clearing it recomposes the rows with clicks disabled.
 */
package com.zenrolio.pdfscanner.commons.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.LocalColorHolder

/**
 * The sheet's list of choices; taps go to ItemClickFunction while the sheet is clickable.
 */
@Composable
internal fun BottomSheetContent(bottomSheet: SingleChoiceBottomSheet) {
    // A null items list gives an empty column. The isClickable flag travels as multiSelect into
    // ItemList and as isSelected into Item, where its only use is enabling the click.
    ItemList(bottomSheet.items.orEmpty(), bottomSheet.isClickable, ItemClickFunction(bottomSheet))
}

@Composable
internal fun ItemList(
    items: List<SingleChoiceBottomSheet.Item>,
    multiSelect: Boolean,
    onSelect: (SingleChoiceBottomSheet.Item) -> Unit
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        items.forEachIndexed { index, item ->
            Item(item, multiSelect, onSelect)
            // Dividers go only between rows: three items give two dividers, and one item gives
            // none.
            if (index != items.lastIndex) {
                Divider()
            }
        }
    }
}

@Composable
internal fun Item(
    item: SingleChoiceBottomSheet.Item,
    isSelected: Boolean,
    onSelect: (SingleChoiceBottomSheet.Item) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable(isSelected) {
                onSelect(item)
            }
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        // The icon has no content description and is tinted with the theme's secondary color;
        // weight(1f) gives the label the remaining width.
        Image(
            painter = painterResource(id = item.iconResId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalColorHolder.current.secondaryColor.value)
        )
        Text(
            text = stringResource(id = item.textResId),
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            fontSize = 18.sp,
        )
    }
}

@Composable
internal fun Divider() {
    Spacer(
        modifier = Modifier
            .height(0.6.dp)
            .fillMaxWidth()
            .background(LocalColorHolder.current.tertiaryColor.value)
    )
}
