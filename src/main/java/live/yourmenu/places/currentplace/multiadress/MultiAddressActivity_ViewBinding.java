/*
 * Assigns MultiAddressActivity's two annotated view fields from a view tree and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, so it finds the
 * views only after setContentView. Each lookup is required: a missing id or a wrong view type
 * throws, and the message names the field.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import live.yourmenu.R;

public class MultiAddressActivity_ViewBinding implements Unbinder {
    private MultiAddressActivity target;

    @UiThread
    public MultiAddressActivity_ViewBinding(MultiAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiAddressActivity_ViewBinding(MultiAddressActivity target, View source) {
        this.target = target;

        target.chooseAddressFragment = Utils.findRequiredViewAsType(source, R.id.choose_address_fragment, "field 'chooseAddressFragment'", FrameLayout.class);
        target.fabQrScan = Utils.findRequiredViewAsType(source, R.id.fabQrScan, "field 'fabQrScan'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiAddressActivity target = this.target;
        // The target is dropped on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseAddressFragment = null;
        target.fabQrScan = null;
    }
}
