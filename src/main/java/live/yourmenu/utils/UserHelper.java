/*
 * Stores the signed-in User as Gson JSON under SP_KEY_USER in the private SharedPreferences file
 * KEY_PLACE_SHARED_PREFERENCES. It reaches that file through ContextHolder's context rather than
 * the stored context field. isRegistered and isUserNumberVerified read the user back through
 * getUser. openRegistration starts LoginActivity with the caller's action and preferred fragment
 * as extras. One instance is created by initialize, and getInstance throws NullPointerException
 * before that.
 */
package live.yourmenu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.model.User;

public class UserHelper {
    private Context context;

    private static UserHelper INSTANCE;

    public UserHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserHelper(context);
        }
    }

    public static UserHelper getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("Text helper not initialized");
        } else {
            return INSTANCE;
        }
    }

    public void saveUser(User user) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getUser call right after sees the new JSON.
        SharedPreferences sharedPreferences = ContextHolder.getInstance().getContext().getSharedPreferences(ConstantsKeys.KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(user);
        sharedPreferences.edit().putString(ConstantsKeys.SP_KEY_USER, json).apply();
    }

    public User getUser() {
        SharedPreferences sharedPreferences = ContextHolder.getInstance().getContext().getSharedPreferences(ConstantsKeys.KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns whatever Gson parses from the stored string; isRegistered treats a null result
        // as no stored user.
        return gson.fromJson(sharedPreferences.getString(ConstantsKeys.SP_KEY_USER, ""), User.class);
    }

    public void removeUser() {
        SharedPreferences sharedPreferences = ContextHolder.getInstance().getContext().getSharedPreferences(ConstantsKeys.KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Removes only the user entry; other keys in the same preferences file stay.
        sharedPreferences.edit().remove(ConstantsKeys.SP_KEY_USER).apply();
    }

    public boolean isUserNumberVerified() {
        // A user must be stored before this is called, since getUser's result is dereferenced
        // without a null check.
        return getUser().isPhoneVerified();
    }

    public boolean isRegistered() {
        return getUser() != null;
    }

    public void openRegistration(Activity activity, String action, String preferedFragment) {
        Intent login = new Intent(activity, LoginActivity.class);
        login.putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, action);
        login.putExtra(LoginActivity.KEY_LOGIN_PREFERED_FRAGMENT, preferedFragment);
        activity.startActivity(login);
    }
}
