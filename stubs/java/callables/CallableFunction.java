// Stand-in for Kotlin's KCallable under the name callables.CallableFunction (a function reference).
package callables;

public interface CallableFunction {
}
