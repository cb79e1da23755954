// Stand-in for Kotlin's Function0 under the name function.Function0: a real Kotlin function type.
package function;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
