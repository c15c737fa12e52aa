/*
 * Hosts the product search screen and its basket bar for one menu, whose id arrives in the
 * starting intent and is read by the search fragment. Product card clicks come through
 * productCardListener: position 0 opens the product's detail screen, and any other position goes
 * to updateCheckoutView. The detail and basket screens are both started with SEARCH_REQUEST, and
 * their results are forwarded to every fragment so the search list can refresh its counts. Back
 * navigation reports RESULT_OK to the caller while the basket list exists.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.base.BasketActivity;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.CurrentProductActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.utils.ConstantsKeys;

public class ProductSearchActivity extends BasketActivity {

    private Set<Product> allProductList;
    String menuId;

    public Set<Product> getAllProductList() {
        return allProductList;
    }

    public void setAllProductList(Set<Product> allProductsSet) {
        allProductList = allProductsSet;
    }

    public String getMenuId() {
        return menuId;
    }

    /**
     * Shared with ProductSearchFragment, which passes it to its adapter and from there to every
     * row's view holder.
     */
    IProductCardListener productCardListener = new IProductCardListener() {
        @Override
        public void onProductClick(Product productCard, int position) {
            if (position == 0)
                openCurrentProduct(productCard);
            else
                updateCheckoutView(productCard, position);
        }
    };

    private Set<Product> collectMergeAllProducts(List<ProductsGroup> groupsList, Set<Product> unGroupedProducts) {
        Set<Product> removedDuplicatedProducts = new LinkedHashSet<>();
        for (ProductsGroup group : groupsList) {
            removedDuplicatedProducts.addAll(group.getProducts());
        }
        removedDuplicatedProducts.addAll(unGroupedProducts);
        return removedDuplicatedProducts;
    }

    private void openCurrentProduct(Product product) {
        Intent currentProductIntent = new Intent(this, CurrentProductActivity.class);
        if (product != null) {
            // A null product still opens the detail screen, only without the details extra.
            currentProductIntent.putExtra(ConstantsKeys.KEY_CURRENT_ITEM_DETAILS, product);
        }
        // The SEARCH_REQUEST code lets the returning result reach
        // ProductSearchFragment.onActivityResult through the forwarding loop below.
        startActivityForResult(currentProductIntent, BasketActivity.SEARCH_REQUEST);
    }

    @Override
    public void onBackPressed() {
        goBackWithResult();
    }

    private void goBackWithResult() {
        // RESULT_OK is set only while the basket list is non-null; otherwise the activity finishes
        // with the default RESULT_CANCELED.
        if (BasketHelper.getInstance().getProductsToBuyList() != null) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; it is null when the intent lacks the extra.
        menuId = getIntent().getStringExtra(ConstantsKeys.KEY_MENU_ID);
        setContentView(R.layout.activity_product_search);

        ButterKnife.bind(this);

        // Shows the current basket state when the screen opens.
        BasketHelper.getInstance().updateBasketView(productToBuyView);

        productToBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The basket screen is also started with SEARCH_REQUEST, so returning from it
                // refreshes the search cards as well.
                BasketHelper.getInstance().basketProceed(ProductSearchActivity.this,
                        BasketActivity.SEARCH_REQUEST);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity itself starts both screens, so without this loop the fragment would not
        // receive their results. Every attached fragment gets each result and filters it by
        // request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
