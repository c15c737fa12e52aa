/*
 * Binds the three views of CWFragmentPayment's layout to its fields by id and sets them back to
 * null on unbind. A missing or wrongly typed view makes binding fail with an error that names the
 * field.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CWFragmentPayment_ViewBinding implements Unbinder {
    private CWFragmentPayment target;

    @UiThread
    public CWFragmentPayment_ViewBinding(CWFragmentPayment target, View source) {
        this.target = target;

        target.cwBillMethodTitle = Utils.findRequiredViewAsType(source, R.id.cwBillMethodTitle, "field 'cwBillMethodTitle'", TextView.class);
        target.cwMethodCash = Utils.findRequiredViewAsType(source, R.id.cwMethodCash, "field 'cwMethodCash'", TextView.class);
        target.cwMethodCard = Utils.findRequiredViewAsType(source, R.id.cwMethodCard, "field 'cwMethodCard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CWFragmentPayment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cwBillMethodTitle = null;
        target.cwMethodCash = null;
        target.cwMethodCard = null;
    }
}
