// Stand-in for Jetpack Compose's MutableState under the name app.run.db.ErrorHandler (the date-range
// picker's and other screens' state holders); the stand-in's snapshot state i1_2 is one.
package app.run.db;

public interface ErrorHandler extends MutableState {
}
