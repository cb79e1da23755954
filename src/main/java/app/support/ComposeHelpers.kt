package app.support

import android.content.Context
import android.content.pm.PackageManager

/**
 * Shared helpers: whether the HMS libraries are present (probed once, under the two names that
 * AuthManager and the sign-in screen use) and whether the app has a Huawei app id; Compose text units.
 */
object ComposeHelpers {
    @JvmField
    var huaweiAvailable: Boolean? = null

    @JvmField
    var hmsPresent: Boolean? = null

    /** The app id comes from the manifest's com.huawei.hms.client.appid or agconnect-services.json. */
    @JvmStatic
    fun hasHuaweiAppId(context: Context): Boolean {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        if (info.metaData?.get("com.huawei.hms.client.appid") != null) return true
        return try {
            context.assets.open("agconnect-services.json").close()
            true
        } catch (e: java.io.IOException) {
            false
        }
    }

    /** A TextUnit from a float and its unit type (0x100000000 sp, 0x200000000 em). */
    @JvmStatic
    fun packFloat(value: Float, unitType: Long): Long = unitType or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)

    /** value.sp. */
    @JvmStatic
    fun packInt(value: Int): Long = packFloat(value.toFloat(), 0x100000000L)
}
