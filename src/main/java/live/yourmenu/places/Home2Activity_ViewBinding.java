package live.yourmenu.places;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import live.yourmenu.R;

/**
 * Binds Home2Activity's view fields and its retry click handler to views found under a source
 * view, and clears them again in unbind.
 */
public class Home2Activity_ViewBinding implements Unbinder {
  private Home2Activity target;

  private View noInternetRetryView;

  @UiThread
  public Home2Activity_ViewBinding(Home2Activity target) {
    // Binding an activity searches its whole window, so every required id must be present in the
    // layout set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home2Activity_ViewBinding(final Home2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without one of these ids fails at bind time, not later.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mToolbarView = Utils.findRequiredView(source, R.id.homeToolbar, "field 'mToolbarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", ObservableRecyclerView.class);
    // The retry view is kept in a field of its own so unbind can detach the click listener after
    // the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.noInternetRetry, "field 'noInternetRetry' and method 'noInternetRetry'");
    target.noInternetRetry = Utils.castView(view, R.id.noInternetRetry, "field 'noInternetRetry'", Button.class);
    noInternetRetryView = view;
    // The debouncing listener drops further clicks that land before the current click has been
    // dispatched, so a double tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noInternetRetry(p0);
      }
    });
    target.homeToolbarText1 = Utils.findRequiredViewAsType(source, R.id.homeToolbarText1, "field 'homeToolbarText1'", TextView.class);
    target.homeToolbarText2 = Utils.findRequiredViewAsType(source, R.id.homeToolbarText2, "field 'homeToolbarText2'", TextView.class);
    target.homeScanBarcode = Utils.findRequiredViewAsType(source, R.id.fabQrScan, "field 'homeScanBarcode'", FloatingActionButton.class);
    target.noInternetTitle = Utils.findRequiredViewAsType(source, R.id.noInternetTitle, "field 'noInternetTitle'", TextView.class);
    target.noInternetDecs = Utils.findRequiredViewAsType(source, R.id.noInternetDecs, "field 'noInternetDecs'", TextView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.noInternetLayout, "field 'noInternetLayout'", LinearLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.homeProgressBar = Utils.findRequiredViewAsType(source, R.id.homeProgressBar, "field 'homeProgressBar'", ProgressBar.class);
    target.noLocPlaceTitle = Utils.findRequiredViewAsType(source, R.id.noLocPlaceTitle, "field 'noLocPlaceTitle'", AppCompatTextView.class);
    target.noLocPlaceDesc = Utils.findRequiredViewAsType(source, R.id.noLocPlaceDesc, "field 'noLocPlaceDesc'", AppCompatTextView.class);
    target.noLocPlaceLayout = Utils.findRequiredViewAsType(source, R.id.noLocPlaceLayout, "field 'noLocPlaceLayout'", LinearLayout.class);
  }

  /**
   * Unbind may run only once; a second call throws because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a retry click that arrives during or after
    // unbinding can no longer reach the activity.
    this.target = null;

    target.mHeaderView = null;
    target.mToolbarView = null;
    target.mRecyclerView = null;
    target.noInternetRetry = null;
    target.homeToolbarText1 = null;
    target.homeToolbarText2 = null;
    target.homeScanBarcode = null;
    target.noInternetTitle = null;
    target.noInternetDecs = null;
    target.noInternetLayout = null;
    target.drawer = null;
    target.navigationView = null;
    target.homeProgressBar = null;
    target.noLocPlaceTitle = null;
    target.noLocPlaceDesc = null;
    target.noLocPlaceLayout = null;

    // The listener must be removed here because the view can outlive the binding and would
    // otherwise keep holding the activity.
    noInternetRetryView.setOnClickListener(null);
    noInternetRetryView = null;
  }
}
