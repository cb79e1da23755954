/*
 * A two-argument callback that draws the permission section. invoke casts its first argument to a
 * Composer and forwards the captured environment, permission-state map, PermissionCenter and tap
 * handler to WorkoutScreensKt.permissionSection. Both switch branches make the same call, and the
 * flags constructor argument is dropped.
 */
package app.workout3;

import app.permission.PermissionCenter;

import functions.Function1;
import functions.Function2;

import lang.Unit;

import model.Environment;

import runtime.ComposeRuntime;
import app.run.db.Composer;

import java.util.Map;

public final class EnvironmentSection implements Function2 {
    public final int $variant;
    public final Environment $environment;
    /**
     * Passed unchanged as the second argument of permissionSection.
     */
    public final Map $appMode;
    public final PermissionCenter $system2;
    public final Function1 $onTap;

    public EnvironmentSection(Environment environment, Map map, PermissionCenter permissionCenter, Function1 function1, int flags, int variant) {
        this.$variant = variant;
        this.$environment = environment;
        this.$appMode = map;
        this.$system2 = permissionCenter;
        this.$onTap = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The boxed integer argument is unboxed and ignored; updateChangedFlags(1)
                    // always supplies the flags instead.
                    int $changed = ComposeRuntime.updateChangedFlags(1);
                    WorkoutScreensKt.permissionSection(this.$environment, this.$appMode, this.$system2, this.$onTap, $composer, $changed);
                    break;
                }
            default:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int $changed = ComposeRuntime.updateChangedFlags(1);
                    WorkoutScreensKt.permissionSection(this.$environment, this.$appMode, this.$system2, this.$onTap, $composer, $changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
