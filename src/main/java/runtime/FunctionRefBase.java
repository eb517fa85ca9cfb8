package runtime;

/**
 * A function reference bound to its owner, called with two arguments.
 */
public abstract class FunctionRefBase {
    /**
     * The receiver the reference is bound to; invoke takes its two arguments untyped.
     */
    public final Object owner;
    public final String name;

    public FunctionRefBase(int arity, int flags, Class<?> ownerClass, Object owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
    }

    public abstract Object invoke(Object p0, Object p1);
}
