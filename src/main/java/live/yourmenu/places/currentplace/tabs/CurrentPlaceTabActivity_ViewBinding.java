/*
 * Connects the activity's @BindView fields to the views in its layout: each field is looked up by
 * id in the given root view and cast to its declared type. ButterKnife.bind(this) in the
 * activity's onCreate creates a binding for the window's decor view, after setContentView has
 * inflated the layout. unbind clears the target reference and sets every bound field back to null.
 * It can run only once per binding.
 */
package live.yourmenu.places.currentplace.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.tabhelper.SlidingTabLayout;

public class CurrentPlaceTabActivity_ViewBinding implements Unbinder {
  private CurrentPlaceTabActivity target;

  @UiThread
  public CurrentPlaceTabActivity_ViewBinding(CurrentPlaceTabActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups below will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentPlaceTabActivity_ViewBinding(CurrentPlaceTabActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id makes ButterKnife throw, with the quoted field name in
    // the message, instead of leaving the field null. Views bound as plain View skip the type
    // check.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.cptProgressBar = Utils.findRequiredViewAsType(source, R.id.cptProgressBar, "field 'cptProgressBar'", ProgressBar.class);
    target.slidingTabsCurrentPlace = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_current_place, "field 'slidingTabsCurrentPlace'", SlidingTabLayout.class);
    target.productToBuySum = Utils.findRequiredViewAsType(source, R.id.productToBuySum, "field 'productToBuySum'", AppCompatTextView.class);
    target.productToBuyPrice = Utils.findRequiredViewAsType(source, R.id.productToBuyPrice, "field 'productToBuyPrice'", AppCompatTextView.class);
    target.productToBuyCurrency = Utils.findRequiredViewAsType(source, R.id.productToBuyCurrency, "field 'productToBuyCurrency'", AppCompatTextView.class);
    target.productToBuyProceed = Utils.findRequiredViewAsType(source, R.id.productToBuyProceed, "field 'productToBuyProceed'", AppCompatTextView.class);
    target.productToBuyView = Utils.findRequiredViewAsType(source, R.id.productToBuyView, "field 'productToBuyView'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.cptToolbarAddress = Utils.findRequiredViewAsType(source, R.id.cptToolbarAddress, "field 'cptToolbarAddress'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mToolbarView = Utils.findRequiredView(source, R.id.cptToolbar, "field 'mToolbarView'");
    target.cpToolbarText1 = Utils.findRequiredViewAsType(source, R.id.cptToolbarText1, "field 'cpToolbarText1'", TextView.class);
    target.cpToolbarText2 = Utils.findRequiredViewAsType(source, R.id.cptToolbarText2, "field 'cpToolbarText2'", TextView.class);
    target.callWaiterButton = Utils.findRequiredViewAsType(source, R.id.callWaiterButton, "field 'callWaiterButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentPlaceTabActivity target = this.target;
    // A second unbind on the same binding finds the target already cleared and fails fast rather
    // than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so code using the activity's views
    // after unbind sees null.
    target.mHeaderView = null;
    target.cptProgressBar = null;
    target.slidingTabsCurrentPlace = null;
    target.productToBuySum = null;
    target.productToBuyPrice = null;
    target.productToBuyCurrency = null;
    target.productToBuyProceed = null;
    target.productToBuyView = null;
    target.root = null;
    target.cptToolbarAddress = null;
    target.toolbarLayout = null;
    target.mPager = null;
    target.mToolbarView = null;
    target.cpToolbarText1 = null;
    target.cpToolbarText2 = null;
    target.callWaiterButton = null;
  }
}
