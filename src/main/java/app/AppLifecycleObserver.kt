package app

// RunApp's process-lifecycle observer is the one in app/inject.
typealias AppLifecycleObserver = app.inject.AppForegroundObserver
