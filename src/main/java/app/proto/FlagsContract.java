/*
 * Empty marker interface with no methods; SessionStitchingFlags implements it.
 */
package app.proto;

public interface FlagsContract {
}
