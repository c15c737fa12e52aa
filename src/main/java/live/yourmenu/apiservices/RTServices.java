package live.yourmenu.apiservices;

import live.yourmenu.model.BasicMultipleDataResponse;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.navigatordrawer.feedback.Feedback;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.Countries;
import live.yourmenu.navigatordrawer.settings.models.Languages;
import live.yourmenu.places.card.model.BranchData;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.currentplace.models.CurrentPlace;
import live.yourmenu.places.deals.model.AllDealData;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.user.history.model.HistoryData;
import live.yourmenu.user.model.User;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's REST calls (see ServiceGenerator). lang is the server's language code ("en",
 * "am", "ru"). Lists take offset and limit, where -1 means from the start and no limit; menuOnly
 * 1 keeps only places with a menu attached, 0 keeps all. Calls about the signed-in user find him
 * by the token that ServiceGenerator adds.
 */
public interface RTServices {

    /**
     * Takes no lang; each returned language's locale is the code the other calls take as lang.
     */
    @GET("languages")
    Call<Languages> getLanguages();

    /**
     * The countries with their cities, names in lang; a city's country code is what
     * getAllAvailableBranches takes as country.
     */
    @GET("cities")
    Call<Countries> getCities(@Query("lang") String lang);

    /**
     * The place types, with names in lang; a type's id is what getPlacesDataByType takes as type.
     */
    @GET("place-types")
    Call<BasicMultipleDataResponse<Type>> getPlaceTypes(@Query("lang") String lang);

    /**
     * The hot deals of the places in the city, each with the branch that offers it.
     */
    @GET("deals")
    Call<AllDealData> getDeals(@Query("lang") String lang, @Query("city") String cityId);

    /**
     * The places of a type (or of every type, typeId "all") in the city, one row per place.
     */
    @GET("places")
    Call<BranchData> getPlacesDataByType(@Query("lang") String lang,
                                         @Query("city") String cityId,
                                         @Query("type") String typeId,
                                         @Query("menu_only") int menuOnly,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit);

    /**
     * Every branch in the country of the place that manager names.
     */
    @GET("branches")
    Call<BranchData> getAllAvailableBranches(@Query("lang") String lang,
                                             @Query("country") String country,
                                             @Query("manager") String manager,
                                             @Query("menu_only") int menuOnly);

    /**
     * The branch's menu groups, hot deals and service flags.
     */
    @GET("place")
    Call<CurrentPlace> getCurrentPlaceData(@Query("lang") String lang,
                                           @Query("branch") String branchId);

    /**
     * A page of one menu group's products, in lang; offset and limit follow the rule for lists
     * above.
     */
    @GET("group-products")
    Call<BasicMultipleDataResponse<Product>> getCurrentGroupProducts(@Query("lang") String lang,
                                                                     @Query("group") String groupId,
                                                                     @Query("offset") int offset,
                                                                     @Query("limit") int limit);

    /**
     * The products of the menu whose name or description holds the query, in any case.
     */
    @GET("products/search")
    Call<BasicMultipleDataResponse<Product>> searchProduct(@Query("menu") String menuId,
                                                           @Query("lang") String lang,
                                                           @Query("query") String query);

    /**
     * Checks the e-mail and password; the data is the user with his token.
     */
    @POST("users/sign-in")
    Call<BasicSingleDataResponse<User>> singIn(@Body User user);

    /**
     * Makes an account of the e-mail and password (an e-mail not yet taken); the data is the new
     * user with his token.
     */
    @POST("users/sign-up")
    Call<BasicSingleDataResponse<User>> singUp(@Body User user);

    /**
     * Sends a verification code by SMS to the phone, for the signed-in user.
     */
    @POST("users/phone/sms")
    Call<BasicSingleDataResponse<User>> verifiedNumberSms(@Body User user);

    /**
     * Checks the code from the SMS; on a match the user's phone is verified.
     */
    @POST("users/phone/check")
    Call<BasicSingleDataResponse<User>> checkSmsVerification(@Body User user);

    /**
     * Records the phone that the Digits SDK verified as the signed-in user's verified phone.
     */
    @POST("users/phone/digits")
    Call<BasicSingleDataResponse<User>> verifiedNumberDigits(@Body User user);

    /**
     * The signed-in user's orders, those in progress and the finished ones.
     */
    @GET("users/history")
    Call<BasicSingleDataResponse<HistoryData>> getUserHistory(@Query("lang") String lang);

    /**
     * The reply is read as a Feedback itself, not wrapped in a BasicSingleDataResponse. Like every
     * body here, only the exposed fields are sent.
     */
    @POST("feedback")
    Call<Feedback> sendFeedBack(@Body Feedback feedback);
}
