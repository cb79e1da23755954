package app.inject

/** The activity component's generated interface (Hilt's ActivityComponent), which ModuleRegistry implements. */
interface Achievement : host.Achievement
