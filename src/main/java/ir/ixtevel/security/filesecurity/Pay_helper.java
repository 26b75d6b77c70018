/*
 * Activity that only shows the activity_pay_helper layout with its default action bar.
 */
package ir.ixtevel.security.filesecurity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Pay_helper extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_helper);
    }
}
