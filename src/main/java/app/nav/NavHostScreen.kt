package app.nav

// AppNavGraph's destination contents under the names it uses: NavHostScreen(kind, navigator, view
// model) is NavContent; SyncContinuation2(navigator, kind) is NavScreen.
typealias NavHostScreen = NavContent
typealias SyncContinuation2 = NavScreen
