/*
 * Looks up MultiBranchViewHolder's four annotated views inside a row view, assigns them to the
 * holder, and sets them back to null on unbind. Each lookup is required: a row layout that lacks
 * one of the ids, or holds a different view type there, throws at construction, and the message
 * names the affected field.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class MultiBranchViewHolder_ViewBinding implements Unbinder {
    private MultiBranchViewHolder target;

    @UiThread
    public MultiBranchViewHolder_ViewBinding(MultiBranchViewHolder target, View source) {
        // Keeps the holder so that unbind clears exactly the fields this binding filled.
        this.target = target;

        target.multiAdressCard = Utils.findRequiredViewAsType(source, R.id.multiAddressCard, "field 'multiAdressCard'", CardView.class);
        target.multiAddressItemText = Utils.findRequiredViewAsType(source, R.id.multiAddressItemText, "field 'multiAddressItemText'", AppCompatTextView.class);
        target.multiAddressOpenHours = Utils.findRequiredViewAsType(source, R.id.multiAddressOpenHours, "field 'multiAddressOpenHours'", AppCompatTextView.class);
        target.multiAddressPhone = Utils.findRequiredViewAsType(source, R.id.multiAddressPhone, "field 'multiAddressPhone'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiBranchViewHolder target = this.target;
        // The reference is dropped on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiAdressCard = null;
        target.multiAddressItemText = null;
        target.multiAddressOpenHours = null;
        target.multiAddressPhone = null;
    }
}
