/*
 * Two buttons drive the screen. button3 asks BazaarBilling.buy for a yes-or-no answer and, only on
 * yes, stores the full-version flag and rebuilds SafeAsli. button5 just opens Pay_helper on top of
 * this screen.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Upgrade to the full version through Bazaar's in-app billing. A finished purchase sets
 * "pardakht" in the "data" preferences and returns to SafeAsli with the extra "pay".
 */
public class pardakht extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("ارتقا به نسخه کامل");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));

        Button b3 = (Button) findViewById(R.id.button3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // buy() answers at once; false writes nothing and keeps this screen open with the
                // failure toast, so the user can try again.
                if (BazaarBilling.buy()) {
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putBoolean("pardakht", true);
                    // apply() makes the flag visible in memory at once, so the recreated SafeAsli
                    // already reads it.
                    editor.apply();

                    // CLEAR_TOP makes SafeAsli again, so its menu and tour see the full version.
                    Intent in = new Intent(pardakht.this, SafeAsli.class);
                    in.putExtra("pay", true);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    // finish() also removes this screen when SafeAsli was not below it in the
                    // task.
                    finish();
                } else {
                    Toast.makeText(pardakht.this, "پرداخت انجام نشد", Toast.LENGTH_LONG).show();
                }
            }
        });

        Button b5 = (Button) findViewById(R.id.button5);
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no finish() here, so back from Pay_helper returns to this screen.
                startActivity(new Intent(pardakht.this, Pay_helper.class));
            }
        });
    }
}
