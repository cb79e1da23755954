// Stand-in for Compose's snapshot apply event under the name observers.EventArgs.
package observers

class EventArgs(@JvmField val changed: Set<Any?> = emptySet())
