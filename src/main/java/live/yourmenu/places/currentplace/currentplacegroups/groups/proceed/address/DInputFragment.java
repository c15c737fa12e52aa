/*
 * A form for a new delivery address, with a way to fill the street from a point picked on a map.
 * On save, the city and street must be filled in; the address is then passed to the host
 * DeliveryAddressActivity twice, once to add it and once to return it as the result. The map icon
 * first asks Google Play services whether location settings are enough. If they are not, the
 * system dialog is shown and its answer comes back through onActivityResult, which then opens the
 * place picker. The chosen place is turned back into a street and house number for the street
 * field. While a check or pick is running, the map icon is replaced by a progress spinner.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.IOException;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

public class DInputFragment extends BaseFragment {


    Unbinder unbinder;
    DeliveryAddressActivity deliveryActivity;

    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;

    @BindView(R.id.dANameLay)
    LinearLayout dANameLay;
    @BindView(R.id.dACityTitle)
    AppCompatTextView dACityTitle;
    @BindView(R.id.dACityInput)
    AppCompatEditText dACityInput;
    @BindView(R.id.dACityLay)
    LinearLayout dACityLay;
    @BindView(R.id.dAStreetTitle)
    AppCompatTextView dAStreetTitle;
    @BindView(R.id.dAStreetInput)
    AppCompatEditText dAStreetInput;
    @BindView(R.id.dAStreetLay)
    LinearLayout dAStreetLay;
    @BindView(R.id.dAHouseTitle)
    AppCompatTextView dAHouseTitle;
    @BindView(R.id.dAHouseInput)
    AppCompatEditText dAHouseInput;
    @BindView(R.id.dAHouseLay)
    LinearLayout dAHouseLay;
    @BindView(R.id.dACorpusTitle)
    AppCompatTextView dACorpusTitle;
    @BindView(R.id.dACorpusInput)
    AppCompatEditText dACorpusInput;
    @BindView(R.id.dACorpusLay)
    LinearLayout dACorpusLay;
    @BindView(R.id.dABuildTitle)
    AppCompatTextView dABuildTitle;
    @BindView(R.id.dABuildInput)
    AppCompatEditText dABuildInput;
    @BindView(R.id.dABuildLay)
    LinearLayout dABuildLay;
    @BindView(R.id.dAApartmentInput)
    AppCompatEditText dAApartmentInput;
    @BindView(R.id.dAApartmentLay)
    LinearLayout dAApartmentLay;
    @BindView(R.id.daSaveButton)
    AppCompatButton daSaveButton;
    @BindView(R.id.dANameTitle)
    AppCompatTextView dANameTitle;
    @BindView(R.id.dANameInput)
    EditText dANameInput;
    @BindView(R.id.dAApartmentTitle)
    AppCompatTextView dAApartmentTitle;
    @BindView(R.id.dAEntranceLayTitle)
    AppCompatTextView dAEntranceLayTitle;
    @BindView(R.id.dAEntranceLayInput)
    AppCompatEditText dAEntranceLayInput;
    @BindView(R.id.dAEntranceLay)
    LinearLayout dAEntranceLay;
    @BindView(R.id.dAFloorTitle)
    AppCompatTextView dAFloorTitle;
    @BindView(R.id.dAFloorInput)
    AppCompatEditText dAFloorInput;
    @BindView(R.id.dAFloorLay)
    LinearLayout dAFloorLay;
    @BindView(R.id.dADBTitle)
    AppCompatTextView dADBTitle;
    @BindView(R.id.dADBInput)
    AppCompatEditText dADBInput;
    @BindView(R.id.delAddDbLay)
    LinearLayout delAddDbLay;

    @BindView(R.id.dAPickMap)
    ImageView dAPickMap;
    @BindView(R.id.locationProgress)
    ProgressBar locationProgress;


    public static DInputFragment newInstance() {
        return new DInputFragment();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_delivery_address, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Unlike DAddressesFragment, this takes the host from the base class's activity field. It
        // must be a DeliveryAddressActivity, or the cast throws.
        deliveryActivity = (DeliveryAddressActivity) activity;
        deliveryActivity.toolbar.setTitle(R.string.add_new_address);

        setFonts();
        // The city field starts with the stored city's name. A field the user has cleared still
        // fails the check on save.
        dACityInput.setText(SharedPreferencesManager.getInstance().getCity().getName());

        daSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSaveAddress();
            }
        });

        dAPickMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOnGPS();
                // The spinner appears as soon as the check starts. Each branch of the settings
                // answer and of the pick result then decides whether the icon comes back.
                showLocationIcon(false);
            }
        });

        return view;
    }

    /**
     * true shows the icon and hides the spinner, and false does the reverse, so the two never
     * appear together and one of them always shows.
     */
    private void showLocationIcon(boolean show) {
        dAPickMap.setVisibility(show ? View.VISIBLE : View.GONE);
        locationProgress.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void setFonts() {
        dACityTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dANameTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dAStreetTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dAHouseTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dACorpusTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dABuildTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dAApartmentTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dAEntranceLayTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dAFloorTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        dADBTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Each field is copied exactly as typed, with empty strings kept and nothing trimmed. Each
     * call builds a new DeliveryAddress from the current field text.
     */
    private DeliveryAddress getAddress() {
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setName(dANameInput.getText().toString());
        deliveryAddress.setCity(dACityInput.getText().toString());
        deliveryAddress.setStreet(dAStreetInput.getText().toString());
        deliveryAddress.setHouse(dAHouseInput.getText().toString());
        deliveryAddress.setBuilding(dABuildInput.getText().toString());
        deliveryAddress.setCorpus(dACorpusInput.getText().toString());
        deliveryAddress.setApartment(dAApartmentInput.getText().toString());
        deliveryAddress.setEntrance(dAEntranceLayInput.getText().toString());
        deliveryAddress.setFloor(dAFloorInput.getText().toString());
        deliveryAddress.setDoorphone(dADBInput.getText().toString());

        return deliveryAddress;
    }

    /**
     * Both fields are checked before anything returns, so both can show an error at once. Focus
     * goes to the last field that failed, which is the street when both are empty. For example,
     * city "X" with an empty street marks only the street, moves focus there and saves nothing.
     */
    private void attemptSaveAddress() {
        // Old errors are cleared first, so a field fixed since the last attempt no longer shows
        // one.
        dACityInput.setError(null);
        dAStreetInput.setError(null);

        String city = dACityInput.getText().toString();
        String street = dAStreetInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(city)) {
            dACityInput.setError(getString(R.string.error_field_required));
            focusView = dACityInput;
            cancel = true;
        }

        if (TextUtils.isEmpty(street)) {
            dAStreetInput.setError(getString(R.string.error_field_required));
            focusView = dAStreetInput;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // getAddress runs twice, so addAddress and goBackWithResult get two separate objects
            // built from the same field text.
            deliveryActivity.addAddress(getAddress());
            deliveryActivity.goBackWithResult(getAddress());
        }
    }


    /**
     * Starts the place picker, whose result returns to onActivityResult under
     * PICK_UP_ADDRESS_FOR_DELIVERY. If Play services is missing or needs repair, the exception is
     * only logged and no picker opens.
     */
    private void openMap() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(deliveryActivity), ConstantsKeys.PICK_UP_ADDRESS_FOR_DELIVERY);

        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();

        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();

        }
    }

    // Request code 1 comes from the location settings dialog, 294 from the place picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantsKeys.REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        showLocationIcon(false);
                        // After the user turns location on, the picker opens two seconds later,
                        // not at once, and the spinner shows meanwhile. The Handler is created on
                        // the main thread, so openMap also runs there.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openMap();
                            }
                        }, 2000);

                        break;
                    case Activity.RESULT_CANCELED:
                        // Declining only brings the map icon back; a tap on it asks again.
                        showLocationIcon(true);
                        break;
                    // Any other result code leaves the icon and spinner as they are.
                    default:
                        break;
                }
                break;

            case ConstantsKeys.PICK_UP_ADDRESS_FOR_DELIVERY:
                // A cancelled pick skips filling the field, but the map icon returns in both
                // cases.
                if (resultCode == Activity.RESULT_OK) {
                    Place place = PlacePicker.getPlace(data, deliveryActivity.getApplicationContext());
                    String toastMsg = String.format("Place: %s", place.getAddress());
                    addressPicked(place);
                }
                showLocationIcon(true);
                break;
        }
    }


    private void addressPicked(Place place) {
        // Uses only the first geocoder match; the street is left as it is when nothing or no
        // street is found, and a missing house number is left out.
        Geocoder geocoder = new Geocoder(deliveryActivity);

        try {
            // Asks for at most one match at the place's coordinates. The call is synchronous, so
            // this method waits for the answer before returning.
            List<Address> addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getThoroughfare() != null) {
                String house = addresses.get(0).getSubThoroughfare();
                // For example, thoroughfare "Main Street" with sub-thoroughfare "5" gives "Main
                // Street 5", and with no sub-thoroughfare it gives "Main Street". Whatever the
                // user had typed in the street field is replaced.
                String address = addresses.get(0).getThoroughfare() + (house != null ? " " + house : "");
                dAStreetInput.setText(address);
            }
        } catch (IOException e) {
            // A failed lookup is only logged, and the street field keeps its text.
            e.printStackTrace();
        }

    }

    /**
     * Each tap builds a new client. connect() returns at once, and the settings check is requested
     * on the client straight after it.
     */
    public void turnOnGPS() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(deliveryActivity)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // These intervals are 30000 ms and 5000 ms. The request is used only to describe what the
        // settings check must allow; no location updates are requested here.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi
                        .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                // The client served only this check, so it is let go once the answer is in.
                googleApiClient.disconnect();

                final Status status = result.getStatus();

                final LocationSettingsStates state = result
                        .getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Location is already on, so the picker opens right away and the spinner stays
                    // until its result comes back.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("GPS","All location settings are satisfied.");
                        openMap();
                        showLocationIcon(false);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("GPS","Location settings are not satisfied. Show the user a dialog to " + "upgrade location settings ");
                        try {
                            // The fragment's own startIntentSenderForResult sends the dialog's
                            // answer to this fragment's onActivityResult under
                            // REQUEST_CHECK_SETTINGS_GPS.
                            startIntentSenderForResult(status.getResolution().getIntentSender(), ConstantsKeys.REQUEST_CHECK_SETTINGS_GPS,
                                    null, 0, 0, 0, null);
                            showLocationIcon(false);
                        } catch (IntentSender.SendIntentException e) {

                        }

                        break;
                    // Settings cannot be changed from here, so the map icon returns and no picker
                    // opens.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("GPS","Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
                        showLocationIcon(true);
                        break;
                }
            }
        });

    }

}
