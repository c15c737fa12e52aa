package live.yourmenu.apiservices;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import live.yourmenu.R;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.UserHelper;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the backend at the base URL of the setting api_url. Gson reads
 * and writes only the models' exposed fields, callbacks run on the main thread, and each request
 * carries the signed-in user's token (if any) in the header USER_TOKEN_HEADER, by which the
 * server knows the user.
 */
public class ServiceGenerator {

    /**
     * The server finds the signed-in user by the value of this header.
     */
    public static final String USER_TOKEN_HEADER = "x-access-token";

    /**
     * Shared by all services, so they share one connection pool and dispatcher.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass) {
        Context context = ContextHolder.getInstance().getContext();
        // Fields without @Expose are skipped both ways: a new model field needs the annotation, or
        // it is never filled from a response and never sent.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // The token is read now, on the caller's thread; each service is made for one call.
        User user = UserHelper.getInstance().getUser();
        // With no signed-in user the header is left off and the request goes out anonymous.
        final String token = user != null ? user.getToken() : null;
        // newBuilder keeps BASE_CLIENT's pool and dispatcher and adds only this interceptor;
        // BASE_CLIENT itself stays unchanged.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // header() replaces any value already set rather than adding a second one.
                        if (token != null) {
                            request = request.newBuilder().header(USER_TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit rejects a base URL that does not end in "/", so api_url must end in one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
        return retrofit.create(serviceClass);
    }
}
