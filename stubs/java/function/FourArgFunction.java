// Stand-in for Kotlin's Function4 under the name function.FourArgFunction (a suspend lambda of three
// values takes the continuation as its fourth argument).
package function;

public interface FourArgFunction extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
