// Stand-in for the Kotlin standard library's Sequence under the name the code uses: the served
// kotlin.sequences.Sequence itself, so both sides work together.
package sequence;

public interface RunStats extends kotlin.sequences.Sequence {
}
