/*
 * Applies one of several fixed state updates to two ErrorHandler holders, selected by kind. Kind 0
 * reads a ChatAdapter from stateField and moves it forward. Kinds 1 to 7 and the default each
 * write a fixed pair of values, so what the two holders must store depends on the kind they were
 * built for.
 */
package app.onboarding;

import app.lazy.UnitValue;

import app.run.db.ErrorHandler;

import app.workout3.GoalType;

public final class StateTransition implements app.function.Function0 {
    public final int kind;
    public final ErrorHandler stateField;
    public final ErrorHandler flagField;

    public StateTransition(ErrorHandler stateField, ErrorHandler flagField, int kind) {
        this.kind = kind;
        this.stateField = stateField;
        this.flagField = flagField;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ErrorHandler state = stateField;
                int ordinal = ((ChatAdapter) state.getValue()).ordinal();
                // Ordinal 1 becomes Intro. Ordinal 3 becomes Account only when flagField holds
                // true. Any other ordinal, or ordinal 3 with false, leaves the state unchanged.
                if (ordinal != 1) {
                    // flagField is unboxed as a Boolean, so it must hold a non-null Boolean
                    // whenever the state's ordinal is 3.
                    if (ordinal == 3 && (Boolean) flagField.getValue()) {
                        state.setValue(ChatAdapter.Account);
                    }
                } else {
                    state.setValue(ChatAdapter.Intro);
                }
                return UnitValue.instance;
            }
            case 1:
                stateField.setValue(Boolean.TRUE);
                flagField.setValue(ChatAdapter.Profile);
                break;
            case 2:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(Boolean.TRUE);
                break;
            case 3:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(Boolean.TRUE);
                break;
            case 4:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(Boolean.FALSE);
                break;
            case 5:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(Boolean.FALSE);
                break;
            case 6:
                stateField.setValue(GoalType.Root);
                flagField.setValue(Boolean.TRUE);
                break;
            case 7:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(GoalType.Root);
                break;
            // Kind 7 and any unknown kind write the same pair: false and Root.
            default:
                stateField.setValue(Boolean.FALSE);
                flagField.setValue(GoalType.Root);
                break;
        }
        return UnitValue.instance;
    }
}
