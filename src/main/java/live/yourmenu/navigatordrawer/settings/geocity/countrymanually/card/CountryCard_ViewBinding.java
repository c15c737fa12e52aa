/*
 * Binds a CountryCard's name text, nested city list and toolbar layout fields to views under the
 * card's root, and nulls them on unbind.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CountryCard_ViewBinding implements Unbinder {
  private CountryCard target;

  @UiThread
  public CountryCard_ViewBinding(CountryCard target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field text, if the card layout lacks the id or the view has
    // another class.
    target.settingCountryName = Utils.findRequiredViewAsType(source, R.id.settingCountryName, "field 'settingCountryName'", AppCompatTextView.class);
    target.settingCityRecycleView = Utils.findRequiredViewAsType(source, R.id.settingCityRecycleView, "field 'settingCityRecycleView'", RecyclerView.class);
    target.chooseCityToolbarLayout = Utils.findRequiredViewAsType(source, R.id.chooseCityToolbarLayout, "field 'chooseCityToolbarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCard target = this.target;
    // Rejects a second unbind, as the first cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the card's view references.
    target.settingCountryName = null;
    target.settingCityRecycleView = null;
    target.chooseCityToolbarLayout = null;
  }
}
