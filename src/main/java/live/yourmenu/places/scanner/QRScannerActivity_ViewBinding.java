/*
 * Fills the nine @BindView fields of QRScannerActivity by looking up each id under a root view,
 * and clears them again on unbind. Each binding serves one activity and can be unbound only once.
 */
package live.yourmenu.places.scanner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class QRScannerActivity_ViewBinding implements Unbinder {
  private QRScannerActivity target;

  @UiThread
  public QRScannerActivity_ViewBinding(QRScannerActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScannerActivity_ViewBinding(QRScannerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from its description string. Binding stops at the first field that fails.
    target.qrScanButton = Utils.findRequiredViewAsType(source, R.id.qrScanButton, "field 'qrScanButton'", AppCompatButton.class);
    target.qrToolbarClose = Utils.findRequiredViewAsType(source, R.id.qrToolbarClose, "field 'qrToolbarClose'", AppCompatImageView.class);
    target.qrScanTitle = Utils.findRequiredViewAsType(source, R.id.qrScanTitle, "field 'qrScanTitle'", AppCompatTextView.class);
    target.qrSkip = Utils.findRequiredViewAsType(source, R.id.qrSkip, "field 'qrSkip'", AppCompatTextView.class);
    target.qrToolbar = Utils.findRequiredViewAsType(source, R.id.qrToolbar, "field 'qrToolbar'", Toolbar.class);
    target.qrProgress = Utils.findRequiredViewAsType(source, R.id.qrProgress, "field 'qrProgress'", ProgressBar.class);
    target.qrScanImage = Utils.findRequiredViewAsType(source, R.id.qrScanImage, "field 'qrScanImage'", AppCompatImageView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", LinearLayout.class);
    target.qrScanLayout = Utils.findRequiredViewAsType(source, R.id.qrScanLayout, "field 'qrScanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScannerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.qrScanButton = null;
    target.qrToolbarClose = null;
    target.qrScanTitle = null;
    target.qrSkip = null;
    target.qrToolbar = null;
    target.qrProgress = null;
    target.qrScanImage = null;
    target.re = null;
    target.qrScanLayout = null;
  }
}
