// Stand-in for osmdroid's MapView under the obfuscated name the route-marker overlay uses.
package gk

typealias m_2 = org.osmdroid.views.MapView
