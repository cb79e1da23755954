// Stand-in for androidx.activity's ActivityResultContracts under its obfuscated name: kind 2 is
// RequestMultiplePermissions (input: permission names, result: name -> granted), kind 4 is
// StartActivityForResult (input: an Intent, result: an ActivityResult).
package i

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.result.ActivityResult

class a_2(val kind: Int) {
    /** A result known without launching: every asked permission is already granted. */
    fun synchronousResult(context: Context, input: Any?): Any? {
        if (kind != 2) return null
        val permissions = input as Array<*>
        if (permissions.isEmpty()) return emptyMap<String, Boolean>()
        val allGranted = permissions.all {
            context.checkSelfPermission(it as String) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) permissions.associate { it as String to true } else null
    }

    fun parsePermissions(permissions: Array<out String>, grantResults: IntArray): Map<String, Boolean> =
        permissions.indices.associate { permissions[it] to (grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED) }

    fun parseActivityResult(resultCode: Int, data: Intent?): ActivityResult = ActivityResult(resultCode, data)
}
