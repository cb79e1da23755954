// Stand-in for Kotlin's platform SDK probe under the name platform.SdkLevel: the device's API level.
package platform

object SdkLevel {
    @JvmField
    val value: Int? = android.os.Build.VERSION.SDK_INT
}
