/*
 * A no-argument callback that sends a copy of the captured profile draft to the change handler.
 * Mode 0 passes 0 and any other mode passes 1 as the second copy argument. Both pass the same
 * trailing 29 and default-looking values for the rest, then return Unit.
 */
package app.profile;

public final class ProgressUpdater implements wg.a_2 {
    public final wg.c_2 $onProfilePartialChange;
    public final ProfileDraft $profile;
    public final int mode;

    @Override // wg.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.$onProfilePartialChange.invoke(ProfileDraft.copy(this.$profile, null, 0, null, 0.0d, 0.0d, 29));
                return kotlin.Unit.INSTANCE;
            default:
                this.$onProfilePartialChange.invoke(ProfileDraft.copy(this.$profile, null, 1, null, 0.0d, 0.0d, 29));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The mode is fixed here, so each instance always sends the same value.
     */
    public ProgressUpdater(wg.c_2 function1, ProfileDraft profileDraft, int i) {
        this.mode = i;
        this.$onProfilePartialChange = function1;
        this.$profile = profileDraft;
    }
}
