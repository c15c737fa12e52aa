/*
 * Binds and releases the single city button field of a CityItem.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CityItem_ViewBinding implements Unbinder {
  private CityItem target;

  @UiThread
  public CityItem_ViewBinding(CityItem target, View source) {
    this.target = target;

    // Throws with the quoted field text if the row layout lacks this id or the view is not a
    // Button.
    target.settingCityText = Utils.findRequiredViewAsType(source, R.id.settingCityText, "field 'settingCityText'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityItem target = this.target;
    // A second unbind fails here, since the first cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingCityText = null;
  }
}
