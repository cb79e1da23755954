// Stand-in for Jetpack Compose's snapshot state behind mutableStateOf and mutableIntStateOf: the
// stand-in's state cell (app.run.db.i1_2) under the real API's interfaces, the renamed ErrorHandler and g1.z0
// (MutableState's obfuscated name) among them.
package androidx.compose.runtime;

@SuppressWarnings("unchecked")
public class StandInMutableState<T> implements MutableState<T>, g1.z0, app.run.db.ErrorHandler {
    private final app.run.db.i1_2 cell;

    public StandInMutableState(T value) {
        cell = new app.run.db.i1_2(value);
    }

    @Override
    public T getValue() {
        return (T) cell.getValue();
    }

    @Override
    public void setValue(Object value) {
        cell.setValue(value);
    }

    @Override
    public String toString() {
        return cell.toString();
    }
}

/** mutableIntStateOf's state. */
class StandInMutableIntState implements MutableIntState {
    private final app.run.db.i1_2 cell;

    StandInMutableIntState(int value) {
        cell = new app.run.db.i1_2(value);
    }

    @Override
    public Integer getValue() {
        return (Integer) cell.getValue();
    }

    @Override
    public void setValue(Integer value) {
        cell.setValue(value);
    }

    @Override
    public int getIntValue() {
        return getValue();
    }

    @Override
    public void setIntValue(int value) {
        setValue(value);
    }
}
