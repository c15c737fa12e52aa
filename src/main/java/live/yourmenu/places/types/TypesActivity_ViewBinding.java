/*
 * Connects TypesActivity's annotated fields to the views with the matching ids and routes clicks
 * on the retry button to its noInternetRetry method. Each lookup throws when a required view is
 * missing, so construction must happen after the layout is set. unbind clears every field and the
 * click listener and may be called only once.
 */
package live.yourmenu.places.types;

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

public class TypesActivity_ViewBinding implements Unbinder {
  private TypesActivity target;

  private View noInternetRetryView;

  @UiThread
  public TypesActivity_ViewBinding(TypesActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypesActivity_ViewBinding(final TypesActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mToolbarView = Utils.findRequiredView(source, R.id.homeToolbar, "field 'mToolbarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", ObservableRecyclerView.class);
    // The retry button is looked up once to serve both the field and the click method; the raw
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.noInternetRetry, "field 'noInternetRetry' and method 'noInternetRetry'");
    target.noInternetRetry = Utils.castView(view, R.id.noInternetRetry, "field 'noInternetRetry'", Button.class);
    noInternetRetryView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a quick double
    // tap calls noInternetRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.noInternetRetry(clickedView);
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

  @Override
  @CallSuper
  public void unbind() {
    TypesActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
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

    // Removing the listener ends the link from the button back to the activity.
    noInternetRetryView.setOnClickListener(null);
    noInternetRetryView = null;
  }
}
