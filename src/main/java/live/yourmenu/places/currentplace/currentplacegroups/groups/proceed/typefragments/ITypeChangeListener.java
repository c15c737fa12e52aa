/*
 * Callback that receives the view of a clicked type.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;

public interface ITypeChangeListener {
    void typeClicked(View view);
}
