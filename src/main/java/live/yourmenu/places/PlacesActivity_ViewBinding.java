/*
 * Connects PlacesActivity's view fields to the views under a given root and wires the retry
 * button's click to the activity's noInternetRetry method, then undoes both in unbind. The
 * constructor does every lookup at once, so the layout must already be set; unbind clears the
 * fields and the click listener and can run only once.
 */
package live.yourmenu.places;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class PlacesActivity_ViewBinding implements Unbinder {
  private PlacesActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button after the activity's field
   * is cleared.
   */
  private View noInternetRetryView;

  @UiThread
  public PlacesActivity_ViewBinding(PlacesActivity target) {
    // Uses the window's decor view as the root, so views are found only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlacesActivity_ViewBinding(final PlacesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view has another type, so a layout change fails here rather than as a later null.
    target.recyclerPlaces = Utils.findRequiredViewAsType(source, R.id.recyclerPlaces, "field 'recyclerPlaces'", RecyclerView.class);
    target.placesProgressBar = Utils.findRequiredViewAsType(source, R.id.placesProgressBar, "field 'placesProgressBar'", ProgressBar.class);
    target.noInternetTitle = Utils.findRequiredViewAsType(source, R.id.noInternetTitle, "field 'noInternetTitle'", AppCompatTextView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.noInternetImage, "field 'noInternetImage'", AppCompatImageView.class);
    target.noInternetDecs = Utils.findRequiredViewAsType(source, R.id.noInternetDecs, "field 'noInternetDecs'", AppCompatTextView.class);
    // The retry button is looked up once and used twice: cast into the activity's field, and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.noInternetRetry, "field 'noInternetRetry' and method 'noInternetRetry'");
    target.noInternetRetry = Utils.castView(view, R.id.noInternetRetry, "field 'noInternetRetry'", AppCompatButton.class);
    noInternetRetryView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // next main-thread pass, so a fast double tap runs noInternetRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noInternetRetry(p0);
      }
    });
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.noInternetLayout, "field 'noInternetLayout'", LinearLayout.class);
    target.noLocPlaceTitle = Utils.findRequiredViewAsType(source, R.id.noLocPlaceTitle, "field 'noLocPlaceTitle'", AppCompatTextView.class);
    target.noLocPlaceDesc = Utils.findRequiredViewAsType(source, R.id.noLocPlaceDesc, "field 'noLocPlaceDesc'", AppCompatTextView.class);
    target.appCompatImageView2 = Utils.findRequiredViewAsType(source, R.id.appCompatImageView2, "field 'appCompatImageView2'", AppCompatImageView.class);
    target.noLocPlaceLayout = Utils.findRequiredViewAsType(source, R.id.noLocPlaceLayout, "field 'noLocPlaceLayout'", LinearLayout.class);
    target.placesToolbarText = Utils.findRequiredViewAsType(source, R.id.placesToolbarText, "field 'placesToolbarText'", AppCompatTextView.class);
    target.placesToolbar = Utils.findRequiredViewAsType(source, R.id.placesToolbar, "field 'placesToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPlaces = null;
    target.placesProgressBar = null;
    target.noInternetTitle = null;
    target.noInternetImage = null;
    target.noInternetDecs = null;
    target.noInternetRetry = null;
    target.noInternetLayout = null;
    target.noLocPlaceTitle = null;
    target.noLocPlaceDesc = null;
    target.appCompatImageView2 = null;
    target.noLocPlaceLayout = null;
    target.placesToolbarText = null;
    target.placesToolbar = null;

    // Removing the listener drops the button's reference, through the listener, to the activity.
    noInternetRetryView.setOnClickListener(null);
    noInternetRetryView = null;
  }
}
