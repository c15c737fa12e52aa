/*
 * Shows one Branch as a list row for MultiBranchesAdapter. The constructor binds the row's card
 * and three text views once. performBind, which the sorted-list adapter calls for each item it
 * shows, fills in the address, the first working-hours range and the first phone number. For
 * example, a first schedule entry running from 09:00 to 18:00 is shown as "09:00-18:00".
 */
package live.yourmenu.places.currentplace.multiadress;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.utils.TypeFaceService;

public class MultiBranchViewHolder extends SortedListAdapter.ViewHolder<Branch> {
    @BindView(R.id.multiAddressCard)
    CardView multiAdressCard;
    @BindView(R.id.multiAddressItemText)
    AppCompatTextView multiAddressItemText;
    @BindView(R.id.multiAddressOpenHours)
    AppCompatTextView multiAddressOpenHours;
    @BindView(R.id.multiAddressPhone)
    AppCompatTextView multiAddressPhone;

    public MultiBranchViewHolder(View itemView, final MultiBranchesAdapter.Listener listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    protected void performBind(Branch branch) {
        multiAddressItemText.setText(branch.getAddress());
        // Only the first schedule entry and the first phone are shown; an empty list for either
        // leaves its line empty.
        multiAddressOpenHours.setText(branch.getWorkingSchedule().isEmpty() ? "" : branch.getWorkingSchedule().get(0).getHoursFrom()+"-"+
                branch.getWorkingSchedule().get(0).getHoursTo());
        multiAddressPhone.setText(branch.getPhone().isEmpty() ? "" : branch.getPhone().get(0).getNumber());

        // Typefaces are set again on every bind, so a recycled row always ends up with the same
        // fonts whatever it showed before.
        multiAddressItemText.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        multiAddressOpenHours.setTypeface(TypeFaceService.getInstance().getRobotoLight());
        multiAddressPhone.setTypeface(TypeFaceService.getInstance().getRobotoLight());
    }
}
