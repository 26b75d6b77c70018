/*
 * Everything happens in the click listener on button7: the typed code is trimmed and checked, and
 * only a passing code is written and followed by the jump back to SafeAsli. A failing code leaves
 * the preferences and this screen as they were, so the user can type again.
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
import android.widget.EditText;
import android.widget.Toast;

/**
 * Turns protection on: saves the security code as "code" and "active" in the "data" preferences,
 * then returns to SafeAsli with the extra "ad", which shows the activation notice.
 */
public class Active_Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_setting);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("فعال سازی امنیت");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));

        final EditText e9 = (EditText) findViewById(R.id.editText9);
        Button b7 = (Button) findViewById(R.id.button7);
        b7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SafeAsli shows the code only when it has at least 4 characters.
                String code = e9.getText().toString().trim();
                // The check runs on the trimmed text, so at least 4 characters are needed: " 4321
                // " is stored as "4321", while "123" only shows the toast.
                if (code.length() > 3) {
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putString("code", code);
                    editor.putBoolean("active", true);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the SafeAsli started next already reads the new values.
                    editor.apply();

                    // CLEAR_TOP makes SafeAsli again, so it shows the new status and the notice.
                    Intent in = new Intent(Active_Setting.this, SafeAsli.class);
                    in.putExtra("ad", true);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    // finish() closes this screen even when no SafeAsli sat below it for CLEAR_TOP
                    // to clear.
                    finish();
                } else {
                    Toast.makeText(Active_Setting.this, "کد امنیتی حداقل 4 حرف باید باشد", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
