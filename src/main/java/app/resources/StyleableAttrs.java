/*
 * Holds two public static final int arrays, appAttrs with two entries and themeAttrs with seven.
 */
package app.resources;

public abstract class StyleableAttrs {

  public static final int[] appAttrs = {
    2130903686, 2130904103 };
  public static final int[] themeAttrs = {
    16842931, 2130903698, 2130903699, 2130903700, 2130903749, 2130903759, 2130903760 };
}
