// Stand-in for kotlin.Unit under another obfuscated name, app.lazy.Unit: the one value the
// summary's restart lambdas return.
package app.lazy;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
