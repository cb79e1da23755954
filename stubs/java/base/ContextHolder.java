// Stand-in for AppCompatActivity under the name the code uses, base.ContextHolder (see k.h_2).
package base;

public class ContextHolder extends k.h_2 {
}
