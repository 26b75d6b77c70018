/*
 * Checks the refusals the jobs rest on: bad passwords in both Pass dialogs leave the stored value
 * untouched, and cancelling the first-run dialog goes home. It also checks that a receiver number
 * is trimmed before it is judged.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static ir.ixtevel.security.filesecurity.JobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Both Pass dialogs, the first run's and the drawer's, refuse a short or unequal password. */
    static void refusesBadPasswords() {
        // Equal but too short gets the length toast, and long enough but unequal gets the match
        // toast; the dialog stays up either way.
        passDialog("123", "123");
        assertEquals("رمز عبور حداقل 4 حرف باید باشد", ShadowToast.getTextOfLatestToast());
        passDialog("1234", "1235");
        assertEquals("رمز عبور با تکرار ان یکسان نیست", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordRules() {
        Robolectric.buildActivity(MainActivity.class).setup();
        refusesBadPasswords();
        assertFalse(data().contains("pass"));
        // Cancelling delivers its listener through the main looper, so the looper is idled before
        // looking for the home intent.
        ShadowDialog.getLatestDialog().cancel();
        idle(1);
        assertTrue(shadowOf(app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        data().edit().putBoolean("h1", true).putString("pass", "abcd").apply();
        drawer(safeAsli(), R.id.settingnavi);
        refusesBadPasswords();
        // The refused tries leave the old password in place.
        assertEquals("abcd", data().getString("pass", ""));
    }

    @Test
    public void receiverNumberIsTrimmedBeforeTheLengthRule() {
        Recivenumber r = Robolectric.buildActivity(Recivenumber.class).setup().get();
        type(r, R.id.editText, "12345 ");
        ((CheckBox) r.findViewById(R.id.checkBox)).setChecked(true);
        // The box accepts the untrimmed "12345 ", but saving trims it to five characters, stores
        // it and turns its flag off.
        assertTrue(((CheckBox) r.findViewById(R.id.checkBox)).isChecked());
        r.findViewById(R.id.button4).performClick();
        assertEquals("12345", data().getString("namber1", ""));
        assertFalse(data().getBoolean("enabelnamber1", true));
    }
}
