/*
 * Shows a list of products, optionally preceded by a header row that wraps a view supplied by the
 * caller. With a header view, the row count is one more than the product count and getItemViewType
 * marks row 0 as the header. onBindViewHolder then shifts later rows back by one before reading
 * the product list. Without a header view, every row is a product. Product rows are given the
 * shared card listener on each bind.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.HeaderCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductCard;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class ExtraOptionRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows after the header map onto this list one-to-one.
     */
    private List<Product> mItems;
    private LayoutInflater mInflater;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 0;
    /**
     * When null, the adapter has no header row at all.
     */
    private View mHeaderView;
    private Context context;
    IProductCardListener listener;

    public ExtraOptionRecycleAdapter(Context context, List<Product> items, View headerView, IProductCardListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mItems = items;
        this.mHeaderView = headerView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, five products give five rows without a header and six rows with one.
        if(mHeaderView == null) return mItems.size();
        return mItems.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_HEADER){
            // The header holder wraps the caller's view as it is, rather than inflating a new view
            // into parent.
            return new HeaderCard(context,mHeaderView);
        }
        else {
            return new ProductCard(context,parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProductCard){
            // Shifts the adapter position back past the header row, if there is one, e.g. position
            // 2 shows mItems.get(1) with a header and mItems.get(2) without.
            if(mHeaderView != null) {
                position--;
            }
            ProductCard productCard = (ProductCard)holder;
            productCard.bind(mItems.get(position));
            // Set on every bind so that recycled cards carry the listener too.
            productCard.setListener(listener);
        }
        else {
            HeaderCard header = (HeaderCard) holder;
            // The header carries no product, so it is bound with null.
            header.bind(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the position with the header type constant, which is 0, so only the first row
        // is a header, and only when there is a header view.
        if (mHeaderView != null && position == VIEW_TYPE_HEADER) {
            return VIEW_TYPE_HEADER;
        }
        else
            return VIEW_TYPE_ITEM;
    }


}
