@file:Suppress("UNCHECKED_CAST")

package app.viewmodel

import app.inject.FactoryHolder

// The view-model providers of FactoryHolder under the names ViewModelFactory reads them by (the
// class key each builds; FactoryProvider's index after it).
val FactoryHolder.fjEProvider get() = eventsProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 0
val FactoryHolder.ejNProvider get() = notifierProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 1
val FactoryHolder.pjJ0Provider get() = syncProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 2
val FactoryHolder.gjE0Provider get() = ticksProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 3
val FactoryHolder.gjN0Provider get() = statsProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 4
val FactoryHolder.gjG1Provider get() = tracksProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 5
val FactoryHolder.hjQProvider get() = gpsProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 6
val FactoryHolder.ljFProvider get() = lapProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 7
val FactoryHolder.pjT0Provider get() = zoneProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 8
val FactoryHolder.djKProvider get() = pulseProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 9
val FactoryHolder.ijGProvider get() = sensorProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 10
val FactoryHolder.jjPProvider get() = routeProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 11
val FactoryHolder.jjE0Provider get() = workoutProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 12
val FactoryHolder.kjJProvider get() = profileProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 13
val FactoryHolder.mjU1Provider get() = goalProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 14
val FactoryHolder.ojPProvider get() = ownerProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 15
val FactoryHolder.pjY0Provider get() = summaryProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 16
val FactoryHolder.pjB1Provider get() = alertProvider as javax.inject.Provider<out androidx.lifecycle.ViewModel> // 17
