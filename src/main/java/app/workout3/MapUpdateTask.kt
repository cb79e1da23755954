/*
 * When refreshed, zooms the controller's map to the stored bounding box.
 */
package app.workout3

import fk.BoundingBox
import gk.MapAction

class MapUpdateTask(
    val state: MapController,
    val bounds: BoundingBox,
) : MapAction {

    override fun refresh() {
        state.map.zoomToBounds(bounds, false)
    }
}
