package live.yourmenu.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import live.yourmenu.utils.TypeFaceService;

/**
 * Base of the screens reached from another one: their toolbar shows the back arrow, and the arrow
 * goes back like the Back key, which closes a plain screen. It also holds the fonts the screens
 * share. It is no BasicActivity: a subclass (ChooseCityActivity) has an openHome of its own.
 */
public class BackBaseActivity extends AppCompatActivity {

    /** Set in onCreate, so a subclass uses them after super.onCreate. */
    protected Typeface fontLight, fontMedium, titleTypeface, subtitleTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TypeFaceService must already be initialized, which MenuApplication does at start.
        fontLight = TypeFaceService.getInstance().getRobotoLight();
        fontMedium = TypeFaceService.getInstance().getRobotoMedium();
        titleTypeface = TypeFaceService.getInstance().getRobotoBold();
        // The subtitle uses the same light face as fontLight.
        subtitleTypeface = TypeFaceService.getInstance().getRobotoLight();
    }

    /**
     * Makes the toolbar the action bar, with the back arrow.
     */
    public void setToolbar(Toolbar toolbar) {
        // AppCompat throws here if the theme already supplies a window action bar, so these
        // screens need a theme without one.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Null only if no action bar was set; then no arrow is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the toolbar's back arrow reports.
        if (item.getItemId() == android.R.id.home) {
            // A subclass that already went back on the arrow is finishing; it is not sent back twice.
            if (!isFinishing()) {
                onBackPressed();
            }
            // True consumes the arrow click so no other handler acts on it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
