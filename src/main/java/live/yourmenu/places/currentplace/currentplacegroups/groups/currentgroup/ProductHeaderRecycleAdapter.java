/*
 * Lists products under a header row for a RecyclerView. Position 0 is always the header, bound
 * with no data, and each later position shows the product one index lower, with the card listener
 * attached. The count is the product count, plus one when a header view is given.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.HeaderCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductCard;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class ProductHeaderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Product> mItems;
    private View mHeaderView;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    IProductCardListener listener;

    public ProductHeaderRecycleAdapter(Context context, List<Product> items, View headerView, IProductCardListener listener) {
        this.mItems = items;
        this.mHeaderView = headerView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Without a header view the count is just the products, though position 0 is still typed
        // as a header.
        if (mHeaderView == null) {
            return mItems.size();
        }
        return mItems.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header card wraps the given view rather than inflating one, so that view can
            // appear in only one list.
            return new HeaderCard(context, mHeaderView);
        } else {
            return new ProductCard(context, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductCard) {
            int pos = position;
            // Shifts past the header: position 3 shows product 2, while position 0 reaches this
            // branch only if a product card was bound there.
            if (position > 0) pos--; // due to header
            ProductCard pc = (ProductCard) holder;
            pc.bind(mItems.get(pos));
            pc.setListener(listener);
        } else {
            HeaderCard hc = (HeaderCard) holder;
            // The header holds no product, so it is bound with null.
            hc.bind(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the header is always row 0.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }
}
