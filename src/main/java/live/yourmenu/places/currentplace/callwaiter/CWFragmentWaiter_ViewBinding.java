/*
 * Binds the four views of CWFragmentWaiter's layout to their fields by id and sets them back to
 * null on unbind. Binding fails with an error naming the field if a view is missing or has the
 * wrong type.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CWFragmentWaiter_ViewBinding implements Unbinder {
    private CWFragmentWaiter target;

    @UiThread
    public CWFragmentWaiter_ViewBinding(CWFragmentWaiter target, View source) {
        this.target = target;

        target.cwWaiterAction = Utils.findRequiredViewAsType(source, R.id.cwWaiterAction, "field 'cwWaiterAction'", TextView.class);
        target.cwTitle = Utils.findRequiredViewAsType(source, R.id.cwTitle, "field 'cwTitle'", TextView.class);
        target.cwBillAction = Utils.findRequiredViewAsType(source, R.id.cwBillAction, "field 'cwBillAction'", TextView.class);
        target.cwHookah = Utils.findRequiredViewAsType(source, R.id.cwHookah, "field 'cwHookah'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CWFragmentWaiter target = this.target;
        // Calling unbind twice throws, since target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cwWaiterAction = null;
        target.cwTitle = null;
        target.cwBillAction = null;
        target.cwHookah = null;
    }
}
