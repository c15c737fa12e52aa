/*
 * Inflates the reviews layout and fills its ObservableRecyclerView through a one-row adapter that
 * binds a blank Review. When the host activity implements ObservableScrollViewCallbacks, the list
 * is also scrolled to an optional starting row after its first layout and passes touches and
 * scrolls to that host; any other host gets a plain list.
 */
package live.yourmenu.places.currentplace.tabs.reviews;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.tabs.reviews.cards.ReviewItemCard;
import live.yourmenu.places.currentplace.tabs.reviews.models.Review;

/**
 * Reviews tab of CurrentPlaceTabActivity. No server call gives reviews, so it shows the review
 * card's empty state; its list reports scrolls to the host like MenuFragment's.
 */
public class ReviewFragment extends Fragment {
    /**
     * Optional argument key: when present, its int row is scrolled to after layout, but only for a
     * host that takes scroll callbacks.
     */
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

    public ReviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        final ObservableRecyclerView recyclerView = (ObservableRecyclerView) view.findViewById(R.id.scrollable);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter ignores positions and view types, so every row it builds is the same card.
        recyclerView.setAdapter(new RecyclerView.Adapter<ReviewItemCard>() {
            @Override
            public ReviewItemCard onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReviewItemCard(parent.getContext(), parent);
            }

            @Override
            public void onBindViewHolder(ReviewItemCard holder, int position) {
                // A review without a comment shows the "no reviews" block.
                holder.bind(new Review());
            }

            @Override
            public int getItemCount() {
                // Exactly one row, whatever the data, so the blank card always appears once.
                return 1;
            }
        });

        final Activity activity = getActivity();
        // For any other host the scroll callbacks, touch interception and starting position are
        // all skipped.
        if (activity instanceof ObservableScrollViewCallbacks) {
            final Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_INITIAL_POSITION)) {
                final int initialPosition = args.getInt(ARG_INITIAL_POSITION, 0);
                // The scroll waits for the first global layout, because before that the list has
                // no laid-out rows to move to.
                ScrollUtils.addOnGlobalLayoutListener(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollVerticallyToPosition(initialPosition);
                    }
                });
            }
            // Touch interception goes to the host's view with id root, which the host layout is
            // expected to contain.
            recyclerView.setTouchInterceptionViewGroup((ViewGroup) activity.findViewById(R.id.root));
            recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
        }
        return view;
    }
}
