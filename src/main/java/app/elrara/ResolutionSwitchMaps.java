/*
 * Builds lookup tables once, at class load, that turn an enum ordinal into a case number for
 * switch statements. Each table has one slot per enum constant, and ordinals that are not listed
 * stay at 0. The tables built from DisplayMode and ApplyStatus are the ones stored in the two
 * static fields.
 */
package app.elrara;

import app.actions.ResolutionAction;
import app.events.UiEvent;
import app.modes.DisplayMode;
import app.status.ApplyStatus;

public abstract class ResolutionSwitchMaps {
    public static final int[] $SwitchMap$app$events$UiEvent;
    public static final int[] $SwitchMap$app$status$ApplyStatus;

    static {
        int[] uiEventMap = new int[UiEvent.values().length];
        // Each store has its own try, so one skipped entry leaves the others in place. An enum
        // with fewer constants than an index would instead fail class loading with
        // ArrayIndexOutOfBoundsException.
        try {
            uiEventMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uiEventMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            uiEventMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] actionMap = new int[ResolutionAction.values().length];
        try {
            actionMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[7] = 6;
        } catch (NoSuchFieldError e) {}
        // Ordinals 0 to 2 map to cases 1 to 3; any further constant reads 0 and falls to a
        // switch's default.
        int[] modeMap = new int[DisplayMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$events$UiEvent = modeMap;
        // The first four ordinals map in reverse: ordinal 3 gives case 1 and ordinal 0 gives case
        // 4. Ordinals 4 and 5 keep their order as cases 5 and 6.
        int[] statusMap = new int[ApplyStatus.values().length];
        try {
            statusMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$status$ApplyStatus = statusMap;
    }
}
