package ads.mediation;

import android.widget.Button;
import android.widget.ScrollView;

import com.brabetra.pixels.ui.core.views.SafeTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The views of the custom-resolution sheet (layout sheet_custom_resolution), as SettingsFragment
 * finds them: the height, width, dpi and name fields, the Save, Test and Apply buttons, the close
 * button and the keep-aspect and default-dpi switches.
 */
public final class ResolutionsBinding {
    public final ScrollView rootView;
    public final SafeTextInputEditText resoLenInput;
    public final SafeTextInputEditText resoWidthInput;
    public final SafeTextInputEditText addResoDpi;
    public final SafeTextInputEditText resoNameInput;
    /** Save. */
    public final Button btnNativeWidth;
    /** Closes the sheet. */
    public final MaterialButton btnSave;
    /** Test. */
    public final Button btnDpi;
    public final MaterialSwitch swKeepAspect;
    public final MaterialSwitch swDefaultDpi;
    /** Apply. */
    public final Button btnAutoName;

    public ResolutionsBinding(ScrollView rootView, SafeTextInputEditText resoLenInput, SafeTextInputEditText resoWidthInput,
            SafeTextInputEditText addResoDpi, SafeTextInputEditText resoNameInput, Button btnNativeWidth, MaterialButton btnSave,
            Button btnDpi, MaterialSwitch swKeepAspect, MaterialSwitch swDefaultDpi, Button btnAutoName) {
        this.rootView = rootView;
        this.resoLenInput = resoLenInput;
        this.resoWidthInput = resoWidthInput;
        this.addResoDpi = addResoDpi;
        this.resoNameInput = resoNameInput;
        this.btnNativeWidth = btnNativeWidth;
        this.btnSave = btnSave;
        this.btnDpi = btnDpi;
        this.swKeepAspect = swKeepAspect;
        this.swDefaultDpi = swDefaultDpi;
        this.btnAutoName = btnAutoName;
    }
}
