// Stand-in for Jetpack Compose's TextStyle under the name textmodel.TextStyle2 (the top bar row's title and
// subtitle styles): androidx's TextStyle stand-in is one.
package textmodel

interface TextStyle2
