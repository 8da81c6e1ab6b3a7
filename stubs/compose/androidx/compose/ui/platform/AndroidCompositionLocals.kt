/*
 * Stand-in for Android Compose's LocalContext, which the desktop Compose artifacts lack: the
 * Context that composition reads Android resources from. The host that sets content provides it.
 */
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> {
    error("CompositionLocal LocalContext not present")
}
