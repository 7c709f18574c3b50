package serg.tano_apps.cat_assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Random;

public class Scale extends Activity {
    Random rand=new Random();
    String chek_edit="";
    EditText editText;
    public static MediaPlayer mm;
    public int min_,max_,a,step,ad_shown;
    LinearLayout linearLayout;
    ImageView main_pic;
    public int imgID;
    TextView q1,q2,textView25;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scales);
        q1=findViewById(R.id.q1);
        q2=findViewById(R.id.q2);
        textView25 =findViewById(R.id.textView25);
        main_pic=findViewById(R.id.main_picc);
        editText =findViewById(R.id.editText);
        linearLayout=findViewById(R.id.linearLayout);
        linearLayout.setBackgroundColor(Color.BLUE);

        // The intent from Inst_scale keeps the choice when the process dies and resets the statics.
        // Else reads the statics left by the two earlier screens; if either is still 0, no case
        // matches and the range or image stays at its default.
        set_cat_q(getIntent().getIntExtra("cat",Menu.a),getIntent().getIntExtra("question",Inst_scale.a));
        // The next scale press reads the answer at step 1 and resets for a new one at step 2. ad_shown
        // toggles so the ad shows on every second reset.
        step=1;
        ad_shown=0;
    }

    private void set_cat_q(int cat, int question) {
        switch (question)
        {
            case 1:
                q1.setText(R.string.q1_);
                min_=1;
                max_=8;
                break;
            case 2:
                System.out.println("utdytd"+question);
                q1.setText(R.string.q2_);
                min_=9;
                max_=16;
                break;
            case 3:
                q1.setText(R.string.q3_);
                min_=17;
                max_=24;
                break;
            case 4:
                q1.setText(R.string.q4_);
                min_=25;
                max_=32;
                break;

        }

        // Any cat outside 1 to 6 leaves imgID at 0, which is then passed to setImageResource.
        switch (cat)
        {
            case 1:
                imgID = getResources().getIdentifier("i1", "drawable", getPackageName());
                break;
            case 2:
                imgID = getResources().getIdentifier("i2", "drawable", getPackageName());
                break;
            case 3:
                imgID = getResources().getIdentifier("i3", "drawable", getPackageName());
                break;
            case 4:
                imgID = getResources().getIdentifier("i4", "drawable", getPackageName());
                break;
            case 5:
                imgID = getResources().getIdentifier("i5", "drawable", getPackageName());
                break;
            case 6:
                imgID = getResources().getIdentifier("i6", "drawable", getPackageName());
                break;

        }
        main_pic.setImageResource(imgID);

    }


    /**
     * Alternates between ask and reset on each press, driven by step.
     */
    public void scale(View v)
    {
        // Each press makes a new player, so the last one is released first.
        if(mm!=null) mm.release();
        switch(step) {
            case 1:
                ask();
                break;
            case 2:
                // ad_shown flips on each reset, so the ad shows on every other one: first, third, fifth.
                if(ad_shown==0)
                {
                    ad_shown=1;
                    AdBuddiz.showAd(this);
                }
                else
                {
                    ad_shown=0;
                }


                reset();
                break;
            default:
                break;
        }
    }

    private void reset() {
        mm = MediaPlayer.create(this, R.raw.top);
        // MediaPlayer volumes span 0.0 to 1.0, so 100 is treated as full volume.
        mm.setVolume(100, 100);
        mm.start();

        int stateid=getResources().getIdentifier("normal", "string", getPackageName());
        q2.setText(stateid);

        stateid=getResources().getIdentifier("ask1", "string", getPackageName());
        textView25 .setText(stateid);
        editText .setEnabled(true);
        editText .setText("");
        linearLayout.setBackgroundColor(Color.BLUE);
        step=1;


    }

    private void ask() {
        // Only the length of the input matters; lowercasing does not change the length check.
        chek_edit= editText.getText().toString().toLowerCase();
        // Fewer than two characters plays a sound and shows a hint, and step stays 1, so the next
        // press checks again.
        if(chek_edit.length()<2)
        {
            mm = MediaPlayer.create(this, R.raw.top);
            mm.setVolume(100, 100);
            mm.start();

            int stateid=getResources().getIdentifier("min2", "string", getPackageName());
            q2.setText(getString(stateid));

        }
        else
        {

            // Values 0 to 7; 4 to 7 give the red result and 0 to 3 the green one, an even split.
            a=rand.nextInt(8);
            if(a>3)
            {
                linearLayout.setBackgroundColor(Color.RED);
                mm = MediaPlayer.create(this, R.raw.wrong);
                mm.setVolume(100, 100);
                mm.start();
            }
            else
            {
                linearLayout.setBackgroundColor(Color.GREEN);
                mm = MediaPlayer.create(this, R.raw.win);
                mm.setVolume(100, 100);
                mm.start();
            }
            // Maps into the question's range: with min_ 9 and a random 5, the string looked up is
            // a14. If question was 0, min_ is 0 and the lookup covers a0 to a7.
            a=min_+a;
            // Looked up by name at run time, so each string from a1 to a32 must exist or the id is
            // 0.
            int stateid=getResources().getIdentifier("a"+a, "string", getPackageName());
            q2.setText(stateid);

            stateid=getResources().getIdentifier("ask2", "string", getPackageName());
            textView25 .setText(stateid);

            step=2;
            // Locks the input until reset clears and re-enables it.
            editText .setEnabled(false);
        }
    }

    public void back(View v)
    {

        Intent go_back = new Intent(this, Menu.class);
        startActivity(go_back);

    }

    // Hides the keyboard when a touch ends or moves outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the field's parent coordinates, so it can be
            // compared with getLeft, getRight, getTop and getBottom.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        // Always passes the event on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
