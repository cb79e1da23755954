// Stand-in for Koin's koinViewModel(): the same view-model lookup as the hiltViewModel stand-in (the
// app's one factory), since both name the same graph's view models.
package org.koin.androidx.compose

import androidx.hilt.navigation.compose.StandInViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> koinViewModel(viewModelStoreOwner: ViewModelStoreOwner? = null, key: String? = null): VM =
    StandInViewModels.get(VM::class.java, viewModelStoreOwner, key)
