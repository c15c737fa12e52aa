package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Play services place picker screen (it has no map): the user searches an address
 * (through the device's Geocoder) or types "latitude, longitude", and picks one of the places
 * found; the pick is the result, read back by {@link PlacePicker#getPlace}. Back cancels.
 */
public class PlacePickerActivity extends Activity {

    private static final Pattern COORDINATES = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    private EditText queryInput;
    private TextView emptyText;
    private ArrayAdapter<String> adapter;
    private final List<double[]> positions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Pick a place");
        title.setTextSize(20);
        root.addView(title);

        queryInput = new EditText(this);
        queryInput.setHint("Address, or latitude, longitude");
        queryInput.setSingleLine(true);
        queryInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        root.addView(queryInput);

        Button searchButton = new Button(this);
        searchButton.setText("Search");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(queryInput.getText().toString());
            }
        });
        root.addView(searchButton);

        emptyText = new TextView(this);
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText);

        ListView results = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        results.setAdapter(adapter);
        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(adapter.getItem(position), positions.get(position));
            }
        });
        root.addView(results, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Looks the query up off the main thread, then lists the places found. */
    private void search(final String query) {
        if (query.trim().isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> names = new ArrayList<>();
                final List<double[]> found = new ArrayList<>();
                Geocoder geocoder = new Geocoder(PlacePickerActivity.this, Locale.getDefault());
                Matcher coordinates = COORDINATES.matcher(query);
                try {
                    if (coordinates.matches()) {
                        double latitude = Double.parseDouble(coordinates.group(1));
                        double longitude = Double.parseDouble(coordinates.group(2));
                        List<Address> addresses = Geocoder.isPresent()
                                ? geocoder.getFromLocation(latitude, longitude, 1) : null;
                        names.add(addresses != null && !addresses.isEmpty()
                                ? describe(addresses.get(0), query.trim()) : query.trim());
                        found.add(new double[]{latitude, longitude});
                    } else if (Geocoder.isPresent()) {
                        // Play services' picker finds places through its own Places service, while
                        // this screen sends names to the platform Geocoder, so with no geocoder
                        // only typed coordinates give a result.
                        List<Address> addresses = geocoder.getFromLocationName(query, 5);
                        if (addresses != null) {
                            for (Address address : addresses) {
                                names.add(describe(address, address.getLatitude() + ", " + address.getLongitude()));
                                found.add(new double[]{address.getLatitude(), address.getLongitude()});
                            }
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    names.clear();
                    found.clear();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(query, names, found);
                    }
                });
            }
        }).start();
    }

    /** The address's first line, else its feature name, else the fallback (an address may lack a position). */
    private static String describe(Address address, String fallback) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        return address.getFeatureName() != null ? address.getFeatureName() : fallback;
    }

    private void show(String query, List<String> names, List<double[]> found) {
        positions.clear();
        positions.addAll(found);
        adapter.clear();
        adapter.addAll(names);
        emptyText.setText("No place found for \"" + query + "\"");
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The result holds only an address and a position, so the Place read back has just those,
     * whereas Play services' Place also carries an id, a name and other details.
     */
    private void pick(String address, double[] position) {
        Intent result = new Intent();
        result.putExtra(PlacePicker.EXTRA_ADDRESS, address);
        result.putExtra(PlacePicker.EXTRA_LATITUDE, position[0]);
        result.putExtra(PlacePicker.EXTRA_LONGITUDE, position[1]);
        setResult(RESULT_OK, result);
        finish();
    }
}
