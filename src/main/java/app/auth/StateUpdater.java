/*
 * Collects flow emissions for an AuthController in one of two modes fixed at construction. Mode 0
 * treats each emission as a signal and has the controller apply its theme, then configure itself.
 * Any other mode takes a profile and writes its name into the controller's profile-name holder.
 */
package app.auth;

import app.lazy.UnitValue;
import app.sync2.ProfileEntity;
import continuation.Continuation2;
import flow.Collector;

public final class StateUpdater implements Collector {

    public final int mode;
    public final AuthController owner;

    public StateUpdater(AuthController authController, int mode) {
        this.mode = mode;
        this.owner = authController;
    }

    @Override
    public final Object emit(Object value, Continuation2 completion) {
        if (this.mode == 0) {
            UnitValue unit = (UnitValue) value;
            AuthController authController = owner;
            authController.applyTheme();
            authController.configure();
            return UnitValue.instance;
        } else {
            ProfileEntity profile = (ProfileEntity) value;
            StringHolder basicStateHolder = owner.getProfileName();
            String str = profile != null ? profile.getName() : null;
            // A null profile and a null name both store an empty string, so this path never writes
            // null into the holder.
            if (str == null) {
                str = "";
            }
            basicStateHolder.getClass();
            basicStateHolder.value = str;
            return UnitValue.instance;
        }
    }

}
