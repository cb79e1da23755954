// Stand-in for Jetpack Compose's ComposerImpl under the name app.run.db.SlotComposer: the one
// composer class that is made (g1.t_2.create()); all of it is in g1.t_2.
package app.run.db

open class SlotComposer : app.run.db.ComposeContext()
