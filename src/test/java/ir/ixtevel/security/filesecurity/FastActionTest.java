/*
 * Drives the sqlite_DB, prf and toast helpers of a Fast_Action instance against the Robolectric
 * application context and checks each by reading back what was written. JUnit builds a new
 * instance of the class, and so a new Fast_Action, for each test method.
 */
package ir.ixtevel.security.filesecurity;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FastActionTest {

    Context c = RuntimeEnvironment.getApplication();
    Fast_Action ac = new Fast_Action();
    /**
     * Select returns one row per record with the ID in front, so inserting a, 1, x first gives
     * {"1","a","1","x"}.
     */
    String[] cols = {"subject", "phone", "c"};

    @Test
    public void databaseHelpers() {
        ac.sqlite_DB.Creat(c, "t", "code", cols, new String[]{"TEXT", "TEXT", "TEXT"});
        ac.sqlite_DB.Insert(c, "t", "code", cols, new String[]{"a", "1", "x"});
        // A null value comes back from Select as the string "null", as the next assertion shows.
        ac.sqlite_DB.Insert(c, "t", "code", cols, new String[]{"b", null, "y"});
        assertArrayEquals(new String[][]{{"1", "a", "1", "x"}, {"2", "b", "null", "y"}},
                ac.sqlite_DB.Select(c, "t", "code", cols));
        // The last argument picks the row by ID, and the apostrophe in the value is read back
        // intact.
        ac.sqlite_DB.Update(c, "t", "code", new String[]{"c"}, new String[]{"it's"}, 1);
        ac.sqlite_DB.SQL_Query_update(c, "t", "UPDATE code SET phone='2' WHERE ID=2");
        assertArrayEquals(new String[][]{{"it's", "1"}, {"y", "2"}},
                ac.sqlite_DB.SQL_Query_select(c, "t", "SELECT c, phone FROM code ORDER BY ID"));
        // Delete_TABLE takes a raw WHERE clause and removes rows, not the table: one of the two
        // rows remains.
        ac.sqlite_DB.Delete_TABLE(c, "t", "code", "WHERE `ID`=1");
        assertEquals(1, ac.sqlite_DB.Select(c, "t", "code", cols).length);
        ac.sqlite_DB.Drop_TABLE(c, "t", "code");
        // Select on a dropped table gives null instead of throwing.
        assertNull(ac.sqlite_DB.Select(c, "t", "code", cols));
    }

    @Test
    public void databaseFailures() {
        assertNull(ac.sqlite_DB.Select(c, "t", "none", cols));
        assertNull(ac.sqlite_DB.SQL_Query_select(c, "t", "SELECT * FROM none"));
        ac.sqlite_DB.Drop_TABLE(c, "t", "none");
        // Dropping a missing table shows this toast instead of throwing.
        assertEquals("Error in Drop table", ShadowToast.getTextOfLatestToast());
        ac.sqlite_DB.Creat(c, "t", "code", cols, new String[]{"TEXT", "TEXT", "TEXT"});
        // Neither an insert with no columns nor an update with a null ID changes the table, as the
        // final Select shows.
        ac.sqlite_DB.Insert(c, "t", "code", new String[0], new String[0]);
        ac.sqlite_DB.Insert(c, "t", "code", cols, new String[]{"a", "1", "x"});
        ac.sqlite_DB.Update(c, "t", "code", cols, new String[]{"b", "2", "y"}, null);
        assertArrayEquals(new String[][]{{"1", "a", "1", "x"}}, ac.sqlite_DB.Select(c, "t", "code", cols));
    }

    @Test
    public void preferenceHelpers() {
        ac.prf.save_string(c, "s", "v");
        ac.prf.save_boolean(c, "b", true);
        ac.prf.save_int(c, "i", 7);
        assertEquals("v", ac.prf.read_string(c, "s", ""));
        assertTrue(ac.prf.read_boolean(c, "b", false));
        assertEquals(7, (int) ac.prf.read_int(c, "i", 0));
        assertEquals(3, (int) ac.prf.read_int(c, "missing", 3));
        // prf keeps its values somewhere other than the "data" preferences file.
        assertFalse(c.getSharedPreferences("data", 0).contains("s"));
        ac.toast.show(c, "t");
        assertEquals("t", ShadowToast.getTextOfLatestToast());
    }
}
