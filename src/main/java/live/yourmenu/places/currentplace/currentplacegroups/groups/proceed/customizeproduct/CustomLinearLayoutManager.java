package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager of the customize list; ProductCustomizeActivity subclasses it to
 * turn vertical scrolling off, so the list lays out at full height inside its scrolling parent.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        // super(context) gives vertical orientation and no reversed layout.
        super(context);
    }
}
