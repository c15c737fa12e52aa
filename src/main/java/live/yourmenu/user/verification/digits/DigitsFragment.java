/*
 * Verifies the user's phone number through the Digits SDK and reports the result to the backend.
 * When the view is created, the fragment binds its views and installs the toolbar on the host
 * LoginActivity. It then registers Digits with Fabric and clicks the auth button itself, so the
 * verification flow opens at once. A successful Digits callback passes the phone number to
 * numberVerified, which posts it through the Retrofit service. On a success status the stored
 * user's phone-verified flag is updated and saved, and determineWhatToOpen picks the next screen.
 * onAttach must run before onCreateView, because the view setup uses the host activity it stores.
 */
package live.yourmenu.user.verification.digits;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsAuthButton;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.user.BasicFragment;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitsFragment extends BasicFragment {
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

    /**
     * Bound in onCreateView through ButterKnife and cleared by unbinder in onDestroyView, so these
     * fields are null outside the view's lifetime.
     */
    @BindView(R.id.auth_button)
    DigitsAuthButton authButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.digitsPreviewTitle)
    TextView digitsPreviewTitle;
    @BindView(R.id.phoneNumber)
    ImageView phoneNumber;

    Unbinder unbinder;

    /**
     * Set in onAttach; onCreateView relies on it for the action bar, which works because the
     * fragment lifecycle attaches before it creates the view.
     */
    LoginActivity hostActivity;

    /**
     * Returns a fragment with an empty arguments bundle; nothing is read back from that bundle in
     * this class.
     */
    public static DigitsFragment newInstance() {
        Bundle args = new Bundle();

        DigitsFragment fragment = new DigitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sms, container, false);
        unbinder = ButterKnife.bind(this, v);
        hostActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = hostActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setTitle(getString(R.string.verify_number));
        }
        // Fabric is started with both the Twitter core and the Digits kit using the custom theme;
        // this comes before performClick below, since the button's authentication flow needs
        // Digits set up.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Digits.Builder digitsBuilder = new Digits.Builder().withTheme(R.style.CustomDigitsTheme);
        Fabric.with(loginActivity, new TwitterCore(authConfig), digitsBuilder.build());

        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void success(DigitsSession session, String phoneNumber) {
                numberVerified(phoneNumber);
            }

            @Override
            public void failure(DigitsException exception) {
            }
        };
        authButton.setCallback(authCallback);
        authButton.setText(getString(R.string.send_confirmation_code));
        authButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        authButton.setAuthTheme(R.style.CustomDigitsTheme);
        // Clicking in code starts the Digits flow immediately, so the user sees the code prompt
        // without tapping the button first.
        authButton.performClick();


        return v;
    }


    /**
     * Sends the verified number to the server asynchronously; the result arrives on the Retrofit
     * callback, and only a success status changes local state.
     */
    private void numberVerified(String number) {
        RTServices adapter = ServiceGenerator.createService(RTServices.class);
        // The request carries only the phone number; the two constructor arguments are left empty.
        User user = new User("", "");
        user.setPhone(number);
        Call<BasicSingleDataResponse<User>> call = adapter.verifiedNumberDigits(user);

        assert call != null;
        call.enqueue(new Callback<BasicSingleDataResponse<User>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<User>> call, Response<BasicSingleDataResponse<User>> response) {
                // A missing body is mapped to "error" and lands in the no-op branch; for example,
                // a body with status "success" goes through the save-and-navigate branch, matching
                // ConstantsKeys.RESPONSE_SUCCESS.
                switch (response.body() != null ? response.body().getStatus() : "error") {
                    case "success":
                        // The locally stored user is updated rather than replaced by the response
                        // data, so only its phone-verified flag changes before it is saved and
                        // passed to determineWhatToOpen.
                        User user = UserHelper.getInstance().getUser();
                        user.setPhoneVerified(response.body().getData().isPhoneVerified());
                        UserHelper.getInstance().saveUser(user);

                        determineWhatToOpen(user, false);
                        break;
                    case "error":
                        break;
                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<User>> call, Throwable t) {
                System.out.print("Error" + t.getMessage());

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; a second unbind throws IllegalStateException, so this must
        // run once per bind.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity context is cast to LoginActivity, so this fragment must be hosted by a
        // LoginActivity.
        if (context instanceof Activity) {
            hostActivity = (LoginActivity) context;
        }
    }
}
