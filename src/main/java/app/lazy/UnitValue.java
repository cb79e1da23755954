package app.lazy;

public final class UnitValue {

    /**
     * One shared instance, returned by the lambda invokers as their result.
     */
    public static final UnitValue instance;

    static {
        instance = new UnitValue();
    }

    /** The same instance under the name the workout screens' lambdas read. */
    public static final UnitValue INSTANCE = instance;

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

}
