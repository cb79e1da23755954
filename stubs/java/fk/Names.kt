// Stand-ins for osmdroid's BoundingBox and GeoPoint under the names the live map's files use.
package fk

typealias BoundingBox = org.osmdroid.util.BoundingBox
typealias GeoPoint = org.osmdroid.util.GeoPoint
