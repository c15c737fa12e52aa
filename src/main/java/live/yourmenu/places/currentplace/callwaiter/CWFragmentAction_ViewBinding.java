/*
 * Binds the five views of CWFragmentAction's layout to its fields by id and sets them back to null
 * on unbind. If a view is missing or has the wrong type, binding fails with an error that names
 * the field.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import live.yourmenu.R;

public class CWFragmentAction_ViewBinding implements Unbinder {
    private CWFragmentAction target;

    @UiThread
    public CWFragmentAction_ViewBinding(CWFragmentAction target, View source) {
        this.target = target;

        target.cwAction = Utils.findRequiredViewAsType(source, R.id.cwAction, "field 'cwAction'", RippleBackground.class);
        target.cwActionImage = Utils.findRequiredViewAsType(source, R.id.cwActionImage, "field 'cwActionImage'", ImageView.class);
        target.cwActionText = Utils.findRequiredViewAsType(source, R.id.cwActionText, "field 'cwActionText'", AppCompatTextView.class);
        target.cwTitle = Utils.findRequiredViewAsType(source, R.id.cwTitle, "field 'cwTitle'", AppCompatTextView.class);
        target.cwTitle2 = Utils.findRequiredViewAsType(source, R.id.cwTitle2, "field 'cwTitle2'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CWFragmentAction target = this.target;
        // unbind works once; a second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cwAction = null;
        target.cwActionImage = null;
        target.cwActionText = null;
        target.cwTitle = null;
        target.cwTitle2 = null;
    }
}
