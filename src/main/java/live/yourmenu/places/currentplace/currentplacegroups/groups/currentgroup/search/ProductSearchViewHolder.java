/*
 * Draws one product row in the search results and keeps a per-row quantity counter in step with
 * the product. performBind fills the image, title, price, vegetarian icon and availability, then
 * shows the quantity controls or the add button depending on the stored count. Plus and minus taps
 * go through addRemoveAction, which clamps the count to the range 0 to MAX_PRODUCT_TO_BUY, writes
 * it back to the product and reports it to IProductCardListener with code 1 (add) or 2 (remove).
 * Opening the row reports code 0, and the add button hides itself and replays a plus tap.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.utils.TypeFaceService;

public class ProductSearchViewHolder extends SortedListAdapter.ViewHolder<Product> {

	@BindView(R.id.productImage)
	AppCompatImageView productImage;
	@BindView(R.id.productTitle)
	TextView productTitle;

	@BindView(R.id.productPrice)
	TextView productPrice;
	@BindView(R.id.productNotAvailable)
	AppCompatTextView productNotAvailable;
	@BindView(R.id.buyButtonsLayout)
	FrameLayout buyButtonsLayout;

	@BindView(R.id.progressBarFeed)
	ProgressBar progressBarFeed;

	@BindView(R.id.openCurrentPorduct)
	LinearLayout openCurrentPorduct;
	@BindView(R.id.productView)
	CardView productView;
	@BindView(R.id.productAddToCardText)
	TextView productAddToCardText;

	@BindView(R.id.productAddButton)
	AppCompatButton productAddButton;
	@BindView(R.id.productAddConsLayout)
	LinearLayout productAddConsLayout;
	@BindView(R.id.addProduct)
	AppCompatImageView addProduct;
	@BindView(R.id.removeProduct)
	AppCompatImageView removeProduct;

	private Typeface nRegular;
	private Typeface rLight;
	private Typeface rMedium;
	/**
	 * Upper limit for count, enforced in addRemoveAction.
	 */
	private int MAX_PRODUCT_TO_BUY = 10;
	private String currency = "";
	/**
	 * Working copy of the product's quantity. It is reloaded on each bind and changed by the plus
	 * and minus taps.
	 */
	int count;

	View.OnClickListener actionClickListener;
	// ARGB 0xBF252525
	int shadeColor = -1088084699;

	/**
	 * Receives both row opens and every quantity change for this row.
	 */
	IProductCardListener listener;

	public ProductSearchViewHolder(View itemView, IProductCardListener listener) {
		super(itemView);
		// Fills every @BindView field from itemView. performBind uses those fields, so this must
		// happen before any bind.
		ButterKnife.bind(this, itemView);
		this.listener = listener;
	}

	@Override
	protected void performBind(final Product product) {
		// getCurrency() must not be null here or binding fails; the price text below relies on
		// the same value.
		currency = product.getCurrency().getSign();

		String imageUrl = product.getImageUrl();
		// A null or empty URL falls back to the placeholder drawable. Otherwise Glide loads the
		// image and is also given the progress bar.
		if (imageUrl != null && !imageUrl.isEmpty()) {
			GlideHelper.loadImageURL(imageUrl, productImage, progressBarFeed, R.drawable.place_holder_category_list);
		} else {
			productImage.setImageDrawable(ContextCompat.getDrawable(ContextHolder.getInstance().getContext(), R.drawable.place_holder_category_list));
		}

		productTitle.setText(product.getName());
		productTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

		productAddToCardText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

		isProductAvailable(product.getIsNotAvailable());

		// Reloaded from the product so that a recycled holder does not keep the previous row's
		// count.
		count = product.getCount();
		if (count > 0) {
			updateViewsData(product);
		} else {
			productRemoved();
		}

		if (product.getVegetarian()) {
			productTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fl_vegan_green, 0, 0, 0);
		} else {
			productTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		// A null prize hides the price view. A prize of 12 shows as "12 " followed by the currency
		// sign.
		Integer prize = product.getPrize();
		if (prize != null) {
			productPrice.setVisibility(View.VISIBLE);
			productPrice.setText(prize + " " + product.getCurrency().getSign());
		} else {
			productPrice.setVisibility(View.GONE);
		}

		openCurrentPorduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 0 means open the product, as opposed to 1 (add) and 2 (remove) used below.
				listener.onProductClick(product, 0);
			}
		});

		// Rebuilt on every bind so that it captures the current product. One instance serves both
		// icons and branches on the clicked view's id.
		actionClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// For any other id, the step stays 0 and the code stays -1. The count is then
				// unchanged, but the listener is still called with -1.
				int addRemove = 0;
				int product_adaptor_clicked_on = -1;

				switch (v.getId()) {
					case R.id.addProduct:
						addRemove = 1;
						product_adaptor_clicked_on = 1;
						break;
					case R.id.removeProduct:
						addRemove = -1;
						product_adaptor_clicked_on = 2;
						break;
				}

				// A result of -1 (count capped at the maximum) leaves the row's views as they are.
				switch (addRemoveAction(addRemove, product_adaptor_clicked_on, product)) {
					case 1:
						updateViewsData(product);
						break;
					case 2:
						productRemoved();
						break;
				}
			}

		};

		removeProduct.setOnClickListener(actionClickListener);
		addProduct.setOnClickListener(actionClickListener);

	}

	/**
	 * Adds step to count, clamps the result, sets which icons are enabled, stores the count on
	 * item and notifies the listener even when clamped. It returns 1 inside the range, 2 at zero
	 * and -1 when capped. From 9, adding gives 10, which is in range, so both icons stay enabled.
	 * From 10, adding gives 11, which is clamped back to 10 with plus disabled, and the method
	 * returns -1.
	 */
	private int addRemoveAction(int addSub, int product_adaptor_clicked_on, Product item) {
		int result = -1;
		count += addSub;
		if (count > 0 && count <= MAX_PRODUCT_TO_BUY) {
			removeProduct.setEnabled(true);
			addProduct.setEnabled(true);
			result = 1;
		} else {
			if (count <= 0) {
				removeProduct.setEnabled(false);
				addProduct.setEnabled(true);
				count = 0;
				result = 2;
			}
			if (count >= MAX_PRODUCT_TO_BUY) {
				removeProduct.setEnabled(true);
				addProduct.setEnabled(false);
				count = MAX_PRODUCT_TO_BUY;
			}
		}
		// The product and the listener always see the clamped value.
		item.setCount(count);
		listener.onProductClick(item, product_adaptor_clicked_on);
		return result;
	}

	/**
	 * Hides the add button first, then replays a plus tap. The count therefore goes from 0 to 1
	 * through addRemoveAction, and the listener gets code 1.
	 */
	@OnClick(R.id.productAddButton)
	public void addButton(Button view) {
		hideAddButton(true);
		addProduct.performClick();
	}

	/**
	 * An unavailable product shows the label and hides the whole buy area.
	 */
	private void isProductAvailable(boolean isNotAvailable) {
		productNotAvailable.setVisibility(isNotAvailable ? View.VISIBLE : View.GONE);
		buyButtonsLayout.setVisibility(isNotAvailable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Zero-quantity state: the add button is visible and minus is disabled.
	 */
	public void productRemoved() {
		productAddToCardText.setVisibility(View.VISIBLE);
		removeProduct.setEnabled(false);
		hideAddButton(false);
	}

	/**
	 * Visibility follows product.getCount() while the label uses the holder's count. These agree
	 * because addRemoveAction writes count back to the product before this runs. A count of 3
	 * shows as "x3".
	 */
	public void updateViewsData(Product product) {
		removeProduct.setEnabled(true);
		addProduct.setEnabled(true);
		if (product.getCount() > 0) {
			hideAddButton(true);
		} else {
			hideAddButton(false);
		}

		productAddToCardText.setText("x" + String.valueOf(count));
	}

	/**
	 * INVISIBLE keeps the add button's space in the layout, while the controls drop out entirely
	 * with GONE.
	 */
	private void hideAddButton(boolean hide) {
		productAddButton.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
		productAddConsLayout.setVisibility(hide ? View.VISIBLE : View.GONE);
	}

}
