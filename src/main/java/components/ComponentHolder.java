package components;

/** Hands out the component that injects this object, as Hilt's generated classes do. */
public interface ComponentHolder {
    Object generatedComponent();
}
