/*
 * Feeds checkout product cards to a RecyclerView from a list it holds by reference. Every position
 * gets the item view type. Each bind hands the card the customize and data-change listeners before
 * binding its product.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductAbstractCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductToCheckout;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ICustomizeProduct;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class ProceedProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Product> adapterList;
	private ICustomizeProduct iCustomizeProduct;
	private IProductDataListener iProductDataListener;

	public List<Product> getAdapterList() {
		return adapterList;
	}

	public ProceedProductAdapter(List<Product> adapterList, ICustomizeProduct iCustomizeProduct, IProductDataListener iProductDataListener) {
		this.update(adapterList);
		this.iCustomizeProduct = iCustomizeProduct;
		this.iProductDataListener = iProductDataListener;
	}

	public static final int
			PROCCED_TYPE_ITEM = 1,
			PROCCED_TYPE_HEADER = 2,
			PROCCED_TYPE_DISCOUNT = 3;

	/**
	 * Always the item type, so the header and discount codes are never produced here. The
	 * exception in onCreateViewHolder is reached only if this changes.
	 */
	@Override
	public int getItemViewType(int position) {
		return PROCCED_TYPE_ITEM;
	}

	public void update(List<Product> adapterList) {
		this.adapterList = adapterList;
		notifyDataSetChanged();
	}

	/**
	 * newItem must equal an element already in the list; otherwise indexOf gives -1 and set throws
	 * IndexOutOfBoundsException. No change is notified.
	 */
	public void addItem(Product newItem) {
		int index = adapterList.indexOf(newItem);
		adapterList.set(index, newItem);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		switch (viewType) {
			case PROCCED_TYPE_ITEM:
				return new ProductToCheckout(context, parent);
			default:
				throw new RuntimeException("There is no type that matches the type "
						+ viewType + " + make sure your using types correctly");
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		ProductAbstractCard holderL = (ProductAbstractCard) holder;

		if (adapterList.isEmpty())
			return;

		Product product = adapterList.get(position);

		holderL.setOnDataChangeListener(iProductDataListener);
		holderL.setiCustomizeProduct(iCustomizeProduct);
		holderL.bind(product);

	}

	public int getBasicItemCount() {
		return adapterList == null ? 0 : adapterList.size();
	}

	@Override
	public int getItemCount() {
		return getBasicItemCount();

	}

	public void removeAt(int position) {
		adapterList.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, adapterList.size());
		// Only this full notify calls observers' onChanged. RecyclerViewEmptySupport needs that
		// call to show its empty view when the last item goes.
		notifyDataSetChanged();
	}

	private int getRealPosition(int position) {
		// Shifts positions past index 1 down by one and maps 0 and 1 to 0. For example, 0 and 1
		// both give 0, 2 gives 1 and 5 gives 4.
		return position > 1 ? position - 1 : 0;
	}
}
