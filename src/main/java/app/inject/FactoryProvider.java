/*
 * Builds one view model per call, choosing the class by the index it was given. Each constructor
 * argument comes from the app-wide component's providers, its DAO getters, or the owning holder's
 * SavedStateHandle. FactoryHolder creates eighteen of these with indexes 0 to 17, and
 * ModuleRegistry lists the same classes in the same order as string keys. Every get call
 * constructs a fresh object and fetches every argument from its provider at that moment.
 */
package app.inject;

import app.auth.PreferenceStorage;
import app.coupon.ProCouponManager;
import app.nav.PlaybackQueue;
import app.nav.QueueViewModel;
import app.level.WeekViewModel;
import app.onboarding.OnboardingViewModel;
import app.permission.PermissionCenter;
import app.permission.PermissionGate;
import app.permission.ui.PermissionViewModel;
import app.profile.ProfileViewModel;
import app.profile.SettingsViewModel;
import app.stats.HistoryViewModel;
import app.sync.AuthRepository;
import app.sync.SyncTables;
import app.sync.WorkoutSync;
import app.sync3.SyncDependencies;
import app.sync3.SyncRepository;
import app.sync3.WorkoutRepository;
import app.workout.MyWorkoutsViewModel;
import app.workout.WorkoutDetailViewModel;
import app.workout.WorkoutEditViewModel;
import app.workout2.AchievementFetcher;
import app.workout3.OverlayViewModel;
import app.workout3.WorkoutEnvViewModel;
import app.workout3.WorkoutSettingsViewModel;
import app.workout3.WorkoutViewModel;

import providers.ValueProvider;

import settings.AppSettings;
import settings.SettingsStore;

import si.ElevationRefiner;

import workout.AchievementTracker;
import workout.RunSettingsStore;
import workout.SyncRunner;
import workout.WorkoutDeleter;
import workout.WorkoutManager;

public final class FactoryProvider implements ValueProvider {
    /**
     * Source of dependencies: its fields are providers whose get results are cast to the parameter
     * types below.
     */
    public final AppDatabaseHolder component;
    /**
     * Owning holder, read only for its store when a view model takes a SavedStateHandle.
     */
    public final FactoryHolder holder;
    /**
     * Fixed at construction; picks the switch case in get.
     */
    public final int index;

