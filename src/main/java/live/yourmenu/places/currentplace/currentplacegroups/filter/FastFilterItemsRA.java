/*
 * Adapter for the quick filter toggles: each position maps to a key in filters, which picks the
 * label string and two drawable names, while the shared map supplies the checked state. A tap on
 * the row or its toggle reports the key and toggle to the listener passed in by the caller, which
 * decides what the change means.
 */
package live.yourmenu.places.currentplace.currentplacegroups.filter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import live.yourmenu.R;
import live.yourmenu.utils.ResourceService;

public class FastFilterItemsRA extends RecyclerView.Adapter<FastFilterItemsRA.FastFilterViewHolder> {

    /**
     * Passed in by the caller, not copied; its size sets the item count, so it must hold exactly
     * the keys in filters.
     */
    private final Map<String, Boolean> fastFilterItems;
    /**
     * Array order is display order, so position 0 is "vegan".
     */
    private String[] filters = {"vegan" , "not_tasted" };
    private final FilterItemsClickListener onFastFilterItemClickListener;

    private final LayoutInflater mInflater;

    public FastFilterItemsRA(Context context, Map<String, Boolean> fastFilterItems , FilterItemsClickListener filterItemsClickListener) {
        mInflater = LayoutInflater.from(context);
        this.fastFilterItems = fastFilterItems;
        this.onFastFilterItemClickListener = filterItemsClickListener;
    }

    @Override
    public FastFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.filter_grid_item, parent, false);
        return new FastFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FastFilterViewHolder holder, final int j) {
        final String filterKey = filters[j];
        // For "vegan" the label is "fl_vegan" and the images are "fl_vegan_green" when checked and
        // "fl_vegan_white" otherwise.
        final String filterActiveImage = "fl_" + filterKey + "_green";
        final String filterUnActiveImage = "fl_" + filterKey + "_white";
        holder.filterItemText.setText(ResourceService.getInstance().getString("fl_" + filterKey));
        replaceImages(holder.filterItem, filterActiveImage, filterUnActiveImage);
        Boolean isSelected = fastFilterItems.get(filters[j]);
        // Unboxing throws NullPointerException if the map has no entry for the key.
        holder.filterItem.setChecked(isSelected);
        holder.filterGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on a ToggleButton flips its state and then runs its click listener,
                // so a tap anywhere on the row acts like a tap on the toggle.
                holder.filterItem.performClick();
            }
        });
        holder.filterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle already holds its new state here, which the listener reads with
                // isChecked.
                FastFilterItemsRA.this.onFastFilterItemClickListener.onFFitemClick(filterKey, holder.filterItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fastFilterItems.size();
    }

    private void replaceImages(ToggleButton filterItem, String topImage, String bottomImage) {
        StateListDrawable drawable = new StateListDrawable();

        // The checked state is added first because StateListDrawable takes the first matching
        // entry, and the empty state set matches everything.
        drawable.addState(new int[] {android.R.attr.state_checked},
                ResourceService.getInstance().getDrawable(topImage));

        drawable.addState(new int[] {},
                ResourceService.getInstance().getDrawable(bottomImage));

        filterItem.setBackground(drawable);
    }

    static class FastFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filterGridItem)
        ToggleButton filterItem;

        @BindView(R.id.filterItemText)
        TextView filterItemText;

        @BindView(R.id.filterGridLayout)
        RelativeLayout filterGridLayout;

        public FastFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
