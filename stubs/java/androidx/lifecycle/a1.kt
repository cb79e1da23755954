// Stand-in for androidx.lifecycle's ViewModelProvider.Factory under its obfuscated name: the served
// interface, with the Android library's create(Class) and create(Class, CreationExtras), which the
// served desktop interface lacks, as the forms its create(KClass, CreationExtras) hands on to.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

interface a1 : ViewModelProvider.Factory {
    fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException("Factory.create(Class) is not implemented")

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass.java, extras)
}
