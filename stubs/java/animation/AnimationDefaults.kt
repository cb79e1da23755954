// Stand-in for Compose's default animation spec (spring() with its defaults) under the name SuspendTask gives it.
package animation

object AnimationDefaults {
    @JvmField val spec: SpringSpec = SpringFactory.spring(0f, 0f, null, 7)
}
