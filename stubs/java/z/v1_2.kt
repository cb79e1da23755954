// Stand-in for Compose's ScrollState under its obfuscated name (DragScroller's scroll state): the
// ScrollState stand-in.
package z

typealias v1_2 = androidx.compose.foundation.ScrollState
