// Stand-in for AndroidX core's WindowInsetsControllerCompat.Impl under the name
// compat.SystemBarAppearance: light status bars (setSelectedState) and light navigation bars
// (setEnabledState) of a window.
package compat;

public abstract class SystemBarAppearance {
    public abstract void setSelectedState(boolean light);

    public abstract void setEnabledState(boolean light);
}
