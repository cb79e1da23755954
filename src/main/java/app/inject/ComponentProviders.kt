package app.inject

import app.provide.DelegateProperty

// The names the switching provider (ServiceFactory), RunApp and MainActivity give the singleton
// component's members, joined to AppDatabaseHolder's numbered providers (the ServiceFactory ids).

val AppDatabaseHolder.contextModule get() = provider

val AppDatabaseHolder.settingsStoreProvider: DelegateProperty get() = dependency0
val AppDatabaseHolder.authControllerProvider: DelegateProperty get() = dependency1
val AppDatabaseHolder.preferenceStorageProvider: DelegateProperty get() = dependency2
val AppDatabaseHolder.deviceIdProviderProvider: DelegateProperty get() = dependency3
val AppDatabaseHolder.appSettingsProvider: DelegateProperty get() = dependency4
val AppDatabaseHolder.stringHolderProvider: DelegateProperty get() = dependency5
val AppDatabaseHolder.runDatabaseProvider: DelegateProperty get() = dependency6
val AppDatabaseHolder.initCoordinatorProvider: DelegateProperty get() = dependency7
val AppDatabaseHolder.initStateProvider: DelegateProperty get() = dependency8
val AppDatabaseHolder.permissionServerProvider: DelegateProperty get() = dependency9
val AppDatabaseHolder.downloadProgressProvider: DelegateProperty get() = dependency10
val AppDatabaseHolder.onItemClickListenerProvider: DelegateProperty get() = dependency11
val AppDatabaseHolder.proInitStateProvider: DelegateProperty get() = dependency12
val AppDatabaseHolder.proCouponManagerProvider: DelegateProperty get() = dependency13
val AppDatabaseHolder.workoutSyncProvider: DelegateProperty get() = dependency14
val AppDatabaseHolder.syncClientProvider: DelegateProperty get() = dependency15
val AppDatabaseHolder.chatScreenProvider: DelegateProperty get() = dependency16
val AppDatabaseHolder.retrofitProvider: DelegateProperty get() = dependency17
val AppDatabaseHolder.okHttpClientProvider: DelegateProperty get() = dependency18
val AppDatabaseHolder.jsonProvider: DelegateProperty get() = dependency19
val AppDatabaseHolder.syncTablesProvider: DelegateProperty get() = dependency20
val AppDatabaseHolder.authRepositoryProvider: DelegateProperty get() = dependency21
val AppDatabaseHolder.syncRepositoryProvider: DelegateProperty get() = dependency22
val AppDatabaseHolder.syncApiProvider: DelegateProperty get() = dependency23
val AppDatabaseHolder.permissionCenterProvider: DelegateProperty get() = dependency24
val AppDatabaseHolder.workoutManagerProvider: DelegateProperty get() = dependency25
val AppDatabaseHolder.workoutStoreProvider: DelegateProperty get() = dependency26
val AppDatabaseHolder.sessionPrefsProvider: DelegateProperty get() = dependency27
val AppDatabaseHolder.sensorMonitorProvider: DelegateProperty get() = dependency28
val AppDatabaseHolder.sensorSourceProvider: DelegateProperty get() = dependency29
val AppDatabaseHolder.stepCounterProvider: DelegateProperty get() = dependency30
val AppDatabaseHolder.toneFeedbackProvider: DelegateProperty get() = dependency31
val AppDatabaseHolder.audioFocusControllerProvider: DelegateProperty get() = dependency32
val AppDatabaseHolder.hapticsProvider: DelegateProperty get() = dependency33
val AppDatabaseHolder.ttsSpeakerProvider: DelegateProperty get() = dependency34
val AppDatabaseHolder.workoutRepositoryProvider: DelegateProperty get() = dependency35
val AppDatabaseHolder.achievementTrackerProvider: DelegateProperty get() = dependency36
val AppDatabaseHolder.workoutEditorProvider: DelegateProperty get() = dependency37
val AppDatabaseHolder.permissionGateProvider: DelegateProperty get() = dependency38
val AppDatabaseHolder.localSettingsProvider: DelegateProperty get() = dependency39
val AppDatabaseHolder.syncDependenciesProvider: DelegateProperty get() = dependency40
val AppDatabaseHolder.pulseRecordProvider: DelegateProperty get() = dependency41
val AppDatabaseHolder.workoutDeleterProvider: DelegateProperty get() = dependency42
val AppDatabaseHolder.elevationRefinerProvider: DelegateProperty get() = dependency43
val AppDatabaseHolder.tileSourceProvider: DelegateProperty get() = dependency44

// The DAO accessors under the switching provider's names.
fun AppDatabaseHolder.trackDao() = getTrackDao()
fun AppDatabaseHolder.sessionDao() = getSessionDao()
fun AppDatabaseHolder.pointDao() = getPointDao()
fun AppDatabaseHolder.statDao() = getStatDao()
