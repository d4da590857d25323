/*
 * Three named callback actions: doing nothing, adding and removing.
 */
package app.invalidation;

public enum CallbackAction {
    NO_OP,
    ADD,
    REMOVE
}
