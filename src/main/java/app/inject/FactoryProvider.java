package app.inject;

import analytics.EventLogger;

import device.DeviceState;
import device.EnvironmentMonitor;

import app.nav.QueueSource;

import app.workout.e0_2;
import app.workout.g1_2;
import app.workout.n0_2;

import app.onboarding.q_2;

import app.profile.p_2;

import app.stats.u1_2;

import app.workout3.b1;
import app.workout3.j0_2;
import app.workout3.t0_2;
import app.workout3.y0_2;

import prefs.UserPreferences;

import providers.ValueProvider;

import purchase.BillingRepository;
import purchase.CouponManager;
import purchase.PurchaseHistory;

import sensors.SensorHub;

import settings.AppSettings;
import settings.RegionSettings;

import app.sync3.SyncRepository;
import sync.SyncScheduler;
import sync.SyncState;
import app.sync.WorkoutSync;

import workouts.HistoryRepository;
import workouts.ProgressRepository;
import app.sync3.WorkoutRepository;

/**
 * One provider per view model, selected by index. Each get() builds a new instance and fetches its
 * dependencies from the component at that moment. Sharing between calls happens only where the
 * component's own providers share.
 */
public final class FactoryProvider implements ValueProvider {
    public final AppDatabaseHolder component;
    public final FactoryHolder holder;
    public final int index;

    public FactoryProvider(AppDatabaseHolder component, FactoryHolder holder, int index) {
        this.component = component;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Indexes 0 through 0x11 cover 18 view models, the same count as the keys in
        // ModuleRegistry.buildModules. A new view model needs a case here, a FactoryProvider in
        // FactoryHolder and a key there.
        return switch (index) {
            // Component providers return Object. Each cast must match what that provider yields,
            // or get() throws ClassCastException.
            case 0 -> new fj.e_2((QueueSource) component.queueSourceProvider.get());
            case 1 ->
                            new ej.n_2(
                                    (ProgressRepository) component.progressRepositoryProvider.get(),
                                    holder.store);
            case 2 ->
                            new j0_2(
                                    (DeviceState) component.deviceStateProvider.get(),
                                    (EnvironmentMonitor) component.environmentMonitorProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get());
            case 3 ->
                            new e0_2(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    holder.store);
            case 4 ->
                            new n0_2(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    holder.store);
            case 5 ->
                            new g1_2(
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get());

            case 6 ->
                            new q_2(
                                    (EventLogger) component.eventLoggerProvider.get(),
                                    component.getTrackDao(),
                                    component.getStatDao(),
                                    (CouponManager) component.couponManagerProvider.get(),
                                    (BillingRepository) component.billingRepositoryProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get());

             case 7 ->
                            new lj.f_2(
                                    (DeviceState) component.deviceStateProvider.get());
            case 8 ->
                            new t0_2(
                                    (DeviceState) component.deviceStateProvider.get(),
                                    (EnvironmentMonitor) component.environmentMonitorProvider.get(),
                                    (WorkoutSync) component.workoutSyncProvider.get());
            case 9 ->
                            new dj.k_2(
                                    (AppSettings) component.appSettingsProvider.get());
            case 0xa ->
                            new ij.g_2(
                                    (AppSettings) component.appSettingsProvider.get(),
                                    (RegionSettings) component.regionSettingsProvider.get(),
                                    (BillingRepository) component.billingRepositoryProvider.get());
            case 11 ->
                            new p_2(
                                    component.getTrackDao(),
                                    (CouponManager) component.couponManagerProvider.get(),
                                    (BillingRepository) component.billingRepositoryProvider.get());
            case 0xc ->
                            new jj.e0_2(
                                    (UserPreferences) component.userPreferencesProvider.get(),
                                    (EventLogger) component.eventLoggerProvider.get(),
                                    (DeviceState) component.deviceStateProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get(),
                                    component.getTrackDao(),
                                    component.getStatDao(),
                                    (PurchaseHistory) component.purchaseHistoryProvider.get(),
                                    (CouponManager) component.couponManagerProvider.get(),
                                    (BillingRepository) component.billingRepositoryProvider.get(),
                                    (SyncScheduler) component.syncSchedulerProvider.get());
            case 13 ->
                            new kj.j_2(
                                    (ProgressRepository) component.progressRepositoryProvider.get(),
                                    (WorkoutRepository) component.workoutRepositoryProvider.get(),
                                    (UserPreferences) component.userPreferencesProvider.get());
            case 0xe ->
                            new u1_2(
                                    (HistoryRepository) component.historyRepositoryProvider.get(),
                                    (SyncRepository) component.syncRepositoryProvider.get(),
                                    (BillingRepository) component.billingRepositoryProvider.get(),
                                    (UserPreferences) component.userPreferencesProvider.get(),
                                    (EventLogger) component.eventLoggerProvider.get(),
                                    (AppSettings) component.appSettingsProvider.get(),
                                    (SyncScheduler) component.syncSchedulerProvider.get());
            case 0xf ->
                            new oj.p_2(
                                    component.getStatDao(),
                                    (SensorHub) component.sensorHubProvider.get(),
                                    component.getTrackDao(),
                                    (SyncRepository) component.syncRepositoryProvider.get(),
                                    (ProgressRepository) component.progressRepositoryProvider.get(),
                                    (UserPreferences) component.userPreferencesProvider.get(),
                                    holder.store);
            case 16 ->
                            new y0_2(
                                    component.getStatDao(), (SensorHub) component.sensorHubProvider.get());
            case 0x11 ->
                            new b1(
                                    (SyncState) component.syncStateProvider.get(),
                                    (UserPreferences) component.userPreferencesProvider.get());

            // An index outside 0..0x11 is only caught here, on the first get(), not when the
            // FactoryProvider is constructed.
            default -> throw new AssertionError(index);
        };
    }
}
