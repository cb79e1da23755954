// Stand-in for Jetpack Compose's Composer under the name app.run.db.ComposeContext (the shared top bar's
// restart lambdas take it); all of it is in g1.t_2.
package app.run.db

abstract class ComposeContext protected constructor() : app.run.db.t_2()
