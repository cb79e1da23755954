// Stand-in for androidx.activity's ActivityResultCallback under a renamed name: receives the parsed
// result of a launch.
package app.result

interface Callback2 {
    fun onResult(value: Any?)
}
