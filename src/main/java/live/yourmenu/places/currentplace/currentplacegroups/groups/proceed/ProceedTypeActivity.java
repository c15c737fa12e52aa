/*
 * Hosts the checkout flow for the current basket. It copies the basket's products, shows the
 * product-list fragment, and on leaving writes the basket back to BasketHelper and finishes with
 * RESULT_OK. Fragments reach the shared state through getProductList and
 * getCurrentPlaceProductsData. The time picker reports back through onTimeSet, which stores the
 * chosen reach time only while the time fragment is visible.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments.ProceedFragmentAction;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments.ProceedFragmentTime;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments.ProceedProductFragment;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.currentplace.models.CurrentPlaceData;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.SharedPreferencesManager;

public class ProceedTypeActivity extends BackBaseActivity implements TimePickerDialog.OnTimeSetListener {

	CurrentPlaceData currentPlaceData;
	Set<Product> productsToBuy;
	/**
	 * Zero-count clones of the basket's products, taken at start. sendDataBack uses them to put
	 * back products that left the set.
	 */
	Set<Product> productCopies;
	public static final int REQUEST_CODE_QR = 109;


	public CurrentPlaceData getCurrentPlaceProductsData() {
		return currentPlaceData;
	}

	/**
	 * Writes nothing to the bundle and does not call the superclass, so no fragment state is saved
	 * for recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proceed_type);
		ButterKnife.bind(this);

		productsToBuy = BasketHelper.getInstance().getProductsToBuyList();
		productCopies = new LinkedHashSet<>();
		for (Product product : productsToBuy) {
			Product p = product.clone();
			p.setCount(0);
			productCopies.add(p);
		}

		setupLayout();
		currentPlaceData = CurrentBranchHelper.getInstance().getCurrentPlaceProductsData();
	}

	public static final String
			PRODUCT_FRAGMENT_TAG = "live.yourmenu.places.currentplace.currentplacegroups.groups.proceed_PRODUCT_FRAGMENT_TAG",
			PRODUCT_ACTION_FRAGMENT_TAG = "live.yourmenu.places.currentplace.currentplacegroups.groups.proceed_PRODUCT_ACTION_FRAGMENT_TAG",
			PRODUCT_TIME_FRAGMENT_TAG = "live.yourmenu.places.currentplace.currentplacegroups.groups.proceed_PRODUCT_TIME_FRAGMENT_TAG";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public Set<Product> getProductList() {
		return productsToBuy;
	}

	/**
	 * Puts the product-list fragment into prTypeContent under PRODUCT_FRAGMENT_TAG, the tag
	 * onBackPressed looks up. On API 21+ a medium-length fade is set as its exit and reenter
	 * transition.
	 */
	@TargetApi(21)
	private void setupLayout() {
		Fragment productFragment = ProceedProductFragment.newInstance();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Fade fade = new Fade();
			fade.setDuration(ProceedTypeActivity.this.getResources().getInteger(R.integer.anim_duration_medium));
			fade.setMode(Visibility.MODE_OUT);
			productFragment.setReenterTransition(fade);
			productFragment.setExitTransition(fade);
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.prTypeContent, productFragment, PRODUCT_FRAGMENT_TAG).addToBackStack(null).commit();
	}

	/**
	 * Back from the product list returns the basket with counts kept. Back from the action
	 * fragment after an accepted order returns it with every count zeroed. Any other screen pops
	 * the platform back stack and then takes the default back handling.
	 */
	@Override
	public void onBackPressed() {
		ProceedProductFragment productFragment = (ProceedProductFragment) getSupportFragmentManager().findFragmentByTag(PRODUCT_FRAGMENT_TAG);
		ProceedFragmentAction actionFragment = (ProceedFragmentAction) getSupportFragmentManager().findFragmentByTag(PRODUCT_ACTION_FRAGMENT_TAG);
		if (productFragment != null && productFragment.isVisible()) {
			sendDataBack(false);
		} else if (actionFragment != null && actionFragment.isVisible() && ProceedFragmentAction.actionString.equals(ProceedFragmentAction.LOCAL_ACTION_OKAY)) {
			sendDataBack(true);
		} else {
			getFragmentManager().popBackStack();
			super.onBackPressed();
		}
	}

	public void sendDataBack(boolean isAfterOrder) {
		Intent intent = new Intent();
		// addAll skips any copy equal, by Product's equals, to an element still in the set. So
		// only products removed during checkout come back, with count 0.
		productsToBuy.addAll(productCopies);
		if (isAfterOrder) {
			for (Product p : productsToBuy) {
				p.setCount(0);
			}
		}
		BasketHelper.getInstance().setProductsToBuyList(productsToBuy);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
		// Starts from now, so only the hour and minute change, while the date, seconds and
		// milliseconds stay. The second argument is ignored. Picking 14:30 at 13:05:27 gives
		// 14:30:27 today.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		Date timeToWaitUntill = calendar.getTime();
		ProceedFragmentTime timeFragment =
				(ProceedFragmentTime) getSupportFragmentManager().findFragmentByTag(PRODUCT_TIME_FRAGMENT_TAG);
		if (timeFragment != null && timeFragment.isVisible()) {
			SharedPreferencesManager.getInstance().saveReachTime(timeToWaitUntill.getTime());
			timeFragment.getFragmentManager().popBackStack();
		}
	}

	/**
	 * Opens a 24-hour picker set to the current time, with that time as its minimum, so an earlier
	 * time today cannot be chosen. The result arrives in onTimeSet.
	 */
	public void timePicker() {
		Calendar now = Calendar.getInstance();
		TimePickerDialog tpd = TimePickerDialog.newInstance(ProceedTypeActivity.this,
				now.get(Calendar.HOUR_OF_DAY),
				now.get(Calendar.MINUTE),
				true);
		Calendar tpdMinTime = Calendar.getInstance();
		tpd.setMinTime(tpdMinTime.get(Calendar.HOUR_OF_DAY), tpdMinTime.get(Calendar.MINUTE), 0);
		tpd.show(getFragmentManager(), "reachTimePickup");
	}
}
