// Stand-in for osmdroid's GeoPoint (osmdroid is an AAR, not served): a latitude and longitude.
package org.osmdroid.util

class GeoPoint(val latitude: Double, val longitude: Double)
