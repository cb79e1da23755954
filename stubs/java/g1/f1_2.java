// Stand-in for Jetpack Compose's MutableIntState (obfuscated g1.f1_2): h() reads the value, intValue reads
// and sets it.
package g1;

public class f1_2 extends app.run.db.i1_2 {
    public f1_2(int value) {
        super(value);
    }

    public int h() {
        return ((Number) getValue()).intValue();
    }

    public int getIntValue() {
        return h();
    }

    public void setIntValue(int value) {
        setValue(value);
    }
}
