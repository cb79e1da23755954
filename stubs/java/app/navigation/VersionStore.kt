// Stand-in for Jetpack Navigation's NavController under the name the navigation screens use
// (app.navigation.VersionStore): the navigation stand-in's controller (androidx.navigation).
package app.navigation

typealias VersionStore = androidx.navigation.NavController
