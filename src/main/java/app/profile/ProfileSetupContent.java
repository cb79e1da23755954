/*
 * Renders a profile card: a header row, then a details row. The header row holds
 * ThemeSections.InitialAvatar, a name line, a subtitle and a trailing b2_2.b call. The details row
 * shows summary chips from the stored profile, or a setup title when there are none. The
 * constructor used fixes branch: the four-argument one selects this layout, and the five-argument
 * one selects branch 1, which hands the same signedIn, user, surface and border to
 * ThemeSections.ProfileHeader. Text comes from AuthManager session prefs, the ProfileEntity and
 * Localization. Each nested block is set up on the shared composer in a fixed order of calls.
 */
package app.profile;

import auth.ArtifactStyleKt;
import auth.AuthManager;
import components.Dividers;
import app.billing.ui.NamedScreenInvoker;
import app.ui2.b2_2;
import app.ui2.m6_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;
import app.sync2.ProfileEntity;
import ui.layout.c2_2;
import ui.layout.g1_2;
import ui.layout.v1_2;
import ui.layout.x1_2;
import app.run.db.n1_2;
import app.run.db.x2;
import localization.Localization;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileSetupContent implements wg.e_2 {

    /**
     * Set to 0 by the four-argument constructor and to 1 by the five-argument one. invoke switches
     * on it, and every value other than 0 takes the ProfileHeader path.
     */
    public final int branch;
    public final wg.a_2 surface;
    public final ProfileEntity user;
    public final wg.a_2 border;
    public final boolean signedIn;
    public ProfileSetupContent(final wg.a_2 surface, final ProfileEntity user, final wg.a_2 border, final boolean signedIn) {
        this.branch=0;
        this.surface = surface;
        this.user = user;
        this.border = border;
        this.signedIn = signedIn;

    }

    /**
     * The last argument is never read, so this constructor always yields branch 1 whatever is
     * passed.
     */
    public ProfileSetupContent(final boolean signedIn, final ProfileEntity user, final wg.a_2 surface, final wg.a_2 border, int bran) {
        this.branch=1;
        this.signedIn = signedIn;
        this.user = user;
        this.surface = surface;
        this.border = border;

    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (branch){

            case 0: {
                g1.t_2 composer = (g1.t_2) p1;
                int i = (Integer) p2;
                u1.i_2 centerVertically = u1.c_2.D;

                // The second argument to T is true unless the low two bits of i equal 2. For
                // example, i = 6 gives false and i = 7 gives true. When T returns false, W is
                // called instead, and none of the card below is emitted on that pass.
                if (composer.T(i & 1, (i & 3) != 2)) {
                    f0.e_2 top = f0.j_2.c;
                    u1.h_2 start = u1.c_2.F;
                    f0.x_2 columnPolicy = f0.w_2.a(top, start, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.T);
                    n1_2 columnLocals = composer.m();
                    u1.o_2 modifierCompanion = u1.o_2.a;
                    u1.r_2 columnModifier = u1.a_2.c(composer, modifierCompanion);
                    u2.f_2 nodeFactory = u2.g_2.b;
                    // This opening sequence is repeated for the header row, the text column and
                    // the details row. It calls f0, then l with the node factory when S is set or
                    // p0 otherwise, then the measure policy, locals, key hash and modifier
                    // setters. The key hash is read from composer.T before m() is called.
                    composer.f0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    u2.e_2 setMeasurePolicy = u2.g_2.f;
                    g1.u_2.D(composer, columnPolicy, setMeasurePolicy);
                    u2.e_2 setLocals = u2.g_2.e;
                    g1.u_2.D(composer, columnLocals, setLocals);
                    u2.e_2 setKeyHash = u2.g_2.g;
                    g1.u_2.v(composer, columnKeyHash, setKeyHash);
                    u2.d_2 applyKeyHash = u2.g_2.h;
                    g1.u_2.z(composer, applyKeyHash);
                    u2.e_2 setModifier = u2.g_2.d;
                    g1.u_2.D(composer, columnModifier, setModifier);

                    // The header row is built on surface, while the details row further down
                    // builds the same base on border. Both reuse the 14 padding value.
                    u1.r_2 profileRowBase = z.n_2.k(15, null, c2_2.e(modifierCompanion, 1.0F), surface, false);
                    float horizontalPadding = 14;
                    u1.r_2 profileRowPadded = f0.d_2.y(profileRowBase, horizontalPadding);
                    x1_2 profileRowPolicy = v1_2.a(f0.j_2.a, centerVertically, composer, 48);
                    int profileRowKeyHash = Long.hashCode(composer.T);
                    n1_2 profileRowLocals = composer.m();
                    u1.r_2 profileRowModifier = u1.a_2.c(composer, profileRowPadded);
                    composer.f0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    g1.u_2.D(composer, profileRowPolicy, setMeasurePolicy);
                    g1.u_2.D(composer, profileRowLocals, setLocals);
                    j6.a_2.u(profileRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.u_2.D(composer, profileRowModifier, setModifier);

                    CopyOnWriteArrayList authListeners = ArtifactStyleKt.authListeners;

                    // Worked case: when the session "name" entry is empty, the stored profile name
                    // is used. When there is no profile, or its name is null, the name becomes the
                    // empty string.
                    String displayName = AuthManager.getInstance().sessionPrefs.get("name");
                    int nameLength = displayName.length();
                    ProfileEntity profile = user;

                    // Without a session name, fall back to the stored profile name.
                    if (nameLength == 0) {
                        if (profile != null) {
                            displayName = profile.getName();
                        } else {
                            displayName = null;
                        }

                        if (displayName == null) {
                            displayName = "";
                        }
                    }

                    boolean isSignedIn = signedIn;
                    // The avatar receives the name before the title substitutions below. It can
                    // therefore get an empty string, or a real name for a signed-out user, while
                    // the title shows localized text.
                    ThemeSections.InitialAvatar(displayName, isSignedIn, composer, 0);

                    f0.d_2.g(composer, c2_2.o(modifierCompanion, horizontalPadding));
                    if (!(1.0F > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero");
                    }
                    g1_2 textColumnWeight = new g1_2(1.0F, true);
                    f0.x_2 textColumnPolicy = f0.w_2.a(top, start, composer, 0);
                    int textColumnKeyHash = Long.hashCode(composer.T);
                    n1_2 textColumnLocals = composer.m();
                    u1.r_2 textColumnModifier = u1.a_2.c(composer, textColumnWeight);
                    composer.f0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    g1.u_2.D(composer, textColumnPolicy, setMeasurePolicy);
                    g1.u_2.D(composer, textColumnLocals, setLocals);
                    j6.a_2.u(textColumnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.u_2.D(composer, textColumnModifier, setModifier);

                    // Signed in with no name at all, the title shows the "tab_profile" text.
                    // Signed out, it always shows "sign_in", whatever name was found.
                    if (isSignedIn) {
                        if (displayName.length() == 0) {
                            displayName = Localization.getString("tab_profile");
                        }
                    } else {
                        displayName = Localization.getString("sign_in");
                    }

                    long titleSize = ck.y_2.u(19);
                    j3.t_2 titleWeight = j3.t_2.h;
                    x2 localColors = r0_2.a;
                    y6_2.b(displayName, null, ((q0_2) composer.k(localColors)).q, null, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597440, 0, 262058);

                    String subtitle;
                    // Signed-in users see the session "login" value as the subtitle, with no
                    // fallback when that value is empty. Signed-out users get the "sign_in_hint"
                    // text.
                    if (isSignedIn) {
                        subtitle = AuthManager.getInstance().sessionPrefs.get("login");
                    } else {
                        subtitle = Localization.getString("sign_in_hint");
                    }

                    long subtitleSize = ck.y_2.u(14);
                    y6_2.b(subtitle, null, ((q0_2) composer.k(localColors)).s, null, subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 24576, 0, 262122);

                    composer.q(true);
                    b2_2.b(p7.f_2.B(), null, null, b2.v_2.b(0.6F, ((q0_2) composer.k(localColors)).s), composer, 48, 4);
                    composer.q(true);

                    // Summary chips: gender, age, then the two measurements when set.
                    List fields;
                    // A non-empty profile always yields the gender entry first. Age, height and
                    // weight follow only when available, so the list holds one to four strings, in
                    // that fixed order.
                    if (profile != null && !profile.isEmpty()) {
                        // Any sex value other than 1, including 0, is labelled with the "female"
                        // text.
                        ArrayList details = ck.e_2.h0(new String[]{Localization.getString(profile.getSex() == 1 ? "male" : "female")});
                        fields = details;
                        String birthDate = profile.getDateBirthday();
                        Number age;
                        // Age is computed only when eh.j_2.j0 returns false for the stored
                        // birthday. The text must parse as an ISO local date; any exception leaves
                        // age null, so the age chip is dropped instead of the render failing.
                        if (!eh.j_2.j0(birthDate)) {
                            try {
                                // Period.between counts whole years only. A birthday one day short
                                // of its thirtieth anniversary therefore yields 29, shown as "29 "
                                // followed by the "year_many" text.
                                age = Period.between(LocalDate.parse(birthDate, DateTimeFormatter.ISO_LOCAL_DATE),
                                        LocalDate.now()).getYears();
                            } catch (Exception ex) {
                                age = null;
                            }
                        } else {
                            age = null;
                        }
                        if (age != null) {
                            int years = age.intValue();
                            details.add(years + " " + Localization.getString("year_many"));
                        }
                        // Zero or negative height and weight values are left out, so an unset
                        // measurement adds no chip. Each positive value is formatted by its own
                        // helper.
                        double height = profile.getRost();
                        if (height > 0.0) {
                            details.add(ck.g_2.G(height));
                        }
                        double weight = profile.getVes();
                        if (weight > 0.0) {
                            details.add(ck.d_2.I(weight));
                        }
                    } else {
                        // A null or empty profile takes jg.t_2.a. A non-empty profile always has
                        // the gender entry, so the setup title below appears only when this list
                        // is empty.
                        fields = jg.t_2.a;
                    }

                    Dividers.section(0, composer);

                    u1.r_2 detailsRowBase = f0.d_2.z(z.n_2.k(15, null, c2_2.e(modifierCompanion, 1.0F), border, false), horizontalPadding, 12);
                    x1_2 detailsRowPolicy = v1_2.a(f0.j_2.g(8), centerVertically, composer, 54);
                    int detailsRowKeyHash = Long.hashCode(composer.T);
                    n1_2 detailsRowLocals = composer.m();
                    u1.r_2 detailsRowModifier = u1.a_2.c(composer, detailsRowBase);
                    u2.f_2 detailsNodeFactory = u2.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(detailsNodeFactory);
                    } else {
                        composer.p0();
                    }
                    g1.u_2.D(composer, detailsRowPolicy, u2.g_2.f);
                    g1.u_2.D(composer, detailsRowLocals, u2.g_2.e);
                    g1.u_2.v(composer, detailsRowKeyHash, u2.g_2.g);
                    g1.u_2.z(composer, u2.g_2.h);
                    g1.u_2.D(composer, detailsRowModifier, u2.g_2.d);

                    // The two branches pass different constants to c0. Each c0 call is followed by
                    // a q(false) in the same branch: one here, and two in the chip branch.
                    if (fields.isEmpty()) {

                        composer.c0(1309058202);

                        String setupTitle = Localization.getString("onboarding_setup_title");
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        g1_2 setupTitleWeight = new g1_2(1.0F, true);
                        long setupTitleSize = ck.y_2.u(14);
                        j3.t_2 setupTitleFontWeight = j3.t_2.g;
                        y6_2.b(setupTitle, setupTitleWeight, ((q0_2) composer.k(r0_2.a)).a, null, setupTitleSize, setupTitleFontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 1597440, 0, 262056);

                        composer.q(false);
                    } else {

                        composer.c0(1309412687);
                        composer.c0(180787253);

                        // Each field string gets its own m6_2.a call. Its content is a
                        // NamedScreenInvoker built with 3 and that string, wrapped by o1.i_2.c
                        // under a fixed key, so the chips follow the list order.
                        for (String field : (List<String>) fields) {
                            m6_2.a(null, m0.e_2.a(9), b2.v_2.b(0.1F, ((q0_2) composer.k(r0_2.a)).s), 0L, 0.0F, 0.0F, null,
                                    o1.i_2.c(2019604992, new NamedScreenInvoker(3, field), composer), composer, 12582912, 121);
                        }

                        composer.q(false);
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // After the last chip, a g1_2 weight of 1 is passed to f0.d_2.g, in the
                        // same way the 14 size was passed after the avatar.
                        f0.d_2.g(composer, new g1_2(1.0F, true));
                        composer.q(false);
                    }

                    // The details row ends with the same b2_2.b call and colour input as the
                    // header row.
                    b2_2.b(p7.f_2.B(), null, null, b2.v_2.b(0.6F, ((q0_2) composer.k(r0_2.a)).s), composer, 48, 4);
                    composer.q(true);
                    // This brings the q(true) calls to four, the same count as the f0 opening
                    // sequences above.
                    composer.q(true);
                } else {
                    // On a skipped pass nothing is emitted, and the shared unit is returned as on
                    // the normal path.
                    composer.W();
                }

                return unit;
            }

            default: {
                g1.t_2 composer = (g1.t_2) p1;
                // Branch 1 does no layout of its own. It ignores p2 and forwards the stored
                // fields, plus the value of g1.u_2.G(1), to ThemeSections.ProfileHeader.
                int changed = g1.u_2.G(1);
                ThemeSections.ProfileHeader(signedIn, user, surface, border, composer, changed);
                return unit;
            }

        }

    }
}
