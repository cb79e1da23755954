/*
 * Maps an index to a composable lambda used as dialog button content or as a list placeholder. The
 * result is typed Any, so each caller must cast it to the lambda type of its index: 0 and 1 take
 * LazyItemScope and show a centered spinner, 5 takes and returns a Modifier, and the rest take
 * RowScope and show a localized label looked up by key through AnyPrefs.string.
 */
package app.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.support.CursorUtil
import localization.AnyPrefs

internal fun DialogButtonLambda(index: Int): Any = when (index) {
    // List item with a centered loading indicator.
    0 -> @Composable { _: LazyItemScope ->
        Box(
            modifier = Modifier.fillMaxWidth(1f).padding(vertical = 70.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.5.dp)
        }
    }
    // Identical to index 0: a 28dp spinner centered in a full-width row padded 70dp above and
    // below.
    1 -> @Composable { _: LazyItemScope ->
        Box(
            modifier = Modifier.fillMaxWidth(1f).padding(vertical = 70.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.5.dp)
        }
    }
    2 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("ok"))
    }
    3 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("delete"), color = MaterialTheme.colorScheme.error)
    }
    4 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("cancel"))
    }
    // Modifier factory that draws with a color read from a composition local.
    5 -> @Composable { modifier: Modifier ->
        val color = (y0.u0_2.a.current as y0.t0_2).a
        // remember is keyed on color, so the object built from it is recreated only when the
        // composition local's color changes, and the result is chained onto the incoming modifier
        // with then.
        modifier.then(y1.h_2.e(Modifier, remember(color) { g1.d_2(3, color) }))
    }
    // Same label as index 3, but colored by CursorUtil.destructiveColor() instead of the theme's
    // error color; indices 6 and 11 give the same result.
    6 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("delete"), color = CursorUtil.destructiveColor())
    }
    7 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("cancel"))
    }
    8 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("finish_anyway"), color = CursorUtil.destructiveColor())
    }
    9 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("resume"))
    }
    10 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("ok"))
    }
    11 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("delete"), color = CursorUtil.destructiveColor())
    }
    12 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("cancel"))
    }
    // Any index outside 0 to 13, including negatives, falls through to the else branch, a delete
    // label in onSurfaceVariant.
    13 -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("continue_btn"), color = MaterialTheme.colorScheme.primary)
    }
    else -> @Composable { _: RowScope ->
        Text(AnyPrefs.string("delete"), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
