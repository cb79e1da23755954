// Stand-in for Jetpack Compose's MutableState under the name app.run.db.MutableState (the stats
// screen's state holders); the stand-in's snapshot state i1_2 is one.
package app.run.db;

public interface MutableState extends z0 {
}
