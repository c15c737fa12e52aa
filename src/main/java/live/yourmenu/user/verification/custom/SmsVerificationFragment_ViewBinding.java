/*
 * Connects SmsVerificationFragment to its inflated layout for ButterKnife. The constructor finds
 * each of the nine views by id, checks its type and stores it in the fragment's field, and unbind
 * sets those fields back to null. The fragment's onCreateView gets it from ButterKnife.bind and
 * calls unbind from onDestroyView, after the countdown is cancelled.
 */
package live.yourmenu.user.verification.custom;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class SmsVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private SmsVerificationFragment target;

  @UiThread
  public SmsVerificationFragment_ViewBinding(SmsVerificationFragment target, View source) {
    this.target = target;

    target.vCTitle = Utils.findRequiredViewAsType(source, R.id.vCTitle, "field 'vCTitle'", TextView.class);
    // The code field must be a SpacedEditText; a view of another type under this id makes the
    // lookup throw.
    target.vCEditText = Utils.findRequiredViewAsType(source, R.id.vCEditText, "field 'vCEditText'", SpacedEditText.class);
    target.vCButton = Utils.findRequiredViewAsType(source, R.id.vCButton, "field 'vCButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vCresendButton = Utils.findRequiredViewAsType(source, R.id.vCresendButton, "field 'vCresendButton'", AppCompatTextView.class);
    target.vCresendCountdown = Utils.findRequiredViewAsType(source, R.id.vCresendCountdown, "field 'vCresendCountdown'", AppCompatTextView.class);
    target.standartProgressBar = Utils.findRequiredViewAsType(source, R.id.standartProgressBar, "field 'standartProgressBar'", ProgressBar.class);
    target.vCPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vCPhoneNumber, "field 'vCPhoneNumber'", TextView.class);
    target.vCLayout = Utils.findRequiredViewAsType(source, R.id.vCLayout, "field 'vCLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsVerificationFragment target = this.target;
    // A second unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCTitle = null;
    target.vCEditText = null;
    target.vCButton = null;
    target.toolbar = null;
    target.vCresendButton = null;
    target.vCresendCountdown = null;
    target.standartProgressBar = null;
    target.vCPhoneNumber = null;
    target.vCLayout = null;
  }
}
