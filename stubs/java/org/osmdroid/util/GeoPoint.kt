// Stand-in for osmdroid's GeoPoint and BoundingBox (org.osmdroid.util): a position in degrees and a box of them.
package org.osmdroid.util

open class GeoPoint(val latitude: Double, val longitude: Double)

class BoundingBox(val latNorth: Double, val lonEast: Double, val latSouth: Double, val lonWest: Double)
