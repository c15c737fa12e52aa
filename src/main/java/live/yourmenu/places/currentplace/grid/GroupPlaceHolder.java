/*
 * Keeps references to a grid item's image and its text frame, looked up once by id when the holder
 * is built so rebinding the item needs no further lookups.
 */
package live.yourmenu.places.currentplace.grid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import live.yourmenu.R;

/**
 * Holder for mm recycler view grid item
 */
public class GroupPlaceHolder extends RecyclerView.ViewHolder {
    public ImageView mmGridImage;
    public FrameLayout mmGridTextPlace;
    public GroupPlaceHolder(View itemView) {
        super(itemView);

        mmGridImage = (ImageView) itemView.findViewById(R.id.mmGridImage);
        mmGridTextPlace = (FrameLayout) itemView.findViewById(R.id.mmGridTextPlace);
    }
}
