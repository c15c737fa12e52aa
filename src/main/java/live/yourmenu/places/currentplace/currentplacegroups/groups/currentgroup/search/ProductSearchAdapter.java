/*
 * Sorted RecyclerView adapter for search results. SortedListAdapter keeps the products ordered by
 * the comparator passed in, and each row is a product card whose clicks go to the given
 * IProductCardListener.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.Comparator;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

/**
 * Sorted search adapter. In areItemsTheSame, items are treated as the same when getId() returns
 * the same reference; in areItemContentsTheSame, their contents are compared with equals.
 */
public class ProductSearchAdapter extends SortedListAdapter<Product> {

    private final IProductCardListener mListener;

    public ProductSearchAdapter(Context context, Comparator<Product> comparator, IProductCardListener productCardListener) {
        // Product.class and the comparator let the base class store and order the items; the
        // search fragment supplies ordering by id.
        super(context, Product.class, comparator);
        mListener = productCardListener;
    }

    @Override
    protected ViewHolder<? extends Product> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates from the parent's context instead of the supplied inflater, without attaching
        // to the parent.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card, parent, false);
        return new ProductSearchViewHolder(view, mListener);
    }

    @Override
    protected boolean areItemsTheSame(Product item1, Product item2) {
        return item1.getId() == item2.getId();
    }

    @Override
    protected boolean areItemContentsTheSame(Product oldItem, Product newItem) {
        return oldItem.equals(newItem);
    }
}
