// Stand-in for Timber's Forest under its obfuscated name (Timber is an AAR, not served): a is the
// tree that every log line goes through.
package nk;

public final class b_2 {
    public static final a_2 a = new a_2();

    private b_2() {
    }
}
