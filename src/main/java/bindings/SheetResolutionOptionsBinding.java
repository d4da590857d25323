package bindings;

import android.view.View;

import com.brabetra.pixels.R;

/**
 * The options sheet's views: apply, content, edit, delete, the resolution's row, the tile switch
 * and test; for the row (bind), its tile mark, texts and card.
 */
public final class SheetResolutionOptionsBinding {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    /** The row: its tile mark, density, name, size and summary texts, and the card in sixth. */
    public static SheetResolutionOptionsBinding bind(View row) {
        SheetResolutionOptionsBinding binding = new SheetResolutionOptionsBinding();
        binding.first = row.findViewById(R.id.row_tile_mark);
        binding.second = row.findViewById(R.id.row_dpi);
        binding.third = row.findViewById(R.id.row_name);
        binding.fourth = row.findViewById(R.id.row_size);
        binding.fifth = row.findViewById(R.id.row_summary);
        binding.sixth = row;
        return binding;
    }

    // The names PixelsSuspendTask task 18 reads the slots by.
    public Object getAction() { return first; }
    public Object getContent() { return second; }
    public Object getFirstLabel() { return third; }
    public Object getSecondLabel() { return fourth; }
    public Object getDetails() { return fifth; }
    public Object getToggle() { return sixth; }
    public Object getSecondaryButton() { return seventh; }
}
