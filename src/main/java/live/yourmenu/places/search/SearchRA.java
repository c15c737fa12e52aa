/*
 * Keeps a private copy of a list of Branch items for a RecyclerView and turns a new target list
 * into item-level remove, insert and move notifications so the view can animate the change.
 * animateTo runs three passes in a fixed order: removals, then additions, then moves. Each pass
 * edits mModels and notifies at once, so positions always match what the view holds. Example:
 * going from [A,B,C] to [C,A] removes B, adds nothing, then moves A from 0 to 1.
 */
package live.yourmenu.places.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.places.card.model.Branch;
import live.yourmenu.utils.ContextHolder;

public class SearchRA extends RecyclerView.Adapter<SearchViewHolder>{
    private final LayoutInflater mInflater;
    private final List<Branch> mModels;

    public SearchRA(Context context, List<Branch> places) {
        mInflater = LayoutInflater.from(context);
        // Copied so that later changes to the caller's list cannot alter the rows without
        // notifications.
        mModels = new ArrayList<>(places);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(ContextHolder.getInstance().getContext(), parent);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final Branch currentPlace = mModels.get(position);
        holder.bind(currentPlace);
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public void animateTo(List<Branch> places) {
        applyAndAnimateRemovals(places);
        applyAndAnimateAdditions(places);
        applyAndAnimateMovedItems(places);
    }

    private void applyAndAnimateRemovals(List<Branch> newModels) {
        // Runs from the end so that removing index i does not shift the indices still to be
        // checked; membership uses Branch.equals.
        for (int i = mModels.size() - 1; i >= 0; i--) {
            final Branch model = mModels.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Branch> newModels) {
        // By the time index i is reached, every earlier new item is already present, so i never
        // exceeds the size; a duplicate in the new list is added only once.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final Branch model = newModels.get(i);
            if (!mModels.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Branch> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final Branch model = newModels.get(toPosition);
            final int fromPosition = mModels.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public Branch removeItem(int position) {
        final Branch model = mModels.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, Branch model) {
        mModels.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final Branch model = mModels.remove(fromPosition);
        mModels.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
