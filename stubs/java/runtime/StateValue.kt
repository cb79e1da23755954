// Stand-in for Compose's State under the name runtime.StateValue: a value read while composing.
package runtime

interface StateValue {
    val value: Any?
}
