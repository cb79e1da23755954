package installid

// The tracking service's generated component: the ServiceHolder the singleton component builds.
typealias ServiceComponentImpl = app.inject.ServiceHolder
