/*
 * Builds one dependency of the run-tracking app, picked by an integer id, and returns it as the
 * generic type the caller asked for. Each branch constructs a new object with its constructor
 * arguments pulled from the shared container, either through the container's provider fields or
 * through its DAO accessor methods. Asking for one id can therefore resolve many others first:
 * WorkoutManager, for example, pulls fourteen collaborators. The id passed at construction is
 * fixed, so a factory instance always produces the same kind of object, and an id outside 0 to 44
 * fails only when get is first called.
 */
package app.inject

import app.sync.AuthRepository
import app.sync.ProSettings as PulseRecord
import app.sync.SyncTables
import app.sync.WorkoutSync
import androidx.room.Room
import app.tracking.AudioFocusController
import app.tracking.Haptics
import app.tracking.GpsTracker
import app.tracking.SensorSource
import app.tracking.StepCounter
import app.tracking.ToneFeedback
import app.tracking.TtsSpeaker
import workout.AchievementTracker
import workout.RunSettingsStore
import workout.SyncRunner
import workout.WorkoutDeleter
import workout.WorkoutManager
import app.nav.WorkoutEditor
import java.util.concurrent.TimeUnit
import net.quavilin.run.core.db.RunDatabase
import settings.AppSettings
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.auth.AuthController
import app.auth.DeviceIdProvider
import app.auth.PreferenceStorage
import app.auth.StringHolder
import qi.DownloadProgress
import qi.InitCoordinator
import qi.InitState
import qi.OnItemClickListener
import qi.PermissionServer
import qi.ProInitState
import si.ElevationRefiner
import si.TileSource
import app.network.dto.ChatScreen
import app.network.dto.SyncApi
import app.network.dto.SyncClient
import app.permission.PermissionCenter
import app.permission.PermissionGate
import app.coupon.LocalSettings
import app.coupon.ProCouponManager
import app.sync3.SyncDependencies
import app.sync3.SyncRepository
import app.sync3.WorkoutRepository
import settings.SettingsStore
import xh.*

/**
 * Switching provider: builds the binding selected by [providerId] from the dependencies held in [container].
 */
