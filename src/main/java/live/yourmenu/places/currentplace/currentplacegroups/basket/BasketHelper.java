/*
 * Process-wide basket: initialize must run before getInstance, which throws otherwise, and the one
 * instance holds the chosen products in a set shared by every caller. updateBasketView prunes that
 * set, writes count, total and currency into the basket bar and schedules animateBasketView to
 * slide the bar in or out; basketProceed opens the order-type screen and belongToList finds a
 * basket entry by product id.
 */
package live.yourmenu.places.currentplace.currentplacegroups.basket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.CollectionHelper;
import live.yourmenu.utils.SharedPreferencesManager;

public class BasketHelper {
    /**
     * Static, so the context from the first initialize call stays referenced for the life of the
     * process; later initialize calls are ignored.
     */
    private static Context context;
    private static BasketHelper INSTANCE = null;

    /**
     * LinkedHashSet keeps insertion order, which decides whose currency sign the bar shows.
     */
    private Set<Product> productsToBuyList = new LinkedHashSet<>();

    public Set<Product> getProductsToBuyList() {
        return productsToBuyList;
    }

    public void setProductsToBuyList(Set<Product> productsToBuyList) {
        this.productsToBuyList = productsToBuyList;
    }

    private BasketHelper(Context appContext) {
        context = appContext;
    }

    public static void initialize(Context appContext){
        if (INSTANCE == null){
            INSTANCE = new BasketHelper(appContext);
        }
    }

    public static BasketHelper getInstance(){
        if(INSTANCE != null){
            return INSTANCE;
        }else{
            throw new IllegalStateException("service not initialized");
        }
    }

    public void updateBasketView(final View view) {
        if (getProductsToBuyList() != null && view != null) {
            // Pruning runs before the empty check, so a basket holding only zero-count entries
            // counts as empty and the bar hides.
            setProductsToBuyList(CollectionHelper.getInstance().removeItemsWithCountZero(getProductsToBuyList()));

            final ViewGroup viewGroup = (ViewGroup) view;
            TextView productToBuySum = viewGroup.findViewById(R.id.productToBuySum);
            TextView productToBuyPrice = viewGroup.findViewById(R.id.productToBuyPrice);
            TextView productToBuyCurrency = viewGroup.findViewById(R.id.productToBuyCurrency);

            if (getProductsToBuyList().isEmpty() && view.getVisibility() == View.VISIBLE) {
                // The no-argument Handler binds to the calling thread's Looper, so this method
                // must run on a thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateBasketView(view);
                    }
                }, 100);
            } else {
                // Example: one product priced 150 with count 2 and one priced 80 with count 1 give
                // "x3" and "380", with the first product's sign. Counts and totals are int, so
                // very large sums wrap around.
                int allCount = 0;
                int allCost = 0;
                String allCurrency = "";

                for (Product item : getProductsToBuyList()) {
                    allCount = allCount + item.getCount();
                    // Prices are whole numbers (an Integer from the server); intValue only unboxes.
                    allCost = allCost + (item.getPrize().intValue() * item.getCount());
                    if (allCurrency.equals("")) {
                        allCurrency = item.getCurrency().getSign();
                    }
                }
                productToBuySum.setText("x" + String.valueOf(allCount));
                productToBuyPrice.setText(String.valueOf(allCost));
                productToBuyCurrency.setText(allCurrency);

                // The bar slides in only from GONE; an INVISIBLE bar is left as it is.
                if (allCount > 0 && view.getVisibility() == View.GONE) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateBasketView(view);
                        }
                    }, 100);
                }
            }
        }
    }

    public void animateBasketView(final View view) {
        TranslateAnimation animate;
        int visibility;
        if (!view.isShown()) {
            animate = new TranslateAnimation(0,0,view.getHeight(),0);
            visibility = View.VISIBLE;
        } else {
            animate = new TranslateAnimation(0,0,0,view.getHeight());
            visibility = View.GONE;
        }
        // Fill-after holds the end translation; on hide, clearAnimation drops it before GONE so
        // the bar is not left offset when shown again.
        animate.setFillAfter(true);
        animate.setDuration(200);
        view.startAnimation(animate);

        if (visibility == View.GONE) {
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Showing sets VISIBLE at once so the slide-in is drawn; hiding waits for the
            // animation end, since a GONE view would not draw the slide-out.
            view.setVisibility(visibility);
        }
    }

    public void basketProceed(Activity activity, int requestCode) {
        Intent t = new Intent(activity, ProceedTypeActivity.class);

        // The stored reach time is cleared before the next screen opens; its result returns to the
        // caller's onActivityResult under requestCode.
        SharedPreferencesManager.getInstance().removeReachTime();

        activity.startActivityForResult(t, requestCode);
    }

    /**
     * Matches on id rather than identity, so a different Product instance with the same id returns
     * the one already in the set; null means no match, and prod must have a non-null id.
     */
    public Product belongToList(Product prod, Set<Product> list) {
        for (Product productInList : list) {
            if (prod.getId().equals(productInList.getId())) {
                return productInList;
            }
        }
        return null;
    }

}
