package bindings;

import android.view.View;

import com.brabetra.pixels.R;

/**
 * The options sheet's views: apply, content, edit, delete, the resolution's row, the tile switch
 * and test; for the row (bind), its card and texts.
 */
public final class CryptoPrefsBuilder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    /** The row: its name and size texts, and the card in sixth. */
    public static CryptoPrefsBuilder bind(View row) {
        CryptoPrefsBuilder binding = new CryptoPrefsBuilder();
        binding.first = row.findViewById(R.id.row_name);
        binding.second = row.findViewById(R.id.row_size);
        binding.sixth = row;
        return binding;
    }
}
