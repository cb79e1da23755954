// Stand-ins for osmdroid's BoundingBox (a_2) and GeoPoint under the names the live map's files use.
package fk

typealias a_2 = org.osmdroid.util.BoundingBox
typealias BoundingBox = org.osmdroid.util.BoundingBox
typealias GeoPoint = org.osmdroid.util.GeoPoint
