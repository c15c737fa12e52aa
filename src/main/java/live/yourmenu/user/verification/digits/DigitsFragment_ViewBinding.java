/*
 * Connects DigitsFragment's four view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each view by id and stores it in the target's field. unbind
 * nulls those fields and the stored target, after which a second unbind throws.
 */
package live.yourmenu.user.verification.digits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.digits.sdk.android.DigitsAuthButton;

import live.yourmenu.R;

public class DigitsFragment_ViewBinding implements Unbinder {
  private DigitsFragment target;

  @UiThread
  public DigitsFragment_ViewBinding(DigitsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // a different type.
    target.authButton = Utils.findRequiredViewAsType(source, R.id.auth_button, "field 'authButton'", DigitsAuthButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.digitsPreviewTitle = Utils.findRequiredViewAsType(source, R.id.digitsPreviewTitle, "field 'digitsPreviewTitle'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authButton = null;
    target.toolbar = null;
    target.digitsPreviewTitle = null;
    target.phoneNumber = null;
  }
}
