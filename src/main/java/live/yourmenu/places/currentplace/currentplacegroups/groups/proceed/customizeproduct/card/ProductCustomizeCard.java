/*
 * View holder for one customizable product: it shows a 1-based number and lists the product's
 * option groups in a nested vertical RecyclerView. bind reads a ListExtraOptions, writes the
 * number label and, when the group list is not null, builds a fresh ExtraChoiceRA over that list
 * with this card's listener. Because the listener is read when the adapter is built, it has to be
 * set before bind.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ListExtraOptions;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.adapters.ExtraChoiceRA;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;

public class ProductCustomizeCard extends CustomizeAbstractCard {

    @BindView(R.id.customazableProductCard)
    CardView customazableProductCard;

    @BindView(R.id.customazableRecycleview)
    RecyclerView customazableRecycleview;

    @BindView(R.id.exPosition)
    TextView exPosition;

    private Typeface regularTypeface;
    private Typeface lightTypeface;
    private Typeface mediumTypeface;

    public ProductCustomizeCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.customizable_product_card, parent, false));
    }

    public ProductCustomizeCard(Context context, @NonNull View itemView) {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object obj) {

        ListExtraOptions listExtraOptions = (ListExtraOptions) obj;

        // Shows the value plus one, so 0 displays as 1 and 2 as 3.
        exPosition.setText(String.valueOf(listExtraOptions.getPositionAndCount() + 1));

        // Moves the label above its siblings in z-order; the parent then lays out again so the new
        // order takes effect.
        exPosition.bringToFront();

        ((View)exPosition.getParent()).requestLayout();

        List<ExtraOptionData> extraOptionDataList = listExtraOptions.getExtraOptionDataList();

        // With a null list, the nested recycler keeps whatever adapter an earlier bind left on
        // this reused holder.
        if (extraOptionDataList != null)
            setupAdapter(extraOptionDataList);
    }

    private void setupAdapter(List<ExtraOptionData> mList) {

        // Each bind builds a new layout manager and adapter, replacing those from a previous bind;
        // setHasFixedSize(false) lets the nested list's size follow its content.
        customazableRecycleview.setHasFixedSize(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customazableRecycleview.setLayoutManager(mLayoutManager);

        ExtraChoiceRA extraChoiceRA = new ExtraChoiceRA(context, mList, getExtraChoiceDataListener());

        customazableRecycleview.setAdapter(extraChoiceRA);
    }
}
