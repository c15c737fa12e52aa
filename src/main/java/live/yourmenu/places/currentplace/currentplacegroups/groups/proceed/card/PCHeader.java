/*
 * Plain RecyclerView holder that only wraps the view it is given. Unlike the cards, it has no
 * buttons, listeners or bind method.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PCHeader extends RecyclerView.ViewHolder {

    public PCHeader(View v){
        super(v);
    }

}
