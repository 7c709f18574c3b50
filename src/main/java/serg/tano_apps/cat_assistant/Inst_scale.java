/*
 * Second step of the picker: a press on one of four question buttons maps its id to 1–4 in the
 * static a, then starts Scale with that question and the carried-over category, which Scale uses
 * to pick its answer range and image.
 */
package serg.tano_apps.cat_assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class Inst_scale extends Activity{
    public static int  a;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inst_scale);
        AdBuddiz.showAd(this);
        a=0;
    }
    public void choose_q(View v)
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


        }

        Intent go_start = new Intent(this, Scale.class);
        // The category falls back to Menu.a when the incoming intent has no cat extra, and an
        // unmatched id sends question 0.
        go_start.putExtra("cat",getIntent().getIntExtra("cat",Menu.a)).putExtra("question",a);
        startActivity(go_start);
    }
    public void back(View v)
    {

        Intent go_back = new Intent(this, Menu.class);
        startActivity(go_back);

    }
}
