/*
 * Base RecyclerView row holder for the review cards: it keeps the Context, loads the shared
 * regular and bold typefaces once at construction, and leaves bind(Object) to each subclass to
 * cast and show its own entity. Product-click and data-change listeners are stored through
 * setters.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.TypeFaceService;

public abstract class ReviewAbstractCard extends RecyclerView.ViewHolder {

    public Typeface rRegular;
    public Typeface rBold;
    public Typeface rMedium;

    protected Context context;

    private OnProductClickListener onProductClickListener;
    OnDataChangeListener dataChangeListener;

    public void setOnDataChangeListener(final OnDataChangeListener listener) {
        dataChangeListener = listener;
    }

    public ReviewAbstractCard(View itemView, Context context) {
        super(itemView);
        this.context = context;

        // Typefaces load here, before any subclass constructor body runs, so a subclass can apply
        // rRegular and rBold as soon as super returns.
        initTypefaces();
    }

    /**
     * Each subclass casts the entity without checking, so a mismatched object throws
     * ClassCastException.
     */
    public abstract void bind(Object entity);


    public void setListener(final OnProductClickListener productClickListener) {
        this.onProductClickListener = productClickListener;

    }

    void initTypefaces() {
        rRegular    = TypeFaceService.getInstance().getRobotoRegular();
        rBold       = TypeFaceService.getInstance().getRobotoBold();
    }

    public interface OnProductClickListener {
        void onProductClick(Product entity, int type);
    }

    public interface OnDataChangeListener {
        void dataChanged(int index, boolean isAdded);
    }

}
