package app.lazy;

public final class UnitValue {

    /**
     * One shared instance, returned by the lambda invokers as their result.
     */
    public static final UnitValue instance;

    static {
        instance = new UnitValue();
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

}
