// Stand-ins for osmdroid's overlay, copyright overlay (a_2) and overlay manager (d_2) under the names the
// live map's files use.
package hk

typealias Overlay = org.osmdroid.views.overlay.Overlay
typealias a_2 = org.osmdroid.views.overlay.CopyrightOverlay
typealias d_2 = org.osmdroid.views.overlay.OverlayManager
