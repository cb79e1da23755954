// Stand-in for Compose foundation's IntrinsicSize (obfuscated ui.layout.b1).
package ui.layout;

public enum b1 {
    Min,
    Max
}
