package live.yourmenu.base;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens reached from another one: their toolbar shows the back arrow, and the arrow
 * goes back like the Back key, which closes a plain screen.
 */
public class BackBaseActivity extends BasicActivity {

    /**
     * Makes the toolbar the action bar, with the back arrow.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A subclass that already went back on the arrow is finishing; it is not sent back twice.
            if (!isFinishing()) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
