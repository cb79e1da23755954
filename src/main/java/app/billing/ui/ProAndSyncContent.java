/*
 * Renders one of two pieces of UI through the composer, chosen by kind when invoke runs: a Pro
 * status card over a tappable full-size backdrop (kind 0), or a sync footer row (every other kind;
 * its constructor sets 1). Both branches build nested layout nodes with the same opening sequence
 * and close each node with q(true), while conditional parts sit in c0 groups closed by q(false).
 * The card's title, subtitle, feature list and buttons follow the Achievement ordinal and whether
 * it is Expired. The footer's icon, hint and trailing chip follow the SyncState subtype, isSyncing
 * and the loading value. Click callbacks are stored in composer slots with m0 and are built only
 * when the slot holds the empty marker.
 */
package app.billing.ui;

import buttons.ButtonContent;

import database.Callback;

import app.stats.StatsScreensKt;

import sync.SyncFailed;
import sync.SyncGuest;
import sync.SyncNeedsPro;
import app.sync.SyncState;

import theme.AppFonts;

import app.functions.v0_2;

import com.google.android.gms.internal.measurement.wa_2;

import app.ui2.b2_2;
import app.ui2.k0_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.w4;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.g1_2;
import ui.layout.r1_2;
import ui.layout.v1_2;
import ui.layout.x1_2;

import app.run.db.n1_2;
import app.run.db.w2;
import app.run.db.x2;
import app.run.db.z0;

import java.util.List;

import net.quavilin.run.R;

import s2.p0_2;

import z.j1_2;

public final class ProAndSyncContent implements wg.e_2 {
    /**
     * 0 selects the card branch and any other value the sync footer. Each constructor fixes it,
     * together with the matching type in state.
     */
    public final int kind;
    public final long accentColor;
    /**
     * Holds an Achievement when kind is 0 and a SyncState when kind is 1. invoke casts it by kind,
     * so the constructor pairing is what keeps the casts valid.
     */
    public final Object state;
    public final wg.a_2 onPrimaryAction;
    public final wg.a_2 onDismiss;
    public final boolean isSyncing;
    /**
     * The card branch reads its value as a Number for the badge. The second constructor stores a
     * z0 here, and the footer casts it back and reads its value as a Boolean loading flag.
     */
    public final w2 progressState;

    /**
     * The card's variant. onPrimaryAction serves the backdrop and, unless the achievement is
     * Expired with a non-null onDismiss, the main button as well.
     */
    public ProAndSyncContent(wg.a_2 onPrimaryAction, long accentColor, boolean isSyncing, Achievement achievement, wg.a_2 onDismiss, w2 progressState) {
        this.kind = 0;
        this.onPrimaryAction = onPrimaryAction;
        this.accentColor = accentColor;
        this.isSyncing = isSyncing;
        this.state = achievement;
        this.onDismiss = onDismiss;
        this.progressState = progressState;
    }

