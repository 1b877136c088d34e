package app.ui.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenrolio.pdfscanner.R

/**
 * A toolbar icon button; state is the toolbar mode it belongs to.
 */
@Composable
internal fun IconButton(state: ToolbarUiState, @DrawableRes iconRes: Int, onClick: () -> Unit) {
    androidx.compose.material3.IconButton(onClick = onClick) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = LocalContentColor.current)
    }
}

/**
 * The app name filling the row; a tap on it or on the search icon opens the search.
 */
@Composable
internal fun RowScope.Logo(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(56.dp)
            .clickable(onClick = onClick)
            .padding(start = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = LocalContext.current.applicationInfo.loadLabel(LocalContext.current.packageManager).toString(), fontSize = 20.sp)
    }
    androidx.compose.material3.IconButton(onClick = onClick) {
        Icon(painter = painterResource(R.drawable.ic_search_24), contentDescription = null, tint = LocalContentColor.current)
    }
}

/**
 * Fills the rest of the row and centers its content vertically.
 */
@Composable
internal fun RowScope.Center(content: @Composable () -> Unit) {
    Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        content()
    }
}
