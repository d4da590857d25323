/*
 * Two-value enum, CUSTOM_RESO and RESO_OPTIONS, with no fields or methods.
 */
package app.resolution;

public enum ResolutionMode {

    CUSTOM_RESO,
    RESO_OPTIONS
}
