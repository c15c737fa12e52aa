package live.yourmenu.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app's user: sent to the server to sign in or up and to verify a phone, and stored in the
 * preferences (UserHelper) as the server returned it, with the token that later requests carry.
 */
public class User {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("token")
    private String token;

    /**
     * A primitive, so a missing "phone_verified" in the JSON leaves false.
     */
    @Expose
    @SerializedName("phone_verified")
    private boolean phoneVerified;

    /**
     * The code the user typed from the verification SMS.
     */
    @Expose
    @SerializedName("verification_code")
    private String customVerificationCode;

    /**
     * Only e-mail and password are set. Phone and token stay null and phoneVerified stays false
     * until the server's copy replaces this one.
     */
    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public void setCustomVerificationCode(String customVerificationCode) {
        this.customVerificationCode = customVerificationCode;
    }
}
