/*
 * A title-less dialog with a password field, a repeat field and an OK button. Its own OK listener
 * sets save to true when the password has at least four characters and matches the repeat;
 * otherwise it shows a toast. MainActivity.dialogpass replaces this listener after showing the
 * dialog.
 */
package ir.ixtevel.security.filesecurity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Pass extends Dialog {

    /**
     * e6 holds the password and e7 its repeat; both are null until onCreate runs on the first
     * show.
     */
    public EditText e6;
    public EditText e7;
    public boolean save = false;
    public Button ok;


    public Pass(Activity activity) {
        super(activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pass);




        e6=(EditText)findViewById(R.id.editText6);
        e7=(EditText)findViewById(R.id.editText7);
        ok = (Button) findViewById(R.id.button);



        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A length above 3 means four or more characters, the same minimum that
                // MainActivity checks.
                if (e6.getText().toString().length() > 3)
                {
                    if(e6.getText().toString().equals(e7.getText().toString()))
                    {
                        save=true;
                    }
                    else
                    {
                        Toast.makeText(getContext(), "رمز عبور با تکرار ان یکسان نیست", Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    Toast.makeText(getContext(),"رمز عبور حداقل 4 حرف باید باشد", Toast.LENGTH_LONG).show();
                }

            }
        });



    }
}
