/*
 * First step of the picker: a press on one of six category buttons maps its id to 1–6 in the
 * static a and starts Inst_scale with it as the cat extra. Scale later reads that value, from the
 * extra or through Menu.a, to choose its image.
 */
package serg.tano_apps.cat_assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class Menu extends Activity {
    public static int a;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        AdBuddiz.showAd(this);
        // Cleared on each creation, so a press on an unmatched id sends cat 0.
        a=0;
    }

    public void choose_cat(View v)
    {
        switch(v.getId())
        {
            case R.id.q1:
                a=1;
                break;
            case R.id.q2:
                a=2;
                break;
            case R.id.q3:
                a=3;
                break;
            case R.id.q4:
                a=4;
                break;
            case R.id.q5:
                a=5;
                break;
            case R.id.q6:
                a=6;
                break;

        }

        Intent go_start = new Intent(this, Inst_scale.class);
        go_start.putExtra("cat",a);
        startActivity(go_start);
    }
    public void back(View v)
    {

        Intent go_back = new Intent(this, MainActivity.class);
        MainActivity.a=1;
        startActivity(go_back);

    }
}
