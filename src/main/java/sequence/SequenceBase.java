/*
 * Abstract type that declares nothing of its own. Everything it offers comes from
 * SerialDecoderBase.
 */
package sequence;

import app.support.SerialDecoderBase;

public abstract class SequenceBase extends SerialDecoderBase {
}
