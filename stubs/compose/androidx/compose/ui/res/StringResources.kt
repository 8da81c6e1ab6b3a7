/*
 * Stand-in for Android Compose's stringResource(Int), which the desktop Compose artifacts lack:
 * reads the string from the Resources of the Context in LocalContext.
 */
package androidx.compose.ui.res

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun stringResource(@StringRes id: Int): String = LocalContext.current.resources.getString(id)
