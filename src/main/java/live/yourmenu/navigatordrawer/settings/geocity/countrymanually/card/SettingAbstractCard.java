/*
 * Base row holder that keeps a Context for subclasses; in bind, each subclass shows an untyped
 * item after casting it to its own type.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingAbstractCard extends RecyclerView.ViewHolder {

    protected Context context;

    public SettingAbstractCard(View view, Context context) {
        super(view);
        this.context = context;
    }

    public abstract void bind(Object item);
}
