/*
 * Builds the application's dependency graph. At construction it creates forty-five numbered
 * DelegateProperty providers from IndexMessages, one for each index from 0 to 44. It exposes them
 * under readable names, either as get() properties that read the numbered field on every access or
 * as @JvmField aliases that store the same reference once. It also opens DAOs from the RunDatabase
 * that provider 6 supplies, and hands out the builder for service components. Nothing is read from
 * dependency6 until a DAO method is called.
 */
package app.inject

import app.check.NullChecks
import app.component.Injectable
import app.component.Lifecycle
import app.ui2.IndexMessages
import app.observe.Observer
import app.provide.DelegateProperty
import app.service.ServiceContainer
import app.sync2.RunRepository
import app.sync2.RunStatSync
import app.sync2.RunTaskRepository
import app.sync2.SyncRunner
import net.quavilin.run.core.db.RunDatabase

class AppDatabaseHolder(
    val provider: ServiceContainer
) : Lifecycle, Injectable,
    Observer,
    AppComponent {

    /**
     * Refers to this instance itself and is assigned first, before the providers that also receive
     * this.
     */
    val self: AppDatabaseHolder = this

    // провайдеры зависимостей, каждый под своим номером
    val dependency0: DelegateProperty = IndexMessages.provider(this, 0)
    /**
     * Fields are initialised in textual order, so the indices run 0, 2, 4, 3 and so on rather than
     * counting up. Each provider receives this while the fields declared after it are still
     * unassigned, so anything IndexMessages.provider read from the holder at creation would see
     * those later fields empty.
     */
    val dependency2: DelegateProperty = IndexMessages.provider(this, 2)
    val dependency4: DelegateProperty = IndexMessages.provider(this, 4)
    val dependency3: DelegateProperty = IndexMessages.provider(this, 3)
    val dependency5: DelegateProperty = IndexMessages.provider(this, 5)
    val dependency6: DelegateProperty = IndexMessages.provider(this, 6)
    val dependency1: DelegateProperty = IndexMessages.provider(this, 1)
    val dependency8: DelegateProperty = IndexMessages.provider(this, 8)
    val dependency9: DelegateProperty = IndexMessages.provider(this, 9)
    val dependency10: DelegateProperty = IndexMessages.provider(this, 10)
    val dependency11: DelegateProperty = IndexMessages.provider(this, 11)
    val dependency13: DelegateProperty = IndexMessages.provider(this, 13)
    val dependency12: DelegateProperty = IndexMessages.provider(this, 12)
    val dependency7: DelegateProperty = IndexMessages.provider(this, 7)
    val dependency18: DelegateProperty = IndexMessages.provider(this, 18)
    val dependency19: DelegateProperty = IndexMessages.provider(this, 19)
    val dependency17: DelegateProperty = IndexMessages.provider(this, 17)
    val dependency16: DelegateProperty = IndexMessages.provider(this, 16)
    val dependency15: DelegateProperty = IndexMessages.provider(this, 15)
    val dependency20: DelegateProperty = IndexMessages.provider(this, 20)
    val dependency14: DelegateProperty = IndexMessages.provider(this, 14)
    val dependency21: DelegateProperty = IndexMessages.provider(this, 21)
    val dependency23: DelegateProperty = IndexMessages.provider(this, 23)
    val dependency22: DelegateProperty = IndexMessages.provider(this, 22)
    val dependency24: DelegateProperty = IndexMessages.provider(this, 24)
    val dependency26: DelegateProperty = IndexMessages.provider(this, 26)
    val dependency27: DelegateProperty = IndexMessages.provider(this, 27)
    val dependency29: DelegateProperty = IndexMessages.provider(this, 29)
    val dependency28: DelegateProperty = IndexMessages.provider(this, 28)
    val dependency30: DelegateProperty = IndexMessages.provider(this, 30)
    val dependency32: DelegateProperty = IndexMessages.provider(this, 32)
    val dependency31: DelegateProperty = IndexMessages.provider(this, 31)
    val dependency33: DelegateProperty = IndexMessages.provider(this, 33)
    val dependency34: DelegateProperty = IndexMessages.provider(this, 34)
    val dependency35: DelegateProperty = IndexMessages.provider(this, 35)
    val dependency36: DelegateProperty = IndexMessages.provider(this, 36)
    /**
     * Index 25 is declared late, after 36. It later backs two aliases, workoutManagerProvider and
     * managerProvider.
     */
    val dependency25: DelegateProperty = IndexMessages.provider(this, 25)
    val dependency37: DelegateProperty = IndexMessages.provider(this, 37)
    val dependency38: DelegateProperty = IndexMessages.provider(this, 38)
    val dependency39: DelegateProperty = IndexMessages.provider(this, 39)
    val dependency41: DelegateProperty = IndexMessages.provider(this, 41)
    val dependency40: DelegateProperty = IndexMessages.provider(this, 40)
    val dependency42: DelegateProperty = IndexMessages.provider(this, 42)
    val dependency44: DelegateProperty = IndexMessages.provider(this, 44)
    val dependency43: DelegateProperty = IndexMessages.provider(this, 43)

    // RunApp's six singletons: the settings, sign-in (AuthController), the sync coordinator
    // (WorkoutSync), the pro coupon manager and the programme repository (SyncRepository) are
    // switching-provider bindings; the chat set-up has no id and is built here, once, on first use.
    val settingsProvider: DelegateProperty get() = dependency0
    /**
     * These get() properties have no backing field, so each access returns whatever the numbered
     * field holds. pushManagerProvider reads dependency13, the same object as
     * proCouponManagerProvider. programRepositoryProvider reads dependency22, the same object as
     * syncRepositoryProvider.
     */
    val authConfiguratorProvider: DelegateProperty get() = dependency1
    val syncManagerProvider: DelegateProperty get() = dependency14
    val pushManagerProvider: DelegateProperty get() = dependency13
    val programRepositoryProvider: DelegateProperty get() = dependency22
    /**
     * Unlike its neighbours, this one is a stored field. Its lambda reads provider.context and
     * dependency0 only when the cached provider calls it. A dependency0 value that is not a
     * settings.SettingsStore fails the cast at that moment, not at construction.
     */
    val chatConfiguratorProvider: DelegateProperty = providers.CachedProviders.of {
        chat.ChatConfigurator(provider.context, dependency0.get() as settings.SettingsStore)
    }

    // The names the switching provider (ServiceFactory), MainActivity's injector and FactoryProvider
    // give the numbered providers (the ServiceFactory ids).
    @JvmField val contextModule: ServiceContainer = provider
    @JvmField val settingsStoreProvider: DelegateProperty = dependency0
    @JvmField val authControllerProvider: DelegateProperty = dependency1
    @JvmField val preferenceStorageProvider: DelegateProperty = dependency2
    @JvmField val deviceIdProviderProvider: DelegateProperty = dependency3
    @JvmField val appSettingsProvider: DelegateProperty = dependency4
    @JvmField val stringHolderProvider: DelegateProperty = dependency5
    @JvmField val runDatabaseProvider: DelegateProperty = dependency6
    @JvmField val initCoordinatorProvider: DelegateProperty = dependency7
    @JvmField val initStateProvider: DelegateProperty = dependency8
    @JvmField val permissionServerProvider: DelegateProperty = dependency9
    @JvmField val downloadProgressProvider: DelegateProperty = dependency10
    @JvmField val onItemClickListenerProvider: DelegateProperty = dependency11
    @JvmField val proInitStateProvider: DelegateProperty = dependency12
    @JvmField val proCouponManagerProvider: DelegateProperty = dependency13
    @JvmField val workoutSyncProvider: DelegateProperty = dependency14
    @JvmField val syncClientProvider: DelegateProperty = dependency15
    @JvmField val chatScreenProvider: DelegateProperty = dependency16
    @JvmField val retrofitProvider: DelegateProperty = dependency17
    @JvmField val okHttpClientProvider: DelegateProperty = dependency18
    @JvmField val jsonProvider: DelegateProperty = dependency19
    @JvmField val syncTablesProvider: DelegateProperty = dependency20
    @JvmField val authRepositoryProvider: DelegateProperty = dependency21
    @JvmField val syncRepositoryProvider: DelegateProperty = dependency22
    @JvmField val syncApiProvider: DelegateProperty = dependency23
    @JvmField val permissionCenterProvider: DelegateProperty = dependency24
    @JvmField val workoutManagerProvider: DelegateProperty = dependency25
    /**
     * Two names point to one object: both workoutManagerProvider and managerProvider hold
     * dependency25.
     */
    @JvmField val managerProvider: DelegateProperty = dependency25
    @JvmField val workoutStoreProvider: DelegateProperty = dependency26
    @JvmField val sessionPrefsProvider: DelegateProperty = dependency27
    @JvmField val sensorMonitorProvider: DelegateProperty = dependency28
    @JvmField val sensorSourceProvider: DelegateProperty = dependency29
    @JvmField val stepCounterProvider: DelegateProperty = dependency30
    @JvmField val toneFeedbackProvider: DelegateProperty = dependency31
    @JvmField val audioFocusControllerProvider: DelegateProperty = dependency32
    @JvmField val hapticsProvider: DelegateProperty = dependency33
    @JvmField val ttsSpeakerProvider: DelegateProperty = dependency34
    @JvmField val workoutRepositoryProvider: DelegateProperty = dependency35
    @JvmField val achievementTrackerProvider: DelegateProperty = dependency36
    @JvmField val workoutEditorProvider: DelegateProperty = dependency37
    @JvmField val permissionGateProvider: DelegateProperty = dependency38
    @JvmField val localSettingsProvider: DelegateProperty = dependency39
    @JvmField val syncDependenciesProvider: DelegateProperty = dependency40
    @JvmField val pulseRecordProvider: DelegateProperty = dependency41
    @JvmField val workoutDeleterProvider: DelegateProperty = dependency42
    @JvmField val elevationRefinerProvider: DelegateProperty = dependency43
    @JvmField val tileSourceProvider: DelegateProperty = dependency44

    // The DAO accessors under the switching provider's names, joined by the types their consumers take:
    // statDao a RunRepository (SyncRunner, AchievementTracker, SyncRepository), pointDao a
    // RunTaskRepository (SyncRepository, AchievementTracker, SyncDependencies), trackDao the sync runner and
    // sessionDao the statistics sync (WorkoutSync). getSessionDao and getPointDao have each other's types.
    fun trackDao() = getTrackDao()
    /**
     * sessionDao() reaches RunDatabase.sessionDao() through getPointDao. pointDao() reaches
     * RunDatabase.lapDao() through getSessionDao. Their return types are inferred from those
     * getters: RunStatSync and RunTaskRepository respectively.
     */
    fun sessionDao() = getPointDao()
    fun pointDao() = getSessionDao()
    /**
     * statDao() reaches RunDatabase.zoneDao() through getStatDao and is typed as RunRepository.
     */
    fun statDao() = getStatDao()

    // Доступы к DAO на RunDatabase из dependency6.
    fun getTrackDao(): SyncRunner {
        // Every getter follows one pattern. It fetches dependency6, casts it to RunDatabase
        // (another type throws here), takes one DAO and passes it to NullChecks.checkProvided
        // before returning it. The database is not kept in this holder, so each call goes back to
        // dependency6.
        val database = dependency6.get() as RunDatabase
        // pulseDao() is returned as a SyncRunner, so the DAO it gives must implement that type.
        val dao = database.pulseDao()
        NullChecks.checkProvided(dao)
        return dao
    }

    fun getSessionDao(): RunTaskRepository {
        val database = dependency6.get() as RunDatabase
        val dao = database.lapDao()
        NullChecks.checkProvided(dao)
        return dao
    }

    fun getPointDao(): RunStatSync {
        val database = dependency6.get() as RunDatabase
        // RunDatabase.sessionDao() is returned here as a RunStatSync.
        val dao = database.sessionDao()
        NullChecks.checkProvided(dao)
        return dao
    }

    fun getStatDao(): RunRepository {
        val database = dependency6.get() as RunDatabase
        // zoneDao() is returned as a RunRepository, the type that statDao consumers take.
        val dao = database.zoneDao()
        NullChecks.checkProvided(dao)
        return dao
    }

    // The tracking service's component (Hilt's service component builder): a ServiceHolder on this graph.
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
        object : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
            // Keeps nothing from the Service it is given and returns the same builder, so build()
            // does not depend on which service was passed.
            override fun service(service: android.app.Service) = this

            // Each build() call creates a fresh ServiceHolder over this holder, and nothing is
            // cached. Two calls give two ServiceHolders that share the same providers.
            override fun build(): Any = ServiceHolder(this@AppDatabaseHolder)
        }
}
