/*
 * A RecyclerView that swaps itself with an empty view according to its adapter's item count, and
 * tells the checkout fragment whether the list is empty. The check runs once in setAdapter and
 * then on each adapter onChanged. So only full data-set notifications update it, not item-range
 * ones.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments.ProceedProductFragment;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class RecyclerViewEmptySupport extends RecyclerView {
	private View emptyView;
	private ProceedProductFragment fragment;

	private Activity context;

	private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			Adapter<?> adapter = getAdapter();
			if (adapter != null && emptyView != null) {
				if (adapter.getItemCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					setVisibility(View.GONE);
					// With no items left, the price summary is recomputed over an empty set.
					fragment.calculatePriceSummary(new LinkedHashSet<Product>(new ArrayList<Product>()));
					fragment.listEmptyEvent(true);
				} else {
					emptyView.setVisibility(View.GONE);
					setVisibility(View.VISIBLE);
					fragment.listEmptyEvent(false);
				}
			}
		}
	};

	public RecyclerViewEmptySupport(Context context) {
		super(context);
	}

	public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Call setEmptyView and setFragment first. Without an empty view the check does nothing, and
	 * with one but no fragment the fragment calls would hit null.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(emptyObserver);
		}

		emptyObserver.onChanged();
	}

	public void setEmptyView(View emptyView, Activity context) {
		this.emptyView = emptyView;
		this.context = context;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = (ProceedProductFragment) fragment;
	}
}
