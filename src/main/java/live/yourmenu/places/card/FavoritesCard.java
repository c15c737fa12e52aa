/*
 * Shows the saved favorites as a horizontal list inside one row of the places list, or a
 * placeholder when there are none. The first bind runs a Realm query for every Favorite and
 * attaches a change listener, and later binds reuse those live results. Each database change
 * redraws the card and asks the owning adapter, through requestUpdate, to refresh its list.
 * Tapping a favorite turns it into a Branch and opens it through PlaceHelper.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import live.yourmenu.R;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.FavoritesRA;
import live.yourmenu.places.favorites.model.Favorite;
import live.yourmenu.utils.TypeFaceService;

public class FavoritesCard extends AbstractCard
{
    @BindView(R.id.favoritesRA)
    RecyclerView cardHorizontalRecycle;
    @BindView(R.id.favoritesPHText)
    TextView favoritesPHText;
    @BindView(R.id.favHintText)
    TextView favHintText;
    @BindView(R.id.favHintText1)
    TextView favHintText1;
    @BindView(R.id.favoritesPlaceHolderLayout)
    RelativeLayout favoritesPlaceHolderLayout;
    /**
     * Null until the first bind; after that, the live results that every later bind and every
     * change redraw.
     */
    RealmResults<Favorite> results;
    private FavoritesRA mAdapter;

    public FavoritesCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.content_favorites, parent, false));
    }

    public FavoritesCard(Context context, View itemView){
        super(itemView, context);
        ButterKnife.bind(this, itemView);
        cardHorizontalRecycle.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(context);
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        cardHorizontalRecycle.setLayoutManager(horizontalLayoutManager);
        favoritesPHText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        favHintText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        favHintText1.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
    }

    private void updateView(RealmResults<Favorite> realmResults) {
        // Null or zero results take the else branch, which hides the list and shows the
        // placeholder.
        if (realmResults != null && realmResults.size() != 0) {
            FavoritesRA.OnFavoriteClickListener onFavoriteClickListener = new FavoritesRA.OnFavoriteClickListener() {
                @Override
                public void onFavoriteClick(Favorite favorite) {
                    // Only id, manager, name and type are copied from the favorite into the new
                    // Branch passed to openFavoritePlace.
                    Branch branch = new Branch();
                    branch.setId(favorite.getId());
                    branch.setManager(favorite.getManager());
                    branch.setName(favorite.getName());
                    branch.setType(favorite.getType());
                    PlaceHelper.getInstance().openFavoritePlace(context, branch);
                }
            };
            // A new FavoritesRA and a new click listener are made on every redraw that has
            // results, and the new adapter replaces the previous one.
            mAdapter = new FavoritesRA(context, realmResults, onFavoriteClickListener);
            cardHorizontalRecycle.setAdapter(mAdapter);
            mAdapter.update(realmResults);
            cardHorizontalRecycle.setVisibility(View.VISIBLE);
            favoritesPlaceHolderLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the list's space in the layout while the placeholder is shown.
            cardHorizontalRecycle.setVisibility(View.INVISIBLE);
            favoritesPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(Object item) {
        // The query and its change listener are made on the first bind only; a rebind, such as
        // the one the listener's own list refresh causes, redraws from the same live results.
        if (results != null) {
            updateView(results);
            return;
        }
        // Realm's findAll returns auto-updating results, so this same object reflects later writes
        // and the listener below fires on them.
        results = Realm.getDefaultInstance().where(Favorite.class).findAll();
        RealmChangeListener dbChangeListener = new RealmChangeListener<RealmResults<Favorite>>() {
            @Override
            public void onChange(RealmResults<Favorite> element) {
                // The live results are redrawn, then the outer list asked to refresh.
                updateView(results);
                requestUpdate();
            }
        };
        results.addChangeListener(dbChangeListener);
        updateView(results);
    }
}
