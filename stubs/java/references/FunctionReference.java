// Stand-in for Kotlin's FunctionReferenceImpl under the name references.FunctionReference: a
// reference to the receiver's method of the given name, called by reflection.
package references;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Unlike Kotlin's compiled references, invoke searches the owner's public methods by name and
 * parameter count on every call, ignoring signature, flags and mask.
 */
public class FunctionReference implements callables.CallableFunction, functions.Function1 {
    private final int arity;
    private final Object receiver;
    private final Class<?> owner;
    private final String name;

    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int mask) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object invoke(Object argument) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity) {
                try {
                    Object result = method.invoke(receiver, argument);
                    return result == null ? lang.Unit.INSTANCE : result;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        throw new NoSuchMethodError(name);
    }
}
