// Stand-in for osmdroid's GeoPoint and BoundingBox (org.osmdroid.util): a position in degrees and a box of them.
package org.osmdroid.util

open class GeoPoint(val latitude: Double, val longitude: Double) {
    /** Longitude and latitude under their obfuscated names. */
    val a: Double get() = longitude
    val b: Double get() = latitude
}

class BoundingBox(val latNorth: Double, val lonEast: Double, val latSouth: Double, val lonWest: Double) {
    fun centerLongitude(): Double = (lonEast + lonWest) / 2
}
