/*
 * Looks up each of the fragment's eight view fields by id in the given root view, casting each to
 * the field's type, and later sets them all back to null. The constructor does every lookup at
 * once, so a missing id or a wrong view type fails at bind time rather than at a later access.
 * unbind can run only once per binding, because it clears the stored target first.
 */
package live.yourmenu.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

/**
 * Binds the SignUpFragment view fields by id from its inflated layout, and clears them on unbind.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the flag that blocks a second unbind.
   */
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name appears in that error.
    target.signUpForm = Utils.findRequiredViewAsType(source, R.id.signUpForm, "field 'signUpForm'", LinearLayout.class);
    target.signUpProgress = Utils.findRequiredViewAsType(source, R.id.signUpProgress, "field 'signUpProgress'", ProgressBar.class);
    target.signUpEmail = Utils.findRequiredViewAsType(source, R.id.signUpEmail, "field 'signUpEmail'", EditText.class);
    target.signUpPassword = Utils.findRequiredViewAsType(source, R.id.signUpPassword, "field 'signUpPassword'", EditText.class);
    target.signUpButton = Utils.findRequiredViewAsType(source, R.id.signUpButton, "field 'signUpButton'", Button.class);
    target.loginFooterDesc = Utils.findRequiredViewAsType(source, R.id.loginFooterDesc, "field 'loginFooterDesc'", AppCompatTextView.class);
    target.loginFooterAction = Utils.findRequiredViewAsType(source, R.id.loginFooterAction, "field 'loginFooterAction'", AppCompatTextView.class);
    target.privacyDecs = Utils.findRequiredViewAsType(source, R.id.privacyDecs, "field 'privacyDecs'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws instead of running twice.
    this.target = null;

    target.signUpForm = null;
    target.signUpProgress = null;
    target.signUpEmail = null;
    target.signUpPassword = null;
    target.signUpButton = null;
    target.loginFooterDesc = null;
    target.loginFooterAction = null;
    target.privacyDecs = null;
  }
}
