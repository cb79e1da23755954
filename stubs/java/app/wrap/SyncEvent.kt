// Stand-in for a Compose frame event under the name app.wrap.SyncEvent.
package app.wrap

class SyncEvent
