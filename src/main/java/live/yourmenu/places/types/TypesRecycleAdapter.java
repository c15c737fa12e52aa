/*
 * Feeds a RecyclerView from a list of THInterface items, optionally preceded by one header view
 * that takes adapter position 0 and shifts every item down by one. getItemViewType maps each
 * item's own view type to a card type, onCreateViewHolder builds the matching AbstractCard
 * subclass, and onBindViewHolder passes the item at the shifted index to that card's bind. Every
 * created card shares one listener, so any card can ask for a full list refresh.
 */
package live.yourmenu.places.types;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.THInterface;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.card.FavoritesCard;
import live.yourmenu.places.card.HeaderCard;
import live.yourmenu.places.card.LabelsCard;
import live.yourmenu.places.card.LunchCard;
import live.yourmenu.places.card.TypesCard;
import live.yourmenu.places.deals.card.MainDealCard;

public class TypesRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private, yet an item can also report view type 0; getItemViewType turns that into
     * VIEW_FAVORITES, so only the header itself is created with this type.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_PLACES = 1;
    public static final int VIEW_FAVORITES = 2;
    public static final int VIEW_LABELS = 3;
    public static final int VIEW_LUNCH = 4;
    public static final int VIEW_TYPES = 5;
    public static final int VIEW_HOTDEALS = 6;

    /**
     * The caller's list is held directly, so insertions made by addItem are seen by the caller
     * too.
     */
    private List<THInterface> mItems;
    private View mHeaderView;

    private Context context;

    private AbstractCard.CardListener cardListener = new AbstractCard.CardListener() {
        @Override
        public void requestListUpdate() {
            // A Handler built here uses the looper of the thread calling requestListUpdate, so the
            // refresh runs as a later message instead of inside the card's current call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    };

    public TypesRecycleAdapter(Context context, List<THInterface> items, View headerView) {
        mItems = items;
        mHeaderView = headerView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The header adds one row: three items plus a header give a count of four.
        if (mHeaderView == null)
            return mItems.size();
        return mItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a supplied header takes position 0; the data items follow it.
        if (mHeaderView != null && position == 0)
            return VIEW_TYPE_HEADER;
        // Strip the header slot: with a header, position 1 reads item 0.
        int dataItemPosition = (mHeaderView != null) ? position - 1 : position;
        int viewType = mItems.get(dataItemPosition).getViewType();
        switch (viewType) {
            // Places items are shown with the types card, as is any unlisted view type through the
            // default branch.
            case VIEW_TYPE_PLACES:
                return VIEW_TYPES;
            // items of view type 0 are shown as favorites
            case VIEW_TYPE_HEADER:
                return VIEW_FAVORITES;
            case VIEW_LABELS:
                return VIEW_LABELS;
            case VIEW_LUNCH:
                return VIEW_LUNCH;
            case VIEW_HOTDEALS:
                return VIEW_HOTDEALS;
            default:
                return VIEW_TYPES;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AbstractCard abstractCard;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // The header card wraps the supplied view instead of inflating a layout into
                // parent.
                abstractCard = new HeaderCard(context, mHeaderView);
                break;
            case VIEW_FAVORITES:
                abstractCard = new FavoritesCard(context, parent);
                break;
            case VIEW_LABELS:
                abstractCard = new LabelsCard(context, parent);
                break;
            case VIEW_LUNCH:
                abstractCard = new LunchCard(context, parent);
                break;
            case VIEW_HOTDEALS:
                abstractCard = new MainDealCard(context, parent);
                break;
            default:
                abstractCard = new TypesCard(context, parent);
                break;
        }
        // Each card gets the shared listener, so its requestListUpdate redraws the whole list.
        abstractCard.setListener(cardListener);
        return abstractCard;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbstractCard card = (AbstractCard) holder;
        // The header has no item; with a header, position 3 binds item 2.
        if (mHeaderView != null && position == 0)
            return;
        int dataItemPosition = (mHeaderView != null) ? position - 1 : position;
        card.bind(mItems.get(dataItemPosition));
    }

    /**
     * The index is into the data list, not an adapter position, so with a header the new item
     * appears at adapter position index + 1; the whole list is redrawn.
     */
    public void addItem(int index, THInterface item) {
        mItems.add(index, item);
        notifyDataSetChanged();
    }

}
