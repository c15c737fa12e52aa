/*
 * Callback both filter adapters fire with the tapped key and its toggle.
 */
package live.yourmenu.places.currentplace.currentplacegroups.filter;

import android.widget.ToggleButton;

interface FilterItemsClickListener {
    void onFFitemClick(String filterItemKey, ToggleButton filterItem);
}
