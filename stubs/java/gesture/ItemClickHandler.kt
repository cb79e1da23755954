// Stand-in for the Compose gesture target SuspendTask's last kind hands a click's offset and an animation spec to,
// under the name SuspendTask gives it; the code that implements it is Compose's own.
package gesture

import geometry.OffsetHolder

interface ItemClickHandler {
    suspend fun handle(offset: OffsetHolder, spec: Any?)
}
