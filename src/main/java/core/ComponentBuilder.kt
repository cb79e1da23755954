package core

/**
 * The view-model component builder (Hilt's ViewModelComponentBuilder): carries the singleton
 * component and the activity's retained component to the view-model providers it builds.
 */
class ComponentBuilder(
    val kind: Int,
    @JvmField val databaseHolder: Any?,
    @JvmField val providerHolder: Any?,
    val hasSavedState: Boolean
)
