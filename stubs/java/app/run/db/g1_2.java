// Stand-in for Jetpack Compose's MutableLongState under the name app.run.db.g1_2: h() reads, i(value) sets.
package app.run.db;

public class g1_2 extends i1_2 {
    public g1_2(long value) {
        super(value);
    }

    public long h() {
        return ((Number) getValue()).longValue();
    }

    public void i(long value) {
        setValue(value);
    }
}
