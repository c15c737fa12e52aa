/*
 * Connects the views of the delivery address input screen to fields on a DInputFragment and later
 * disconnects them. The constructor looks up each view by resource id inside the given root view
 * and writes it into the matching fragment field. unbind() sets every one of those fields back to
 * null. The expected order is one construction after the fragment's layout is inflated, then
 * exactly one unbind(); a second unbind() throws.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class DInputFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind(); a null value here is how unbind() knows the
   * bindings were already cleared.
   */
  private DInputFragment target;

  /**
   * The source view must contain every id below. Each lookup throws at bind time if an id is
   * missing or the view has the wrong class, so removing a view from the layout fails here rather
   * than as a later null field. The quoted third argument only names the field in that error
   * message.
   */
  @UiThread
  public DInputFragment_ViewBinding(DInputFragment target, View source) {
    this.target = target;

    target.dANameTitle = Utils.findRequiredViewAsType(source, R.id.dANameTitle, "field 'dANameTitle'", AppCompatTextView.class);
    // Only the name input is typed as plain EditText, so any EditText in the layout is accepted
    // here; the other inputs must be AppCompatEditText or a subclass of it.
    target.dANameInput = Utils.findRequiredViewAsType(source, R.id.dANameInput, "field 'dANameInput'", EditText.class);
    target.dANameLay = Utils.findRequiredViewAsType(source, R.id.dANameLay, "field 'dANameLay'", LinearLayout.class);
    target.dACityTitle = Utils.findRequiredViewAsType(source, R.id.dACityTitle, "field 'dACityTitle'", AppCompatTextView.class);
    target.dACityInput = Utils.findRequiredViewAsType(source, R.id.dACityInput, "field 'dACityInput'", AppCompatEditText.class);
    target.dACityLay = Utils.findRequiredViewAsType(source, R.id.dACityLay, "field 'dACityLay'", LinearLayout.class);
    target.dAStreetTitle = Utils.findRequiredViewAsType(source, R.id.dAStreetTitle, "field 'dAStreetTitle'", AppCompatTextView.class);
    target.dAStreetInput = Utils.findRequiredViewAsType(source, R.id.dAStreetInput, "field 'dAStreetInput'", AppCompatEditText.class);
    target.dAStreetLay = Utils.findRequiredViewAsType(source, R.id.dAStreetLay, "field 'dAStreetLay'", LinearLayout.class);
    target.dAHouseTitle = Utils.findRequiredViewAsType(source, R.id.dAHouseTitle, "field 'dAHouseTitle'", AppCompatTextView.class);
    target.dAHouseInput = Utils.findRequiredViewAsType(source, R.id.dAHouseInput, "field 'dAHouseInput'", AppCompatEditText.class);
    target.dAHouseLay = Utils.findRequiredViewAsType(source, R.id.dAHouseLay, "field 'dAHouseLay'", LinearLayout.class);
    target.dACorpusTitle = Utils.findRequiredViewAsType(source, R.id.dACorpusTitle, "field 'dACorpusTitle'", AppCompatTextView.class);
    target.dACorpusInput = Utils.findRequiredViewAsType(source, R.id.dACorpusInput, "field 'dACorpusInput'", AppCompatEditText.class);
    target.dACorpusLay = Utils.findRequiredViewAsType(source, R.id.dACorpusLay, "field 'dACorpusLay'", LinearLayout.class);
    target.dABuildTitle = Utils.findRequiredViewAsType(source, R.id.dABuildTitle, "field 'dABuildTitle'", AppCompatTextView.class);
    target.dABuildInput = Utils.findRequiredViewAsType(source, R.id.dABuildInput, "field 'dABuildInput'", AppCompatEditText.class);
    target.dABuildLay = Utils.findRequiredViewAsType(source, R.id.dABuildLay, "field 'dABuildLay'", LinearLayout.class);
    target.dAApartmentTitle = Utils.findRequiredViewAsType(source, R.id.dAApartmentTitle, "field 'dAApartmentTitle'", AppCompatTextView.class);
    target.dAApartmentInput = Utils.findRequiredViewAsType(source, R.id.dAApartmentInput, "field 'dAApartmentInput'", AppCompatEditText.class);
    target.dAApartmentLay = Utils.findRequiredViewAsType(source, R.id.dAApartmentLay, "field 'dAApartmentLay'", LinearLayout.class);
    // The entrance fields keep the "LayTitle" and "LayInput" names, and the resource ids match
    // them exactly, so renaming either side alone breaks this lookup.
    target.dAEntranceLayTitle = Utils.findRequiredViewAsType(source, R.id.dAEntranceLayTitle, "field 'dAEntranceLayTitle'", AppCompatTextView.class);
    target.dAEntranceLayInput = Utils.findRequiredViewAsType(source, R.id.dAEntranceLayInput, "field 'dAEntranceLayInput'", AppCompatEditText.class);
    target.dAEntranceLay = Utils.findRequiredViewAsType(source, R.id.dAEntranceLay, "field 'dAEntranceLay'", LinearLayout.class);
    target.dAFloorTitle = Utils.findRequiredViewAsType(source, R.id.dAFloorTitle, "field 'dAFloorTitle'", AppCompatTextView.class);
    target.dAFloorInput = Utils.findRequiredViewAsType(source, R.id.dAFloorInput, "field 'dAFloorInput'", AppCompatEditText.class);
    target.dAFloorLay = Utils.findRequiredViewAsType(source, R.id.dAFloorLay, "field 'dAFloorLay'", LinearLayout.class);
    target.dADBTitle = Utils.findRequiredViewAsType(source, R.id.dADBTitle, "field 'dADBTitle'", AppCompatTextView.class);
    target.dADBInput = Utils.findRequiredViewAsType(source, R.id.dADBInput, "field 'dADBInput'", AppCompatEditText.class);
    target.delAddDbLay = Utils.findRequiredViewAsType(source, R.id.delAddDbLay, "field 'delAddDbLay'", LinearLayout.class);
    target.daSaveButton = Utils.findRequiredViewAsType(source, R.id.daSaveButton, "field 'daSaveButton'", AppCompatButton.class);
    target.dAPickMap = Utils.findRequiredViewAsType(source, R.id.dAPickMap, "field 'dAPickMap'", ImageView.class);
    // The two views below sit outside the per-field title, input and layout triples, but they
    // follow the same rule: both ids must exist in the layout.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.locationProgress, "field 'locationProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must also be
    // added to the other.
    target.dANameTitle = null;
    target.dANameInput = null;
    target.dANameLay = null;
    target.dACityTitle = null;
    target.dACityInput = null;
    target.dACityLay = null;
    target.dAStreetTitle = null;
    target.dAStreetInput = null;
    target.dAStreetLay = null;
    target.dAHouseTitle = null;
    target.dAHouseInput = null;
    target.dAHouseLay = null;
    target.dACorpusTitle = null;
    target.dACorpusInput = null;
    target.dACorpusLay = null;
    target.dABuildTitle = null;
    target.dABuildInput = null;
    target.dABuildLay = null;
    target.dAApartmentTitle = null;
    target.dAApartmentInput = null;
    target.dAApartmentLay = null;
    target.dAEntranceLayTitle = null;
    target.dAEntranceLayInput = null;
    target.dAEntranceLay = null;
    target.dAFloorTitle = null;
    target.dAFloorInput = null;
    target.dAFloorLay = null;
    target.dADBTitle = null;
    target.dADBInput = null;
    target.delAddDbLay = null;
    target.daSaveButton = null;
    target.dAPickMap = null;
    target.inputLayout = null;
    target.locationProgress = null;
  }
}
