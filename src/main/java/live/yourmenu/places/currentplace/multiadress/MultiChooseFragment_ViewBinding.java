/*
 * Fills MultiChooseFragment's four annotated view fields from its inflated layout and sets them
 * back to null on unbind. The fragment creates this binding through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, so the fields are usable only between those two
 * calls. A missing id or a wrong view type throws at construction.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class MultiChooseFragment_ViewBinding implements Unbinder {
    private MultiChooseFragment target;

    @UiThread
    public MultiChooseFragment_ViewBinding(MultiChooseFragment target, View source) {
        // Keeps the fragment so that unbind clears exactly the fields assigned below.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.multiAdressRecycler, "field 'recyclerView'", RecyclerView.class);
        target.multiToolbar = Utils.findRequiredViewAsType(source, R.id.multiToolbar, "field 'multiToolbar'", Toolbar.class);
        target.multiToolbarText = Utils.findRequiredViewAsType(source, R.id.multiToolbarText, "field 'multiToolbarText'", TextView.class);
        target.multiProgress = Utils.findRequiredViewAsType(source, R.id.multiProgress, "field 'multiProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiChooseFragment target = this.target;
        // The reference is dropped on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.multiToolbar = null;
        target.multiToolbarText = null;
        target.multiProgress = null;
    }
}
