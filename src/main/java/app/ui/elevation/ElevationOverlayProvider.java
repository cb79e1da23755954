/*
 * Reads elevation overlay settings from the Context's theme once, at construction, and keeps them
 * together with the display density in final fields. The Context is not kept after the constructor
 * returns.
 */
package app.ui.elevation;

import android.content.Context;

import net.quavilin.run.R;

import p7.s_2;

public final class ElevationOverlayProvider {
    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int ROUNDED_VALUE = (int) Math.round(5.1000000000000005);
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        // Each lookup passes a theme attribute id along with false or 0 as its third argument.
        this.elevationOverlayEnabled = s_2.G(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = android.support.v4.media.session.a_2.q(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor = android.support.v4.media.session.a_2.q(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = android.support.v4.media.session.a_2.q(context, R.attr.colorSurface, 0);
        // density is the DisplayMetrics scale factor, for example 2.0 on a screen with twice the
        // baseline pixel density.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
