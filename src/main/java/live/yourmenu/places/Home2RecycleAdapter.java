/*
 * Feeds a RecyclerView from a list of Branch items plus one header row at position 0, so holder
 * position p shows item p - 1. getItemViewType maps each item's own view type to a row type,
 * onCreateViewHolder builds the matching AbstractCard subclass for that row type, and
 * onBindViewHolder hands the item to that card. Every card gets the same listener, through which
 * any card can ask for the whole list to be redrawn.
 */
package live.yourmenu.places;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.card.FavoritesCard;
import live.yourmenu.places.card.HeaderCard;
import live.yourmenu.places.card.LabelsCard;
import live.yourmenu.places.card.LunchCard;
import live.yourmenu.places.card.PlacesCard;
import live.yourmenu.places.card.model.Branch;

public class Home2RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Row types returned by getItemViewType and switched on in onCreateViewHolder; VIEW_TYPE_PLACES
   * is public so other classes can compare an item's view type against it.
   */
  private static final int VIEW_TYPE_HEADER = 0;
  public static final int VIEW_TYPE_PLACES = 1;
  private static final int VIEW_FAVORITES = 2;
  private static final int VIEW_LABELS = 3;
  private static final int VIEW_LUNCH = 4;
  private static final int VIEW_TYPES = 5;

  private View mHeaderView;
  private List<Branch> mItems;
  private Context context;

  public Home2RecycleAdapter(Context context, List<Branch> items, View headerView) {
    mItems = items;
    mHeaderView = headerView;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // One extra row is counted for the header view when there is one; a header with 4 items gives
    // 5 rows.
    if (mHeaderView == null) return mItems.size();
    else return mItems.size() + 1;
  }

  @Override
  public int getItemViewType(int holderPosition) {
    // The header row reads no item, so an empty list still shows its header.
    if (holderPosition == 0) {
      return VIEW_TYPE_HEADER;
    }
    int itemViewPosition;
    // Rows after the header are shifted down by one to index mItems, so position 3 reads
    // mItems.get(2).
    if (holderPosition > 0) {
      itemViewPosition = holderPosition - 1;
    } else {
      itemViewPosition = holderPosition;
    }

    // The item's own view type is translated here: 0 gives a favorites card, 3 a labels card, 4 a
    // lunch card, and any other value, 1 and 5 included, a places card.
    int viewType = mItems.get(itemViewPosition).getViewType();
    switch (viewType) {
      case VIEW_TYPE_HEADER:
        return (holderPosition == 0) ? VIEW_TYPE_HEADER : VIEW_FAVORITES;

      case VIEW_LABELS:
        return (holderPosition == 0) ? VIEW_TYPE_HEADER : VIEW_LABELS;

      case VIEW_LUNCH:
        return (holderPosition == 0) ? VIEW_TYPE_HEADER : VIEW_LUNCH;

      default:
        return (holderPosition == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_PLACES;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewCase) {
    AbstractCard abstractCard;
    switch (viewCase) {

      case VIEW_TYPE_HEADER:
        abstractCard = new HeaderCard(context, mHeaderView);
        break;

      case VIEW_TYPE_PLACES:
        abstractCard = new PlacesCard(context, parent);
        break;

      case VIEW_FAVORITES:
        abstractCard = new FavoritesCard(context, parent);
        break;

      case VIEW_LABELS:
        abstractCard = new LabelsCard(context, parent);
        break;

      case VIEW_LUNCH:
        abstractCard = new LunchCard(context, parent);
        break;

      default:
        abstractCard = new PlacesCard(context, parent);
    }

    // All cards share the single cardListener, so an update request from any card refreshes the
    // whole adapter.
    abstractCard.setListener(cardListener);

    return abstractCard;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPosition) {
    // The cast holds because onCreateViewHolder only returns AbstractCard subclasses.
    AbstractCard card = (AbstractCard) holder;
    int itemViewPosition = 0;
    if (holderPosition > 0) {
      itemViewPosition = holderPosition - 1;
    }
    // The header card at position 0 has no item to bind.
    if (holderPosition == 0) {
      return;
    }
    // Uses the same one-back offset as getItemViewType, so the card built for a row receives the
    // item that chose its type.
    card.bind(mItems.get(itemViewPosition));
  }

  /**
   * Posting through a Handler on the calling thread's looper defers notifyDataSetChanged until the
   * current callback returns, so a card that asks for an update while it is being bound does not
   * refresh the list in the middle of that bind, when RecyclerView rejects data-change
   * notifications.
   */
  private AbstractCard.CardListener cardListener = new AbstractCard.CardListener() {
    @Override
    public void requestListUpdate() {
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          notifyDataSetChanged();
        }
      });
    }
  };
}
