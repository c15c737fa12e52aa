/*
 * Callback for a click on a pager item, passing the clicked view and its position.
 */
package live.yourmenu.places.currentplace.listeners;

import android.view.View;

public interface OnPageItemSelectedListener {
    void onPagerItemClick(View view, int postion);
}
