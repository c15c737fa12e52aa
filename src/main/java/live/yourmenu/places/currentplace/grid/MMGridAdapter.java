/*
 * Adapts a list of menu groups to a grid, where each item shows an image and a polygon-shaped
 * label with the group's name. The constructor works out 16 random padding values per group index
 * once. getView reuses a recycled item view through a holder stored in its tag, or inflates a new
 * one. initViews then binds the group's name, a palette colour and a padding list to the polygon
 * view, and loads the image by URL or falls back to a placeholder drawable.
 */
package live.yourmenu.places.currentplace.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.views.PolygonDrawViewNew;
import live.yourmenu.views.PolygonHelper;

public class MMGridAdapter extends BaseAdapter {

    private List<Group> groupList;
    private Context context;

    int[] colorPalette = {-49920,-16718337,-1239973,-4520,-16718218,-2818048,
            -5314048,-65307, -1239973, -6382300, -4520};

    /**
     * Keyed by group index from 0 to size minus one, each value holding 16 random paddings; filled
     * once by generatePaddings and only read afterwards in initViews.
     */
    Map<Integer, List<Integer>> paddingsByGroup = new HashMap<>();
    int baseColor = -1088084699;

    public MMGridAdapter(Context context, List<Group> groups){
        this.context = context;
        this.groupList = groups;

        // Runs once, so the paddings follow the list size at construction and stay fixed when the
        // same position is redrawn.
        generatePaddings();
    }

    private void generatePaddings() {
        for (int i = 0; i < groupList.size(); i++) {
            List<Integer> paddings = new ArrayList<>();

            for (int j = 0; j < 16; j++){
                // Indices above 7 draw from the range passed as (2, 20); indices 0 to 7 draw from
                // (7, 23).
                if (i > 7)
                    paddings.add(PolygonHelper.getRandomNumber(2, 20));
                else
                    paddings.add(PolygonHelper.getRandomNumber(7,23));
            }

            paddingsByGroup.put(i, paddings);
        }
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Group getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder mHolder;

        // A null view means there is nothing to recycle, so the layout is inflated and its child
        // lookups are cached in a holder set as the view's tag; otherwise that cached holder is
        // reused.
        if (itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            itemView = inflater.inflate(R.layout.mm_grid_item, parent, false);

            mHolder = new ViewHolder();
            mHolder.imageView = (ImageView) itemView.findViewById(R.id.mmGridImage);
            mHolder.textPlace = (PolygonDrawViewNew) itemView.findViewById(R.id.mmGridTextPlace);
            mHolder.progressBar = (ProgressBar) itemView.findViewById(R.id.mmGridProgress);
            itemView.setTag(mHolder);

        }else {
            mHolder = (ViewHolder) itemView.getTag();
        }

        // Called on both paths, so a recycled view always shows the data of its new position
        // instead of the old one.
        initViews(mHolder, position);

        return itemView;

    }

    /**
     * Colour and paddings are both chosen by position modulo 7, so the look repeats every seven
     * items; for example position 9 gives index 2, taking colorPalette[2] and the paddings
     * generated for group 2. Since position is below the list size, position % 7 is never larger
     * than position and is always a key already present in paddingsByGroup.
     */
    private void initViews(ViewHolder mHolder, int position) {
        String imageUrl = groupList.get(position).getImageUrl();
        String groupName = groupList.get(position).getName();

        //set polygon initial data
        mHolder.textPlace.setInitialData(baseColor,
                colorPalette[position%7],
                paddingsByGroup.get(position%7));

        //set polygon data
        mHolder.textPlace.setDatas(groupName);

        // The placeholder is set explicitly when there is no URL, so a recycled view never keeps
        // the previous group's image.
        if (imageUrl != null && !imageUrl.isEmpty())
            GlideHelper.loadImageURL(imageUrl, mHolder.imageView, mHolder.progressBar, R.drawable.place_holder_category_cube);
        else
            mHolder.imageView.setImageDrawable(ContextCompat
                    .getDrawable(context, R.drawable.place_holder_category_cube));
    }

    /**
     * Caches the three child views of one inflated item and travels with it as the view's tag.
     */
    public class ViewHolder {
        ImageView imageView;
        PolygonDrawViewNew textPlace;
        ProgressBar progressBar;
    }
}
