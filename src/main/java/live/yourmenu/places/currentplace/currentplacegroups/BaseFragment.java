/*
 * Base for fragments that list products: it loads three Roboto faces in onCreate, keeps the
 * hosting activity from onAttach, and offers filterNow, which reads the saved filter settings,
 * keeps matching products through the static filter helper and, when cost sorting is on, orders
 * them with CompareByPrice. The three filter flags are fields that each filterNow call rewrites,
 * and the anonymous predicate reads them from there.
 */
package live.yourmenu.places.currentplace.currentplacegroups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.filter.FilterData;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

public abstract class BaseFragment extends Fragment {

    public String placeName;
    public String placeType;

    public Typeface rMedium;
    public Typeface rRegular;
    public Typeface rBold;

    protected FragmentActivity activity;

    protected boolean isVeganFilter;
    protected boolean isTastedFilter;
    protected boolean sortByCostFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFonts();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // activity stays null until onAttach runs, so subclasses should not read it before
            // then.
            this.activity = (FragmentActivity) context;
        }
    }

    private void initFonts() {
        rMedium = TypeFaceService.getInstance().getRobotoMedium();
        rRegular = TypeFaceService.getInstance().getRobotoRegular();
        rBold = TypeFaceService.getInstance().getRobotoBold();
    }

    public List<Product> filterNow(List<Product> productsToFilter) {
        // The stored isTasted flag carries the "not_tasted" toggle from the filter screen, so
        // setting it hides products already tasted.
        FilterData filterData = SharedPreferencesManager.getInstance().getFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED);
        isVeganFilter = filterData.isVegan;
        isTastedFilter = filterData.isTasted;
        sortByCostFilter = filterData.sortByCost;

        // A new list is always returned; a null input yields an empty list rather than null.
        List<Product> copyOfProducts = new ArrayList<>();

        if (productsToFilter != null) {
            Collection<Product> filteredCollection = filter(productsToFilter, new Predicate<Product>() {
                @Override
                public boolean apply(Product p) {
                    if (isTastedFilter && p.isTasted()) {
                    }
                    if (isVeganFilter && p.getVegetarian()) {
                    }

                    // No flag keeps everything, tasted only keeps untasted products, vegan only
                    // keeps vegetarian ones, and both keeps products that are vegetarian and
                    // untasted: a vegetarian, untasted product gives !true || false = false, so
                    // the ternary returns true and it stays.
                    if (!isTastedFilter && !isVeganFilter) {
                        return true;
                    }
                    if (isTastedFilter && !isVeganFilter) {
                        return !p.isTasted();
                    }
                    if (!isTastedFilter && isVeganFilter) {
                        return p.getVegetarian();
                    }
                    if (isTastedFilter && isVeganFilter) {
                        return !p.getVegetarian() || p.isTasted() ? false : true;
                    }

                    return true;
                }
            });

            if (sortByCostFilter) {
                // The cast holds because filter builds an ArrayList; Collections.sort keeps
                // products with equal prices in their input order.
                sort((List<Product>) filteredCollection, new CompareByPrice());
            }
            copyOfProducts.addAll(new ArrayList<Product>(filteredCollection));
        }

        return copyOfProducts;
    }

    /**
     * Keeps matching elements in iteration order; an empty target gives an empty list.
     */
    public static <T> Collection<T> filter(Collection<T> target, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<T>();
        for (T element : target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }

    public interface Predicate<T> {
        boolean apply(T type);
    }

    public class CompareByPrice implements Comparator<Product> {
        @Override
        public int compare(Product productA, Product productB) {
            // Natural order of the prices puts the cheapest first; a product with a null price
            // throws NullPointerException.
            return productA.getPrize().compareTo(productB.getPrize());
        }
    }
}
