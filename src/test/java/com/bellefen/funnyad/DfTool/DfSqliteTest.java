/*
 * Uses DfSqlite on Robolectric's SQLite. A row inserted into observe is found by queryRow; after
 * dropDatabase, a reopened instance has the table but no row. After dropTable, the query throws.
 */
package com.bellefen.funnyad.DfTool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfSqliteTest {
    private static final String INSERT =
            "insert into observe (device_id, observed_device_id, remote_device_name) values (1, 2, 'phone')";
    private static final String QUERY = "select * from observe where observed_device_id = 2";

    @Test
    public void writtenRowIsFoundAndDropsRemoveIt() {
        Context context = RuntimeEnvironment.getApplication();
        DfSqlite sqlite = new DfSqlite(context);
        // queryRow returns false when the query matches no row.
        assertFalse(sqlite.queryRow(QUERY));
        sqlite.exeSql(INSERT);
        assertTrue(sqlite.queryRow(QUERY));

        sqlite.dropDatabase();
        DfSqlite reopened = new DfSqlite(context);
        // The query runs without error and finds nothing, so the new instance recreated observe
        // empty after the drop.
        assertFalse(reopened.queryRow(QUERY));

        reopened.exeSql(INSERT);
        reopened.dropTable();
        // After dropTable, this instance doesn't recreate the table, so SQLite reports that no
        // such table exists.
        assertThrows(SQLiteException.class, () -> reopened.queryRow(QUERY));
    }
}
