/*
 * Where the app bar sits: fully open, fully folded, or in between.
 */
package app.resolution2;

public enum CollapseState {
    EXPANDED,
    COLLAPSED,
    SCROLLING
}
