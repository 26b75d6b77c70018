/*
 * Helpers for SQLite tables, shared preferences and toasts, grouped as static nested classes.
 * Every MY_DB method opens the database file "<name>.db" in private mode, runs one statement and
 * closes it again, so no connection is held between calls. Failures are caught inside each method
 * and reported only by a log line or a toast, never thrown to the caller. The Prf helpers all read
 * and write one preferences file named "save". Toast_show wraps a long toast.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

public class Fast_Action {


    /**
     * Each Fast_Action instance creates its own helper objects; the nested classes are static, so
     * they can also be created directly without an outer instance.
     */
    Prf prf = new Prf();
    MY_DB sqlite_DB = new MY_DB();
    Toast_show toast = new Toast_show();


    /**
     * Table helper built on Creat's layout, where the first column is always "ID INTEGER PRIMARY
     * KEY". Select and Update depend on that layout.
     */
    public static class MY_DB {


        //البرای ساخت یک جدول
        public void Creat(Context context, String databacename, String tablename, String[] metodname, String[] typename) {

            // The string starts with a space and each column adds ",name type". For names {title,
            // code} and types {TEXT, TEXT} this gives "CREATE TABLE IF  NOT EXISTS t (ID INTEGER
            // PRIMARY KEY ,title TEXT,code TEXT);". An empty name array leaves only the ID column.
            String sqlstring = " ";
            try {
                //البرای  ساخت   رشته ی متن داخل ()


                for (int i = 0; i < metodname.length; i++) {
                    // typename must be at least as long as metodname; a shorter array throws here,
                    // and the catch block shows the toast.
                    sqlstring = sqlstring + ","+metodname[i] + " " + typename[i];
                }

                //اجرای دستور بساخت جدول ----------->

                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                mydb.execSQL("CREATE TABLE IF  NOT EXISTS " + tablename + " ("+"ID INTEGER PRIMARY KEY"+sqlstring+");");
                mydb.close();

            } catch (Exception e) {
                // The toast shows the column string built so far, which helps locate the column
                // where the loop or the SQL failed.
                Toast.makeText(context, "Error in creating table:"+sqlstring, Toast.LENGTH_LONG).show();
            }
        }


        //البرای درج رکوردها در جدول
        public void Insert(Context context, String databacename, String tablename, String[] metodname, String[] values) {

            // Column names go straight into the SQL text, but values are bound as "?" arguments.
            // Names {a, b} give "INSERT INTO t (a,b) VALUES (?,?)" with args {values[0],
            // values[1]}.
            String sqlstring = "";
            String sqlstringdata = "";
            try {
                //مقادیر به صورت پارامتر به دستور داده می شوند
                String[] args = new String[metodname.length];
                for (int i = 0; i < metodname.length; i++) {

                    sqlstring = sqlstring + metodname[i] + ",";
                    sqlstringdata = sqlstringdata + "?,";
                    // String.valueOf turns a null element into the four-character text "null"
                    // rather than a SQL NULL.
                    args[i] = String.valueOf(values[i]);
                }
                // Strips the trailing comma. With an empty name array the string is empty, so
                // substring(0, -1) throws and only the error log line is written.
                sqlstring = sqlstring.substring(0, sqlstring.length() - 1);
                sqlstringdata = sqlstringdata.substring(0, sqlstringdata.length() - 1);
                //اجرای دستور درج داده
                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                mydb.execSQL("INSERT INTO " + tablename + " (" + sqlstring + ") VALUES (" + sqlstringdata + ")", args);
                mydb.close();
                Log.i("info", "SQL:INSERT OK");
            } catch (Exception e) {

                Log.e("info", "SQL:INSERT ERROR");
            }

        }


        //ستون اول هر سطر ایدی رکورد است
        public String[][] Select(Context context, String databacename, String tablename, String[] itemname) {
            // Stays null if the query fails before the array is allocated. A failure while copying
            // rows returns the partly filled array.
            String[][] s = null;
            try {

                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                String select_sql = "SELECT * FROM " + tablename;
                Cursor allrows = mydb.rawQuery(select_sql, null);


                // Column count is itemname.length plus one, because SELECT * returns the ID column
                // first. With itemname {a, b}, each row holds {ID, a, b}, read from cursor
                // positions 0 to 2.
                int lenght_item = itemname.length + 1;//طول آرایه + یک برای ایدی
                // One row per cursor row. An empty table yields a zero-length array, because
                // moveToFirst returns false and the loop is skipped.
                s = new String[allrows.getCount()][lenght_item];
                int i = 0;
                if (allrows.moveToFirst()) {


                    do {

                        for (int a = 0; a < lenght_item; a++) {

                            // Every column is read as text through getString, so numeric IDs come
                            // back as strings such as "3".
                            s[i][a] = allrows.getString(a);
                        }


                        i++;

                    } while (allrows.moveToNext());
                }


                allrows.close();
                mydb.close();
                Log.e("info", "SQL:Select:OK :)");

            } catch (Exception e) {

                Log.e("info", "SQL:Select:ERROR");


            }
            return s;

        }//end select


        /**
         * Runs any caller-built SELECT text. The result array is sized from the cursor's own row
         * and column counts, so its shape follows the query rather than a fixed item list.
         */
        public String[][] SQL_Query_select(Context context, String databacename, String Query) {
            String[][] s = null;
            try {
                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(Query, null);


                s = new String[allrows.getCount()][allrows.getColumnCount()];
                Log.i("info sql", "1 allrows:"+String.valueOf(allrows.getCount())+"clume:"+String.valueOf(allrows.getColumnCount()));
                int i = 0;
                if (allrows.moveToFirst()) {


                    do {

                        for (int a = 0; a < allrows.getColumnCount(); a++) {

                            s[i][a] = allrows.getString(a);
                        }


                        i++;

                    } while (allrows.moveToNext());
                    Log.i("info sql query", "success");
                }


                allrows.close();
                mydb.close();
            } catch (Exception e) {
                Log.e("info","ERROR: SQL_Query() in Fast_Action");

            }
            return s;

        }


        /**
         * Runs a single non-query statement such as UPDATE or DELETE through execSQL. Nothing is
         * returned, so success or failure shows up only in the log.
         */
        public void SQL_Query_update(Context context, String databacename, String Query) {

            try {


                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                mydb.execSQL(Query);
                mydb.close();
                Log.i("info SQL_Query_update", "Updated :)");

            } catch (Exception e) {


                Log.e("info SQL_Query_update" ,"ERROR:  in Fast_Action");

            }
        }//end Query


        /**
         * Sets each named column to the matching value. Names {a, b} and id 5 give "UPDATE t SET
         * a=?,b=? WHERE ID=5" with args {maqadir[0], maqadir[1]}.
         */
        public void Update(Context context, String databacename, String tablename, String[] item_name, String[] maqadir, Integer id_forUpdate)
        {
            try
            {
                String sql_string = "";
                //مقادیر به صورت پارامتر به دستور داده می شوند
                String[] args = new String[item_name.length];
                for (int i = 0; i < item_name.length; i++)
                {
                    sql_string=sql_string+item_name[i] + "=?,";
                    args[i] = String.valueOf(maqadir[i]);
                }
                // An empty item_name array makes this substring throw, and the failure is logged.
                sql_string = sql_string.substring(0, sql_string.length() - 1);
                SQLiteDatabase mydb = context.openOrCreateDatabase(databacename + ".db", Context.MODE_PRIVATE, null);
                // id_forUpdate is concatenated into the text. A null id produces "WHERE ID=null",
                // which matches no row in SQL.
                mydb.execSQL("UPDATE " + tablename+" SET " + sql_string + " WHERE ID=" + id_forUpdate, args);

                mydb.close();
                Log.i("info", " SQL Updated :) data: "+sql_string);
            } catch (Exception e)
            {
                Log.i("info", " SQL update:ERROR :(");
            }

        }//end update



        /**
         * Uses plain DROP TABLE without IF EXISTS, so a missing table makes execSQL throw and a
         * long toast is shown.
         */
        public void Drop_TABLE(Context context, String databace_name, String table_name)
        {
            try
            {
                SQLiteDatabase mydb = context.openOrCreateDatabase(databace_name + ".db", Context.MODE_PRIVATE, null);
                mydb.execSQL("DROP TABLE " + table_name);
                mydb.close();
            } catch (Exception e)
            {
                Toast.makeText(context, "Error in Drop table", Toast.LENGTH_LONG).show();
            }
        }//end Drop


        public void Delete_TABLE(Context context, String databace_name, String table_name, String WHERE_ID_query)
        {
            try
            {

                SQLiteDatabase mydb = context.openOrCreateDatabase(databace_name + ".db", Context.MODE_PRIVATE, null);
                // The condition string is appended after a space and must carry its own WHERE
                // keyword. An empty string deletes every row in the table.
                mydb.execSQL("DELETE FROM " + table_name+" " +WHERE_ID_query);
                mydb.close();
                Log.i("info", "SQL:delete table: OK");

            } catch (Exception e)
            {
                Log.i("info", "SQL:delete table: ERROR");
            }
        }//end delete

    }//end MY_DB





    /**
     * Preference helpers over the private file "save". This is a separate file from the "data"
     * preferences that MainActivity and Recivenumber use.
     */
    public static class Prf {


        /**
         * Reassigned on every save call, so it only ever holds the editor from the latest save.
         */
        SharedPreferences.Editor editor;


        public SharedPreferences sh_r(Context context) {

            SharedPreferences sh = context.getSharedPreferences("save", Context.MODE_PRIVATE);

            return sh;
        }


        public void save_string(Context context, String name, String text) {

            editor = sh_r(context).edit();
            editor.putString(name, text);
            // apply updates the in-memory values at once and writes them to disk in the
            // background, so a read right after a save already sees the new value.
            editor.apply();

        }

        public void save_boolean(Context context, String name, boolean bool) {

            editor = sh_r(context).edit();
            editor.putBoolean(name, bool);
            editor.apply();

        }

        public void save_int(Context context, String name,int namber) {

            editor = sh_r(context).edit();
            editor.putInt(name, namber);
            editor.apply();

        }

        public Integer read_int(Context context, String name,int non) {

            return sh_r(context).getInt(name,non);
        }



        public String read_string(Context context, String name, String non) {

            return sh_r(context).getString(name, non);
        }

        public boolean read_boolean(Context context, String name, boolean non) {

            return sh_r(context).getBoolean(name, non);
        }


    }


    /**
     * Always shows a long toast.
     */
    public static class Toast_show {



        public  void show(Context context,String text)
        {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }

    }





   //END CLASS

}
