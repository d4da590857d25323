/*
 * Combines five inputs into a CustomResoUiState. invoke unpacks the dialog inputs, a stock flag, a
 * temporary flag, the list of saved ResolutionDetails and the DisplaySettings into a new instance
 * and evaluates it at once. invokeSuspend first computes z by counting non-stock entries against
 * display.minResolutions. It then derives the remaining flags and the two optional constants from
 * the temporary flag, the cover-screen setting, the tested and option flags and the API level.
 */
package app.resolution;

import kotlin.ResultKt;

import app.resolution.ui.CustomResoInputsUiState;
import app.resolution.ui.CustomResoUiState;

import android.os.Build;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.state.DisplaySettings;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function6;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionStateCalculator extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public Boolean stockFlag;
    public CustomResoInputsUiState resolution;
    public DisplaySettings settings;
    public List details;
    public boolean isTemporary;

    public ResolutionStateCalculator(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object continuation) {
        CustomResoInputsUiState inputs = (CustomResoInputsUiState) obj;
        Boolean stock = (Boolean) obj2;
        // Unboxing means a null third argument throws here.
        boolean temporary = ((Boolean) obj3).booleanValue();
        List detailsList = (List) obj4;
        DisplaySettings display = (DisplaySettings) obj5;
        ResolutionStateCalculator calculator = new ResolutionStateCalculator((Continuation) continuation);
        calculator.resolution = inputs;
        calculator.stockFlag = stock;
        calculator.isTemporary = temporary;
        calculator.details = detailsList;
        calculator.settings = display;
        return calculator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CustomResoInputsUiState inputs = resolution;
        Boolean stock = stockFlag;
        boolean temporary = isTemporary;
        List detailsList = details;
        DisplaySettings display = settings;

        ResultKt.throwOnFailure(obj);
        boolean z = true;
        // z stays true when the stock flag is TRUE or the inputs carry an originalId; only
        // otherwise are entries counted.
        if (!Intrinsics.areEqual(stock, Boolean.TRUE) && inputs.originalId == null) {
            Collection collection = detailsList;
            int customCount = 0;
            if (collection == null || !collection.isEmpty()) {
                Iterator iterator = detailsList.iterator();
                while (iterator.hasNext()) {
                    if (!((ResolutionDetails) iterator.next()).isStock()) {
                        customCount++;
                        // A counter that turns negative means int overflow, reported as
                        // ArithmeticException.
                        if (customCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
            }
            // With minResolutions 3, two non-stock entries keep z true and three make it false; an
            // empty list counts 0.
            if (customCount >= display.minResolutions) {
                z = false;
            }
        }
        Integer num = new Integer(2131165356);

        // The same constant feeds two slots: num1 when not temporary, num2 when z is false, and
        // null otherwise.
        Integer num1 = temporary ? null : num;
        Integer num2 = z ? null : num;
        // Always true when not temporary; when temporary it needs a non-cover screen and either a
        // tested input or optionEnabled.
        boolean z2 = !temporary || !display.isCoverScreen && (inputs.isTested || display.optionEnabled);
        boolean z3 = !display.isCoverScreen || Build.VERSION.SDK_INT >= 30;
        boolean z4 = !display.isCoverScreen;
        // The first constant is used only for a cover screen on API 30 or higher.
        int resoId = display.isCoverScreen && Build.VERSION.SDK_INT >= 30 ? 2131820651 : 2131820814;

        boolean z5 = temporary && !display.optionEnabled && inputs.resoLenInputStr.length() > 0
                && inputs.resoWidthInputStr.length() > 0 && !inputs.isTested && !display.isCoverScreen;

        return new CustomResoUiState(
                temporary, num2, z, z2, num1, z3,
                num1, Integer.valueOf(resoId),
                z4, z5);
    }
}
