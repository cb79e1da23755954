// Stand-in for Jetpack Compose's Composer under the name runtime.GroupComposer; all of it is in g1.t_2.
package runtime

abstract class GroupComposer protected constructor() : g1.t_2()
