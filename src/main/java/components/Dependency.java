package components;

/**
 * A type a component needs from its container before its factory can run.
 */
public final class Dependency {
    public final Class type;

    private Dependency(Class type) {
        this.type = type;
    }

    public static Dependency required(Class type) {
        return new Dependency(type);
    }
}
