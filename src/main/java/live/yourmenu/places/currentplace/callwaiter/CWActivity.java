package live.yourmenu.places.currentplace.callwaiter;

import android.os.Bundle;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;

/**
 * Call-waiter screen. Hosts the call-waiter fragments in cwContent, starting with
 * CWFragmentWaiter; each next page replaces it there with a back-stack entry. The table's QR code
 * is read by the fragments from QRHelper.
 */
public class CWActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cw);
        // On a re-creation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            // replace, not add, so cwContent holds one page. This first page has no back-stack
            // entry, so Back from it closes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cwContent, CWFragmentWaiter.newInstance())
                    .commit();
        }
    }
}
