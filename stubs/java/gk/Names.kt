// Stand-ins for osmdroid's MapView and its first-layout task under the names the live map's files use.
package gk

typealias MapView = org.osmdroid.views.MapView
typealias MapAction = org.osmdroid.views.OnFirstLayoutListener
