/*
 * Adapter for the sort toggles, laid out like the fast filters: sortings holds the single "cost"
 * key, the shared map gives its checked state, and taps reach the same listener type with that
 * key.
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

public class SortingItemsRA extends RecyclerView.Adapter<SortingItemsRA.FastFilterViewHolder> {

    /**
     * Holds the sorting states passed in by the caller; its size is the item count, so it needs
     * one entry per key in sortings.
     */
    private final Map<String, Boolean> fastFilterItems;
    private String[] sortings = {"cost"};
    private final LayoutInflater mInflater;
    final FilterItemsClickListener clickListener;

    public SortingItemsRA(Context context, Map<String, Boolean> fastFilterItems, FilterItemsClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.fastFilterItems = fastFilterItems;
        this.clickListener = clickListener;
    }

    @Override
    public SortingItemsRA.FastFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.mInflater.inflate(R.layout.filter_grid_item, parent, false);
        return new FastFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FastFilterViewHolder holder, final int i) {

        // With "cost" the label resource is "fl_cost" and the toggle images are "fl_cost_green"
        // when checked and "fl_cost_white" when not.
        final String sortingKey = sortings[i];
        final String filterActiveImage = "fl_" + sortingKey + "_green";
        final String filterUnActiveImage = "fl_"  + sortingKey + "_white";
        holder.filterItemText.setText(ResourceService.getInstance().getString("fl_" + sortingKey));
        replaceImages(holder.filterItem, filterActiveImage, filterUnActiveImage);
        Boolean isSelected = fastFilterItems.get(sortings[i]);
        // A missing map entry makes this unboxing throw NullPointerException.
        holder.filterItem.setChecked(isSelected);

        holder.filterGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps go to the toggle, whose performClick flips the state before it invokes
                // the listener below.
                holder.filterItem.performClick();
            }
        });

        holder.filterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped, so isChecked reflects the user's choice.
                clickListener.onFFitemClick(sortingKey, holder.filterItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fastFilterItems.size();
    }

    private void replaceImages(ToggleButton filterItem, String topImage, String bottomImage) {
        StateListDrawable drawable = new StateListDrawable();

        // The state_checked entry must come before the empty set, which would otherwise match
        // every state first.
        drawable.addState(new int[] {android.R.attr.state_checked},
                ResourceService.getInstance().getDrawable(topImage));

        drawable.addState(new int[] {},
                ResourceService.getInstance().getDrawable(bottomImage));

        filterItem.setBackground(drawable);
    }

    /**
     * ButterKnife.bind fills these fields, which must not be private so the binding class can
     * assign them.
     */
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
