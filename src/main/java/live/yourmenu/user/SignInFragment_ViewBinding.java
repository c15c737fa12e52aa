/*
 * Fills the fragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each id in the source view and casts it to the declared widget type. It throws if a
 * view is missing or of the wrong type, and the description string names the field in that error.
 * unbind releases the references so the fragment keeps no views after its view is destroyed. It
 * may run only once per binding.
 */
package live.yourmenu.user;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import live.yourmenu.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.signInSkip = Utils.findRequiredViewAsType(source, R.id.signInSkip, "field 'signInSkip'", AppCompatTextView.class);
    target.signInProgress = Utils.findRequiredViewAsType(source, R.id.signInProgress, "field 'signInProgress'", ProgressBar.class);
    target.signInEmail = Utils.findRequiredViewAsType(source, R.id.signInEmail, "field 'signInEmail'", AutoCompleteTextView.class);
    target.signInPassword = Utils.findRequiredViewAsType(source, R.id.signInPassword, "field 'signInPassword'", EditText.class);
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.signInButton, "field 'signInButton'", Button.class);
    target.signInLostPassword = Utils.findRequiredViewAsType(source, R.id.signInLostPassword, "field 'signInLostPassword'", AppCompatTextView.class);
    target.socialOr = Utils.findRequiredViewAsType(source, R.id.socialOr, "field 'socialOr'", AppCompatTextView.class);
    target.googlePlus = Utils.findRequiredViewAsType(source, R.id.googlePlus, "field 'googlePlus'", AppCompatTextView.class);
    target.signInEmailform = Utils.findRequiredViewAsType(source, R.id.signInEmailform, "field 'signInEmailform'", LinearLayout.class);
    target.signInContent = Utils.findRequiredViewAsType(source, R.id.signInContent, "field 'signInContent'", LinearLayout.class);
    target.signInform = Utils.findRequiredViewAsType(source, R.id.signInform, "field 'signInform'", ScrollView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.loginFooterDesc = Utils.findRequiredViewAsType(source, R.id.loginFooterDesc, "field 'loginFooterDesc'", AppCompatTextView.class);
    target.loginFooterAction = Utils.findRequiredViewAsType(source, R.id.loginFooterAction, "field 'loginFooterAction'", AppCompatTextView.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.passwordTextInput, "field 'passwordTextInput'", TextInputLayout.class);
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailTextInput'", TextInputLayout.class);
    target.privacyDecs = Utils.findRequiredViewAsType(source, R.id.privacyDecs, "field 'privacyDecs'", AppCompatTextView.class);
    target.standartProgressBar = Utils.findRequiredViewAsType(source, R.id.standartProgressBar, "field 'standartProgressBar'", ProgressBar.class);
    target.fbLoadingLayout = Utils.findRequiredViewAsType(source, R.id.fbLoadingLayout, "field 'fbLoadingLayout'", FrameLayout.class);
    target.fbButton = Utils.findRequiredViewAsType(source, R.id.fbButton, "field 'fbButton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields, so afterwards the binding holds no reference to
    // the fragment.
    this.target = null;

    // Each field is reset to null; fragment code that runs after onDestroyView must check a field
    // before using it.
    target.signInSkip = null;
    target.signInProgress = null;
    target.signInEmail = null;
    target.signInPassword = null;
    target.signInButton = null;
    target.signInLostPassword = null;
    target.socialOr = null;
    target.googlePlus = null;
    target.signInEmailform = null;
    target.signInContent = null;
    target.signInform = null;
    target.loginLayout = null;
    target.loginFooterDesc = null;
    target.loginFooterAction = null;
    target.passwordTextInput = null;
    target.emailTextInput = null;
    target.privacyDecs = null;
    target.standartProgressBar = null;
    target.fbLoadingLayout = null;
    target.fbButton = null;
  }
}
