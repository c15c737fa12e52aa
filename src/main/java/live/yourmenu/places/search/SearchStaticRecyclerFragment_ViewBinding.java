/*
 * Binds the fragment's five view fields to views found by id in its layout, and clears them again
 * on unbind.
 */
package live.yourmenu.places.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class SearchStaticRecyclerFragment_ViewBinding implements Unbinder {
    private SearchStaticRecyclerFragment target;

    @UiThread
    public SearchStaticRecyclerFragment_ViewBinding(SearchStaticRecyclerFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the given type; the quoted field
        // name is used in the error if it is not.
        target.searchStaticRecycler = Utils.findRequiredViewAsType(source, R.id.search_static_recycler, "field 'searchStaticRecycler'", RecyclerView.class);
        target.noSearchMatching = Utils.findRequiredViewAsType(source, R.id.noSearchMatching, "field 'noSearchMatching'", AppCompatTextView.class);
        target.noSearchProductText = Utils.findRequiredViewAsType(source, R.id.noSearchProductText, "field 'noSearchProductText'", AppCompatTextView.class);
        target.noSearchProductLayout = Utils.findRequiredViewAsType(source, R.id.noSearchProductLayout, "field 'noSearchProductLayout'", LinearLayout.class);
        target.searchProgress = Utils.findRequiredViewAsType(source, R.id.searchProgress, "field 'searchProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStaticRecyclerFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields read as null until it binds again.
        target.searchStaticRecycler = null;
        target.noSearchMatching = null;
        target.noSearchProductText = null;
        target.noSearchProductLayout = null;
        target.searchProgress = null;
    }
}
