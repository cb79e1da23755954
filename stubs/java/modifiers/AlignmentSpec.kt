// Stand-in for Jetpack Compose's Alignment.Horizontal under the name modifiers.AlignmentSpec (the top bar
// row's title alignment): androidx's Alignment.Horizontal stand-in is one.
package modifiers

interface AlignmentSpec
