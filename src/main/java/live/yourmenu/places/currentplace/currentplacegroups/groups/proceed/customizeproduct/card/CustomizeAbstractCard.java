/*
 * Base view holder for the customize cards: it keeps the Context that subclasses use to build
 * child views and a listener the adapter sets, and subclasses turn a model object into views in
 * bind.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomizeAbstractCard extends RecyclerView.ViewHolder {

    protected Context context;

    protected IExtraChoiceDataListener extraChoiceDataListener;

    public IExtraChoiceDataListener getExtraChoiceDataListener() {
        return extraChoiceDataListener;
    }

    public CustomizeAbstractCard(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setExtraChoiceDataListener(IExtraChoiceDataListener extraChoiceDataListener) {
        this.extraChoiceDataListener = extraChoiceDataListener;
    }

    public abstract void bind(Object obj);
}
