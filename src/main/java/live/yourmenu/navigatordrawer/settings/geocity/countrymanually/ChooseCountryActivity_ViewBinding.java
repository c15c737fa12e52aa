/*
 * Connects a ChooseCountryActivity's view fields to the views in its layout, and later releases
 * them. A constructor looks up each view by id under a root view and stores it in the matching
 * activity field. unbind clears the same fields and drops the activity reference. It may be called
 * only once per binding.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ChooseCountryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ChooseCountryActivity target;

  @UiThread
  public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target, View source) {
    this.target = target;

    // Each lookup stops with an exception quoting the field text given here if the id is missing
    // from the tree or the view is not of the stated class, so a layout change must keep these ids
    // and types.
    target.settingCountryButton = Utils.findRequiredViewAsType(source, R.id.settingCountryButton, "field 'settingCountryButton'", AppCompatButton.class);
    target.chooseCityTitle = Utils.findRequiredViewAsType(source, R.id.chooseCityTitle, "field 'chooseCityTitle'", AppCompatTextView.class);
    target.settingLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.settingLanguageSpinner, "field 'settingLanguageSpinner'", AppCompatSpinner.class);
    target.chooseCountrytoolbarLayout = Utils.findRequiredViewAsType(source, R.id.chooseCountrytoolbarLayout, "field 'chooseCountrytoolbarLayout'", LinearLayout.class);
    target.settingCountryProgress = Utils.findRequiredViewAsType(source, R.id.settingCountryProgress, "field 'settingCountryProgress'", ProgressBar.class);
    target.settingCountryParentContent = Utils.findRequiredViewAsType(source, R.id.settingCountryParentContent, "field 'settingCountryParentContent'", FrameLayout.class);
    target.settingCityButton = Utils.findRequiredViewAsType(source, R.id.settingCityButton, "field 'settingCityButton'", Button.class);
    target.settingCityButtonText = Utils.findRequiredViewAsType(source, R.id.settingCityButtonText, "field 'settingCityButtonText'", AppCompatTextView.class);
    target.settingLanguageSpinnerText = Utils.findRequiredViewAsType(source, R.id.settingLanguageSpinnerText, "field 'settingLanguageSpinnerText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a second call is rejected by the check above.
    this.target = null;

    // Dropping the view references means the activity no longer holds its views after unbind.
    target.settingCountryButton = null;
    target.chooseCityTitle = null;
    target.settingLanguageSpinner = null;
    target.chooseCountrytoolbarLayout = null;
    target.settingCountryProgress = null;
    target.settingCountryParentContent = null;
    target.settingCityButton = null;
    target.settingCityButtonText = null;
    target.settingLanguageSpinnerText = null;
  }
}
