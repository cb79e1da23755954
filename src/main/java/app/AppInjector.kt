package app

// The singleton component RunApp reads its six singletons from (Hilt's generated application
// component): AppDatabaseHolder, whose provider fields carry the names its callers read.
typealias AppInjector = app.inject.AppDatabaseHolder

typealias AppSingletonComponent = app.inject.AppDatabaseHolder
