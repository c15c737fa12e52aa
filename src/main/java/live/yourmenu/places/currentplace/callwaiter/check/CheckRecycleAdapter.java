/*
 * Feeds a list of Check items to a RecyclerView, one CheckItemCard per row. Before binding each
 * item, it stamps the item with its position.
 */
package live.yourmenu.places.currentplace.callwaiter.check;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.currentplace.callwaiter.check.card.CheckItemCard;
import live.yourmenu.places.currentplace.callwaiter.check.model.Check;

public class CheckRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public CheckRecycleAdapter(Context context, List<Check> data) {
        mItems = data;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter actually receives the view type, which getItemViewType below sets
        // equal to the position.
        return new CheckItemCard(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CheckItemCard) {
            CheckItemCard placeCard = (CheckItemCard) holder;
            Check item = mItems.get(position);
            // The item is changed in place, so the caller's list sees the stored position as well.
            item.setPosition(position);
            placeCard.bind(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never reused
        // between different rows.
        return position;
    }

    private List<Check> mItems;


}
