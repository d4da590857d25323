/*
 * Abstract context element base exposing one shared KeyedFactory built with 3.
 */
package app.invalidation;

import contexts.ContextElement;
import factories.KeyedFactory;

public abstract class Defaults implements ContextElement {
    public static final KeyedFactory DEFAULT_FACTORY = new KeyedFactory(3);

}
