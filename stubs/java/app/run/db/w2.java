// Stand-in for Jetpack Compose's State under the name app.run.db.w2.
package app.run.db;

public interface w2 extends g1.w2_2 {
}
