// Stand-in for Compose foundation's arrangements and measure policies (obfuscated f0.j_2, f0.w_2,
// f0.v1_2, f0.q_2, with the types f0.g_2 horizontal, f0.i_2 vertical, f0.h_2 both, f0.e_2 top,
// f0.x_2 column policy, f0.x1_2 row policy): a policy makes a node a column, row or box with its
// gravity and spacing. g1_2 is the weight modifier of rows and columns.
package f0

import android.view.Gravity
import g1.StandInNode.Kind
import g1.StandInPolicy

interface g_2 {
    val standInGravity: Int get() = 0
    val standInSpacing: Float get() = 0f
}

interface i_2 {
    val standInGravity: Int get() = 0
    val standInSpacing: Float get() = 0f
}

interface h_2 : g_2, i_2 {
    override val standInGravity: Int get() = 0
    override val standInSpacing: Float get() = 0f
}

open class StandInArrangement(override val standInGravity: Int, override val standInSpacing: Float = 0f) : h_2

class e_2 : StandInArrangement(Gravity.TOP)

object j_2 {
    @JvmField val a: h_2 = StandInArrangement(Gravity.START)
    @JvmField val c: e_2 = e_2()
    @JvmField val e: h_2 = StandInArrangement(Gravity.CENTER)

    /** Arrangement.spacedBy(dp). */
    @JvmStatic fun g(space: Float): h_2 = StandInArrangement(0, space)
}

private fun gravity(arrangement: Any?, alignment: Any?): Int =
    ((arrangement as? g_2)?.standInGravity ?: (arrangement as? i_2)?.standInGravity ?: 0) or
        ((alignment as? u1.StandInAlignment)?.gravity ?: 0)

private fun spacing(arrangement: Any?): Float = (arrangement as? g_2)?.standInSpacing ?: (arrangement as? i_2)?.standInSpacing ?: 0f

/** Column measure policy. */
class x_2(gravity: Int, spacing: Float) : StandInPolicy(Kind.COLUMN, gravity, spacing), s2.p0_2

/** Row measure policy. */
class x1_2(gravity: Int, spacing: Float) : ui.layout.x1_2(gravity, spacing)

/** Box measure policy. */
class StandInBoxPolicy(gravity: Int) : StandInPolicy(Kind.BOX, gravity), s2.p0_2

/** columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
object w_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): x_2 =
        x_2(gravity(arrangement, alignment), spacing(arrangement))
}

/** rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
object v1_2 {
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): x1_2 =
        x1_2(gravity(arrangement, alignment), spacing(arrangement))
}

object q_2 {
    /** The box measure policy for a content alignment. */
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean): s2.p0_2 =
        StandInBoxPolicy((alignment as? u1.StandInAlignment)?.gravity ?: 0)

    /** Box(modifier) with no content. */
    @JvmStatic fun a(modifier: u1.r_2?, composer: g1.t_2, changed: Int) {
        g1.StandInText.container(composer, Kind.BOX, modifier, 0, null)
    }
}

/** The weight modifier of rows and columns (LayoutWeightElement). */
class g1_2(@JvmField val weight: Float, @JvmField val fill: Boolean) : u1.r_2 {
    override val standInElements: List<Any> get() = listOf(u1.StandInWeight(weight))
}
