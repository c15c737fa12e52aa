/*
 * Feeds a RecyclerView from one list of Branch items and turns each row into a labels card, a
 * favorites card, a place card or a loading footer. Callers change the list only through this
 * adapter's add, remove and clear, so each change is followed by the matching item notification.
 * The loading footer is a blank Branch appended at the end while isLoadingAdded is true. All cards
 * share one listener, and its refresh request redraws the whole list.
 */
package live.yourmenu.places;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.card.FavoritesCard;
import live.yourmenu.places.card.LabelsCard;
import live.yourmenu.places.card.LoadingCard;
import live.yourmenu.places.card.PlacesCard;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.listener.ILoadMorePlaces;

public class PlacesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public static final int VIEW_TYPE_PLACES = 1;

    private static final int VIEW_LABELS = 2;
    private static final int VIEW_SUB_TYPES = 3;
    /**
     * Row type produced only for the last row while isLoadingAdded is true.
     */
    private static final int VIEW_LOADING = 11;
    private boolean isLoadingAdded = false;

    private Context context;
    private List<Branch> mItems = new ArrayList<>();
    ILoadMorePlaces loadMoreListener;
    boolean emptyStateShown = false;
    boolean hasMorePages = true;


    public PlacesRecyclerAdapter(Context context)
    {
        this.context = context;
    }

    public List<Branch> getmItems()
    {
        return mItems;
    }

    public void setLoadMoreListener(ILoadMorePlaces loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The item's own types 2 and 3 are swapped here: an item reporting 2 gets row type 3 and
        // so a FavoritesCard, and one reporting 3 gets row type 2 and so a LabelsCard. Any other
        // value falls to the default.
        switch (mItems.get(position).getViewType()) {
            case VIEW_LABELS:
                return VIEW_SUB_TYPES;

            case VIEW_SUB_TYPES:
                return VIEW_LABELS;

            default:
                return (position == mItems.size() - 1 && isLoadingAdded) ? VIEW_LOADING : VIEW_TYPE_PLACES;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        AbstractCard cardItem;
        switch (viewType) {
            case VIEW_LABELS:
                cardItem = new LabelsCard(context, parent);
                break;
            case VIEW_SUB_TYPES:
                cardItem = new FavoritesCard(context, parent);
                break;
            case VIEW_LOADING:
                cardItem = new LoadingCard(context, parent);
                break;
            default:
                cardItem = new PlacesCard(context, parent);
                break;

        }

        // Every card gets the same listener, so a request from any one card refreshes the whole
        // list.
        cardItem.setListener(cardListener);

        return cardItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cardHolder, int position)
    {
        AbstractCard cardItem = (AbstractCard) cardHolder;
        cardItem.bind(mItems.get(position));
    }

    private AbstractCard.CardListener cardListener = new AbstractCard.CardListener()
    {
        @Override
        public void requestListUpdate()
        {
            // new Handler() uses the calling thread's looper, and posting runs
            // notifyDataSetChanged on a later message rather than inside the card's own call.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyDataSetChanged();
                }
            });

        }
    };

    public void add(Branch mc)
    {
        mItems.add(mc);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addAll(List<Branch> cardItems)
    {
        for (Branch item : cardItems) {
            add(item);
        }
    }

    public void remove(Branch city)
    {
        // indexOf compares with equals, so only the first equal item is removed, and an item not
        // in the list changes nothing.
        int position = mItems.indexOf(city);
        if (position > -1) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear()
    {

        // The flag is cleared first because the footer goes out with the other items; removing
        // from index 0 one at a time sends one removal notice per item.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty()
    {
        return getItemCount() == 0;
    }


    public void addLoadingFooter()
    {

        // Set before the add, so the new last row reports VIEW_LOADING.
        isLoadingAdded = true;
        add(new Branch());
    }

    public void removeLoadingFooter()
    {

        isLoadingAdded = false;
        // Assumes the footer is the last row; with no items the position is -1 and getItem throws.
        int position = mItems.size() - 1;
        Branch cardItem = getItem(position);
        if (cardItem != null) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Branch getItem(int position)
    {
        return mItems.get(position);
    }
}