    /**
     * The footer's variant. onPrimaryAction backs the guest login chip and onDismiss backs the
     * retry chip shown after a failure.
     */
    public ProAndSyncContent(long accentColor, SyncState syncState, wg.a_2 onPrimaryAction, wg.a_2 onDismiss, boolean isSyncing, z0 progressState) {
        this.kind = 1;
        this.accentColor = accentColor;
        this.state = syncState;
        this.onPrimaryAction = onPrimaryAction;
        this.onDismiss = onDismiss;
        this.isSyncing = isSyncing;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Fields are copied into locals. onDismiss is later nulled only as a local, so the field
        // keeps its value for the next invoke.
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        g1.h_2 emptyMarker = g1.o_2.a;
        w2 progressState = this.progressState;
        boolean isSyncing = this.isSyncing;
        wg.a_2 onDismiss = this.onDismiss;
        wg.a_2 onPrimaryAction = this.onPrimaryAction;
        Object state = this.state;
        // Case 0 is the card. Every other kind value falls to default.
        switch (kind) {
            case 0:
                {
                    Achievement achievement = (Achievement) state;
                    g1.t_2 composer = (g1.t_2) composerObj;
                    int changed = (Integer) changedObj;
                    // The low bit and the test (changed & 3) != 2 go to T. When T returns false
                    // nothing is emitted, and W is called at the end of this case instead.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        u1.r_2 backdrop = z.n_2.k(15, null, c2_2.c, onPrimaryAction, false);
                        u1.j_2 boxAlignment = u1.c_2.e;
                        p0_2 boxPolicy = f0.q_2.d(boxAlignment, false);
                        // Before each node is opened, the hash of the composer's long T field and
                        // the current locals from m() are captured; both are written into the node
                        // once it exists.
                        int keyHash = Long.hashCode(composer.T);
                        n1_2 locals = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, backdrop);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        // This opening sequence repeats for every node below: f0, then
                        // l(constructor) when S is set or p0 otherwise, then measure policy,
                        // locals, key hash, flag and modifier in that order. A q(true) follows the
                        // node's children.
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        u2.e_2 setMeasurePolicy = u2.g_2.f;
                        g1.u_2.D(composer, boxPolicy, setMeasurePolicy);
                        u2.e_2 setLocals = u2.g_2.e;
                        g1.u_2.D(composer, locals, setLocals);
                        Integer keyHashValue = keyHash;
                        u2.e_2 setKeyHash = u2.g_2.g;
                        g1.u_2.v(composer, keyHashValue, setKeyHash);
                        u2.d_2 setFlag = u2.g_2.h;
                        g1.u_2.z(composer, setFlag);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, materialized, setModifier);
                        u1.o_2 modifier = u1.o_2.a;
                        u1.r_2 cardPadding = f0.d_2.A(modifier, 28, 0.0F, 2);
                        x2 localColors = r0_2.a;
                        long cardColor = ((q0_2) composer.k(localColors)).p;
                        float outerSpacing = 24;
                        u1.r_2 cardBackground = z.n_2.f(cardPadding, cardColor, m0.e_2.a(outerSpacing));
                        float borderWidth = 1;
                        // The border is the accent at 35% alpha while syncing and 20% otherwise,
                        // with width 1 and the same shape argument as the background.
                        float borderAlpha = isSyncing ? 0.35F : 0.2F;
                        long accentColor = this.accentColor;
                        u1.r_2 cardBorder = z.n_2.g(cardBackground, borderWidth, b2.v_2.b(borderAlpha, accentColor), m0.e_2.a(outerSpacing));
                        // The card's click callback comes from the composer slot. It is built as
                        // Callback(25) and stored with m0 only when the slot holds emptyMarker.
                        Object remembered = composer.Q();
                        if (remembered == emptyMarker) {
                            remembered = new Callback(25);
                            composer.m0(remembered);
                        }
                        // a no-op click handler keeps taps on the card from reaching the backdrop
                        u1.r_2 card = z.n_2.k(14, null, cardBorder, (wg.a_2) remembered, false);
                        float sidePadding = 20;
                        u1.r_2 cardContent = f0.d_2.C(card, 0.0F, 0.0F, 0.0F, sidePadding, 7);
                        u1.h_2 columnAlignment = u1.c_2.G;
                        f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.c, columnAlignment, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.T);
                        n1_2 columnLocals = composer.m();
                        u1.r_2 columnModifier = u1.a_2.c(composer, cardContent);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, columnPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, columnLocals, setLocals);
                        j6.a_2.u(columnKeyHash, composer, setKeyHash, composer, setFlag);
                        g1.u_2.D(composer, columnModifier, setModifier);
                        // listInset (26) serves both as the badge's top offset here and as the
                        // feature list's side value further down.
                        float listInset = 26;
                        u1.r_2 badgeModifier = y1.h_2.h(c2_2.k(f0.d_2.C(modifier, 0.0F, listInset, 0.0F, 0.0F, 13), 72),
                                ((Number) progressState.getValue()).floatValue());
                        // Two-stop gradient from the accent at full strength to the same accent at
                        // 0.7 alpha.
                        b2.v_2[] gradientColors = new b2.v_2[2];
                        gradientColors[0] = new b2.v_2(accentColor);
                        long fadedAccent = b2.v_2.b(0.7F, accentColor);
                        gradientColors[1] = new b2.v_2(fadedAccent);
                        List colorList = jg.l.R(gradientColors);
                        u1.r_2 badge = z.n_2.e(badgeModifier, new b2.g0_2(colorList, 0L, 9187343241974906880L), m0.e_2.a, 4);
                        p0_2 badgePolicy = f0.q_2.d(boxAlignment, false);
                        int badgeKeyHash = Long.hashCode(composer.T);
                        n1_2 badgeLocals = composer.m();
                        u1.r_2 badgeMaterialized = u1.a_2.c(composer, badge);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, badgePolicy, setMeasurePolicy);
                        g1.u_2.D(composer, badgeLocals, setLocals);
                        j6.a_2.u(badgeKeyHash, composer, setKeyHash, composer, setFlag);
                        g1.u_2.D(composer, badgeMaterialized, setModifier);
                        // The crown is drawn with unspecifiedColor and gets 30 through c2_2.g. The
                        // q(true) after it closes the badge box.
                        g2.b_2 crown = wa_2.w(R.drawable.ic_sf_crown, composer);
                        long unspecifiedColor = b2.v_2.c;
                        b2_2.a(crown, null, f0.d_2.i(c2_2.g(modifier, 30), 1.3742021F), unspecifiedColor, composer, 3512, 0);
                        composer.q(true);
                        localization.Localization localization1 = localization.Localization.INSTANCE;
                        // The title key is picked by ordinal: 0 gives pro_unlocked_title, 1 gives
                        // pro_expired_title and 2 gives pro_version. Any other ordinal throws
                        // a3.e_2, here and in the subtitle switch.
                        int ordinal = achievement.ordinal();
                        String titleKey;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new a3.e_2(false);
                                }
                                titleKey = "pro_version";
                            } else {
                                titleKey = "pro_expired_title";
                            }
                        } else {
                            titleKey = "pro_unlocked_title";
                        }
                        String title = localization.Localization.getString2(titleKey);
                        u1.r_2 titleModifier = f0.d_2.C(c2_2.e(modifier, 1.0F), sidePadding, 14, sidePadding, 0.0F, 8);
                        j3.m_2 fontFamily = AppFonts.family;
                        long titleSize = ck.y_2.u(21);
                        j3.t_2 titleWeight = j3.t_2.i;
                        y6_2.b(title, titleModifier, ((q0_2) composer.k(localColors)).q, null, titleSize, titleWeight, fontFamily, 0L, new q3.k_2(3), 0L, 0, false, 0, 0,
                                null, composer, 14180352, 0, 260904);
                        // The subtitle uses the same ordinal mapping: 0 gives pro_unlocked_text, 1
                        // gives pro_expired_text, 2 gives pro_subtitle, and anything else throws.
                        int ordinal2 = achievement.ordinal();
                        String subtitleKey;
                        if (ordinal2 != 0) {
                            if (ordinal2 != 1) {
                                if (ordinal2 != 2) {
                                    throw new a3.e_2(false);
                                }
                                subtitleKey = "pro_subtitle";
                            } else {
                                subtitleKey = "pro_expired_text";
                            }
                        } else {
                            subtitleKey = "pro_unlocked_text";
                        }
                        String subtitle = localization.Localization.getString2(subtitleKey);
                        u1.r_2 subtitleModifier = f0.d_2.C(c2_2.e(modifier, 1.0F), outerSpacing, 6, outerSpacing, 0.0F, 8);
                        long subtitleSize = ck.y_2.t(13.5);
                        y6_2.b(subtitle, subtitleModifier, ((q0_2) composer.k(localColors)).s, null, subtitleSize, null, null, 0L, new q3.k_2(3), 0L, 0, false, 0,
                                0, null, composer, 24576, 0, 261096);
                        // The feature list appears for every achievement except Expired. Both
                        // branches open a c0 group, so the q(false) after the if/else closes
                        // whichever group was opened.
                        if (achievement != Achievement.Expired) {
                            composer.c0(375785212);
                            u1.r_2 listModifier = f0.d_2.C(c2_2.e(modifier, 1.0F), listInset, 18, listInset, 0.0F, 8);
                            f0.x_2 listPolicy = f0.w_2.a(f0.j_2.g(7), u1.c_2.F, composer, 6);
                            int listKeyHash = Long.hashCode(composer.T);
                            n1_2 listLocals = composer.m();
                            u1.r_2 listMaterialized = u1.a_2.c(composer, listModifier);
                            composer.f0();
                            if (composer.S) {
                                composer.l(constructor);
                            } else {
                                composer.p0();
                            }
                            g1.u_2.D(composer, listPolicy, setMeasurePolicy);
                            g1.u_2.D(composer, listLocals, setLocals);
                            j6.a_2.u(listKeyHash, composer, setKeyHash, composer, setFlag);
                            g1.u_2.D(composer, listMaterialized, setModifier);
                            composer.c0(-2047645083);
                            // Each key in RunLockedContinuation.labels gives one row. For Info,
                            // the row also gets the string for the key plus _sub (key abc looks up
                            // abc_sub); for any other achievement the second text is null.
                            for (String labelKey : (List<String>) RunLockedContinuation.labels) {
                                localization.Localization localization2 = localization.Localization.INSTANCE;
                                RunLockedContinuation.lockedItem(localization.Localization.getString2(labelKey), achievement == Achievement.Info ? localization.Localization.getString2(labelKey.concat("_sub")) : null, accentColor, composer, 0);
                            }
                            // q(false) closes the loop's group and q(true) closes the list column.
                            composer.q(false);
                            composer.q(true);
                        } else {
                            composer.c0(369066582);
                        }
                        composer.q(false);
                        // the secondary action is only offered in the Expired state
                        if (achievement != Achievement.Expired) {
                            onDismiss = null;
                        }
                        // For Expired with a non-null onDismiss, the main button runs onDismiss.
                        // In every other case, including Expired with a null onDismiss, it runs
                        // onPrimaryAction.
                        wg.a_2 buttonAction = onDismiss == null ? onPrimaryAction : onDismiss;
                        u1.r_2 buttonModifier = c2_2.g(f0.d_2.C(c2_2.e(modifier, 1.0F), sidePadding, 22, sidePadding, 0.0F, 8), 50);
                        m0.d_2 buttonShape = m0.e_2.a(16);
                        r1_2 buttonDefaults = k0_2.a;
                        x2 schemeLocal = r0_2.a;
                        // ButtonContent receives the local onDismiss after the reassignment above,
                        // not the field, so it is non-null only in the Expired case.
                        d1.d0_2.b(buttonAction, buttonModifier, false, buttonShape, k0_2.a(((q0_2) composer.k(schemeLocal)).a, 0L, composer, 14), null, null,
                                o1.i_2.c(-878915428, new ButtonContent(1, achievement, onDismiss), composer), composer, 805306368, 484);
                        // The later link shows only when onDismiss is still non-null, meaning
                        // Expired with a callback. The link runs onPrimaryAction, so both actions
                        // are reachable in that state.
                        if (onDismiss != null) {
                            composer.c0(378198655);
                            localization.Localization localization3 = localization.Localization.INSTANCE;
                            String laterText = localization.Localization.getString2("pro_expired_later");
                            u1.r_2 laterModifier = f0.d_2.C(z.n_2.k(15, null, c2_2.e(modifier, 1.0F), onPrimaryAction, false), 0.0F, 12, 0.0F, 2, 5);
                            long laterSize = ck.y_2.u(15);
                            j3.t_2 laterWeight = j3.t_2.g;
                            y6_2.b(laterText, laterModifier, ((q0_2) composer.k(schemeLocal)).s, null, laterSize, laterWeight, null, 0L, new q3.k_2(3), 0L, 0, false,
                                    0, 0, null, composer, 1597440, 0, 261032);
                        } else {
                            composer.c0(369066582);
                        }
                        // Closes the later group, then the card column, then the outer backdrop
                        // box.
                        composer.q(false);
                        composer.q(true);
                        composer.q(true);
                    } else {
                        // Reached when T returned false; nothing in the card is emitted.
                        composer.W();
                    }
                    return unit;
                }
            default:
                {
                    SyncState syncState = (SyncState) state;
                    // Here progressState holds the z0 from the second constructor. Its value is
                    // read as a Boolean at the trailing slot.
                    z0 loadingState = (z0) progressState;
                    g1.t_2 composer = (g1.t_2) composerObj;
                    int changed = (Integer) changedObj;
                    // Same gate as the card branch: when T returns false, W runs at the end and
                    // nothing is emitted.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        f0.e_2 columnArrangement = f0.j_2.c;
                        u1.h_2 columnAlignment = u1.c_2.F;
                        f0.x_2 columnPolicy = f0.w_2.a(columnArrangement, columnAlignment, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        n1_2 locals = composer.m();
                        u1.o_2 modifier = u1.o_2.a;
                        u1.r_2 materialized = u1.a_2.c(composer, modifier);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        u2.e_2 setMeasurePolicy = u2.g_2.f;
                        g1.u_2.D(composer, columnPolicy, setMeasurePolicy);
                        u2.e_2 setLocals = u2.g_2.e;
                        g1.u_2.D(composer, locals, setLocals);
                        Integer keyHashValue = keyHash;
                        u2.e_2 setKeyHash = u2.g_2.g;
                        g1.u_2.v(composer, keyHashValue, setKeyHash);
                        u2.d_2 setFlag = u2.g_2.h;
                        g1.u_2.z(composer, setFlag);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, materialized, setModifier);
                        x2 localColors = r0_2.a;
                        // First child of the outer column, drawn with the scheme's B color before
                        // the row.
                        d1.d0_2.c(null, 0.0F, ((q0_2) composer.k(localColors)).B, composer, 0, 3);
                        u1.r_2 fullWidth = c2_2.e(modifier, 1.0F);
                        // gap (10) is reused as the row's second spacing value, the icon box's
                        // corner size and the spacer after the icon, so changing it moves all
                        // three.
                        float gap = 10;
                        u1.r_2 rowModifier = f0.d_2.z(fullWidth, 16, gap);
                        u1.i_2 rowAlignment = u1.c_2.D;
                        x1_2 rowPolicy = v1_2.a(f0.j_2.a, rowAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        n1_2 rowLocals = composer.m();
                        u1.r_2 rowMaterialized = u1.a_2.c(composer, rowModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, rowPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, rowLocals, setLocals);
                        j6.a_2.u(rowKeyHash, composer, setKeyHash, composer, setFlag);
                        g1.u_2.D(composer, rowMaterialized, setModifier);
                        u1.r_2 iconClip = y1.h_2.b(c2_2.k(modifier, 32), m0.e_2.a(gap));
                        long accentColor = this.accentColor;
                        // The icon box gets 32 through c2_2.k, is clipped with the gap-sized
                        // shape, and has the accent at 15% alpha as its background.
                        u1.r_2 iconBackground = z.n_2.f(iconClip, b2.v_2.b(0.15F, accentColor), b2.c0_2.b);
                        p0_2 boxPolicy = f0.q_2.d(u1.c_2.e, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        n1_2 boxLocals = composer.m();
                        u1.r_2 boxMaterialized = u1.a_2.c(composer, iconBackground);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, boxPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, boxLocals, setLocals);
                        j6.a_2.u(boxKeyHash, composer, setKeyHash, composer, setFlag);
                        g1.u_2.D(composer, boxMaterialized, setModifier);
                        // Guest status is tested once and reused for the icon, the hint key and
                        // the trailing slot.
                        boolean isGuest = syncState instanceof SyncGuest;
                        h2.f_2 icon;
                        // the vector icons are built once and cached
                        if (isGuest) {
                            icon = a.a_2.u();
                        } else if (syncState instanceof SyncFailed) {
                            icon = q7.a_2.a;
                            if (icon == null) {
                                // The builder is given 24 by 24 for both size and viewport, so the
                                // path coordinates below are in that space.
                                h2.e_2 builder = new h2.e_2("Filled.CloudUpload", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                        96);
                                int fillType = h2.i0_2.a;
                                v0_2 fill = new v0_2(b2.v_2.b);
                                h2.g_2 path = j1_2.a(19.35F, 10.04F);
                                path.c(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                                path.c(9.11F, 4.0F, 6.6F, 5.64F, 5.35F, 8.04F);
                                path.c(2.34F, 8.36F, 0.0F, 10.91F, 0.0F, 14.0F);
                                path.d(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                                path.f(13.0F);
                                path.d(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                                path.d(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                                path.b();
                                path.i(14.0F, 13.0F);
                                path.m(4.0F);
                                path.f(-4.0F);
                                path.m(-4.0F);
                                path.e(7.0F);
                                path.h(5.0F, -5.0F);
                                path.h(5.0F, 5.0F);
                                path.f(-3.0F);
                                path.b();
                                h2.e_2.a(builder, path.a, fill);
                                icon = builder.b();
                                // Storing the built vector in the static field means later passes
                                // reuse it and skip the path code.
                                q7.a_2.a = icon;
                            }
                        } else {
                            icon = p7.s_2.a;
                            if (icon == null) {
                                h2.e_2 builder = new h2.e_2("Filled.CloudOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = h2.i0_2.a;
                                v0_2 fill = new v0_2(b2.v_2.b);
                                h2.g_2 path = j1_2.a(19.35F, 10.04F);
                                path.c(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                                path.d(-1.48F, 0.0F, -2.85F, 0.43F, -4.01F, 1.17F);
                                path.h(1.46F, 1.46F);
                                path.c(10.21F, 6.23F, 11.08F, 6.0F, 12.0F, 6.0F);
                                path.d(3.04F, 0.0F, 5.5F, 2.46F, 5.5F, 5.5F);
                                path.m(0.5F);
                                path.e(19.0F);
                                path.d(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                                path.d(0.0F, 1.13F, -0.64F, 2.11F, -1.56F, 2.62F);
                                path.h(1.45F, 1.45F);
                                path.c(23.16F, 18.16F, 24.0F, 16.68F, 24.0F, 15.0F);
                                path.d(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                                path.b();
                                path.i(3.0F, 5.27F);
                                path.h(2.75F, 2.74F);
                                path.c(2.56F, 8.15F, 0.0F, 10.77F, 0.0F, 14.0F);
                                path.d(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                                path.f(11.73F);
                                path.h(2.0F, 2.0F);
                                path.g(21.0F, 20.73F);
                                path.g(4.27F, 4.0F);
                                path.g(3.0F, 5.27F);
                                path.b();
                                path.i(7.73F, 10.0F);
                                path.h(8.0F, 8.0F);
                                path.e(6.0F);
                                path.d(-2.21F, 0.0F, -4.0F, -1.79F, -4.0F, -4.0F);
                                path.k(1.79F, -4.0F, 4.0F, -4.0F);
                                path.f(1.73F);
                                path.b();
                                h2.e_2.a(builder, path.a, fill);
                                icon = builder.b();
                                p7.s_2.a = icon;
                            }
                        }
                        // The icon gets 17 through c2_2.k and is drawn with accentColor, closing
                        // the icon box afterwards.
                        b2_2.b(icon, null, c2_2.k(modifier, 17), accentColor, composer, 432, 0);
                        composer.q(true);
                        f0.d_2.g(composer, c2_2.k(modifier, gap));
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        g1_2 weight = new g1_2(1.0F, true);
                        f0.x_2 textPolicy = f0.w_2.a(columnArrangement, columnAlignment, composer, 0);
                        int textKeyHash = Long.hashCode(composer.T);
                        n1_2 textLocals = composer.m();
                        // The text column's modifier is the weight object built with 1.0 and true,
                        // not the shared modifier.
                        u1.r_2 textMaterialized = u1.a_2.c(composer, weight);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, textPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, textLocals, setLocals);
                        j6.a_2.u(textKeyHash, composer, setKeyHash, composer, setFlag);
                        g1.u_2.D(composer, textMaterialized, setModifier);
                        localization.Localization localization1 = localization.Localization.INSTANCE;
                        // The headline depends only on isSyncing: sync_foot_waiting while syncing,
                        // sync_foot_device otherwise.
                        String headline = localization.Localization.getString2(isSyncing ? "sync_foot_waiting" : "sync_foot_device");
                        long headlineSize = ck.y_2.u(13);
                        j3.t_2 headlineWeight = j3.t_2.g;
                        y6_2.b(headline, null, ((q0_2) composer.k(localColors)).q, null, headlineSize, headlineWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                1597440, 0, 262058);
                        // The hint depends only on the state: the guest hint first, then the pro
                        // hint for SyncNeedsPro, else the waiting hint, which also covers
                        // SyncFailed.
                        String hint = localization.Localization.getString2(isGuest ? "sync_foot_guest_hint"
                                : syncState instanceof SyncNeedsPro ? "sync_foot_pro_hint" : "sync_foot_waiting_hint");
                        long hintSize = ck.y_2.t(11.5);
                        y6_2.b(hint, null, ((q0_2) composer.k(localColors)).s, null, hintSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 24576, 0, 262122);
                        composer.q(true);
                        f0.d_2.g(composer, c2_2.k(modifier, 6));
                        // Trailing slot, where the first match wins: a w4 indicator sized 20 while
                        // loading is true, even for guests; else the login chip for guests; else
                        // the retry chip after a failure; else an empty group.
                        if ((Boolean) loadingState.getValue()) {
                            composer.c0(1117539796);
                            w4.a(c2_2.k(modifier, 20), 0L, 2, 0L, 0, 0.0F, composer, 390, 58);
                            composer.q(false);
                        } else if (isGuest) {
                            composer.c0(-795227730);
                            // The login chip is passed true and onPrimaryAction, while the retry
                            // chip below is passed false.
                            StatsScreensKt.filterChip(localization.Localization.getString2("sync_foot_login"), true, onPrimaryAction, composer, 48);
                            composer.q(false);
                        } else if (syncState instanceof SyncFailed) {
                            composer.c0(-795220058);
                            String retryText = localization.Localization.getString2("sync_foot_retry");
                            // The retry callback wraps onDismiss and loadingState. It is rebuilt
                            // when g reports a change for onDismiss or when the slot holds
                            // emptyMarker, and is then stored back with m0.
                            boolean dismissChanged = composer.g(onDismiss);
                            Object remembered = composer.Q();
                            if (dismissChanged || remembered == emptyMarker) {
                                remembered = new ActionCallback(onDismiss, loadingState, 3);
                                composer.m0(remembered);
                            }
                            StatsScreensKt.filterChip(retryText, false, (wg.a_2) remembered, composer, 48);
                            composer.q(false);
                        } else {
                            // The empty group keeps the c0/q(false) pairing the same as in the
                            // other branches.
                            composer.c0(-795205635);
                            composer.q(false);
                        }
                        // Closes the row, then the outer column.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
        }
    }
}
