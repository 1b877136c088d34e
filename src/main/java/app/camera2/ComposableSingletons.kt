/*
 * Keeps three composable lambdas as fields of one object so the same lambda instances can be
 * shared instead of being rebuilt.
 */
package app.camera2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.R
import androidx.compose.ui.res.colorResource

internal object ComposableSingletons {
  /**
   * lambda1 and lambda2 differ only in their string resource: one line of 14sp secondary-colour
   * text, cut with an ellipsis.
   */
  val lambda1: @Composable () -> Unit = { Text(
      text = stringResource(
      id = R.string.arc_sample_description,
    ),
      color = colorResource(R.color.color_foreground_secondary),
      fontSize = 14.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    ) }

  val lambda2: @Composable () -> Unit = { Text(
      text = stringResource(
      id = R.string.arc_sample_details,
    ),
      color = colorResource(R.color.color_foreground_secondary),
      fontSize = 14.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    ) }

  /**
   * Calls ImportControls with all of its default arguments.
   */
  val lambda3: @Composable () -> Unit = { ImportControls() }
}
