// Stand-in for osmdroid's GeoPoint under the obfuscated name the route-marker overlay uses.
package fk

typealias d_2 = org.osmdroid.util.GeoPoint
