/*
 * Adds no behaviour; the constructor only hands the given dC to bC.
 */
package ads.mediation;

public final class BuilderWrapper extends bC {
    public BuilderWrapper(dC message) {
        super(message);
    }
}
