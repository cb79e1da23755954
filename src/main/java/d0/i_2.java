/*
 * Interface with one method, a(), returning a kh.g_2; j_2 implements it by returning its l0_2
 * field.
 */
package d0;

public interface i_2 {
    kh.g_2 a();
}
