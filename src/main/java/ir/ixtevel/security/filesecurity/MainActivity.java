/*
 * Lock screen that gates entry to SafeAsli behind a password stored under "pass" in the "data"
 * preferences. Every onStart shows the logo panel again, clears the entry field and calls logpage.
 * logpage either sends the user to the home screen, opens the Pass dialog when no password of four
 * or more characters is stored, or swaps the logo for the password panel after three seconds. The
 * Back key and a dialog dismissed without a saved password both leave to the home screen instead
 * of finishing the activity.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the same "data" preferences file that Recivenumber writes its numbers to.
     */
    SharedPreferences sh;
    Pass pass;

    /**
     * Launch extras. logpage reads the "ac" flag from them, and they are set to null once acted on
     * so that a later onStart takes the normal path.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        sh = getSharedPreferences("data", Context.MODE_PRIVATE);
        bundle = getIntent().getExtras();

        Button b2 = (Button) findViewById(R.id.button2);

        final EditText editText = (EditText) findViewById(R.id.editText8);

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A stored empty default never matches in practice, because the password panel
                // only appears once a stored password has at least four characters.
                if (sh.getString("pass", "").equals(editText.getText().toString())) {
                    startActivity(new Intent(MainActivity.this, SafeAsli.class));

                } else {

                    Toast.makeText(MainActivity.this, "رمز وارد شده اشتباه است", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }
    /**
     * Called from onStart on every start, including a return from SafeAsli, so the password must
     * be entered again each time.
     */
    public void logpage() {
        //checking  start from pervius activity
        if (bundle != null && bundle.getBoolean("ac")) {


            Intent in = new Intent(Intent.ACTION_MAIN);
            in.addCategory(Intent.CATEGORY_HOME);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clearing the extras stops the next onStart from jumping straight back to the home
            // screen.
            bundle = null;
            startActivity(in);


        } else {


           final RelativeLayout showlogo = (RelativeLayout) findViewById(R.id.mainliner);
           final RelativeLayout inputpass =(RelativeLayout) findViewById(R.id.mainpassed);


            // A missing password reads as "", which has length 0 and so opens the setup dialog.
            if (sh.getString("pass", "").length() < 4) {

                dialogpass();
            }
            else {


                // The 1000 ms tick interval has no effect because onTick is empty. Only onFinish
                // matters, and it runs after 3000 ms.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {



                        showlogo.setVisibility(View.GONE);
                        inputpass.setVisibility(View.VISIBLE);

                    }
                }.start();


            }


        }
    }


    /**
     * Shows the password setup dialog and takes over its OK button. show() must come first: on the
     * first show it runs Pass.onCreate, which inflates the button and sets its own listener. The
     * listener set below then replaces that one, and findViewById only finds the button once the
     * layout exists.
     */
    public void dialogpass() {

        // A dialog hidden by the back key is shown again, not replaced.
        if (pass == null) pass = new Pass(this);
        pass.show();

        pass.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least four characters and an exact match with the repeat field. For
                // example, "abc" fails the length check and "abcd"/"abce" fail the match check,
                // and each failure shows its own toast.
                if (pass.e6.getText().toString().length() > 3) {
                    if (pass.e6.getText().toString().equals(pass.e7.getText().toString()) && pass.e7.getText().toString().length() > 3) {

                        // The password is saved before cancel, because cancel fires the dismiss
                        // listener. apply has already updated the in-memory value, so that
                        // listener sees a password of four or more characters and does not send
                        // the user home.
                        SharedPreferences.Editor editor = sh.edit();
                        editor.putString("pass", pass.e6.getText().toString());
                        editor.apply();

                        pass.cancel();
                        startActivity(new Intent(MainActivity.this, SafeAsli.class));


                    } else {
                        Toast.makeText(MainActivity.this, "رمز عبور با تکرار ان یکسان نیست", Toast.LENGTH_LONG).show();
                    }


                } else {
                    Toast.makeText(MainActivity.this, "رمز عبور حداقل 4 حرف باید باشد", Toast.LENGTH_LONG).show();
                }


            }
        });

        pass.setCanceledOnTouchOutside(false);
        // Runs on every dismiss, including the cancel after a successful save. It sends the user
        // to the home screen only while the stored password is shorter than three characters.
        pass.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                Log.e("dialog", "closed");
                if (sh.getString("pass", "").length() < 3) {


                    Intent in = new Intent(Intent.ACTION_MAIN);
                    in.addCategory(Intent.CATEGORY_HOME);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle = null;
                    startActivity(in);
                }
            }
        });

    }

    /**
     * Back does not call super, so the activity is never finished by this key. It hides any
     * showing dialog and then brings up the home screen.
     */
    @Override
    public void onBackPressed() {

        if(pass!=null && pass.isShowing())
        {

            // hide() does not dismiss, so the dismiss listener does not fire here and the same
            // dialog instance stays in pass.
            pass.hide();
        }

        Intent in = new Intent(Intent.ACTION_MAIN);
        in.addCategory(Intent.CATEGORY_HOME);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bundle = null;
        startActivity(in);

    }


    /**
     * The lifecycle overrides below only log under the tag "marg".
     */
    @Override
    protected void onPause() {
        super.onPause();

        Log.e("marg", "pause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("marg", "resum");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.e("marg", "stop");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("marg", "destroy");
    }

    /**
     * Resets the screen on every start: logo shown, password panel hidden and entry cleared,
     * before logpage decides what happens next.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("marg","Start");


        final RelativeLayout showlogo = (RelativeLayout) findViewById(R.id.mainliner);
            final RelativeLayout inputpass =(RelativeLayout) findViewById(R.id.mainpassed);


        showlogo.setVisibility(View.VISIBLE);
        inputpass.setVisibility(View.GONE);
        ((EditText) findViewById(R.id.editText8)).setText("");
        logpage();


    }


}
