/*
 * Binds the progress bar of a CategoriesViewFragment from its view and clears it on unbind. One
 * binding serves one fragment view and can be unbound only once, after which the fragment's field
 * is null.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CategoriesViewFragment_ViewBinding implements Unbinder {
    private CategoriesViewFragment target;

    @UiThread
    public CategoriesViewFragment_ViewBinding(CategoriesViewFragment target, View source) {
        this.target = target;

        target.currentPlaceProgress = Utils.findRequiredViewAsType(source, R.id.currentPlaceProgress, "field 'currentPlaceProgress'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoriesViewFragment target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentPlaceProgress = null;
    }
}
