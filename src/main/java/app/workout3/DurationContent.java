/*
 * Draws an icon from a stored image vector inside a composable body, in one of two styles chosen
 * by mode. Mode 0 uses the theme's muted colour at size 18; any other mode uses the primary colour
 * at size 20. Both read the colours from the AppColors that the composer currently provides.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.ui2.AppColors;
import app.ui2.AppColorsLocal;
import app.ui2.AppIcon;
import graphics.ImageVector;
import modifier.ModifierCompanion;
import modifier.Modifier2;
import ui.layout.SizeModifiers;
import function.Function2;

public final class DurationContent implements Function2 {

    public final int mode;
    public final ImageVector source;

    public DurationContent(ImageVector imageVector, int flags) {
        this.mode = flags;
        this.source = imageVector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (this.mode == 0) {
            Composer composer = (Composer) p1;
            int i = (Integer) p2;
            // The low bits of the incoming flag mask decide whether the icon is drawn. For
            // example, i = 2 gives i & 1 = 0 and a false second argument. When shouldExecute
            // rejects the mask, the group is skipped rather than redrawn.
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                long appColors = ((AppColors) composer.consume(AppColorsLocal.KEY)).muted;
                Modifier2 modifier = SizeModifiers.requiredSize(ModifierCompanion.INSTANCE, 18);
                AppIcon.draw(this.source, null, modifier, appColors, composer, 432, 0);
            } else {
                composer.skipToGroupEnd();
            }

            return UnitValue.INSTANCE;
        } else {
            Composer composer = (Composer) p1;
            int i = (Integer) p2;
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                long appColors = ((AppColors) composer.consume(AppColorsLocal.KEY)).primary;
                Modifier2 modifier = SizeModifiers.requiredSize(ModifierCompanion.INSTANCE, 20);
                AppIcon.draw(this.source, null, modifier, appColors, composer, 432, 0);
            } else {
                composer.skipToGroupEnd();
            }

            return UnitValue.INSTANCE;
        }
    }
}
