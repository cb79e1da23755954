// Stand-in for Compose's AlignmentLine (a named line a layout aligns to) under the name measure.AlignmentLine.
package measure;

public abstract class AlignmentLine {
}
