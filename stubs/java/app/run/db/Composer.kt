// Stand-in for Jetpack Compose's Composer under the name app.run.db.Composer; all of it is in g1.t_2.
package app.run.db

abstract class Composer protected constructor() : runtime.GroupComposer()
