// Stand-in for Jetpack Compose's MutableState under the name app.run.db.z0.
package app.run.db;

public interface z0 extends g1.z0, w2 {
}
