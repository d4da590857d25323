/*
 * Incomplete job state with no handler list. The flag only decides whether it reports active,
 * which toString shows as Active or New.
 */
package coroutines;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean isActive) {
        this.active = isActive;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final HandlerList getList() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.isActive() ? "Active" : "New") + '}';
    }
}
