/*
 * A list screen that reads rows from a local database table through Fast_Action's sqlite_DB
 * helper, copies their columns into four parallel arrays and shows them through the Creatlist
 * adapter. The inner dialog class handles the actions: the options menu opens an entry form that
 * inserts a row, and tapping a row offers sending its code by SMS, deleting it or editing it.
 * After each insert, update or delete, dd() reloads everything from the table, so the arrays and
 * the list always match by position.
 */
package ir.ixtevel.security.filesecurity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class Savenote extends AppCompatActivity {
    /**
     * s names the three columns passed to every create, insert and update call, and tip gives one
     * type per column in the same order. The four arrays are refilled together by dd(), and a list
     * position indexes all of them.
     */
    ListView listView;String[] id_ar,sub_ar,cod_ar,nam_ar;String[] s ={"subject","phone","c"};dialog Dialog ;
    Fast_Action ac;String tip[] ={"TEXT","TEXT","TEXT"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savenote);
        this.setTitle("مدیریت کدهای امنیتی");
        ac =new Fast_Action();
        listView = (ListView) findViewById(R.id.listView);
        Dialog = new dialog();
        // The database name, table name, columns and types must be set up here before dd() runs
        // its first Select on the same table.
        ac.sqlite_DB.Creat(Savenote.this, "mycode", "code", s, tip);
        dd();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Dialog.show_action(position);

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.savenot, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.addnot) {
            Dialog.show_add();
        }

        return true;
    }
    /**
     * Rebuilds the arrays and a new adapter from a full Select. Each row is read as ID, then the
     * three columns of s, so dd[i][0] is the ID and dd[i][3] is the code.
     */
    public void dd ()
    {
        String[][] dd = ac.sqlite_DB.Select(this, "mycode", "code", s);
        sub_ar = new String[dd.length]; nam_ar = new String[dd.length]; cod_ar = new String[dd.length]; id_ar = new String[dd.length];
        // rows are stored in reverse order so the newest entry is shown first
        for (int i=0; i<dd.length; i++)
        {
            // With three rows, i=0 goes to index 2 and i=2 goes to index 0, so list position 0
            // shows the last row Select returned.
            id_ar[dd.length-1-i] = dd[i][0];
            sub_ar[dd.length-1-i] = dd[i][1];
            nam_ar[dd.length-1-i] = dd[i][2];
            cod_ar[dd.length-1-i] = dd[i][3];

        }


        Creatlist creatlist = new Creatlist(this, sub_ar,nam_ar,cod_ar);
        listView.setAdapter(creatlist);
    }
    /**
     * The item count comes from web, which is passed to super, so web2 and web3 must be at least
     * as long. Each row shows the subject, the phone and the code in three text views.
     */
    public class Creatlist extends ArrayAdapter<String> {

        private final Activity context;
        private final String[] web,web2,web3;

        public Creatlist(Activity context, String[] web, String[] web2, String[] web3 ) {

            super(context, R.layout.list1_show_code, web);
            this.context = context;
            this.web = web;
            this.web2 = web2;
            this.web3 = web3;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            View rowView= inflater.inflate(R.layout.list1_show_code, null, true);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.textView9);
            TextView txtTitle2 = (TextView) rowView.findViewById(R.id.textView10);
            TextView txtTitle3 = (TextView) rowView.findViewById(R.id.textView11);



            txtTitle.setText(web[position]);
            txtTitle2.setText(web2[position]);
            txtTitle3.setText(web3[position]);
            return rowView;
        }}

    /**
     * Holds one Add_code form that the add and edit paths share. Each path puts its own click
     * listener on the form's button10.
     */
    class dialog{
        Add_code add_code ;
        public dialog(){
            add_code=new Add_code(Savenote.this);
        }
        /**
         * The listener is set again on every call because the edit path replaces it with its
         * update listener. Without that, a save after an edit would run an update instead of an
         * insert.
         */
        public void show_add()
        {
            add_code.show();

            add_code.findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A title and a code are required, but the phone field may be empty.
                    if (add_code.onvan.getText().toString().length()>0) {
                        if (add_code.code1.getText().toString().length() > 0) {
    String[] data = {add_code.onvan.getText().toString().trim(),add_code.shomare.getText().toString().trim(),add_code.code1.getText().toString().trim()};

                            Log.i("data","new code");
                            ac.sqlite_DB.Insert(Savenote.this, "mycode", "code", s,data);
                            Toast.makeText(Savenote.this, "ذخیره شد", Toast.LENGTH_SHORT).show();
                            // The list is reloaded before the form is cleared and closed, so the
                            // new row shows at position 0.
                            dd();
                            add_code.onvan.setText("");add_code.shomare.setText("");add_code.code1.setText("");

                            add_code.cancel();
                        } else Toast.makeText(Savenote.this, "کدی وارد نکرده اید", Toast.LENGTH_LONG).show();
                    }else Toast.makeText(Savenote.this, "عنوان را وارد کنید", Toast.LENGTH_LONG).show();

                }
            });



        }
        /**
         * px is a local copy of position that the callback below uses to index the parallel
         * arrays. Those arrays must not be rebuilt between the tap and the selection.
         */
        public void show_action(Integer position){int px = position;
            CharSequence[] cs = new CharSequence[] {"ارسال کد", "حذف","ویرایش"};
            new MaterialDialog.Builder(Savenote.this)
                    .title("عملیات")
                    .items(cs)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            if (i == 0) {
                                // The phone column is used as the SMS recipient, and the code
                                // becomes the message body.
                                Uri uri = Uri.parse("smsto:" + nam_ar[px]);
                                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                it.putExtra("sms_body", cod_ar[px]);
                                startActivity(it);

                            } else if (i == 1) {
                                // The ID is put into the WHERE clause unquoted, so it has to be
                                // numeric. dd() then rebuilds the list without the deleted row.
                                ac.sqlite_DB.Delete_TABLE(Savenote.this, "mycode", "code", "WHERE `ID`=" + id_ar[px]);
                               dd();
                            } else if (i == 2) {
                                add_code.show();
                                add_code.code1.setText(cod_ar[px]);
                                add_code.onvan.setText(sub_ar[px]);
                                add_code.shomare.setText(nam_ar[px]);
                                // The row ID is kept on the form so the update listener below can
                                // find it when clicked. Integer.valueOf requires the stored ID to
                                // parse as an integer.
                                add_code.idupdate = Integer.valueOf(id_ar[px]);
                                add_code.findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (add_code.onvan.getText().toString().length() > 0) {
                                            if (add_code.code1.getText().toString().length() > 0) {
                                                // single quotes are doubled so they stay inside the SQL string literals
                                                ac.sqlite_DB.SQL_Query_update(Savenote.this, "mycode", "UPDATE code SET " + s[0] + "='" + add_code.onvan.getText().toString().replace("'", "''") + "'," + s[1] + "='" + add_code.shomare.getText().toString().replace("'", "''") + "'," + s[2] + "='" + add_code.code1.getText().toString().replace("'", "''") + "' WHERE `ID`=" + add_code.idupdate.toString());
                                                // Unlike an insert, the update text is not trimmed.
                                                // For example, a title of O'Neil is written as
                                                // 'O''Neil' in the SQL.
                                                dd();

                                                add_code.onvan.setText("");
                                                add_code.shomare.setText("");
                                                add_code.code1.setText("");

                                                add_code.cancel();
                                            } else
                                                Toast.makeText(Savenote.this, "کدی وارد نکرده اید", Toast.LENGTH_LONG).show();
                                        } else
                                            Toast.makeText(Savenote.this, "عنوان را وارد کنید", Toast.LENGTH_LONG).show();

                                    }
                                });

                            }

                        }
                    })
                    .show();


        }

    }
}
