// Stand-in for Jetpack Compose's runtime helpers under the name app.run.db.u_2 (the same as g1.u_2).
package app.run.db;

public class u_2 extends g1.u_2 {
}
