/*
 * Launch screen that decides where the app starts. With network available, a missing saved city
 * sends the user to ChooseCountryActivity and this screen finishes, while a saved city goes
 * straight to openHome. Without network it shows an indefinite snackbar whose Retry repeats the
 * same decision. It also serves as the ICountryDialog callback, where OK opens home and cancel
 * closes this screen.
 */
package live.yourmenu.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import live.yourmenu.R;
import live.yourmenu.base.BasicActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ChooseCountryActivity;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;

public class SplashScreen extends BasicActivity implements ICountryDialog{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status bar applies on API 21 and up only; older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Nothing is opened here when offline; the snackbar built in checkInternetConnection is
        // the only way forward.
        if (checkInternetConnection()) {
            if (SharedPreferencesManager.getInstance().getCity() == null) {
                showProgress();
                openCountryChoose();
            } else openHome();

        }
    }

    /**
     * Both fine and coarse location must be granted; either one alone returns false.
     */
    public static boolean checkPermission(Context context) {
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private void showPermissionDialog() {
        // Asks for both location permissions only when checkPermission fails; the result arrives
        // with request code 0.
        if (!checkPermission(this)) ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                0
        );
    }

    private void showProgress() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // Width, height and margins here are in pixels: a 100 by 100 spinner with 5-pixel margins
        // at the start edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.setMargins(5, 5, 5, 5);
        relativeLayout.addView(progressBar, params);

        // Replaces the whole content view, so the spinner is the only thing shown until
        // ChooseCountryActivity opens.
        setContentView(relativeLayout);
    }

    @Override
    public void okClicked() {
        openHome();
    }

    private void openCountryChoose() {
        Intent intent = new Intent(SplashScreen.this, ChooseCountryActivity.class);
        // The extra value tells ChooseCountryActivity how it was opened.
        intent.putExtra(ConstantsKeys.KEY_SETTING_COUNTRY_FROM, ConstantsKeys.KEY_SETTING_COUNTRY_CALLED_FIRST_TIME);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in the country
        // chooser does not return here.
        finish();
    }

    /**
     * The dialog argument is not used; cancelling simply finishes the splash.
     */
    @Override
    public void cancelClicked(Dialog dialog) {
        finish();
    }

    private boolean checkInternetConnection() {
        if (CheckInternetConnection.isNetworkAvailable(getApplicationContext()))
            return true;
        else {
            SnackBarService.showSnackBar(this, getString(R.string.no_internet_connection_desc));
            // The retry listener repeats the onCreate branch and must stay in step with it; if
            // still offline, the recursive check shows a fresh snackbar.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet_connection_desc, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.no_internet_connection_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (checkInternetConnection()) {
                                if (SharedPreferencesManager.getInstance().getCity() == null) {
                                    showProgress();
                                    openCountryChoose();
                                } else openHome();

                            }
                        }
                    });
            // Action text is red and message text white; the message TextView is found by the
            // Material snackbar_text id.
            snackbar.setActionTextColor(Color.RED);
            View snackBarView = snackbar.getView();
            TextView textView = snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            return false;
        }
    }
}
