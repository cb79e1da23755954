/*
 * Exposes one shared factory instance whose c() converts the model class with ck.d_2.q and builds
 * the result through a.a_2.p.
 */
package app.scope

import androidx.lifecycle.a1
import androidx.lifecycle.y0_2
import kotlin.jvm.internal.e_2

class ViewModelScopeFactory : a1 {

    override fun c(modelClass: e_2, extras: w5.e_2): y0_2 =
        a.a_2.p(ck.d_2.q(modelClass))

    companion object {
        @JvmField
        val instance = ViewModelScopeFactory()
    }

}