    public FactoryProvider(AppDatabaseHolder component, FactoryHolder holder, int index) {
        this.component = component;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Each cast relies on the provider's result type, so a provider returning another type
        // fails here with ClassCastException rather than at compile time. Adding a product needs a
        // new case here, a new field with the next index in FactoryHolder and a new key in
        // ModuleRegistry.
        return switch (index) {
            // Index 0 takes the workout editor provider's result as a PlaybackQueue.
            case 0 -> new QueueViewModel((PlaybackQueue) component.workoutEditorProvider.get());
            // Index 1 is one of four cases that read holder.store, so the view model sees the
            // saved state of the scope it belongs to.
            case 1 ->
                            new WeekViewModel(
                                    (SyncRepository) component.syncRepositoryProvider.get(),
                                    holder.store);
            // This case and WorkoutEnvViewModel at index 8 share their first three dependencies;
            // only this one also gets the coupon manager.
            case 2 ->
                            new WorkoutSettingsViewModel(
                                    (PermissionCenter) component.permissionCenterProvider.get(),
                                    (PermissionGate) component.permissionGateProvider.get(),
                                    (RunSettingsStore) component.sessionPrefsProvider.get(),
                                    (ProCouponManager) component.proCouponManagerProvider.get());
            case 3 ->
                            new WorkoutDetailViewModel(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    holder.store);
            // The detail and edit view models take identical arguments: the workout repository and
            // the scope's store.
            case 4 ->
                            new WorkoutEditViewModel(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    holder.store);
            case 5 ->
                            new MyWorkoutsViewModel(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get());

            // The track and stat DAOs come from component getters rather than providers, so they
            // are called directly with no cast.
            case 6 ->
                            new OnboardingViewModel(
                                    (PreferenceStorage) component.preferenceStorageProvider.get(),
                                    component.getTrackDao(),
                                    component.getStatDao(),
                                    (SyncTables) component.syncTablesProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get(),
                                    (ProCouponManager) component.proCouponManagerProvider.get());

             case 7 ->
                            new PermissionViewModel(
                                    (PermissionCenter) component.permissionCenterProvider.get());
            case 8 ->
                            new WorkoutEnvViewModel(
                                    (PermissionCenter) component.permissionCenterProvider.get(),
                                    (PermissionGate) component.permissionGateProvider.get(),
                                    (RunSettingsStore) component.sessionPrefsProvider.get());
            // Cases 9 and 10 build two different classes that are both named ProViewModel, so both
            // are written fully qualified.
            case 9 ->
                            new app.billing.ui.ProViewModel(
                                    (ProCouponManager) component.proCouponManagerProvider.get());
            case 0xa ->
                            new app.ui4.ProViewModel(
                                    (ProCouponManager) component.proCouponManagerProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get());
            case 11 ->
                            new ProfileViewModel(
                                    component.getTrackDao(),
                                    (SyncTables) component.syncTablesProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get());
            // SettingsViewModel takes the widest set of dependencies, ten in all, mixing provider
            // results with direct DAO getter calls.
            case 0xc ->
                            new SettingsViewModel(
                                    (SettingsStore) component.settingsStoreProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get(),
                                    (PermissionCenter) component.permissionCenterProvider.get(),
                                    (ProCouponManager) component.proCouponManagerProvider.get(),
                                    component.getTrackDao(),
                                    component.getStatDao(),
                                    (AuthRepository) component.authRepositoryProvider.get(),
                                    (SyncTables) component.syncTablesProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get(),
                                    (AchievementTracker) component.achievementTrackerProvider.get());
            // Fully qualified because app.workout3.WorkoutViewModel, imported above, is the class
            // built at index 17.
            case 13 ->
                            new app.workout.ui.WorkoutViewModel(
                                    (SyncRepository) component.syncRepositoryProvider.get(),
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    (SettingsStore) component.settingsStoreProvider.get());
            // The same settings store provider is queried twice, once for each of the two
            // SettingsStore parameters.
            case 0xe ->
                            new HistoryViewModel(
                                    (SyncDependencies) component.syncDependenciesProvider.get(),
                                    (WorkoutDeleter) component.workoutDeleterProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get(),
                                    (SettingsStore) component.settingsStoreProvider.get(),
                                    (SettingsStore) component.settingsStoreProvider.get(),
                                    (ProCouponManager) component.proCouponManagerProvider.get(),
                                    (AchievementTracker) component.achievementTrackerProvider.get());
            // Index 15 takes the workout store provider's result as a SyncRunner and also reads
            // holder.store.
            case 0xf ->
                            new AchievementFetcher(
                                    component.getStatDao(),
                                    (ElevationRefiner) component.elevationRefinerProvider.get(),
                                    (SyncRunner) component.workoutStoreProvider.get(),
                                    (WorkoutDeleter) component.workoutDeleterProvider.get(),
                                    (SyncRepository) component.syncRepositoryProvider.get(),
                                    (SettingsStore) component.settingsStoreProvider.get(),
                                    holder.store);
            // OverlayViewModel reuses the stat DAO and elevation refiner that are also given to
            // AchievementFetcher.
            case 16 ->
                            new OverlayViewModel(
                                    component.getStatDao(),
                                    (ElevationRefiner) component.elevationRefinerProvider.get());
            // Index 17 is the last case; FactoryHolder's alertProvider uses it.
            case 0x11 ->
                            new WorkoutViewModel(
                                    (WorkoutManager) component.workoutManagerProvider.get(),
                                    (SettingsStore) component.settingsStoreProvider.get());

            // Any index outside 0 to 17 fails with an AssertionError carrying that index;
            // FactoryHolder's constructor never passes one.
            default -> throw new AssertionError(index);
        };
    }
}
