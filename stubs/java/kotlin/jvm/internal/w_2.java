// Stand-in for Kotlin's Ref.IntRef under its obfuscated name: a shared int, a.
package kotlin.jvm.internal;

public final class w_2 {
    public int a;
}
