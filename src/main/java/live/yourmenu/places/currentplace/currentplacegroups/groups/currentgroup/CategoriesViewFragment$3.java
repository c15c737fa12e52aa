package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.util.Log;

import live.yourmenu.places.currentplace.models.CurrentPlace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a CurrentPlace request; the successful body is read but not used.
 */
class CategoriesViewFragment$3 implements Callback<CurrentPlace> {

    @Override
    public void onResponse(Call<CurrentPlace> call, Response<CurrentPlace> response) {
        if (response.isSuccessful()) {
            CurrentPlace currentPlace = response.body();
        }
    }

    @Override
    public void onFailure(Call<CurrentPlace> call, Throwable throwable) {
        // getMessage may be null, on which Log.d throws; String.valueOf logs "null" instead.
        Log.d("Error", String.valueOf(throwable.getMessage()));
    }
}
