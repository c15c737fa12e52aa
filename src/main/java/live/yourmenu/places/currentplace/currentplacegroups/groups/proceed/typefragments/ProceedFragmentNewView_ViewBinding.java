/*
 * Connects ProceedFragmentNewView's fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each view by its id and assigns it to the matching fragment
 * field. unbind clears those same fields, and the fragment calls it through the Unbinder stored in
 * onDestroyView. A binding can be cleared once; a second unbind throws.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.utils.MultiRowsRadioGroup;

public class ProceedFragmentNewView_ViewBinding implements Unbinder {
  private ProceedFragmentNewView target;

  @UiThread
  public ProceedFragmentNewView_ViewBinding(ProceedFragmentNewView target, View source) {
    this.target = target;

    target.prTypeToolbar = Utils.findRequiredViewAsType(source, R.id.prTypeToolbar, "field 'prTypeToolbar'", Toolbar.class);
    target.prTypeTitle = Utils.findRequiredViewAsType(source, R.id.prTypeTitle, "field 'prTypeTitle'", AppCompatTextView.class);
    target.typeOrder = Utils.findRequiredViewAsType(source, R.id.typeOrder, "field 'typeOrder'", RadioButton.class);
    target.typePreOrder = Utils.findRequiredViewAsType(source, R.id.typePreOrder, "field 'typePreOrder'", RadioButton.class);
    target.typeTakeAway = Utils.findRequiredViewAsType(source, R.id.typeTakeAway, "field 'typeTakeAway'", RadioButton.class);
    target.typeDelivery = Utils.findRequiredViewAsType(source, R.id.typeDelivery, "field 'typeDelivery'", RadioButton.class);
    target.typeRadioGroup = Utils.findRequiredViewAsType(source, R.id.typeRadioGroup, "field 'typeRadioGroup'", MultiRowsRadioGroup.class);
    target.prReachTimeTitle = Utils.findRequiredViewAsType(source, R.id.prReachTimeTitle, "field 'prReachTimeTitle'", AppCompatTextView.class);
    target.prReachTime = Utils.findRequiredViewAsType(source, R.id.prReachTime, "field 'prReachTime'", AppCompatTextView.class);
    target.typePreExtra = Utils.findRequiredViewAsType(source, R.id.typePreExtra, "field 'typePreExtra'", LinearLayout.class);
    target.delAddressTitle = Utils.findRequiredViewAsType(source, R.id.delAddressTitle, "field 'delAddressTitle'", AppCompatTextView.class);
    // The delInfo field is bound to the view with id delFeeInfo; the field name and the id differ.
    target.delInfo = Utils.findRequiredViewAsType(source, R.id.delFeeInfo, "field 'delInfo'", AppCompatTextView.class);
    target.delAddress = Utils.findRequiredViewAsType(source, R.id.delAddress, "field 'delAddress'", AppCompatTextView.class);
    target.delAddressLay = Utils.findRequiredViewAsType(source, R.id.delAddressLay, "field 'delAddressLay'", LinearLayout.class);
    target.scanQrTitle = Utils.findRequiredViewAsType(source, R.id.scanQrTitle, "field 'scanQrTitle'", AppCompatTextView.class);
    target.qrScanImage = Utils.findRequiredViewAsType(source, R.id.qrScanImage, "field 'qrScanImage'", ImageView.class);
    target.typeOrderExtra = Utils.findRequiredViewAsType(source, R.id.typeOrderExtra, "field 'typeOrderExtra'", LinearLayout.class);
    target.typeExtraLayout = Utils.findRequiredViewAsType(source, R.id.typeExtraLayout, "field 'typeExtraLayout'", FrameLayout.class);
    target.prOptionsNext = Utils.findRequiredViewAsType(source, R.id.prOptionsNext, "field 'prOptionsNext'", AppCompatTextView.class);
    target.orderButtonLay = Utils.findRequiredViewAsType(source, R.id.orderButtonLay, "field 'orderButtonLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProceedFragmentNewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prTypeToolbar = null;
    target.prTypeTitle = null;
    target.typeOrder = null;
    target.typePreOrder = null;
    target.typeTakeAway = null;
    target.typeDelivery = null;
    target.typeRadioGroup = null;
    target.prReachTimeTitle = null;
    target.prReachTime = null;
    target.typePreExtra = null;
    target.delAddressTitle = null;
    target.delInfo = null;
    target.delAddress = null;
    target.delAddressLay = null;
    target.scanQrTitle = null;
    target.qrScanImage = null;
    target.typeOrderExtra = null;
    target.typeExtraLayout = null;
    target.prOptionsNext = null;
    target.orderButtonLay = null;
  }
}
