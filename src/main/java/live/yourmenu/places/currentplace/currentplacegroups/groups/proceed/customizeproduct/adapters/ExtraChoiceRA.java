/*
 * Turns a list of ExtraOptionData into RecyclerView rows, each shown by an ExOpChoiceCard. Every
 * position reports the same view type, so onCreateViewHolder always builds an ExOpChoiceCard.
 * onBindViewHolder writes the row index into the model, hands the card the shared listener, then
 * calls bind.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.CustomizeAbstractCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.ExOpChoiceCard;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.IExtraChoiceDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;

public class ExtraChoiceRA extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Kept by reference as passed in; its size and order drive getItemCount and which model each
     * row binds.
     */
    private List<ExtraOptionData> extraOptionDataList;

    private IExtraChoiceDataListener extraChoiceDataListener;

    private static final int VIEW_TYPE_CHOICE = 2;

    public ExtraChoiceRA(Context context, List<ExtraOptionData> extraOptionDataList, IExtraChoiceDataListener extraChoiceDataListener) {
        this.extraOptionDataList = extraOptionDataList;
        this.context = context;
        this.extraChoiceDataListener = extraChoiceDataListener;
    }

    @Override
    public int getItemCount() {
        return extraOptionDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ExtraOptionData extraOptionData = extraOptionDataList.get(position);
        int viewType = extraOptionData.getViewType();
        // Every position returns VIEW_TYPE_CHOICE, which is why onCreateViewHolder can ignore its
        // viewType argument.
        return VIEW_TYPE_CHOICE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExOpChoiceCard(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder casts below hold because onCreateViewHolder only creates ExOpChoiceCard, a
        // CustomizeAbstractCard.
        ExtraOptionData model = extraOptionDataList.get(position);

        // Rewritten on each bind, so a model moved within the list carries its new index only once
        // its row is bound again.
        model.setPosition(position);

        ((CustomizeAbstractCard) holder).setExtraChoiceDataListener(extraChoiceDataListener);

        ((CustomizeAbstractCard) holder).bind(model);
    }
}
