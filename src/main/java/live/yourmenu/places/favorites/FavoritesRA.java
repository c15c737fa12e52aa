/*
 * Lists the user's favorite places from a RealmResults of Favorite and lets each row be opened or
 * removed. Each row shows the name and image in Roboto fonts. A tap on the card goes to the
 * OnFavoriteClickListener, and a tap on the remove icon posts a removal through FavoritesDBHelper
 * to the worker thread. update() swaps in new results and redraws every row.
 */
package live.yourmenu.places.favorites;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.model.Favorite;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.utils.TypeFaceService;

public class FavoritesRA extends RecyclerView.Adapter<FavoritesRA.FavoriteHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Must not be null: getItemCount() and onBindViewHolder() read it directly.
     */
    private RealmResults<Favorite> favoriteItems;
    private final OnFavoriteClickListener onFavoriteClickListener;

    private Typeface rLight;
    private Typeface rRegular;
    private Typeface rBold;

    public interface OnFavoriteClickListener {
        void onFavoriteClick(Favorite favoriteItem);
    }

    public FavoritesRA(Context context, RealmResults<Favorite> favoriteItems, OnFavoriteClickListener onFavoriteClickListener) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.onFavoriteClickListener = onFavoriteClickListener;
        update(favoriteItems);
        initFonts();
    }

    public void update(RealmResults<Favorite> favoriteItems) {
        this.favoriteItems = favoriteItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return favoriteItems.size();
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.favorite_item, parent, false);
        FavoriteHolder favoriteHolder = new FavoriteHolder(view);
        return favoriteHolder;
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, final int position) {
        // Reads the item at the holder's current adapter position; the remove listener below uses
        // the position captured at bind time.
        final Favorite favorite = favoriteItems.get(holder.getAdapterPosition());
        holder.favoriteName.setText(favorite.getName());
        holder.favOpenHours.setTypeface(rLight);
        holder.favoriteName.setTypeface(rRegular);
        String urlImg = favorite.getImageUrl();
        // Only an empty URL skips the load; a null URL is still handed to GlideHelper, along with
        // place_holder_place as the drawable.
        if (!"".equals(urlImg)){
            GlideHelper.loadImageURL(urlImg,holder.favoriteImage,null,R.drawable.place_holder_place);
         }
        holder.favoriteRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Branch holding only the id is enough, since the remove path matches records on
                // id alone.
                Branch branch = new Branch();
                branch.setId(favoriteItems.get(position).getId());
                FavoritesDBHelper.removeAt(branch);
            }
        });
        holder.favoriteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Favorite captured when the row was bound.
                onFavoriteClickListener.onFavoriteClick(favorite);
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife fills the views from the
     * item layout.
     */
    static class FavoriteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.favoriteCard)
        CardView favoriteCard;
        @BindView(R.id.favoriteRemoveItem)
        ImageView favoriteRemoveItem;
        @BindView(R.id.favoriteImage)
        ImageView favoriteImage;
        @BindView(R.id.favoriteName)
        TextView favoriteName;
        @BindView(R.id.favOpenHours)
        TextView favOpenHours;
        public FavoriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Typefaces come from the TypeFaceService singleton once per adapter, not once per row.
     */
    private void initFonts() {
        rLight = TypeFaceService.getInstance().getRobotoLight();
        rRegular = TypeFaceService.getInstance().getRobotoRegular();
        rBold = TypeFaceService.getInstance().getRobotoBold();
    }


}
