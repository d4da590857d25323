package listeners;

import android.view.View;
import android.widget.CompoundButton;

import state.ToggleChanged;
import zendetia.ResolutionsFragment;

/** The options sheet's tile switch: a click sends whether it is now checked. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final ResolutionsFragment owner;

    public IndexedClickListener(int index, ResolutionsFragment owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getSheetViewModel().sendAction(new ToggleChanged(((CompoundButton) view).isChecked()));
    }
}
