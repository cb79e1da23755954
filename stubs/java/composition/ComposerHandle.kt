// Stand-in for Jetpack Compose's Composer under the name composition.ComposerHandle; all of it is in g1.t_2.
package composition

abstract class ComposerHandle protected constructor() : app.run.db.Composer()
