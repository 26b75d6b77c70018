/*
 * Screen for setting two receiver phone numbers, each with an enable checkbox. Values are stored
 * in the "data" preferences under namber1, namber2, enabelnamber1 and enabelnamber2. onCreate
 * builds a SetObject after setContentView, wires the save button, loads stored values into the
 * views, and only then attaches the checkbox validation. Saving writes both numbers and their
 * flags and then finishes the activity.
 */
package ir.ixtevel.security.filesecurity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Recivenumber extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recivenumber);


        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("افزودن شماره دریافت کننده");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA68C8")));

        // SetObject's field initializers call findViewById, so it must be constructed after
        // setContentView or its views would be null.
        SetObject setobject =new SetObject();
        setobject.setbuut();
        setobject.loadnamber();

        // Validation is attached after loadnamber on purpose. If it were attached first,
        // loadnamber's setChecked(true) would fire the listener while the text fields were still
        // empty, and the listener would uncheck the box and show a toast.
        setobject.setchek();

        TextView tv3=(TextView)findViewById(R.id.textView3);
        Typeface font1=Typeface.createFromAsset(getAssets(),"font/arso.ttf");
        tv3.setTypeface(font1);


    }



    /**
     * Inner class, so its field initializers can use the activity's views, assets and preferences
     * directly.
     */
    class SetObject {
        Typeface font2 = Typeface.createFromAsset(getAssets(),"font/nazb.ttf");

        CheckBox ch1 = (CheckBox) findViewById(R.id.checkBox);
        CheckBox ch2 = (CheckBox) findViewById(R.id.checkBox2);

        EditText e1 = (EditText) findViewById(R.id.editText);
        EditText e2 = (EditText) findViewById(R.id.editText2);

        /**
         * The editor is created once here and shared by every saveprf call on this object.
         */
        SharedPreferences sh = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        public void setchek()
        {
            ch1.setTypeface(font2);
            ch2.setTypeface(font2);


            ch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if(isChecked)
                   {


                       // Checks the untrimmed length, with six characters as the minimum. saveprf
                       // checks the trimmed length, so "12345 " can be checked here but is still
                       // saved as disabled.
                       if(e1.getText().toString().length()<6)
                       {

                           Toast.makeText(Recivenumber.this, "شماره به درستی وارد نشده", Toast.LENGTH_LONG).show();
                           ch1.setChecked(false);
                       }
                   }

                }
            });

            ch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {


                        if(e2.getText().toString().length()<6)
                        {

                            Toast.makeText(Recivenumber.this, "شماره به درستی وارد نشده", Toast.LENGTH_LONG).show();
                            ch2.setChecked(false);
                        }
                    }
                }
            });
        }

        /**
         * The number is always saved, even when disabled, so loadnamber can show the last entered
         * value. The enable flag is true only when the box is checked and the trimmed number has
         * at least six characters.
         */
        public void saveprf()
        {



            //شماره یک**************************************************
            if (ch1.isChecked()==true && e1.getText().toString().trim().length()>5)
            {
                editor.putString("namber1", e1.getText().toString().trim());
                editor.putBoolean("enabelnamber1", true);
            }
            else
            {
                editor.putBoolean("enabelnamber1",false);
                editor.putString("namber1", e1.getText().toString().trim());//برای حالت غیر فعال نیز اخرین شماره را نشان میدهد
            }
           //شماره دو**************************************************
            if (ch2.isChecked()==true && e2.getText().toString().trim().length()>5)
            {
                editor.putString("namber2", e2.getText().toString().trim());
                editor.putBoolean("enabelnamber2", true);
            }
            else
            {

                editor.putBoolean("enabelnamber2",false);//برای حالت غیر فعال نیز اخرین شماره را نشان میدهد
                editor.putString("namber2", e2.getText().toString().trim());

            }

            // A single apply writes all four keys together.
            editor.apply();



        }


        public void setbuut()
        {
            Button b4=(Button) findViewById(R.id.button4);
            b4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    saveprf();
                    Toast.makeText(Recivenumber.this, "انجام شد", Toast.LENGTH_SHORT).show();
                    // finish() returns to the previous screen right after the save, and the "data"
                    // preferences already hold the new values in memory.
                    finish();
                }
            });
        }



        /**
         * Without stored values, the boxes default to unchecked and the fields to empty text.
         */
        public void loadnamber()
        {
            ch1.setChecked(sh.getBoolean("enabelnamber1",false));
            ch2.setChecked(sh.getBoolean("enabelnamber2",false));
            String n1=sh.getString("namber1","");
            String n2=sh.getString("namber2","");
            e1.setText(n1);
            e2.setText(n2);

        }





    }







}
