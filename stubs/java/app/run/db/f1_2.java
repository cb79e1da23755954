// Stand-in for Jetpack Compose's MutableIntState under the name app.run.db.f1_2: h() reads, i(value) sets
// (recomposing the roots that read it).
package app.run.db;

public class f1_2 extends g1.f1_2 {
    public f1_2(int value) {
        super(value);
    }

    public void i(int value) {
        setValue(value);
    }
}