class ServiceFactory<T>(
    val container: AppDatabaseHolder,
    val providerId: Int
) : tf.c_2<T> {
    // The casts to T are unchecked because of erasure, so pairing an id with the wrong expected
    // type does not fail here; it surfaces as a ClassCastException where the caller first uses the
    // result as its declared type.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Dispatches on providerId alone; the id-to-type mapping lives only in this when, so the
        // ids the container assigns to its provider fields must match these branches.
        return when (providerId) {
            0 -> SettingsStore(container.contextModule.context) as T
            // AuthController mixes provider lookups with a DAO taken straight from the container's
            // sessionDao method, and its arguments are positional, so their order must track the
            // constructor.
            1 -> AuthController(
                container.contextModule.context,
                container.settingsStoreProvider.get() as SettingsStore,
                container.preferenceStorageProvider.get() as PreferenceStorage,
                container.deviceIdProviderProvider.get() as DeviceIdProvider,
                container.stringHolderProvider.get() as StringHolder,
                container.sessionDao()
            ) as T

            // PreferenceStorage needs only the context; InitState (id 8) and AuthRepository (id
            // 21) receive it through preferenceStorageProvider.
            2 -> PreferenceStorage(container.contextModule.context) as T
            3 -> DeviceIdProvider(container.appSettingsProvider.get() as AppSettings) as T
            4 -> AppSettings(container.contextModule.context) as T
            // A fresh StringHolder has its value assigned inside apply before the object is handed
            // out, so callers never see it before that assignment.
            5 -> StringHolder().apply {
                value = ""
            } as T

            // Opens the Room database file run.db. The migration and the callback are registered
            // first; when Room finds no migration path for a version change,
            // fallbackToDestructiveMigration with dropAllTables drops every table and rebuilds,
            // losing stored data.
            6 -> Room.databaseBuilder(container.contextModule.context, RunDatabase::class.java, "run.db")
                .addMigrations(RunDatabase.versionMigration)
                .addCallback(RunDatabase.pulseMigration)
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build() as T

            // InitCoordinator depends on ids 8 through 12 by type, so building it resolves
            // InitState, PermissionServer, DownloadProgress, OnItemClickListener and ProInitState
            // through their providers.
            7 -> InitCoordinator(
                container.contextModule.context,
                container.settingsStoreProvider.get() as SettingsStore,
                container.initStateProvider.get() as InitState,
                container.permissionServerProvider.get() as PermissionServer,
                container.downloadProgressProvider.get() as DownloadProgress,
                container.onItemClickListenerProvider.get() as OnItemClickListener,
                container.proInitStateProvider.get() as ProInitState
            ) as T

            8 -> InitState(container.preferenceStorageProvider.get() as PreferenceStorage) as T
            9 -> PermissionServer(container.contextModule.context) as T
            10 -> DownloadProgress(container.appSettingsProvider.get() as AppSettings) as T
            11 -> {
                container.stringHolderProvider.get() as StringHolder
                OnItemClickListener() as T
            }

            // ProInitState is built on top of ProCouponManager, which in turn only needs
            // AppSettings.
            12 -> ProInitState(container.proCouponManagerProvider.get() as ProCouponManager) as T
            13 -> ProCouponManager(container.appSettingsProvider.get() as AppSettings) as T
            // WorkoutSync is reused by AuthRepository, WorkoutManager, WorkoutRepository,
            // AchievementTracker, WorkoutEditor and WorkoutDeleter through workoutSyncProvider.
            14 -> WorkoutSync(
                container.syncClientProvider.get() as SyncClient,
                container.trackDao(),
                container.sessionDao(),
                container.syncTablesProvider.get() as SyncTables,
                container.appSettingsProvider.get() as AppSettings,
                container.proCouponManagerProvider.get() as ProCouponManager
            ) as T

            15 -> SyncClient(
                container.contextModule.context,
                container.chatScreenProvider.get() as ChatScreen,
                container.appSettingsProvider.get() as AppSettings,
                container.jsonProvider.get() as kotlinx.serialization.json.Json
            ) as T

            // The object from retrofitProvider is cast to kk.t0_2 and its b is given the
            // ChatScreen interface class; id 23 does the same with SyncApi, so both share that one
            // object.
            16 -> (container.retrofitProvider.get() as kk.t0_2).b(ChatScreen::class.java) as T
            17 -> {
                val client = container.okHttpClientProvider.get() as OkHttpClient
                val json = container.jsonProvider.get() as kotlinx.serialization.json.Json
                val builder = kk.s0_2()
                // The base address is read from the system property fitness.url, falling back to
                // the built-in default when the property is unset.
                builder.a(System.getProperty("fitness.url", "https://fitness.example/"))
                // The HTTP client comes from okHttpClientProvider, not a new builder, so this
                // object shares whatever client that provider supplies.
                builder.a = client
                // The application/json media type is paired with the shared Json instance before
                // being added to the builder's list c.
                val type = "application/json".toMediaType()
                builder.c.add(te.a_2(type, qa.f_2(json, 10)))
                builder.b() as T
            }

            18 -> {
                // Connect timeout is 30 seconds and read timeout 60 seconds; any other timeout
                // stays at the OkHttp builder default.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(30L, unit)
                builder.readTimeout(60L, unit)
                builder.build() as T
            }

            19 -> {
                val from = kotlinx.serialization.json.Json.d
                val configuration = from.a
                val module = from.b
                xh.q_2(
                    xh.i_2(true, true, true, configuration.d, configuration.e),
                    module
                ) as T
            }

            20 -> {
                // SyncTables is built from the summaryDao of the database held by
                // runDatabaseProvider, unlike most branches that use the container's DAO methods.
                val database = container.runDatabaseProvider.get() as RunDatabase
                val dao = database.summaryDao()
                yb.a2_2.j(dao)
                SyncTables(dao) as T
            }

            21 -> AuthRepository(
                container.contextModule.context,
                container.syncClientProvider.get() as SyncClient,
                container.trackDao(),
                container.sessionDao(),
                container.syncTablesProvider.get() as SyncTables,
                container.appSettingsProvider.get() as AppSettings,
                container.preferenceStorageProvider.get() as PreferenceStorage,
                container.workoutSyncProvider.get() as WorkoutSync,
                container.proCouponManagerProvider.get() as ProCouponManager
            ) as T

            // SyncRepository talks to SyncApi and two DAOs; WorkoutManager receives it through
            // syncRepositoryProvider.
            22 -> SyncRepository(
                container.syncApiProvider.get() as SyncApi,
                container.pointDao(),
                container.statDao(),
                container.appSettingsProvider.get() as AppSettings
            ) as T

            23 -> (container.retrofitProvider.get() as kk.t0_2).b(SyncApi::class.java) as T
            24 -> PermissionCenter(container.contextModule.context) as T
            // Several provider fields here are named differently from the type they are cast to:
            // workoutStoreProvider yields SyncRunner, sessionPrefsProvider RunSettingsStore, and
            // sensorMonitorProvider GpsTracker. Use those fields when wiring those types.
            25 -> WorkoutManager(
                container.contextModule.context,
                container.workoutStoreProvider.get() as SyncRunner,
                container.sessionPrefsProvider.get() as RunSettingsStore,
                container.sensorMonitorProvider.get() as GpsTracker,
                container.stepCounterProvider.get() as StepCounter,
                container.toneFeedbackProvider.get() as ToneFeedback,
                container.hapticsProvider.get() as Haptics,
                container.ttsSpeakerProvider.get() as TtsSpeaker,
                container.audioFocusControllerProvider.get() as AudioFocusController,
                container.trackDao(),
                container.syncRepositoryProvider.get() as SyncRepository,
                container.workoutRepositoryProvider.get() as WorkoutRepository,
                container.workoutSyncProvider.get() as WorkoutSync,
                container.achievementTrackerProvider.get() as AchievementTracker
            ) as T

            26 -> SyncRunner(
                container.statDao(),
                container.syncTablesProvider.get() as SyncTables
            ) as T

            27 -> RunSettingsStore(container.contextModule.context) as T
            // GpsTracker takes the same workoutStoreProvider as WorkoutManager, plus SensorSource
            // (id 29).
            28 -> GpsTracker(
                container.contextModule.context,
                container.workoutStoreProvider.get() as SyncRunner,
                container.sensorSourceProvider.get() as SensorSource
            ) as T

            29 -> SensorSource(container.contextModule.context) as T
            30 -> StepCounter(container.contextModule.context) as T
            // ToneFeedback and TtsSpeaker (id 34) both depend on AudioFocusController (id 32),
            // which must therefore be resolvable before either.
            31 -> ToneFeedback(
                container.settingsStoreProvider.get() as SettingsStore,
                container.audioFocusControllerProvider.get() as AudioFocusController
            ) as T

            32 -> AudioFocusController(
                container.contextModule.context,
                container.settingsStoreProvider.get() as SettingsStore
            ) as T

            33 -> Haptics(
                container.contextModule.context,
                container.settingsStoreProvider.get() as SettingsStore
            ) as T

            34 -> TtsSpeaker(
                container.contextModule.context,
                container.settingsStoreProvider.get() as SettingsStore,
                container.audioFocusControllerProvider.get() as AudioFocusController
            ) as T

            35 -> {
                // WorkoutRepository gets the gpsDao of the database from runDatabaseProvider,
                // mirroring how id 20 takes summaryDao.
                val database = container.runDatabaseProvider.get() as RunDatabase
                val dao = database.gpsDao()
                yb.a2_2.j(dao)
                WorkoutRepository(
                    dao,
                    container.syncTablesProvider.get() as SyncTables,
                    container.workoutSyncProvider.get() as WorkoutSync
                ) as T
            }

            36 -> AchievementTracker(
                container.statDao(),
                container.pointDao(),
                container.syncTablesProvider.get() as SyncTables,
                container.workoutSyncProvider.get() as WorkoutSync
            ) as T

            // The local vals fix the order in which the four dependencies are resolved, which
            // differs from the constructor's argument order of workoutSync, syncTables,
            // achievementTracker and statDao.
            37 -> {
                val statDao = container.statDao()
                val syncTables = container.syncTablesProvider.get() as SyncTables
                val achievementTracker = container.achievementTrackerProvider.get() as AchievementTracker
                val workoutSync = container.workoutSyncProvider.get() as WorkoutSync
                WorkoutEditor(workoutSync, syncTables, achievementTracker, statDao) as T
            }

            38 -> PermissionGate(container.permissionCenterProvider.get() as PermissionCenter) as T
            39 -> LocalSettings(container.contextModule.context) as T
            40 -> SyncDependencies(
                container.statDao(),
                container.pointDao(),
                container.sessionDao(),
                container.trackDao(),
                container.pulseRecordProvider.get() as PulseRecord
            ) as T

            // PulseRecord is an import alias for app.sync.ProSettings, so this branch constructs
            // ProSettings from the coupon manager and app settings; id 40 consumes it through
            // pulseRecordProvider.
            41 -> PulseRecord(
                container.proCouponManagerProvider.get() as ProCouponManager,
                container.appSettingsProvider.get() as AppSettings
            ) as T

            // Same four dependencies and argument order as id 37, but workoutSync is resolved
            // before achievementTracker here.
            42 -> {
                val statDao = container.statDao()
                val syncTables = container.syncTablesProvider.get() as SyncTables
                val workoutSync = container.workoutSyncProvider.get() as WorkoutSync
                val achievementTracker = container.achievementTrackerProvider.get() as AchievementTracker
                WorkoutDeleter(workoutSync, syncTables, achievementTracker, statDao) as T
            }

            // ElevationRefiner pairs the container's statDao with TileSource (id 44).
            43 -> ElevationRefiner(
                container.statDao(),
                container.tileSourceProvider.get() as TileSource
            ) as T

            // TileSource takes its client from okHttpClientProvider instead of building its own.
            44 -> TileSource(
                container.contextModule.context,
                container.okHttpClientProvider.get() as OkHttpClient
            ) as T

            else -> throw AssertionError(providerId)
        }
    }
}
