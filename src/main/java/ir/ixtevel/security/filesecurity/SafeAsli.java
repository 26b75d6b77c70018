/*
 * Main screen of the app: it shows whether protection is on, using the "active" and "code" values
 * in the "data" preferences, and sends the main button, toolbar item and drawer items to other
 * activities or dialogs. onCreate sets up the toolbar, locale and drawer, then set() wires the two
 * main buttons, draws the current state through the inner Object class and, after a two-second
 * delay, may start a chain of showcase overlays (helpfull, help1, help2, help3), each step opening
 * the next when hidden. The viewh field is shared by the tutorial and every click handler, so a
 * tap while an overlay is showing only hides it. Most choices branch on the "pardakht" flag:
 * unpaid users get the toolbar item, the upgrade overlay and the tutorial, while paid users get
 * activation and the messenger link.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.Locale;

public class SafeAsli extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as a field because ToolbarActionItemTarget, built in helper, needs it to find the
     * toolbar's action item.
     */
    Toolbar toolbar;
    /**
     * Showcase overlay currently in use, or null; only niaz_be_erteqa's hide listener resets it,
     * so other handlers must call isShowing rather than just test for null.
     */
    ShowcaseView viewh;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_asli);


        toolbar = (Toolbar) findViewById(R.id.toolbar);//set toolbar to widget
        toolbar.setBackgroundColor(Color.parseColor("#8BC34A"));
        toolbar.setTitle("YOZ Security");
        setSupportActionBar(toolbar);


        //set EN language to program
        Locale locale = new Locale("en", "US");
        // Only later resource lookups see this en-US configuration; views already inflated by
        // setContentView above keep the text they were given.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);


        //floating action button
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);//set widget
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        //start navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);//set widget
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows it opening and closing;
        // syncState makes the icon match the drawer's state now.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Taps on drawer items arrive at onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


        set();//start main program

        //show the dialog requested by the starting intent
        Bundle b = getIntent().getExtras();
        // The launching intent picks at most one dialog: "ad" is checked first, so with both
        // extras true only ad() runs, and with no extras neither runs.
        if (b != null && b.getBoolean("ad")) {
            ad();
        } else if (b != null && b.getBoolean("pay")) {

            pay();
        }
    }


    //set the widget and other thing
    public void set() {


        //widget of layout1
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);
        Button b6 = (Button) findViewById(R.id.button6);

        //create font and set font
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/nazb.ttf");
        b6.setTypeface(font1);


        //set event listener
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a tutorial overlay is visible the tap only hides it, which fires that
                // overlay's hide listener and may start the next step; otherwise it opens
                // Recivenumber.
                if (viewh != null && viewh.isShowing())
                    viewh.hide();
                else
                    startActivity(new Intent(SafeAsli.this, Recivenumber.class));

            }
        });


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same overlay rule; otherwise dialog chooses between turning protection off,
                // opening Active_Setting or showing the upgrade overlay.
                if (viewh != null && viewh.isShowing())
                    viewh.hide();
                else
                    new dialog().isActiveOrUnActiv();

            }
        });


        //beginning
        new Object().load_data();//load data

        //start help
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                // The empty onTick makes the timer a plain two-second delay; a new helper reads
                // the preferences at this moment, after load_data above has already drawn the
                // state.
                new helper().helpfull();

            }
        }.start();
    }

    /**
     * Plain notice with text from R.string.acdialog; it has no callback, so its button only closes
     * it.
     */
    public void ad() {
        new MaterialDialog.Builder(this)
                .title("توجه")
                .content(getText(R.string.acdialog).toString())
                .positiveText("باشه")
                .build()
                .show();


    }

    /**
     * Same kind of notice as ad(), with R.string.paytrue and no title.
     */
    public void pay() {

        new MaterialDialog.Builder(this)
                .content(getText(R.string.paytrue).toString())
                .positiveText("باشه")
                .build()
                .show();


    }

    //action when back button is pressed
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back is handled in order: a visible overlay is hidden, then an open drawer is closed,
        // and only then is the exit dialog shown.
        if (viewh != null && viewh.isShowing())
            viewh.hide();
        else if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {


            new MaterialDialog.Builder(this)
                    .content("می خواهید از برنامه خارج شوید؟")
                    .positiveText("خروج")
                    .title("خروج از برنامه")
                    .negativeText("ارسال نظر")
                    .backgroundColor(Color.parseColor("#8BC34A"))
                    .contentColor(Color.WHITE)
                    .titleColor(Color.WHITE)
                    .positiveColor(Color.parseColor("#01579B"))
                    .negativeColor(Color.parseColor("#AD1457"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // This activity is not finished here; MainActivity is started with the
                            // "ac" extra set to true.
                            Intent ik = new Intent(SafeAsli.this, MainActivity.class);
                            ik.putExtra("ac", true);
                            startActivity(ik);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            try {
                                // ACTION_EDIT on the store details URI for this package, limited
                                // to the store app's package; if that app is missing startActivity
                                // throws and the catch below shows a snackbar instead.
                                Intent intent = new Intent(Intent.ACTION_EDIT);
                                intent.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
                                intent.setPackage("com.farsitel.bazaar");
                                startActivity(intent);

                            } catch (Exception x) {


                                // The snackbar is anchored to the tt2 coordinator layout;
                                // snackbar_text is the design library's message view, which is
                                // recoloured yellow.
                                Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.tt2),"لطفا برنامه بازار را نصب کنید", Snackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                TextView textView = (TextView)sbView.findViewById( R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();

                            }


                        }
                    })

                    .build()
                    .show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);

        // The menu that holds action_settings is inflated only while "pardakht" is false, so paid
        // users get no toolbar item; returning true still lets the menu be shown.
        if (!sh.getBoolean("pardakht",false))//alansh hide mishe
        {
            getMenuInflater().inflate(R.menu.safe_asli, menu);
        }


        return true;
    }


    //handle action bar items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean er = false;
        // The action_settings item counts as handled whether the tap hid an overlay or opened
        // pardakht; other items go to the superclass.
        if (id == R.id.action_settings) {
            if (viewh != null && viewh.isShowing())
                viewh.hide();
            else

                startActivity(new Intent(SafeAsli.this, pardakht.class));
            er = true;
        } else {
            er = super.onOptionsItemSelected(item);
        }


        return er;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.


        final SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Looked up once and used by every snackbar in this method.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.tt2);
        int id = item.getItemId();
        if (id == R.id.settingnavi)//start setting
        {
            final Pass pass = new Pass(SafeAsli.this);
            // The Pass dialog is shown first and then its button is found through it; its e6 and
            // e7 fields are the new password and its repeat.
            pass.show();

            pass.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both entries must be at least 4 characters and equal: "abc" gets the length
                    // toast, "abcd"/"abce" gets the mismatch toast, and "abcd"/"abcd" is stored
                    // under "pass".
                    if (pass.e6.getText().toString().length() > 3)//strong password
                    {

                        if (pass.e6.getText().toString().equals(pass.e7.getText().toString()) && pass.e7.getText().toString().length() > 3) {
                            SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sh.edit();//start editor


                            editor.putString("pass", pass.e6.getText().toString());


                            // apply writes the preference in the background; the dialog is then
                            // hidden and both fields are cleared.
                            editor.apply();
                            pass.hide();
                            pass.e6.setText("");
                            pass.e7.setText("");

                        } else {
                            Toast.makeText(SafeAsli.this, "رمز عبور با تکرار ان یکسان نیست", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(SafeAsli.this, "رمز عبور حداقل 4 حرف باید باشد", Toast.LENGTH_LONG).show();
                    }
                }
            });


        }
        else if (id == R.id.UpApp)//start superversion
        {
            // Only unpaid users are sent to pardakht; paid users get a toast instead.
            if (!sh.getBoolean("pardakht", false)) {
                startActivity(new Intent(SafeAsli.this, pardakht.class));
            } else
                Toast.makeText(SafeAsli.this, " شما از نسخه کامل استفاده می کنید با تشکر", Toast.LENGTH_LONG).show();

        }
        else if (id == R.id.nav_codeader)//start code
        {

            startActivity(new Intent(SafeAsli.this, Savenote.class));

        } else if (id == R.id.nav_about)//start about
        {
            RelativeLayout bb = (RelativeLayout) findViewById(R.id.bb);

            // The about layout is shown as the dialog's custom view; the true argument wraps it in
            // a scroll view.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("درباره ما")
                    .customView(R.layout.about, true)
                    .positiveText("OK")
                    .show();

        } else if (id == R.id.nav_manage)//start bazaar
        {

            try {
                // ACTION_VIEW on the store's collection URI, again limited to the store package,
                // with the same snackbar if startActivity throws.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=example_author"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);

            } catch (Exception x) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout,"لطفا برنامه بازار را نصب کنید", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();

            }
        } else if (id == R.id.nav_share)//start share
        {

            shareText("اشتراک گذاری برنامه", getString(R.string.sharetext));

        } else if (id == R.id.telegramid)//open telegram channel
        {
            // The package check runs for every tap, but the link is offered only when "pardakht"
            // is true; unpaid users get the full-version snackbar whatever is installed.
            boolean isAppInstalled = isAppAvailable(getApplicationContext(), "org.telegram.messenger");

            if (sh.getBoolean("pardakht", false)) {
                if (isAppInstalled) {
                    // Any failure to start the messenger is caught and ignored, so nothing is
                    // shown to the user.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("text/plain");
                        intent.setData(Uri.parse("tg://resolve?domain=example_channel"));
                        intent.setPackage("org.telegram.messenger");
                        startActivity(intent);

                    } catch (Exception x) {

                    }
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "تلگرام نصب نیست", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();

                }
            } else {

                Snackbar snackbar = Snackbar.make(coordinatorLayout, "دسترسی در نسخه کامل", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
            }


        }

        // Keeps the tapped drawer item from staying checked.
        item.setCheckable(false);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, and returning true marks the selection as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //start share
    public void shareText(String subject, String body) {
        // Sends plain text through a chooser whose title is the subject, so the user picks the
        // target app each time.
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(txtIntent, subject));
    }

    //check exist application in device(telegram)
    public static boolean isAppAvailable(Context context, String appName) {
        // getPackageInfo throws NameNotFoundException when the package isn't installed, which
        // turns into false; any result returned means true.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    //Destroy action
    @Override
    protected void onDestroy() {

        // Logs when the screen is destroyed, before the superclass cleanup.
        Log.e("marg", "شروع مرگ صفحه اصلی");
        super.onDestroy();

    }


    //sub class for load and view object in activity
    public class Object {


        /**
         * All fields are filled each time an Object is built, so it must be built after
         * setContentView or the view lookups return null; inside this activity the name hides
         * java.lang.Object.
         */
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/mosalas.ttf");//set variable
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);//widget is first
        TextView tv7 = (TextView) findViewById(R.id.textView7);//widget is second
        SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);
        TextView tv14 = (TextView) findViewById(R.id.textView14);// widget for showing the security code

        public void setimageActive() {

            imageButton.setImageResource(R.drawable.dokmeactiv);
            tv7.setText("امنیت فعال است");
            // The code is shown only when longer than 3 characters; for "12" or a missing value
            // tv14 is left in whatever visibility it already had.
            if (sh.getString("code", "").length() > 3) {
                tv14.setVisibility(View.VISIBLE);
                tv14.setText("کد امنیتی: " + sh.getString("code", ""));
            }
            tv7.setTypeface(font1);

        }

        public void setimageUnActive() {

            imageButton.setImageResource(R.drawable.dokmeunactiv);
            tv7.setText("امنیت غیر فعال");
            // GONE, not INVISIBLE, so the code line takes no space while protection is off.
            tv14.setVisibility(View.GONE);
            tv7.setTypeface(font1);

        }

        public void load_data() {
            // A missing "active" value counts as inactive.
            if (sh.getBoolean("active", false)) {
                setimageActive();
                Log.i("Active", "Yes");

            } else {
                setimageUnActive();
                Log.i("Active", "No");
            }


        }
    }

    /**
     * Tutorial and upgrade overlays; the preferences and editor are taken when a helper is built,
     * and help3 later applies its change through that editor.
     */
    public class helper {
        SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        public void niaz_be_erteqa() {
            // One-step overlay over the toolbar action item; hiding it opens pardakht and sets
            // viewh back to null.
            viewh = new ShowcaseView.Builder(SafeAsli.this)
                    .setTarget(new ToolbarActionItemTarget(toolbar, R.id.action_settings))
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setContentTitle("اپتدا برنامه را به نسخه کامل ارتقا دهید")
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            startActivity(new Intent(SafeAsli.this, pardakht.class));
                            viewh = null;
                        }
                    })
                    .build();
            viewh.show();

        }

        public void help1() {
            Log.e("help1", "start");
            // A failure while building or showing the first step is only logged, and the chain
            // stops there.
            try {


                // Step one points at the toolbar action item; hiding it starts help2.
                viewh = new ShowcaseView.Builder(SafeAsli.this)
                        .setTarget(new ToolbarActionItemTarget(toolbar, R.id.action_settings))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .setContentTitle("راهنما راه اندازی برنامه")
                        .setContentText("اپتدا برنامه را به نسخه کامل ارتقا دهید\nشما پرداخت را فقط یک بار انجام می دهید و در صورت نصب مجدد برنامه نیاز به پرداخت دوباره نیست")
                        .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                            @Override
                            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                                help2();

                            }
                        })
                        .build();
                viewh.show();

            } catch (Exception x) {
                Log.e("help1", "ERROR");
            }
        }

        public void help2() {


            // Step two points at button6; hiding it starts help3.
            viewh = new ShowcaseView.Builder(SafeAsli.this)
                    .setTarget(new ViewTarget(findViewById(R.id.button6)))
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setContentTitle("راهنما راه اندازی برنامه")
                    .setContentText("\nمی توانید 2 شماره دریافت کننده وارد کنید")
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            help3();
                        }
                    })
                    .build();
            viewh.show();


        }


        public void help3() {

            // Last step points at imageButton; hiding it stores "h1" as true, so helpfull won't
            // start the chain again.
            viewh = new ShowcaseView.Builder(SafeAsli.this)
                    .withMaterialShowcase()
                    .setTarget(new ViewTarget(findViewById(R.id.imageButton)))
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setContentTitle("راهنما راه اندازی برنامه")
                    .setContentText("در اخر برای فعال سازی برنامه روی این قسمت کلیدکنید\nبرای توضیحات بیشتر درمورد کارد برنامه قسمت درباره ما را مشاهده نمایید")
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            editor.putBoolean("h1", true);
                            editor.apply();

                        }
                    })
                    .build();
            viewh.show();

        }

        public void helpfull() {

            // Runs only while "pardakht" is false and "h1" is not yet set: a paid user, or one who
            // finished help3, sees nothing.
            if (!sh.getBoolean("pardakht", false)) {

                if (!sh.getBoolean("h1", false)) {
                    // The intro overlay has no target; hiding it starts help1.
                    viewh = new ShowcaseView.Builder(SafeAsli.this)

                            .setStyle(R.style.CustomShowcaseTheme2)
                            .setContentTitle("درباره برنامه")
                            .setContentText(getText(R.string.helpfull).toString())

                            .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                                @Override
                                public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                                    help1();

                                }
                            })
                            .build();
                    viewh.show();
                }

            }
        }
    }

    /**
     * Tells the showcase library where a toolbar menu item is by finding the item's view inside
     * the toolbar.
     */
    public class ToolbarActionItemTarget implements Target {

        private final Toolbar toolbar;
        private final int menuItemId;

        public ToolbarActionItemTarget(Toolbar toolbar, @IdRes int itemId) {

            this.toolbar = toolbar;
            this.menuItemId = itemId;
        }

        @Override
        public Point getPoint() {
            // The position is looked up each time getPoint is called, not at construction, so it
            // follows the current toolbar layout.
            View actionView = toolbar.findViewById(menuItemId);
            ViewTarget target = new ViewTarget(actionView);
            return target.getPoint();

        }
    }


    //sub class for start main dialog program
    public class dialog {


        /**
         * Preferences and editor are read when this object is built, so isActiveOrUnActiv sees the
         * flags as they stood then.
         */
        SharedPreferences sh = getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        public void qeyrefaalsazi() {
            // Choosing yes stores "active" as false and redraws the main state through a new
            // Object; cancel has no callback and only closes the dialog.
            new MaterialDialog.Builder(SafeAsli.this)
                    .title("غیر فعال سازی")
                    .content("امنیت فعال است ایا میخواهید ان را غیر فعال کنید؟")
                    .positiveText("بله")
                    .negativeText("لغو")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            editor.putBoolean("active", false);
                            editor.apply();
                            new Object().load_data();
                            Toast.makeText(SafeAsli.this, "غیر فعال شد", Toast.LENGTH_SHORT).show();

                        }
                    })
                    .show();
        }

        public void faalsazi() {

            // Turning protection on happens in Active_Setting; this screen only starts it.
            startActivity(new Intent(SafeAsli.this, Active_Setting.class));

        }

        public void isActiveOrUnActiv() {

            // Paid and active leads to the turn-off dialog, paid and inactive opens
            // Active_Setting, and unpaid shows the upgrade overlay.
            if (sh.getBoolean("pardakht", false)) {
                if (sh.getBoolean("active", false)) {
                    qeyrefaalsazi();
                } else {
                    faalsazi();
                }

            } else {

                new helper().niaz_be_erteqa();
            }
        }
    }


}
