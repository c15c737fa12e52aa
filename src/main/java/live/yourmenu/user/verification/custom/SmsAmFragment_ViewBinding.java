/*
 * Connects SmsAmFragment to its inflated layout for ButterKnife. The constructor looks up each of
 * the seven views by id, checks its type and stores it in the fragment's field, and unbind sets
 * those fields back to null. ButterKnife.bind in the fragment's onCreateView creates it and
 * returns it as the Unbinder kept there.
 */
package live.yourmenu.user.verification.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class SmsAmFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind is detected.
   */
  private SmsAmFragment target;

  @UiThread
  public SmsAmFragment_ViewBinding(SmsAmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customVerifyCode = Utils.findRequiredViewAsType(source, R.id.customVerifyCode, "field 'customVerifyCode'", AppCompatTextView.class);
    target.customVerifyNumber = Utils.findRequiredViewAsType(source, R.id.customVerifyNumber, "field 'customVerifyNumber'", AppCompatEditText.class);
    target.customNumberExample = Utils.findRequiredViewAsType(source, R.id.customNumberExample, "field 'customNumberExample'", AppCompatTextView.class);
    target.customVerifyButton = Utils.findRequiredViewAsType(source, R.id.customVerifyButton, "field 'customVerifyButton'", AppCompatButton.class);
    target.standartProgressBar = Utils.findRequiredViewAsType(source, R.id.standartProgressBar, "field 'standartProgressBar'", ProgressBar.class);
    target.customVerifyNumberLayout = Utils.findRequiredViewAsType(source, R.id.customVerifyNumberLayout, "field 'customVerifyNumberLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsAmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of running again.
    this.target = null;

    target.toolbar = null;
    target.customVerifyCode = null;
    target.customVerifyNumber = null;
    target.customNumberExample = null;
    target.customVerifyButton = null;
    target.standartProgressBar = null;
    target.customVerifyNumberLayout = null;
  }
}
