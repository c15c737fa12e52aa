/*
 * Shows the places of one type, taken from the starting Intent, in the current city as a paged
 * list. onCreate binds the views, sets up the list and calls initViews, which either shows the
 * offline layout or asks the server for the first page; a scroll listener then asks for each
 * further page of LIMIT_PAGES items. The fields offset, isLoading and isLastPage link that
 * listener to the response callback: a later-page request sets isLoading, its response or failure
 * clears it, and a short page sets isLastPage to stop paging. getPlacesData exposes the latest
 * response's place rows to other code.
 */
package live.yourmenu.places;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.card.model.BranchData;
import live.yourmenu.places.endless.PaginationScrollListener;
import live.yourmenu.places.types.RealmActivity;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PlacesActivity extends RealmActivity {

  /**
   * Paging is by item offset, not page number: each later request moves offset forward by
   * LIMIT_PAGES, so requests start at 0, 5, 10 and so on, each for 5 items.
   */
  private static final int PAGE_START = 0;
  private boolean isLoading = false;
  private boolean isLastPage = false;
  private int offset = PAGE_START;
  private int LIMIT_PAGES = 5;
  private Typeface rRegular, rLight, rBold, fBold, fLight;
  /**
   * Replaced on every successful response, so it covers the last page loaded rather than the whole
   * list.
   */
  private BranchData placesData;
  private Type currentType;

  @BindView(R.id.noInternetDecs)
  AppCompatTextView noInternetDecs;

  @BindView(R.id.noInternetLayout)
  LinearLayout noInternetLayout;

  @BindView(R.id.noInternetImage)
  AppCompatImageView noInternetImage;

  @BindView(R.id.noInternetRetry)
  AppCompatButton noInternetRetry;

  @BindView(R.id.appCompatImageView2)
  AppCompatImageView appCompatImageView2;

  @BindView(R.id.noInternetTitle)
  AppCompatTextView noInternetTitle;

  @BindView(R.id.placesProgressBar)
  ProgressBar placesProgressBar;

  @BindView(R.id.recyclerPlaces)
  RecyclerView recyclerPlaces;

  @BindView(R.id.noLocPlaceTitle)
  AppCompatTextView noLocPlaceTitle;

  @BindView(R.id.noLocPlaceDesc)
  AppCompatTextView noLocPlaceDesc;

  @BindView(R.id.noLocPlaceLayout)
  LinearLayout noLocPlaceLayout;

  @BindView(R.id.placesToolbar)
  Toolbar placesToolbar;

  @BindView(R.id.placesToolbarText)
  AppCompatTextView placesToolbarText;
  PlacesRecyclerAdapter placesAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The locale is set before setContentView, so the layout is inflated after the change.
    LocaleHelper.setLocale(this,
        LocaleHelper.getLanguage(getApplicationContext(), LocaleHelper.DEFAULT_LANG_CODE));
    setContentView(R.layout.activity_places);

    // The starting Intent must carry a Type under KEY_TYPE_DATA, since its name and id are read
    // without a null check here and in requestData.
    currentType = (Type) getIntent().getSerializableExtra(ConstantsKeys.KEY_TYPE_DATA);

    // Binding has to follow setContentView, because the views are looked up in the activity's
    // window.
    ButterKnife.bind(this);

    setToolbar(placesToolbar);

    initFonts();

    placesToolbarText.setText(currentType.getName());

    recyclerPlaces.setItemAnimator(new DefaultItemAnimator());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerPlaces.setLayoutManager(linearLayoutManager);
    recyclerPlaces.setHasFixedSize(false);
    placesAdapter = new PlacesRecyclerAdapter(getApplicationContext());

    initViews();

    recyclerPlaces.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

      @Override protected void loadNextPage() {

        // isLoading() reports this flag to the listener while the page is pending; the response or
        // failure callback clears it.
        isLoading = true;
        // The offset moves forward before the request is made; a failed request moves it back.
        offset += LIMIT_PAGES;

        // The request is posted to run 10 ms later on the main thread rather than inside the
        // scroll callback.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {

            requestData(LocaleHelper.getRequestLanguage(PlacesActivity.this), offset, LIMIT_PAGES);
          }
        }, 10L);
      }

      @Override public int getTotalPageCount() {
        return LIMIT_PAGES;
      }

      @Override public boolean isLastPage() {
        return isLastPage;
      }

      @Override public boolean isLoading() {
        return isLoading;
      }
    });

    recyclerPlaces.setAdapter(placesAdapter);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  private void initFonts() {
    rLight = TypeFaceService.getInstance().getRobotoLight();
    rBold = TypeFaceService.getInstance().getRobotoBold();
    fBold = TypeFaceService.getInstance().getFedraBold();
    fLight = TypeFaceService.getInstance().getFedraLight();
    setFonts();
  }

  private void setFonts() {
    placesToolbarText.setTypeface(rRegular);
    noInternetTitle.setTypeface(fLight);
    noInternetDecs.setTypeface(fLight);
    noInternetRetry.setTypeface(rLight);
    noLocPlaceDesc.setTypeface(fLight);
    noLocPlaceTitle.setTypeface(fBold);
  }

  private void initViews() {
    // Offline, only the no-internet layout and a snackbar are shown and no request is made; the
    // retry button runs this check again.
    boolean isNetworkAvailable = CheckInternetConnection.isNetworkAvailable(getApplicationContext());
    noInternetViews(isNetworkAvailable);

    if (isNetworkAvailable) {
      requestData(LocaleHelper.getRequestLanguage(PlacesActivity.this), PAGE_START, LIMIT_PAGES);
    }
  }

  @OnClick(R.id.noInternetRetry)
  public void noInternetRetry(View view) {
    initViews();
  }

  /**
   * true shows the list with its progress bar until a response arrives; false hides both behind
   * the no-internet layout.
   */
  private void noInternetViews(boolean success) {
    if (!success) {
      noInternetLayout.setVisibility(View.VISIBLE);
      recyclerPlaces.setVisibility(View.GONE);
      placesProgressBar.setVisibility(View.GONE);
      SnackBarService.showQuickSnackBar(this, getString(R.string.no_internet_connection_desc));
    } else {
      noInternetLayout.setVisibility(View.GONE);
      recyclerPlaces.setVisibility(View.VISIBLE);
      placesProgressBar.setVisibility(View.VISIBLE);
    }
  }

  private void updateAdapter() {
    if (placesAdapter != null) {
      placesAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Inside the callback below, offset names this parameter, the offset this request asked for, not
   * the field; only onFailure writes the field, through PlacesActivity.this.
   */
  private void requestData(String language, int offset, int pageSize) {
    RTServices rtServices = ServiceGenerator.createService(RTServices.class);
    // The city comes from saved preferences, so one must be stored before any request is made.
    Call<BranchData> call = rtServices.getPlacesDataByType(language,
        SharedPreferencesManager.getInstance().getCity().getId(), currentType.getId(), 0, offset,
        pageSize);

    call.enqueue(new Callback<BranchData>() {
      @Override public void onResponse(Call<BranchData> call, Response<BranchData> response) {
        if (response.isSuccessful()) {
          placesData = response.body();

          List<Branch> data = placesData.getData();
          // The count is taken before addLabels inserts its label row, so a full first page of 5
          // places still compares equal to LIMIT_PAGES.
          int data_size = data.size();

          // Only the first page can show the empty-result layout and gets the label row.
          if (offset == 0) {

            if (data.size() == 0) {
              noLocPlaceLayout.setVisibility(View.VISIBLE);
            } else {

              placesAdapter.addAll(addLabels(data));
              // A full page means more may follow, so a loading footer is shown; a shorter one,
              // say 3 items, ends paging.
              if (data_size == LIMIT_PAGES) {
                placesAdapter.addLoadingFooter();
              } else {
                isLastPage = true;
              }
              noLocPlaceLayout.setVisibility(View.GONE);
            }

            placesProgressBar.setVisibility(View.GONE);
          } else {

            // The previous page's footer comes off before the new rows are added, so any new
            // footer stays last.
            placesAdapter.removeLoadingFooter();
            isLoading = false;

            placesAdapter.addAll(data);
            if (LIMIT_PAGES == data_size) {
              placesAdapter.addLoadingFooter();
            } else {
              isLastPage = true;
            }
          }
        } else {
          // An error status is handled as a failed request.
          onFailure(call, new HttpException(response));
        }
      }

      @Override public void onFailure(Call<BranchData> call, Throwable t) {
        // Each failure, first page or later, shows the toast and hides the progress bar.
        Toast.makeText(getApplicationContext(), R.string.err_no_places, Toast.LENGTH_SHORT).show();
        Log.d("Error", String.valueOf(t.getMessage()));
        placesProgressBar.setVisibility(View.GONE);
        // A failed later page is asked for again on the next scroll.
        if (offset != PAGE_START) {
          isLoading = false;
          PlacesActivity.this.offset -= LIMIT_PAGES;
        }
      }
    });
  }

  /**
   * Inserts one label row of view type 3, named from home_places_label, at index 0 of the given
   * list, changing that list in place and returning it; 5 places give 6 rows.
   */
  private List<Branch> addLabels(List<Branch> data) {

    Branch favoriteLabel = new Branch();
    favoriteLabel.setViewType(3);
    favoriteLabel.setName(getString(R.string.home_favorites_label));

    Branch favorite = new Branch();
    favorite.setViewType(0);

    Branch lunchLabel = new Branch();
    lunchLabel.setViewType(4);

    Branch lunch = new Branch();
    lunch.setViewType(5);

    Branch placesLabel = new Branch();
    placesLabel.setViewType(3);
    placesLabel.setName(getString(R.string.home_places_label));

    data.add(0, placesLabel);

    return data;
  }

  /**
   * Returns null when offline, after a snackbar, or before the first response; otherwise a new
   * list of the latest response's rows whose view type equals VIEW_TYPE_PLACES, leaving out rows
   * of other types such as labels of type 3.
   */
  public List<Branch> getPlacesData() {
    if (CheckInternetConnection.isNetworkAvailable(this)) {

      if (placesData != null) {

        List<Branch> items = new ArrayList<>();

        for (Branch branch : placesData.getData()) {
          if (branch.getViewType() == Home2RecycleAdapter.VIEW_TYPE_PLACES) {
            items.add(branch);
          }
        }
        return items;
      }
    } else {
      SnackBarService.showQuickSnackBar(PlacesActivity.this,
          getString(R.string.no_internet_connection_desc));
    }

    return null;
  }

  @Override protected void onResume() {
    super.onResume();

    // Runs on every return to this screen, clearing the QR code and saved branch id held by those
    // helpers.
    QRHelper.getInstance().resetQrCode();
    SharedPreferencesManager.getInstance().removeBranchID();
  }
}
