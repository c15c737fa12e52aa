/*
 * ButterKnife view binding for SettingActivity. The constructor looks up the view for each
 * @BindView field under a root view and assigns it, and unbind clears the fields again. The
 * one-argument constructor uses the activity window's decor view as the root, so binding must
 * happen after setContentView. Every lookup is required: a missing id or a view of another type
 * throws, and the message names the field. unbind may run only once; a second call throws because
 * target has already been cleared.
 */
package live.yourmenu.navigatordrawer.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or has the
    // wrong type.
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.languageLayout, "field 'languageLayout'", LinearLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.countryLayout, "field 'countryLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sLanguage = Utils.findRequiredViewAsType(source, R.id.sLanguage, "field 'sLanguage'", TextView.class);
    target.sCountry = Utils.findRequiredViewAsType(source, R.id.sCountry, "field 'sCountry'", TextView.class);
    target.sstPersonal = Utils.findRequiredViewAsType(source, R.id.sstPersonal, "field 'sstPersonal'", TextView.class);
    target.settingVersionName = Utils.findRequiredViewAsType(source, R.id.settingVersionName, "field 'settingVersionName'", TextView.class);
    target.settingContent = Utils.findRequiredViewAsType(source, R.id.settingContent, "field 'settingContent'", LinearLayout.class);
    target.settingProgressBar = Utils.findRequiredViewAsType(source, R.id.settingProgressBar, "field 'settingProgressBar'", ProgressBar.class);
    target.contentSetting = Utils.findRequiredViewAsType(source, R.id.contentSetting, "field 'contentSetting'", RelativeLayout.class);
    target.settingLoading = Utils.findRequiredViewAsType(source, R.id.settingLoading, "field 'settingLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise write into an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.languageLayout = null;
    target.countryLayout = null;
    target.toolbar = null;
    target.sLanguage = null;
    target.sCountry = null;
    target.sstPersonal = null;
    target.settingVersionName = null;
    target.settingContent = null;
    target.settingProgressBar = null;
    target.contentSetting = null;
    target.settingLoading = null;
  }
}
