package app

// MainActivity's Compose content (0: the theme, 1: the tabs or the first-run root).
typealias MainContent = app.inject.ComposeContentLambda
