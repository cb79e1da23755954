/*
 * Writes one value to a JSON output, as a string when kind is 0 and as a boolean otherwise;
 * TypeRegistry keeps one instance of each.
 */
package app.chat.support;

import encoders.JsonOutput;
import encoders.ValueWriter;

import java.io.IOException;

public final class ValueDispatcher implements ValueWriter {
    /** 0 writes strings, any other value writes booleans. */
    public final int kind;

    public ValueDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object value, Object output) throws IOException {
        switch (this.kind) {
            case 0:
                ((JsonOutput) output).writeString((String) value);
                return;
            default:
                ((JsonOutput) output).writeBoolean((Boolean) value);
                return;
        }
    }
}
