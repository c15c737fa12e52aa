/*
 * Fills ProfileActivity's four view fields by id from a root view when it is built, and clears
 * them again in unbind. Built from the activity alone, it uses the window's decor view as that
 * root, so it must be created after the content view is set.
 */
package live.yourmenu.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

/**
 * ButterKnife binding for ProfileActivity; it fills the annotated view fields from the given root
 * view.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view holds the whole window, so every id set by setContentView can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted field name
    // makes that error point at the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'profileEmail'", AppCompatTextView.class);
    target.profilePhone = Utils.findRequiredViewAsType(source, R.id.profilePhone, "field 'profilePhone'", AppCompatTextView.class);
    target.profileSignOut = Utils.findRequiredViewAsType(source, R.id.profileSignOut, "field 'profileSignOut'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // The target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profileEmail = null;
    target.profilePhone = null;
    target.profileSignOut = null;
  }
}
