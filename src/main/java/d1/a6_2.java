/*
 * Acts as a three-argument callback whose branch is chosen by the kind in field a, with payload b
 * cast to a different type in each branch. Kind 0 draws an i7_2 item via g7_2.a, kind 1 returns p1
 * wrapped with animated scale and alpha, kind 2 passes a colour and the payload's c field to
 * s0.j_2.b, and kinds 3 and above hand a Drawable or a RemoteAction icon to s0.n_2.a. Every branch
 * except kind 1 calls composer.W() instead of drawing when composer.T returns false.
 */
package d1;

import android.app.RemoteAction;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public final class a6_2 implements wg.f_2 {
    public final int a;
    public final Object b;

    public a6_2(Object payload, int kind) {
        a = kind;
        b = payload;
    }

    @Override
    public final Object a(Object p1, Object p2, Object p3) {
        switch (this.a) {
            case 0:
                {
                    i7_2 item = (i7_2) p1;
                    g1.t_2 composer = (g1.t_2) p2;
                    int changed = ((Number) p3).intValue();
                    // When bits 1 and 2 of changed are both clear, they are filled in by asking
                    // the composer about item. composer.i is used if bit 3 is set, otherwise
                    // composer.g. A true answer ORs in 4 and a false answer ORs in 2; for example,
                    // changed 0 with a true answer becomes 4.
                    if ((changed & 6) == 0) {
                        changed |= ((changed & 8) == 0 ? composer.g(item) : composer.i(item)) ? 4 : 2;
                    }
                    // Compares bits 0, 1 and 4 (mask 0x13) against 18. For example, changed = 4
                    // gives 0, which differs from 18, so T receives true.
                    if (composer.T(changed & 1, (changed & 0x13) != 18)) {
                        g7_2.a(item, null, 0.0F, null, 0L, 0L, 0.0F, 0.0F,
                                o1.i_2.c(-999924215, new b1((String) this.b, 6), composer), composer,
                                changed & 0xe | 0x30000000);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Scale and alpha animated from the current and target states.
                    u1.r_2 modifier = (u1.r_2) p1;
                    g1.t_2 composer = (g1.t_2) p2;
                    ((Number) p3).intValue();
                    composer.c0(-1498516085);
                    x.b1 spatialSpec = d0_2.l(f1.s_2.FastSpatial, composer);
                    x.b1 effectsSpec = d0_2.l(f1.s_2.FastEffects, composer);
                    x.q1_2 transition = (x.q1_2) this.b;
                    x.v1_2 converter = x.d_2.j;
                    f4.q_2 currentState = transition.a;
                    g1.i1_2 targetState = transition.d;
                    boolean current = (Boolean) currentState.k();
                    composer.c0(-1553362193);
                    float full = 1.0F;
                    // The scale is 1.0 in the true state and 0.8 otherwise, while the alpha below
                    // is 1.0 or 0.0. Going from false to true animates scale from 0.8 to 1.0 and
                    // alpha from 0 to 1. Scale uses the FastSpatial spec and alpha uses the
                    // FastEffects spec.
                    float initialScale = current ? 1.0F : 0.8F;
                    composer.q(false);
                    Float initialScaleValue = initialScale;
                    boolean target = (Boolean) targetState.getValue();
                    composer.c0(-1553362193);
                    float targetScale = target ? 1.0F : 0.8F;
                    composer.q(false);
                    Float targetScaleValue = targetScale;
                    transition.f();
                    composer.c0(386845748);
                    composer.q(false);
                    x.o1_2 scale = x.t1_2.c(transition, initialScaleValue, targetScaleValue, spatialSpec, converter,
                            composer, 196608);
                    boolean currentForAlpha = (Boolean) transition.a.k();
                    composer.c0(2073045083);
                    float initialAlpha = currentForAlpha ? 1.0F : 0.0F;
                    composer.q(false);
                    Float initialAlphaValue = initialAlpha;
                    boolean targetForAlpha = (Boolean) targetState.getValue();
                    composer.c0(2073045083);
                    float targetAlpha = !targetForAlpha ? 0.0F : full;
                    composer.q(false);
                    Float targetAlphaValue = targetAlpha;
                    transition.f();
                    composer.c0(-281714272);
                    composer.q(false);
                    x.o1_2 alpha = x.t1_2.c(transition, initialAlphaValue, targetAlphaValue, effectsSpec, converter,
                            composer, 196608);
                    // The same animated scale value is passed twice, so both axes scale equally.
                    // This branch returns the resulting modifier rather than Unit.
                    u1.r_2 result = b2.c0_2.p(modifier, ((Number) scale.j.getValue()).floatValue(),
                            ((Number) scale.j.getValue()).floatValue(), ((Number) alpha.j.getValue()).floatValue(),
                            0.0F, null, 131064);
                    composer.q(false);
                    return result;
                }
            case 2:
                {
                    long color = ((b2.v_2) p1).a;
                    g1.t_2 composer = (g1.t_2) p2;
                    int changed = ((Number) p3).intValue();
                    if ((changed & 6) == 0) {
                        // Sets bit 2 if composer.f accepts the colour, otherwise bit 1.
                        changed |= composer.f(color) ? 4 : 2;
                    }
                    if (composer.T(changed & 1, (changed & 0x13) != 18)) {
                        // The shift moves bits 1 to 3 up to bits 4 to 6. For example, 4 becomes
                        // 32.
                        s0.j_2.b(((q0.d_2) this.b).c, color, composer, changed << 3 & 0x70);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    long color = ((b2.v_2) p1).a;
                    g1.t_2 composer = (g1.t_2) p2;
                    int changed = ((Number) p3).intValue();
                    // Compares bits 0 and 4 (mask 0x11) against 16, so changed = 16 skips drawing
                    // and calls W().
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        Drawable drawable = (Drawable) this.b;
                        s0.n_2.a.a(drawable, composer, 48);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    long color = ((b2.v_2) p1).a;
                    g1.t_2 composer = (g1.t_2) p2;
                    int changed = ((Number) p3).intValue();
                    if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                        Icon icon = ((RemoteAction) this.b).getIcon();
                        s0.n_2.a.b(icon, composer, 48);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
