// Stand-in for AppCompatActivity under the name the code also uses, base.ContextHolder2 (see k.h_2).
package base;

public class ContextHolder2 extends ContextHolder {
}
