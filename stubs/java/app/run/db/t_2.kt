// Stand-in for Jetpack Compose's Composer under the name app.run.db.t_2 (the composer the tab bar
// and restart lambdas take); all of it is in g1.t_2 (T, Q, m0, k, W among its short names).
package app.run.db

abstract class t_2 protected constructor() : composition.ComposerHandle()
