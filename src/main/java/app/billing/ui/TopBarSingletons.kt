package app.billing.ui

/** The defaults of showTopBar: no navigation icon and no actions. */
object TopBarSingletons {
    @JvmField
    val defaultNavigationIcon: wg.e_2 = o1.d_2(wg.e_2 { _, _ -> Unit }, -1461094712, false)

    @JvmField
    val defaultActions: wg.f_2 = o1.d_2(wg.f_2 { _, _, _ -> Unit }, 1045432539, false)
}
