/*
 * Base activity whose openHome starts TypesActivity and then finishes this screen, so pressing
 * back does not return here.
 */
package live.yourmenu.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import live.yourmenu.places.types.TypesActivity;

public class BasicActivity extends AppCompatActivity {




    public void openHome(){

        Intent i = new Intent(this, TypesActivity.class);
        startActivity(i);
        finish();

    }

}
