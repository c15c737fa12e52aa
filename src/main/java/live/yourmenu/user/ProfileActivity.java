/*
 * Builds the profile screen in onCreate: ButterKnife fills the view fields, the stored user from
 * UserHelper supplies the e-mail and phone rows, and all three views get the same regular font.
 * The sign-out button removes the stored user and closes the screen.
 */
package live.yourmenu.user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

/**
 * Shows the signed-in user's e-mail and phone, and signs the user out. The drawer opens it only
 * while a user is stored.
 */
public class ProfileActivity extends BackBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profileEmail)
    AppCompatTextView profileEmail;
    @BindView(R.id.profilePhone)
    AppCompatTextView profilePhone;
    @BindView(R.id.profileSignOut)
    AppCompatButton profileSignOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come after setContentView, since the bound fields are looked up in the
        // window's content and a missing view fails the bind.
        ButterKnife.bind(this);
        setToolbar(toolbar);

        // Reads whatever user UserHelper holds now, so the screen reflects the state at creation
        // time, not later changes.
        User user = UserHelper.getInstance().getUser();
        profileEmail.setText(user.getEmail());
        // A number counts only once verified; until then the row says so.
        if (user.isPhoneVerified()) {
            profilePhone.setText(user.getPhone());
        } else {
            profilePhone.setText(R.string.profile_phone_not_verified);
        }
        profileEmail.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        profilePhone.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        profileSignOut.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        profileSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHelper.getInstance().removeUser();
                finish();
            }
        });
    }
}
