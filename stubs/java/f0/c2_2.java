// Stand-in for Compose foundation's size modifiers under the name f0.c2_2 (the same as ui.layout.c2_2).
package f0;

public class c2_2 extends ui.layout.c2_2 {
}
