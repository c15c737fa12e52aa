/*
 * Adapter that shows one customization card for each ListExtraOptions entry, where each entry is
 * one unit's option set. Every row uses ProductCustomizeCard whatever the view type. On each bind
 * the adapter gives the card the shared choice listener, stores the row index in the entry, and
 * then binds the entry.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.CustomizeAbstractCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.IExtraChoiceDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.ProductCustomizeCard;

public class CustomizeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListExtraOptions> customizableProduct;
    private static final int VIEW_TYPE_CUSTOMIZE_CARD = 1;
    private Context context;
    private IExtraChoiceDataListener extraChoiceDataListener;

    public CustomizeRecycleAdapter(Context context, List<ListExtraOptions> customizableProduct, IExtraChoiceDataListener extraChoiceDataListener) {
        this.customizableProduct = customizableProduct;
        this.context = context;
        this.extraChoiceDataListener = extraChoiceDataListener;
    }

    @Override
    public int getItemCount() {
        return customizableProduct.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a ProductCustomizeCard.
        return new ProductCustomizeCard(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on ProductCustomizeCard being a CustomizeAbstractCard, since that is the
        // only holder created above.
        CustomizeAbstractCard customizeCard = (CustomizeAbstractCard) holder;
        // Set on every bind because holders are recycled. All rows report to the same listener.
        customizeCard.setExtraChoiceDataListener(extraChoiceDataListener);
        // Stores the row index in the entry before bind so the card reads the current position;
        // for example, the third unit gets 2.
        customizableProduct.get(position).setPositionAndCount(position);
        customizeCard.bind(customizableProduct.get(position));
    }


}
