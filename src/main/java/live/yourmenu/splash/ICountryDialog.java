/*
 * Two button callbacks for a dialog; cancelClicked also receives that Dialog.
 */
package live.yourmenu.splash;

import android.app.Dialog;

public interface ICountryDialog {
    void okClicked();
    void cancelClicked(Dialog dialog);
}
