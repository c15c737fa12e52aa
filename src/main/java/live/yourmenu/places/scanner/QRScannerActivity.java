/*
 * Runs a QR scan and acts on the code according to the action named in the launching intent.
 * onCreate starts the scan at once, and the result comes back through onActivityResult. For place
 * lookups, requestData fetches the branch list and findPlaceByQr searches it, opening
 * GroupsActivity for a branch that has a menu attached. For other actions, the code is checked
 * against the stored branch and saved, and then this screen either finishes or opens CWActivity.
 */
package live.yourmenu.places.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.PlacesRecyclerAdapter;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.card.model.BranchData;
import live.yourmenu.places.currentplace.callwaiter.CWActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.URLHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class QRScannerActivity extends BackBaseActivity  {

    /**
     * Names the flow that started the scan. It is read once in onCreate and compared with the
     * ConstantsKeys action values when a result arrives.
     */
    private String action;

    @BindView(R.id.qrScanButton)                AppCompatButton qrScanButton;
    @BindView(R.id.qrToolbarClose)              AppCompatImageView qrToolbarClose;
    @BindView(R.id.qrScanTitle)                 AppCompatTextView qrScanTitle;
    @BindView(R.id.qrSkip)                      AppCompatTextView qrSkip;
    @BindView(R.id.qrToolbar)                   Toolbar qrToolbar;
    @BindView(R.id.qrProgress)                  ProgressBar qrProgress;
    @BindView(R.id.qrScanImage)                 AppCompatImageView qrScanImage;

    @BindView(R.id.re)                          LinearLayout re;
    @BindView(R.id.qrScanLayout)                LinearLayout qrScanLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        // The launching intent must carry extras holding KEY_QR_SCANNER_ACTION, because
        // onActivityResult calls equals on this value without a null check.
        action = getIntent().getExtras().getString(ConstantsKeys.KEY_QR_SCANNER_ACTION);
        // This needs the bound qrToolbar, so it must come after ButterKnife.bind.
        setSupportActionBar(qrToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // launch the scanner right away
        scan();

        // Lets the user scan again: a null or rejected code only shows a toast and leaves this
        // screen open.
        qrScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });

        qrScanTitle.setTypeface(TypeFaceService.getInstance().getRobotoMedium());
        qrScanButton.setTypeface(TypeFaceService.getInstance().getRobotoLight());
        // Skip and close both finish the activity without acting on any code.
        qrSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qrToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts activityClass, adding branch as KEY_CURRENT_PLACE_DATA only when it is non-null, then
     * finishes this scanner screen.
     */
    private void openActivity(Class activityClass, Branch branch){
        Intent intent = new Intent(QRScannerActivity.this, activityClass);
        if(branch != null) {
            intent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA, branch);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not belong to the scan request, and
        // those are passed on to super.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            String scanContent = scanningResult.getContents();
            // Null contents mean no code came back, for example from a cancelled scan; the user is
            // told and the screen stays open.
            if(scanContent == null) Toast.makeText(this, getString(R.string.qr_null), Toast.LENGTH_LONG).show();
            else {
                // ACTION_QR_OPEN_PLACE looks the place up on the server. Every other action requires
                // the code to belong to the branch already stored in preferences.
                if(action.equals(ConstantsKeys.ACTION_QR_OPEN_PLACE)) requestData(scanContent);
                else {
                    // The decoded branch id must equal the branch id stored in
                    // SharedPreferencesManager; otherwise a wrong-code toast is shown and nothing
                    // is saved.
                    if (isScannedQrFromTable(scanContent, SharedPreferencesManager.getInstance().getBranchID())) {
                        // The trimmed code is saved before the switch, so it is already stored
                        // when this screen finishes or CWActivity opens.
                        QRHelper.getInstance().saveQr(URLHelper.getInstance().trimURL(scanContent));
                        // Only checkout and waiter are handled here; for any other action the code
                        // is saved and the scanner stays open.
                        switch (action) {
                            case ConstantsKeys.ACTION_QR_CHECKOUT:
                                finish();
                                break;
                            case ConstantsKeys.ACTION_QR_WAITER:
                                openActivity(CWActivity.class, null);
                                break;
                        }
                    } else Toast.makeText(this, getString(R.string.wrong_qr), Toast.LENGTH_LONG).show();
                }
            }
        } else super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Decodes the branch id from the scanned text and compares it with storedQRBranchId. If
     * decoding throws, the exception is printed and the default value is compared instead, and a
     * null stored id always gives false.
     */
    private boolean isScannedQrFromTable(String scanContent, String storedQRBranchId){
        String contentBranchId = "";
        try {
            contentBranchId = URLHelper.getInstance().decodeBranchId(scanContent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return contentBranchId.equals(storedQRBranchId);
    }

    /**
     * Sets up the ZXing scan: QR codes only, CustomScannerActivity as the capture screen, a
     * prompt, camera id 0, a beep on success and no saved barcode image. initiateScan delivers its
     * result to onActivityResult.
     */
    private void scan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setCaptureActivity(CustomScannerActivity.class);
        integrator.setPrompt(getString(R.string.please_scan_qr_code));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    /**
     * Finds the branch whose id list contains the id decoded from the scan. Only entries with view
     * type VIEW_TYPE_PLACES are searched.
     */
    private void findPlaceByQr(String scanContent, List<Branch> branches) {
        String contentBranchId = "";
        try {
            contentBranchId = URLHelper.getInstance().decodeBranchId(scanContent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Branch branch = null;
        if (!contentBranchId.isEmpty()) {
            // Every card is checked. The break below leaves only the inner id loop, so when
            // several cards hold the id, the last one wins.
            for ( int i = 0; i < branches.size(); i++) {
                Branch br = branches.get(i);
                // a branch card carries branch ids
                if (br.getViewType() == PlacesRecyclerAdapter.VIEW_TYPE_PLACES) {
                    for (String id : branches.get(i).getBranchIds()) {
                        if (id.equals(contentBranchId)) {
                            // The code is saved as soon as an id matches, even if the chosen
                            // branch then turns out to have no menu attached.
                            QRHelper.getInstance().saveQr(URLHelper.getInstance().trimURL(scanContent));
                            branch = branches.get(i);
                            // The branch takes the matched id from its list, so the opened screen
                            // receives the id that was scanned.
                            branch.setId(id);
                            break;
                        }
                    }
                }
            }
        }
        if (branch != null) {
            // GroupsActivity opens only for a branch with a menu attached; otherwise a
            // menu-not-attached toast is shown and this screen stays open.
            if(branch.getIsMenuAttached()) openActivity(GroupsActivity.class, branch);
            else Toast.makeText(this, getString(R.string.menu_not_attached), Toast.LENGTH_LONG).show();
        }
        else Toast.makeText(this, getString(R.string.wrong_qr), Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the places list for the stored city and the request language, then passes it with
     * the scanned text to findPlaceByQr. The progress bar replaces the scan controls until the
     * callback runs.
     */
    private void requestData(final String contents) {
        showProgress(true);
        ServiceGenerator.createService(RTServices.class).getPlacesDataByType(
                LocaleHelper.getRequestLanguage(this),
                SharedPreferencesManager.getInstance().getCity().getId(),
                "all",
                0,
                -1,
                -1)
                .enqueue(new Callback<BranchData>() {
                    @Override
                    public void onResponse(Call<BranchData> call, Response<BranchData> response) {
                        // The scan controls come back, for a code that opens nothing or an error.
                        showProgress(false);
                        if (response.isSuccessful()) {
                            List<Branch> branches = response.body().getData();
                            findPlaceByQr(contents, branches);
                        } else {
                            // A non-success HTTP code is wrapped in HttpException and routed
                            // through onFailure, so both failure paths show the same toast and log
                            // line.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<BranchData> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), R.string.err_no_places, Toast.LENGTH_SHORT).show();
                        Log.d("Error", String.valueOf(t.getMessage()));
                        showProgress(false);
                    }
                });
    }

    /**
     * The progress bar and the scan layout are always shown opposite each other.
     */
    private void showProgress(boolean shouldShow) {
        qrProgress.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        qrScanLayout.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }
}
