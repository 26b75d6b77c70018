/*
 * Each test starts the activities it needs through Robolectric and replays the intents they start
 * by taking them from the application's queue. It then checks what the "data" preferences and the
 * screen show. Delayed work on the main looper, such as the logo timer, tour steps and dialogs
 * shown later, runs only when idle() advances the clock. Most tests first set "h1" so SafeAsli
 * skips its guided tour, and RulesTest imports the shared helpers defined here.
 */
package ir.ixtevel.security.filesecurity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the app, each started from the intents that the app itself sends.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * This is the same private "data" file the activities read and write; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences data() {
        return app().getSharedPreferences("data", 0);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that became due,
     * such as postDelayed callbacks.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent next(Class<?> expected) {
        // Each call removes one intent from the started-activity queue, so calls must follow the
        // order in which the app started them; an empty queue gives null, and the next line then
        // fails with an exception.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the window visible, so views
        // are laid out and listeners are attached.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static SafeAsli safeAsli() {
        return open(SafeAsli.class, new Intent(app(), SafeAsli.class));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static MaterialDialog dialog() {
        // Idling first lets a dialog shown from posted work appear before it is fetched.
        idle(1);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the drawer item's handler as a tap would, without opening the drawer, then idles so
     * posted results show.
     */
    static void drawer(SafeAsli s, int id) {
        ((NavigationView) s.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle(1);
    }

    /** Picks an item of the list dialog on screen. */
    static void pick(int item) {
        dialog().getRecyclerView().findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    /** Enters a password twice in the Pass dialog on screen and saves it. */
    static void passDialog(String first, String second) {
        // Works on whichever Pass dialog is the latest, whether it came from the first run or from
        // the drawer.
        Pass pass = (Pass) ShadowDialog.getLatestDialog();
        pass.e6.setText(first);
        pass.e7.setText(second);
        pass.findViewById(R.id.button).performClick();
    }

    @Test
    public void firstPasswordIsSavedAndOpensSafeAsli() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // With no "pass" saved, MainActivity opens the Pass dialog during setup.
        Pass first = (Pass) ShadowDialog.getLatestDialog();
        c.get().onBackPressed();
        // Back sends the user to the home screen instead of closing past the dialog.
        assertTrue(shadowOf(app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        c.pause().stop().restart().start().resume();
        // A full stop-and-restart cycle keeps the very same dialog, so no second Pass dialog is
        // stacked on top.
        assertSame(first, ShadowDialog.getLatestDialog());
        passDialog("1234", "1234");
        assertEquals("1234", data().getString("pass", ""));
        next(SafeAsli.class);
    }

    @Test
    public void unlockAfterLogo() {
        // With a password saved, MainActivity shows the unlock form instead of the Pass dialog.
        data().edit().putString("pass", "abcd").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.mainpassed).getVisibility());
        // The form stays hidden during the logo; four seconds is past the logo delay.
        idle(4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainpassed).getVisibility());
        type(main, R.id.editText8, "abce");
        main.findViewById(R.id.button2).performClick();
        assertEquals("رمز وارد شده اشتباه است", ShadowToast.getTextOfLatestToast());
        // A wrong password only shows a toast and starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        type(main, R.id.editText8, "abcd");
        main.findViewById(R.id.button2).performClick();
        next(SafeAsli.class);
    }

    @Test
    public void leavingGoesHome() {
        data().edit().putString("pass", "abcd").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(shadowOf(app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The "ac" extra makes a new MainActivity go home right away; SafeAsli's exit dialog
        // relies on this.
        Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("ac", true)).setup();
        assertTrue(shadowOf(app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void statusShowsActiveAndCode() {
        // h1 marks the guided tour as done, so no tour popup gets in the way.
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        assertEquals("امنیت غیر فعال", text(s, R.id.textView7));
        assertEquals(View.GONE, s.findViewById(R.id.textView14).getVisibility());
        data().edit().putBoolean("active", true).putString("code", "9876").apply();
        // SafeAsli reads the status when it is created, so a new one is built to see the changed
        // preferences.
        s = safeAsli();
        assertEquals("امنیت فعال است", text(s, R.id.textView7));
        assertEquals("کد امنیتی: 9876", text(s, R.id.textView14));
    }

    @Test
    public void receiverNumbersSaveAndLoad() {
        data().edit().putBoolean("h1", true).apply();
        safeAsli().findViewById(R.id.button6).performClick();
        Intent intent = next(Recivenumber.class);
        Recivenumber r = open(Recivenumber.class, intent);
        type(r, R.id.editText, "09121234567");
        ((CheckBox) r.findViewById(R.id.checkBox)).setChecked(true);
        type(r, R.id.editText2, "0912");
        ((CheckBox) r.findViewById(R.id.checkBox2)).setChecked(true);
        // Checking the second box with a number that is too short is undone and shown in a toast.
        assertFalse(((CheckBox) r.findViewById(R.id.checkBox2)).isChecked());
        assertEquals("شماره به درستی وارد نشده", ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.button4).performClick();
        assertTrue(r.isFinishing());
        assertTrue(data().getBoolean("enabelnamber1", false));
        assertFalse(data().getBoolean("enabelnamber2", true));
        // The number is stored even while its box is unchecked; only its enabled flag is false.
        assertEquals("0912", data().getString("namber2", ""));
        // Reopening with the same intent shows the stored number and the state of its box.
        r = open(Recivenumber.class, intent);
        assertEquals("09121234567", text(r, R.id.editText));
        assertTrue(((CheckBox) r.findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void protectionButtonUpgradeActivateAndTurnOff() {
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        s.findViewById(R.id.imageButton).performClick();
        // Unpaid, the protection button shows a hint first; hiding it opens pardakht two seconds
        // later.
        assertTrue(s.viewh.isShowing());
        s.viewh.hide();
        idle(2);
        pardakht p = open(pardakht.class, next(pardakht.class));

        // paid is static, so it is set only around the click and reset at once, which leaves other
        // tests in the same class loader unpaid.
        BazaarBilling.paid = true;
        p.findViewById(R.id.button3).performClick();
        BazaarBilling.paid = false;
        assertTrue(data().getBoolean("pardakht", false));
        Intent intent = next(SafeAsli.class);
        assertTrue(intent.getBooleanExtra("pay", false));
        s = open(SafeAsli.class, intent);
        assertEquals(s.getString(R.string.paytrue), dialog().getContentView().getText().toString());
        // Once paid, the upgrade item is gone from the toolbar menu.
        assertNull(((Toolbar) s.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));

        // Paid but inactive, the same button opens Active_Setting instead.
        s.findViewById(R.id.imageButton).performClick();
        Active_Setting a = open(Active_Setting.class, next(Active_Setting.class));
        type(a, R.id.editText9, "123");
        a.findViewById(R.id.button7).performClick();
        assertEquals("کد امنیتی حداقل 4 حرف باید باشد", ShadowToast.getTextOfLatestToast());
        assertFalse(data().getBoolean("active", false));
        type(a, R.id.editText9, " 4321 ");
        a.findViewById(R.id.button7).performClick();
        assertTrue(a.isFinishing());

        s = open(SafeAsli.class, next(SafeAsli.class));
        assertEquals(s.getString(R.string.acdialog), dialog().getContentView().getText().toString());
        // The status and code come from the trimmed "4321" saved a step earlier.
        assertEquals("امنیت فعال است", text(s, R.id.textView7));
        assertEquals("کد امنیتی: 4321", text(s, R.id.textView14));

        // While active, the button asks for confirmation; confirming clears "active" and updates
        // the status text in place, without a new SafeAsli.
        s.findViewById(R.id.imageButton).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(data().getBoolean("active", true));
        assertEquals("امنیت غیر فعال", text(s, R.id.textView7));
    }

    @Test
    public void upgradeIsRefusedUnpaidAndOpensHelp() {
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        ((Toolbar) s.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        next(pardakht.class);
        drawer(s, R.id.UpApp);
        pardakht p = open(pardakht.class, next(pardakht.class));
        p.findViewById(R.id.button3).performClick();
        assertEquals("پرداخت انجام نشد", ShadowToast.getTextOfLatestToast());
        assertFalse(data().getBoolean("pardakht", false));
        p.findViewById(R.id.button5).performClick();
        Pay_helper h = open(Pay_helper.class, next(Pay_helper.class));
        // Pay_helper's text is the first child of the content frame.
        TextView help = (TextView) ((ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(h.getString(R.string.pay_help), help.getText().toString());
    }

    @Test
    public void changePasswordFromDrawer() {
        data().edit().putBoolean("h1", true).putString("pass", "abcd").apply();
        drawer(safeAsli(), R.id.settingnavi);
        // The drawer's dialog replaces the saved password without asking for the old one.
        passDialog("efgh", "efgh");
        assertEquals("efgh", data().getString("pass", ""));
    }

    @Test
    public void securityCodesAddListSendEditDelete() {
        data().edit().putBoolean("h1", true).apply();
        drawer(safeAsli(), R.id.nav_codeader);
        Savenote n = open(Savenote.class, next(Savenote.class));
        shadowOf(n).clickMenuItem(R.id.addnot);
        Add_code add = (Add_code) ShadowDialog.getLatestDialog();
        // The checks run in order: a missing title is refused before a missing code.
        add.findViewById(R.id.button10).performClick();
        assertEquals("عنوان را وارد کنید", ShadowToast.getTextOfLatestToast());
        add.onvan.setText("bank");
        add.findViewById(R.id.button10).performClick();
        assertEquals("کدی وارد نکرده اید", ShadowToast.getTextOfLatestToast());
        add.shomare.setText("0912");
        add.code1.setText("1111");
        add.findViewById(R.id.button10).performClick();
        // Saving must not write the code into the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains("1111"));
        shadowOf(n).clickMenuItem(R.id.addnot);
        add.onvan.setText("mail");
        add.code1.setText("2222");
        // This entry has no number, so the number field is optional.
        add.findViewById(R.id.button10).performClick();

        ListView list = (ListView) n.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The list shows the newest entry first.
        assertEquals("mail", list.getAdapter().getItem(0));
        assertEquals("bank", list.getAdapter().getItem(1));

        // A row click opens a list dialog: item 0 sends the code by SMS to the saved number, item
        // 1 deletes the entry and item 2 reopens the same Add_code dialog, filled in for editing.
        shadowOf(list).performItemClick(1);
        pick(0);
        Intent sms = shadowOf(app()).getNextStartedActivity();
        assertEquals("smsto:0912", sms.getDataString());
        assertEquals("1111", sms.getStringExtra("sms_body"));

        shadowOf(list).performItemClick(1);
        pick(2);
        assertEquals("1111", add.code1.getText().toString());
        add.code1.setText("it's 3");
        add.findViewById(R.id.button10).performClick();
        View row = list.getAdapter().getView(1, null, list);
        // The edit is stored in place: the bank row keeps index 1 and shows the new code,
        // apostrophe included.
        assertEquals("it's 3", ((TextView) row.findViewById(R.id.textView11)).getText().toString());

        shadowOf(list).performItemClick(0);
        pick(1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bank", list.getAdapter().getItem(0));
    }

    @Test
    public void drawerAboutShareStoreTelegram() {
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        drawer(s, R.id.nav_about);
        assertNotNull(dialog().getCustomView().findViewById(R.id.bb));

        drawer(s, R.id.nav_share);
        Intent share = shadowOf(app()).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a text intent carrying sharetext.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(s.getString(R.string.sharetext),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, starting an intent that no installed app handles throws
        // ActivityNotFoundException, which lets the app's snackbar fallbacks run.
        shadowOf(app()).checkActivities(true);
        drawer(s, R.id.nav_manage);
        assertEquals("لطفا برنامه بازار را نصب کنید", text(s, R.id.snackbar_text));
        drawer(s, R.id.telegramid);
        // The channel link is refused before payment, whatever is installed.
        assertEquals("دسترسی در نسخه کامل", text(s, R.id.snackbar_text));

        data().edit().putBoolean("pardakht", true).apply();
        drawer(s, R.id.telegramid);
        // Paid, but with the messenger package not installed, the app shows a snackbar instead of
        // starting anything.
        assertEquals("تلگرام نصب نیست", text(s, R.id.snackbar_text));
        shadowOf(app()).checkActivities(false);
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Installing the package is what lets the link through, with activity checks off again.
        shadowOf(app().getPackageManager()).installPackage(telegram);
        drawer(s, R.id.telegramid);
        assertEquals("tg://resolve?domain=example_channel", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void guidedTourStepsFollowAndFinish() {
        SafeAsli s = safeAsli();
        // Without h1, the tour begins after a delay, and three seconds covers it.
        idle(3);
        // The tour has four steps, each shown in viewh; hiding one brings the next two seconds
        // later, and h1 stays false until the last is hidden.
        for (int step = 0; step < 4; step++) {
            assertFalse(data().getBoolean("h1", false));
            assertTrue(s.viewh.isShowing());
            s.viewh.hide();
            idle(2);
        }
        assertTrue(data().getBoolean("h1", false));
        // Once h1 is set, a new SafeAsli never creates viewh.
        assertNull(safeAsli().viewh);
    }

    @Test
    public void exitDialogFromBackKey() {
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        s.onBackPressed();
        MaterialDialog exit = dialog();
        assertEquals("خروج از برنامه", exit.getTitleView().getText().toString());
        exit.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming exit starts MainActivity with "ac", which sends the user home, as
        // leavingGoesHome shows.
        assertTrue(next(MainActivity.class).getBooleanExtra("ac", false));
    }

    @Test
    public void floatingButtonShowsSnackbar() {
        data().edit().putBoolean("h1", true).apply();
        SafeAsli s = safeAsli();
        s.findViewById(R.id.fab).performClick();
        idle(1);
        assertEquals("Replace with your own action", text(s, R.id.snackbar_text));
    }
}
