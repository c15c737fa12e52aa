/*
 * Callback for a click on a grid item, passing the clicked view and its position.
 */
package live.yourmenu.places.currentplace.listeners;

import android.view.View;

public interface OnGridItemSelectedListener {
    void onGridItemClick(View view, int postion);
}
