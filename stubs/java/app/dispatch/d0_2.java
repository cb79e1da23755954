// Stand-in for kotlinx.coroutines' CoroutineStart under its obfuscated name.
package app.dispatch;

public enum d0_2 {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
