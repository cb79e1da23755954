// Stand-in for kotlinx.coroutines' job builders under their obfuscated name (hh.f0_2): c = SupervisorJob().
package hh

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object f0_2 {
    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()
}
