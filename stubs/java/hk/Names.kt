// Stand-in for osmdroid's overlay under the name the live map's files use.
package hk

typealias Overlay = org.osmdroid.views.overlay.Overlay
