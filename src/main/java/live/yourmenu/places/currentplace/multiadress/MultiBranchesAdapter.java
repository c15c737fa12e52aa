/*
 * Feeds a RecyclerView with Branch rows kept in the order of the comparator it is given.
 * onCreateViewHolder inflates one row and wraps it in MultiBranchViewHolder. The two comparison
 * methods let the sorted list tell a moved or changed branch from a new one when its items are
 * replaced.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.Comparator;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;

public class MultiBranchesAdapter extends SortedListAdapter<Branch> {


    public interface Listener {
         void onExampleModelClicked(Branch branch);
    }

    private final Listener mListener;

    public MultiBranchesAdapter(Context context, Comparator<Branch> comparator, Listener listener) {
        super(context, Branch.class, comparator);
        mListener = listener;
    }

    @Override
    protected ViewHolder<? extends Branch> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, since the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_adress_item,parent,false);
        return new MultiBranchViewHolder(view, mListener);
    }

    @Override
    protected boolean areItemsTheSame(Branch item1, Branch item2) {
        // Identity is the branch id; TextUtils.equals also treats two null ids as the same item.
        return TextUtils.equals(item1.getId(), item2.getId());
    }

    @Override
    protected boolean areItemContentsTheSame(Branch item1, Branch item2) {
        // Content equality uses Branch.equals; when it returns false, the row for that id is bound
        // again.
        return item1.equals(item2);
    }
}
