/*
 * Reads and writes app state in shared preferences split across four files: general app settings,
 * the selected place branch, the chosen city and saved filters. Simple values are stored directly,
 * while City, FilterData and DeliveryAddress objects are stored as JSON strings through Gson and
 * rebuilt on read. The instance is created lazily on first use and holds no state of its own; each
 * call fetches the context from ContextHolder and opens the file again. Writes use apply, so the
 * in-memory preferences change at once and reach disk in the background.
 */
package live.yourmenu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.places.currentplace.currentplacegroups.filter.FilterData;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;

import static live.yourmenu.utils.ConstantsKeys.*;

public class SharedPreferencesManager {

    private static SharedPreferencesManager _INSTANCE;

    public static SharedPreferencesManager getInstance(){
        if (_INSTANCE == null){
            _INSTANCE = new SharedPreferencesManager();
        }
        return _INSTANCE;
    }

    private SharedPreferencesManager(){
    }

    public void saveReachTime(long reachTime){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_REACH_TIME, reachTime)
                .apply();
    }

    /**
     * -1 means no reach time has been saved, or it was removed.
     */
    public long getReachTime(){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getLong(KEY_REACH_TIME, -1);
    }

    public void removeReachTime(){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_REACH_TIME)
                .apply();
    }

    /**
     * The caller picks the key, so several proceed types can be kept side by side in the app file;
     * getProceedType returns -1 for a key never saved.
     */
    public void saveProceedType(String proceedTypeKey, int proceedType){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putInt(proceedTypeKey, proceedType)
                .apply();
    }

    public int getProceedType(String proceedTypeKey){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(proceedTypeKey, -1);
    }

    /**
     * Stored as a plain string under the caller's key; getProceedMobile returns an empty string
     * when nothing was saved.
     */
    public void saveProceedMobile(String proceedTypeKey, String phoneNumber){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(proceedTypeKey, phoneNumber)
                .apply();
    }

    public String getProceedMobile(String proceedTypeKey){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(proceedTypeKey, "");
    }

    /**
     * getFeedbackEmail returns an empty string for a key with no saved email.
     */
    public void saveFeedbackEmail(String proceedEmailKey, String email){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(proceedEmailKey, email)
                .apply();
    }

    public String getFeedbackEmail(String proceedEmailKey){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(proceedEmailKey, "");
    }

    public void saveFirstTime(boolean isFirstTimeAppOpened){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(SP_KEY_IS_FIRST_TIME_APP_OPENED, isFirstTimeAppOpened)
                .apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first opening until saveFirstTime(false) is
     * called.
     */
    public boolean getFirstTime(){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(SP_KEY_IS_FIRST_TIME_APP_OPENED, true);
    }

    /**
     * Kept in the place preferences file, apart from the app file that holds preferred branches.
     */
    public void saveBranchID(String branchID){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(SP_KEY_BRANCH_ID, branchID)
                .apply();
    }

    /**
     * An empty string, not null, when no branch is saved; getPreferredBranch by contrast returns
     * null.
     */
    public String getBranchID(){
       return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
               .getString(SP_KEY_BRANCH_ID, "");
    }

    public void removeBranchID(){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_PLACE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .remove(SP_KEY_BRANCH_ID)
                .apply();
    }

    /**
     * Keyed by the caller, so one preferred branch can be kept per key in the app file.
     */
    public void savePreferredBranch(String key, String branchId){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(key, branchId)
                .apply();
    }

    public String getPreferredBranch(String key){
        return ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /**
     * Serialized to JSON with Gson and kept in the country file under KEY_CITY, replacing any
     * earlier city.
     */
    public void saveCity(City city){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_COUNTRY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(city);
        sharedPreferences.edit()
                .putString(KEY_CITY, json)
                .apply();
    }

    public City getCity(){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_COUNTRY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no saved city the empty default makes Gson return null, so callers must handle a
        // null City.
        String json = sharedPreferences.getString(KEY_CITY, "");
        City city = gson.fromJson(json, City.class);
        return city;
    }

    /**
     * Each key holds its own FilterData JSON in the filter file, so separate filters can live side
     * by side.
     */
    public void saveFilter(String key, FilterData filterData){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_FILTER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(key, new Gson().toJson(filterData))
                .apply();
    }

    public FilterData getFilter(String key){
        String filterJSON = ContextHolder.getInstance().getContext().getSharedPreferences(KEY_FILTER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, null);
        // A key with no saved JSON yields a fresh FilterData rather than null, so callers always
        // get an object.
        return filterJSON == null ? new FilterData() : new Gson().fromJson(filterJSON, FilterData.class);
    }

    public void removeFilter(String key){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_FILTER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .apply();
    }

    /**
     * Rebuilds the filter the same way getFilter does and asks it whether it is applied; a missing
     * key checks a fresh FilterData.
     */
    public boolean isFilterApplied(String key){
        String filterJSON = ContextHolder.getInstance().getContext().getSharedPreferences(KEY_FILTER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, null);
        FilterData filterData = new FilterData();
        if (filterJSON != null){
            filterData = new Gson().fromJson(filterJSON, FilterData.class);
        }
        return  filterData.isFilterApplied();
    }

    /**
     * Drops every filter key at once; this class writes only filter data to this file.
     */
    public void resetFilters(){
        ContextHolder.getInstance().getContext().getSharedPreferences(KEY_FILTER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * Stored in the app file under KEY_CURRENT_DEL_ADDRESS, next to the address list and the other
     * general settings.
     */
    public void saveCurrentDelAddress(DeliveryAddress deliveryAddress){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(deliveryAddress);
        sharedPreferences.edit()
                .putString(KEY_CURRENT_DEL_ADDRESS, json)
                .apply();
    }

    public DeliveryAddress getCurrentDelAddress(){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null when no current address was saved, since Gson yields null for the empty
        // default.
        String json = sharedPreferences.getString(KEY_CURRENT_DEL_ADDRESS, "");
        return gson.fromJson(json, DeliveryAddress.class);
    }

    public void saveDelAddresses(List<DeliveryAddress> deliveryAddressList){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(deliveryAddressList);
        sharedPreferences.edit()
                .putString(KEY_DEL_ADDRESSES, json)
                .apply();
    }

    public List<DeliveryAddress> getDelAddresses(){
        SharedPreferences sharedPreferences =  ContextHolder.getInstance().getContext().getSharedPreferences(KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The TypeToken keeps the list's element type, which erasure would drop, so Gson builds
        // DeliveryAddress objects rather than generic maps.
        Type type = new TypeToken<List<DeliveryAddress>>(){}.getType();
        String json = sharedPreferences.getString(KEY_DEL_ADDRESSES, "");
        // Returns null, not an empty list, when no addresses were saved.
        return gson.fromJson(json, type);
    }

}
