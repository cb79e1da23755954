// Stand-in for androidx.activity's ActivityResultLauncher under its obfuscated name: launch(input,
// options) starts the request its contract describes.
package h

abstract class f_2 {
    abstract fun launch(input: Any?, options: Any?)
}
