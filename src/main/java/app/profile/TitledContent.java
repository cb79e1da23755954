/*
 * Shows a top bar around the stored content. The bar is titled with the localized "tab_profile"
 * text when kind is 0, and with "program_title" for any other kind.
 */
package app.profile;

import app.billing.ui.TopBarKt;
import app.ui2.x1_2;
import localization.Localization;

public final class TitledContent implements wg.e_2 {

    public final x1_2 content;public final int kind;
    public TitledContent(final x1_2 content, int kind) {
        this.kind=kind;
        this.content = content;

    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {

        switch (kind){

            case 0: {

                g1.t_2 composer = (g1.t_2) p1;
                int i = (Integer) p2;

                // T receives bit 0 of i and whether the low two bits differ from 2. For example, i
                // = 2 gives false and i = 3 gives true. When T returns false, W runs and no top
                // bar is shown.
                if (composer.T(1 & i, (i & 3) != 2)) {

                    TopBarKt.showTopBar(Localization.getString("tab_profile"), null, content, null, null, composer, 48, 24);
                } else {
                    composer.W();
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {

                g1.t_2 composer = (g1.t_2) p1;
                int i = (Integer) p2;

                // Same gate as kind 0; only the localized title key differs.
                if (composer.T(1 & i, (i & 3) != 2)) {

                    TopBarKt.showTopBar(Localization.getString("program_title"), null, content, null, null, composer, 48, 24);
                } else {
                    composer.W();
                }
                return kotlin.Unit.INSTANCE;
            }


        }

    }
}
