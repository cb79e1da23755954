// Stand-in for Jetpack Compose's MutableState (obfuscated g1.z0), a State (app.run.db.w2): a value whose reads during a
// composition are recorded, so that a change recomposes what read it.
package g1;

public interface z0 extends app.run.db.w2 {
    void setValue(Object value);
}
