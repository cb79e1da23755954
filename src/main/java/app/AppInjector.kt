package app

// The singleton component RunApp reads its six singletons from (Hilt's generated application
// component): AppDatabaseHolder, with the provider names of app/inject/ComponentProviders.kt.
typealias AppInjector = app.inject.AppDatabaseHolder

typealias AppSingletonComponent = app.inject.AppDatabaseHolder
