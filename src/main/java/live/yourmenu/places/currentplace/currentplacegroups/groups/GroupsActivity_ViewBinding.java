/*
 * Wires the views of the groups screen into a GroupsActivity and releases them again. The
 * constructor first lets the basket base binding fill its own fields, then looks up each view by
 * id in the source view and stores it into the activity's field. unbind clears the same fields and
 * only then hands off to the base class, so construction and teardown run in opposite order. Each
 * binding object serves one activity and can be unbound only once.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import live.yourmenu.R;
import live.yourmenu.base.BasketActivity_ViewBinding;
import live.yourmenu.places.currentplace.currentplacegroups.tabhelper.SlidingTabLayout;

import nicespinner.NiceSpinner;

public class GroupsActivity_ViewBinding extends BasketActivity_ViewBinding {
    /**
     * The activity whose fields are filled; set to null by unbind, which marks this binding as
     * used up.
     */
    private GroupsActivity target;

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target) {
        // Without an explicit source view, the lookups search the whole window through its decor
        // view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target, View source) {
        // The base binding fills the fields shared with the basket screen before the fields of
        // this screen are set.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception that names the field if the id is absent from the
        // layout or the view has a different type, so a layout change breaks construction at once
        // rather than later.
        target.insideProgressBar = Utils.findRequiredViewAsType(source, R.id.insideProgressBar, "field 'insideProgressBar'", ProgressBar.class);
        // The toolbar is kept as a plain View, so any view type under that id is accepted.
        target.mToolbarView = Utils.findRequiredView(source, R.id.iToolbar, "field 'mToolbarView'");
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.productToBuyProceed = Utils.findRequiredViewAsType(source, R.id.productToBuyProceed, "field 'productToBuyProceed'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.navViewFilter = Utils.findRequiredViewAsType(source, R.id.navViewFilter, "field 'navViewFilter'", NavigationView.class);
        target.drawerFilterLayout = Utils.findRequiredViewAsType(source, R.id.drawerFilterLayout, "field 'drawerFilterLayout'", DrawerLayout.class);
        target.iToolbarText1 = Utils.findRequiredViewAsType(source, R.id.iToolbarText1, "field 'iToolbarText1'", TextView.class);
        target.iToolbarText2 = Utils.findRequiredViewAsType(source, R.id.iToolbarText2, "field 'iToolbarText2'", TextView.class);
        target.cptToolbarAddress = Utils.findRequiredViewAsType(source, R.id.cptToolbarAddress, "field 'cptToolbarAddress'", TextView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_groups, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.filterSpinner = Utils.findRequiredViewAsType(source, R.id.filterSpinner, "field 'filterSpinner'", NiceSpinner.class);
        target.filterGrid = Utils.findRequiredViewAsType(source, R.id.filterGrid, "field 'filterGrid'", RecyclerView.class);
        target.sortingGrid = Utils.findRequiredViewAsType(source, R.id.sortingGrid, "field 'sortingGrid'", RecyclerView.class);
        target.addFilters = Utils.findRequiredViewAsType(source, R.id.addFilters, "field 'addFilters'", Button.class);
    }

    @Override
    public void unbind() {
        GroupsActivity target = this.target;
        // A second unbind call lands here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes this binding unusable even if a later step throws.
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object lives on.
        target.insideProgressBar = null;
        target.mToolbarView = null;
        target.mPager = null;
        target.productToBuyProceed = null;
        target.toolbarLayout = null;
        target.header = null;
        target.root = null;
        target.navViewFilter = null;
        target.drawerFilterLayout = null;
        target.iToolbarText1 = null;
        target.iToolbarText2 = null;
        target.cptToolbarAddress = null;
        target.mSlidingTabLayout = null;
        target.filterSpinner = null;
        target.filterGrid = null;
        target.sortingGrid = null;
        target.addFilters = null;

        // The base class clears its own fields last, after this screen's fields.
        super.unbind();
    }
}
