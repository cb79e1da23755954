/*
 * Supplies the set of view-model class names that the injection layer may create, as a ClassKeyMap
 * whose values are all Boolean.TRUE. The eighteen keys appear in the same order as
 * FactoryProvider's cases 0 to 17, so each name matches the class that case builds.
 */
package app.inject;

import checks.Checks;

import collect.KeyMap;
import collect.KeyMapBuilder;

import components.GeneratedComponentMarker;

import lifecycle.ActivityEntryPoint;
import lifecycle.KeyRegistryEntryPoint;

import providers.ClassKeyMap;

public final class ModuleRegistry implements ActivityEntryPoint, KeyRegistryEntryPoint, GeneratedComponentMarker, Achievement {
    public final AppDatabaseHolder component;
    public final ProviderHolder subComponent;

    public ModuleRegistry(AppDatabaseHolder component, ProviderHolder subComponent) {
        this.component = component;
        this.subComponent = subComponent;
    }

    // Keys are the class names of the injectable view models.
    public final ClassKeyMap buildModules() {
        // The expected size 18 must equal the number of put calls below; it is checked to be
        // nonnegative before it sizes the builder.
        Checks.checkNonnegative(18, "expectedSize");
        KeyMapBuilder builder = new KeyMapBuilder(18);
        // Only the key matters here; every entry shares the same TRUE value.
        Boolean present = Boolean.TRUE;
        // Names are plain strings, so the compiler does not catch a renamed or moved class, and
        // its key must be edited by hand.
        builder.put("app.nav.QueueViewModel", present);
        builder.put("app.level.WeekViewModel", present);
        builder.put("app.workout3.WorkoutSettingsViewModel", present);
        builder.put("app.workout.WorkoutDetailViewModel", present);
        builder.put("app.workout.WorkoutEditViewModel", present);
        builder.put("app.workout.MyWorkoutsViewModel", present);
        builder.put("app.onboarding.OnboardingViewModel", present);
        builder.put("app.permission.ui.PermissionViewModel", present);
        builder.put("app.workout3.WorkoutEnvViewModel", present);
        builder.put("app.billing.ui.ProViewModel", present);
        builder.put("app.ui4.ProViewModel", present);
        builder.put("app.profile.ProfileViewModel", present);
        builder.put("app.profile.SettingsViewModel", present);
        builder.put("app.workout.ui.WorkoutViewModel", present);
        builder.put("app.stats.HistoryViewModel", present);
        builder.put("app.workout2.AchievementFetcher", present);
        builder.put("app.workout3.OverlayViewModel", present);
        builder.put("app.workout3.WorkoutViewModel", present);
        KeyMap keys = builder.build(true);
        return new ClassKeyMap(keys);
    }
}
