/*
 * Abstract base for the analytics bridge classes; it adds nothing to the Y0_2 interface it
 * implements.
 */
package app.analytics.bridge;

import G2.Y0_2;

public abstract class AnalyticsBase implements Y0_2 {}
