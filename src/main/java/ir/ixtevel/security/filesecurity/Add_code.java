/*
 * A title-less dialog that inflates the add-code layout and binds its three text fields into
 * public fields for the calling activity to read. The fields stay null until onCreate runs on the
 * first show(), so callers must show the dialog before touching them.
 */
package ir.ixtevel.security.filesecurity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

public class Add_code extends Dialog {


    public Activity c;

    public EditText onvan;
    public EditText shomare;

    public EditText code1;

    public Integer idupdate;

    public Add_code(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_add_code);

        // The three lookups depend on setContentView above, because findViewById searches only the
        // inflated layout.
        onvan = (EditText) findViewById(R.id.editText3);
        shomare = (EditText) findViewById(R.id.editText5);
        code1 = (EditText) findViewById(R.id.editText4);


    }
}
