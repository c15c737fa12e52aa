/*
 * Runs once per process, before any screen is created, and hands every helper the application
 * Context, which lives as long as the process and not just one screen. The helpers are plain
 * singletons, so each must be initialized here before any screen asks for its instance. Realm
 * comes last, after ContextHolder, because its configuration reads ConstantsKeys.
 */
package live.yourmenu;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.currentplace.callwaiter.CWHelper;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.favorites.model.Migration;
import live.yourmenu.utils.CollectionHelper;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.PermissionHelper;
import live.yourmenu.utils.PhoneNumberHelper;
import live.yourmenu.utils.ResourceService;
import live.yourmenu.utils.TextHelper;
import live.yourmenu.utils.TimeHelper;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserActionHelper;
import live.yourmenu.utils.UserHelper;
import live.yourmenu.utils.ViewHelper;

/**
 * Sets up the process-wide helpers before any screen starts: the Context holder first
 * (ConstantsKeys reads it when it loads), then each helper's initialize, then the default Realm.
 */
public class MenuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The application Context, not an Activity, so the helpers that keep it do not hold a
        // closed screen.
        Context context = getApplicationContext();
        ContextHolder.initialize(context);
        TypeFaceService.initialize(context);
        ViewHelper.initialize(context);
        UserHelper.initialize(context);
        PermissionHelper.initialize(context);
        ResourceService.initialize(context);
        TimeHelper.initialize(context);
        TextHelper.initialize(context);
        UserActionHelper.initialize(context);
        CollectionHelper.initialize(context);
        PhoneNumberHelper.initialize(context);
        BasketHelper.initialize(context);
        PlaceHelper.initialize(context);
        CWHelper.initialize(context);

        // Realm.init must come before setDefaultConfiguration and before any screen opens the
        // default Realm.
        Realm.init(context);
        // A database on disk written with a lower schema version is upgraded by Migration; a
        // change to the Realm models needs this number raised and a matching step in Migration, or
        // opening the database fails.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(ConstantsKeys.REALM_NAME)
                .schemaVersion(1)
                .migration(new Migration())
                .build());
    }
}
