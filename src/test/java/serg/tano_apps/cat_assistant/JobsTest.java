/*
 * Drives the cat assistant's screens under Robolectric the way a user would, clicking buttons and
 * checking which activity each click starts. Small helpers build an activity through its
 * lifecycle, click a view and return the next started intent, and compare the launched class name.
 * openScale chains Menu, Inst_scale and Scale by passing each click's intent into the next screen
 * and zeroing the static choice fields between steps. assertScale checks the scale's background
 * colour, last sound, answer text, prompt and whether the name field is editable. The tests share
 * the static Scale.mm player and the statics on Menu, Inst_scale and MainActivity.
 */
package serg.tano_apps.cat_assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Button ids in screen order; index i selects category or question i + 1, as the loops below
     * assert through Menu.a and Inst_scale.a. The question screen uses only the first four.
     */
    static final int[] BUTTONS = {R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.q5, R.id.q6};

    @Before
    public void playSounds() {
        // Gives every data source empty media info so the shadow player accepts any sound
        // resource; without it ShadowMediaPlayer has no info for the source and playback calls
        // fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the lifecycle through resume, so the views exist and onCreate has already
        // read the statics before the test looks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click starts nothing, which is why press ignores the result.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarts(Class<?> expected, Intent intent) {
        // Compares by class name, so an intent with no component throws a NullPointerException
        // instead of failing the assertion.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Walks from the menu through the questions to the scale, as the user does, each screen
     *  started anew after process death, which resets the statics. */
    static Scale openScale(int cat, int question) {
        Intent questions = click(open(Menu.class, null), cat);
        Menu.a = 0;
        Intent scale = click(open(Inst_scale.class, questions), question);
        Menu.a = Inst_scale.a = 0;
        return open(Scale.class, scale);
    }

    static void assertScale(Scale scale, int color, int sound, int answer, int ask) {
        assertEquals(color, ((ColorDrawable) scale.linearLayout.getBackground()).getColor());
        // A sound of 0 skips the check, for screens where no player has been set.
        if (sound != 0) assertEquals(sound, shadowOf(Scale.mm).getSourceResId());
        assertText(answer, scale.q2);
        assertText(ask, scale.textView25);
        // The field is expected to be editable exactly when the prompt is ask1, which is the
        // prompt shown while waiting for a name.
        assertEquals(ask == R.string.ask1, scale.editText.isEnabled());
    }

    static void assertText(int id, TextView view) {
        assertEquals(view.getContext().getString(id), view.getText().toString());
    }

    static void press(Scale scale, String name) {
        scale.editText.setText(name);
        click(scale, R.id.scale);
    }

    @Test
    public void launcherOpensTitleWhoseButtonOpensMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // The launcher is found by reading the manifest's launch intent rather than by naming a
        // class, and its start button must open Menu.
        assertStarts(Menu.class, click(open(launcher.asSubclass(Activity.class), launch), R.id.start));
    }

    @Test
    public void menuButtonsChooseCategoryAndBackOpensTitleWithFlag() {
        Menu menu = open(Menu.class, null);
        for (int i = 0; i < 6; i++) {
            assertStarts(Inst_scale.class, click(menu, BUTTONS[i]));
            // Each click overwrites Menu.a, so after button i it holds i + 1, not a running total.
            assertEquals(i + 1, Menu.a);
        }
        assertStarts(MainActivity.class, click(menu, R.id.back));
        // Back leaves MainActivity.a at 1, which makes the next MainActivity onCreate call
        // AdBuddiz.showAd.
        assertEquals(1, MainActivity.a);
    }

    @Test
    public void questionButtonsChooseQuestionAndBackOpensMenu() {
        Inst_scale questions = open(Inst_scale.class, null);
        for (int i = 0; i < 4; i++) {
            assertStarts(Scale.class, click(questions, BUTTONS[i]));
            assertEquals(i + 1, Inst_scale.a);
        }
        assertStarts(Menu.class, click(questions, R.id.back));
    }

    @Test
    public void scaleShowsChosenQuestionAndPictureAtRest() {
        int[] questions = {R.string.q1_, R.string.q2_, R.string.q3_, R.string.q4_};
        int[] pictures = {R.drawable.i1, R.drawable.i2, R.drawable.i3, R.drawable.i4, R.drawable.i5, R.drawable.i6};
        for (int i = 0; i < 6; i++) {
            // i % 4 wraps the question buttons, so categories 5 and 6 reuse questions 1 and 2; all
            // six pictures are checked but only four question texts.
            Scale scale = openScale(BUTTONS[i], BUTTONS[i % 4]);
            assertText(questions[i % 4], scale.q1);
            assertEquals(pictures[i], shadowOf(scale.main_pic.getDrawable()).getCreatedFromResId());
            assertScale(scale, Color.BLUE, 0, R.string.normal, R.string.ask1);
        }
    }

    @Test
    public void nameGetsVerdictWithMatchingSoundAndAnswerAndLocksField() {
        // Draws 0..3 are green with the question's first four answers, 4..7 red with the rest.
        int[][] cases = {{3, Color.GREEN, R.raw.win, R.string.a12}, {4, Color.RED, R.raw.wrong, R.string.a13}};
        for (int[] c : cases) {
            Scale scale = openScale(R.id.q1, R.id.q2);
            // Replacing Scale's random source makes the verdict fixed: nextInt returns c[0]
            // whatever the bound, and 3 and 4 fall on each side of the colour boundary.
            scale.rand = new Random() {
                @Override
                public int nextInt(int bound) {
                    return c[0];
                }
            };
            press(scale, "Tom");
            assertScale(scale, c[1], c[2], c[3], R.string.ask2);
            assertTrue(Scale.mm.isPlaying());
        }
    }

    @Test
    public void shortNameOnlyPlaysTopAndShowsHintThenNextPressAsks() {
        Scale scale = openScale(R.id.q1, R.id.q1);
        // A one-letter name is rejected: only the top sound plays, min2 appears and the field
        // stays open, so the next valid press still produces the ask2 prompt.
        press(scale, "T");
        assertScale(scale, Color.BLUE, R.raw.top, R.string.min2, R.string.ask1);
        press(scale, "Tom");
        assertText(R.string.ask2, scale.textView25);
    }

    @Test
    public void pressAfterVerdictResetsWithAdOnEveryOtherReset() {
        Scale scale = openScale(R.id.q1, R.id.q1);
        // Two rounds are enough to see ad_shown alternate, 1 after the first reset and 0 after the
        // second.
        for (int reset = 1; reset <= 2; reset++) {
            press(scale, "Tom");
            MediaPlayer verdict = Scale.mm;
            // A second press after a verdict resets the screen; the verdict player must be
            // released, the top sound plays again and the name is cleared.
            click(scale, R.id.scale);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(verdict).getState()); // released
            assertScale(scale, Color.BLUE, R.raw.top, R.string.normal, R.string.ask1);
            assertEquals("", scale.editText.getText().toString());
            assertEquals(reset % 2, scale.ad_shown); // 1 after a reset that showed the ad
        }
    }

    @Test
    public void backFromScaleOpensMenu() {
        assertStarts(Menu.class, click(openScale(R.id.q1, R.id.q1), R.id.back));
    }

    @Test
    public void touchEndingOutsideFocusedFieldHidesKeyboard() {
        Scale scale = openScale(R.id.q1, R.id.q1);
        shadowOf(scale).setCurrentFocus(scale.editText); // what getCurrentFocus answers here
        InputMethodManager keyboard = (InputMethodManager) scale.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(scale.editText, 0);
        int[] at = new int[2];
        scale.editText.getLocationOnScreen(at);
        // Five pixels below the field's bottom edge, in the same column x = 1, so the point lies
        // outside the field.
        int below = at[1] + scale.editText.getHeight() + 5;
        // The first ACTION_UP lands inside the field, one pixel below its top. The DOWN outside
        // must then leave the keyboard up, and only the UP that ends outside hides it.
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, at[1] + 1, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, below, 0));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, below, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
