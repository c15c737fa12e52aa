package live.yourmenu.user;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import live.yourmenu.R;
import live.yourmenu.user.model.User;
import live.yourmenu.user.verification.custom.SmsAmFragment;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;

/**
 * Base of the screens that LoginActivity hosts: their fonts, swapping one screen for another in
 * the host, and where to go once the user is signed in.
 */
public class BasicFragment extends Fragment {

    /**
     * Set in onAttach; subclasses override onAttach and must call super.
     */
    protected LoginActivity loginActivity;
    protected Typeface fLight;
    protected Typeface fRegular;
    protected Typeface rBold;
    protected Typeface rRegular;
    protected Typeface rMedium;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a LoginActivity host is kept. The helpers below need one, because they all call
        // through loginActivity.
        if (context instanceof LoginActivity) {
            loginActivity = (LoginActivity) context;
        }
        // Fonts are fetched again from the shared TypeFaceService on every attach.
        fLight = TypeFaceService.getInstance().getFedraLight();
        fRegular = TypeFaceService.getInstance().getFedraBook();
        rBold = TypeFaceService.getInstance().getRobotoBold();
        rRegular = TypeFaceService.getInstance().getRobotoRegular();
        rMedium = TypeFaceService.getInstance().getRobotoMedium();
    }

    /**
     * Shows the given screen in place of this one; with addToBackStack, back returns here.
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // R.id.loginContainer is the host's single screen slot, the same one LoginActivity adds
        // its first screen to.
        FragmentTransaction transaction = loginActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.loginContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit() throws once the host has saved its state, so call this only while the screen is
        // active.
        transaction.commit();
    }

    /**
     * Routing after sign-in, sign-up or phone verification: a user without a verified phone goes
     * to the number screen (kept on the back stack when addToBackStack is set); otherwise a "qr_*"
     * action opens the scanner for it, the first login goes home, and anything else ("remote_order"
     * back to the checkout, or a plain start) closes the login screen.
     */
    protected void determineWhatToOpen(User user, boolean addToBackStack) {
        // Phone verification comes before any other destination, whatever the action is.
        if (!user.isPhoneVerified()) {
            replaceFragment(SmsAmFragment.newInstance(), addToBackStack);
            return;
        }
        String action = loginActivity.getAction();
        // Null-checked, because the host has no action when it was started without that extra.
        if (action != null && action.startsWith("qr_")) {
            QRHelper.getInstance().openQrScan(loginActivity, action);
            // The login screen closes right after handing off to the scanner, so back does not
            // return here.
            loginActivity.finish();
        } else if (loginActivity.isFirstLogin()) {
            goHome();
        } else {
            loginActivity.finish();
        }
    }

    /**
     * Opens the home screen and closes the login screen.
     */
    protected void goHome() {
        loginActivity.openHome();
    }

    protected void setupPrivacy(AppCompatTextView privacyDecs) {
        privacyDecs.setText(R.string.privacy_desc);
        privacyDecs.setTypeface(fLight);
    }

    /**
     * The app ships no analytics library, so nothing is recorded.
     */
    protected void logLoginEvent(View view) {
    }

    /**
     * The app has no Facebook SDK and the server no call for it: a tap says so and ends the
     * button's loading state, leaving the button usable.
     */
    protected void setupFacebookLogin(final AppCompatTextView fbButton, FrameLayout fbLoadingLayout, final ProgressBar progressBar) {
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading state ends at once, because no request is made.
                progressBar.setVisibility(View.GONE);
                fbButton.setVisibility(View.VISIBLE);
                SnackBarService.showSnackBar(loginActivity, getString(R.string.sign_in_fb_unavailable));
                logLoginEvent(view);
            }
        });
    }
}
