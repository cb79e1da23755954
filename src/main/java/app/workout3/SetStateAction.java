/*
 * Acts on one ErrorHandler state in a way chosen by mode: toggle it, clear it, set it, select a
 * GoalType, or read a required value. Write modes return the unit value after the switch, while
 * the read modes return the stored StateValue itself.
 */
package app.workout3;

import app.run.db.ErrorHandler;
import app.lazy.UnitValue;
import checks.StateErrors;
import state.StateValue;
import exceptions.InvalidTypeException;
import function.Function0;

public final class SetStateAction implements Function0 {

    public final int mode;
    public final ErrorHandler state;

    public SetStateAction(ErrorHandler state, int mode) {
        super();
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The stored value must be a non-null Boolean; null fails on unboxing and any
                // other type fails on the cast.
                state.setValue(!(Boolean) state.getValue());
                break;
            }
            case 1: {
                state.setValue(false);
                break;
            }
            case 2: {
                state.setValue(true);
                break;
            }
            case 3: {
                state.setValue(false);
                break;
            }
            case 4: {
                // Modes 4 and 7 both select GoalType.Root, just as modes 1 and 3 both store false.
                state.setValue(GoalType.Root);
                break;
            }
            case 5: {
                state.setValue(GoalType.Voice);
                break;
            }
            case 6: {
                state.setValue(GoalType.Music);
                break;
            }
            case 7: {
                state.setValue(GoalType.Root);
                break;
            }
            // Modes 8 and 9, and any mode outside 0 to 9, read the state as a StateValue. A null
            // value reports the message and throws InvalidTypeException, so these modes never
            // reach the unit return.
            case 8: {
                StateValue value = (StateValue) state.getValue();
                if (value != null) {
                    return value;
                } else {
                    StateErrors.report("Required value was null.");
                    throw new InvalidTypeException(7);
                }
            }
            case 9: {
                StateValue value = (StateValue) state.getValue();
                if (value != null) {
                    return value;
                } else {
                    StateErrors.report("Required value was null.");
                    throw new InvalidTypeException(7);
                }
            }
            default: {
                StateValue value = (StateValue) state.getValue();
                if (value != null) {
                    return value;
                } else {
                    StateErrors.report("Required value was null.");
                    throw new InvalidTypeException(7);
                }
            }
        }

        return UnitValue.instance;
    }
}
