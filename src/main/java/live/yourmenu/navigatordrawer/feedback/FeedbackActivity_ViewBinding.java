/*
 * ButterKnife binding for FeedbackActivity. The constructor looks up each of the eight views by id
 * under the source view and assigns it to the matching activity field, and unbind sets them all
 * back to null. findRequiredViewAsType throws when a view is missing or has another type, and the
 * field name string is used in that message.
 */
package live.yourmenu.navigatordrawer.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import live.yourmenu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.feedbackEmail, "field 'inputEmail'", TextInputEditText.class);
    target.inputDescription = Utils.findRequiredViewAsType(source, R.id.feedbackDesc, "field 'inputDescription'", TextInputEditText.class);
    target.textDeviceInfo = Utils.findRequiredViewAsType(source, R.id.feedbackDevInfoText, "field 'textDeviceInfo'", TextView.class);
    target.buttonDeviceInfo = Utils.findRequiredViewAsType(source, R.id.feedbackDevInfoButton, "field 'buttonDeviceInfo'", ImageButton.class);
    target.layoutDeviceInfo = Utils.findRequiredViewAsType(source, R.id.feedbackDevInfoLayout, "field 'layoutDeviceInfo'", ExpandableRelativeLayout.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.ffab, "field 'buttonSend'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feedBackToolbar, "field 'toolbar'", Toolbar.class);
    target.feedbackProgressLayout = Utils.findRequiredViewAsType(source, R.id.feedbackProgressLayout, "field 'feedbackProgressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.inputEmail = null;
    target.inputDescription = null;
    target.textDeviceInfo = null;
    target.buttonDeviceInfo = null;
    target.layoutDeviceInfo = null;
    target.buttonSend = null;
    target.toolbar = null;
    target.feedbackProgressLayout = null;
  }
}
