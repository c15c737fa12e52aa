/*
 * Base view holder for every card in the list: each subclass fills its views in bind, and
 * requestUpdate forwards a refresh request to the CardListener set by the adapter, doing nothing
 * while none is set.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCard extends RecyclerView.ViewHolder {

    protected Context context;
    private CardListener listener;
    /**
     * Takes Object, so each subclass checks or casts the item itself.
     */
    public abstract void bind(Object item);

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    protected void requestUpdate() {
        if (listener != null) {
            listener.requestListUpdate();
        }
    }

    // Lets a card ask its owner to refresh the list
    public interface CardListener {
        void requestListUpdate();
    }

    public AbstractCard(View itemView, Context context){
        super(itemView);
        this.context = context;
    }
}
