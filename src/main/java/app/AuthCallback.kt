package app

// The callbacks RunApp hands to the auth configurator (0: sync after sign-in, 1: wipe on sign-out).
typealias AuthCallback = app.inject.SyncTriggerAction
