package serg.tano_apps.cat_assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

/**
 * The title screen. a is set to 1 by Menu's back button, so an ad shows when the user comes back
 * here, not on a cold start.
 */
public class MainActivity extends Activity {
    public static int a;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(a==1)
        {
            AdBuddiz.showAd(this);
        }
        // Cleared after the check, so a rotation or other recreate shows no second ad until Menu's
        // back sets it again.
        a=0;
    }
    public void start(View v)
    {
        Intent go_start = new Intent(this, Menu.class);
        startActivity(go_start);
    }
}
