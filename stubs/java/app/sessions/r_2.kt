// Stand-in for a merged library lambda class under its obfuscated name. Kind 16 is
// SystemBarStyle's default dark-mode check: the Resources' configuration is in night mode.
package app.sessions

import android.content.res.Configuration
import android.content.res.Resources

class r_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        16 -> ((arg as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalArgumentException("r_2 kind $kind")
    }
}
