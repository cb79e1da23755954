package app.inject;

import checks.Checks;

import collect.KeyMap;
import collect.KeyMapBuilder;

import components.GeneratedComponentMarker;

import lifecycle.ActivityEntryPoint;
import lifecycle.KeyRegistryEntryPoint;

import providers.ClassKeyMap;

/**
 * Entry point listing which view model keys this component can supply. It keeps the component and
 * subcomponent it was built from.
 */
public final class ModuleRegistry implements ActivityEntryPoint, KeyRegistryEntryPoint, GeneratedComponentMarker, Achievement {
    public final AppDatabaseHolder component;
    public final ProviderHolder subComponent;

    public ModuleRegistry(AppDatabaseHolder component, ProviderHolder subComponent) {
        this.component = component;
        this.subComponent = subComponent;
    }

    // Keys are the class names of the injectable view models.
    public final ClassKeyMap buildModules() {
        // The expected size of 18 must match the number of put calls below. Keep the two in step
        // when adding or removing a key.
        Checks.checkNonnegative(18, "expectedSize");
        KeyMapBuilder builder = new KeyMapBuilder(18);
        // Every value is the same TRUE, so the built map acts as a set of keys. Only key presence
        // matters.
        Boolean present = Boolean.TRUE;
        builder.put("fj.e", present);
        builder.put("ej.n", present);
        int trainingFlags = app.workout3.TrainingScreens.flags;
        builder.put("pj.j0", present);
        int workoutDetailFlags = app.workout.WorkoutScreens.flags;
        builder.put("gj.e0", present);
        int workoutEditFlags = app.workout.WorkoutScreens.flags;
        builder.put("gj.n0", present);
        int workoutProFlags = app.workout.WorkoutScreens.flags;
        builder.put("gj.g1", present);
        builder.put("hj.q", present);
        int permissionFlags = app.permission.ui.PermissionScreens.flags;
        builder.put("lj.f", present);
        int trainingEnvFlags = app.workout3.TrainingScreens.flags;
        builder.put("pj.t0", present);
        int billingFlags = app.billing.ui.BillingScreens.flags;
        builder.put("dj.k", present);
        builder.put("ij.g", present);
        int profileFlags = app.profile.ProfileScreens.flags;
        builder.put("jj.p", present);
        int settingsFlags = app.profile.ProfileScreens.flags;
        builder.put("jj.e0", present);
        builder.put("kj.j", present);
        int historyFlags = app.stats.HistoryScreens.flags;
        builder.put("mj.u1", present);
        builder.put("oj.p", present);
        int overlayFlags = app.workout3.TrainingScreens.flags;
        builder.put("pj.y0", present);
        int trainingViewFlags = app.workout3.TrainingScreens.flags;
        builder.put("pj.b1", present);
        // 18 keys line up with FactoryProvider indexes 0 through 0x11.
        KeyMap keys = builder.build(true);
        return new ClassKeyMap(keys);
    }
}
