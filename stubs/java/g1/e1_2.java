// Stand-in for Jetpack Compose's MutableFloatState (obfuscated g1.e1_2): h() reads, i(v) sets.
package g1;

public class e1_2 extends app.run.db.i1_2 {
    public e1_2(float value) {
        super(value);
    }

    public float h() {
        return ((Number) getValue()).floatValue();
    }

    public void i(float value) {
        setValue(value);
    }
}
