/*
 * SQLiteOpenHelper for the file "distance.db", which has one table, "observe", holding pairs of
 * device ids, observe flags and a remote device name and note. Callers pass complete SQL strings
 * to exeSql for statements and to queryRow for existence checks. dropTable removes the table and
 * dropDatabase deletes the whole file.
 */
package com.bellefen.funnyad.DfTool;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/* * 数据库管理类 */
public class DfSqlite extends SQLiteOpenHelper {
        // 数据库名
    private static final String DATABASE_NAME = "distance.db";
        // 数据库版本
    private static final int DATABASE_VERSION = 1;
        // 表名
    private static final String TABLE_NAME = "observe";
    /**
     * Kept so that dropDatabase can delete the file through Context.deleteDatabase.
     */
    private Context dfContext;
        public DfSqlite(Context context) {
                // CursorFactory设置为null,使用默认值
                super( context, DATABASE_NAME, null, DATABASE_VERSION );
                dfContext = context;
            }
        // 数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the create from failing if the table is already there; id is
        // assigned automatically.
        String createTableStr = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " device_id INT," +
                " observed_device_id INT," +
                " can_observe INT," +
                " can_be_observe INT," +
                " remote_device_name TEXT," +
                " remote_device_note TEXT" +
                " )";
        db.execSQL( createTableStr);
    }
    /**
     * Opens the writable database, logs the SQL and runs it with execSQL, which returns no rows,
     * so it suits statements rather than SELECTs.
     */
    public void exeSql(String sql) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        DfToolLog.debug( sql );
        sqLiteDatabase.execSQL(sql);
    }
    /**
     * Returns true exactly when the query yields at least one row; the cursor is closed on both
     * branches.
     */
    public Boolean queryRow(String sql) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        DfToolLog.debug( sql );
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }
    public void dropDatabase(){
        dfContext.deleteDatabase(DATABASE_NAME);
        DfToolLog.debug("drop database "+DATABASE_NAME);
    }
    /**
     * Afterwards the file still records version 1, so onCreate does not run again on the next open
     * and the table stays absent.
     */
    public void dropTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "drop table if exists "+TABLE_NAME;
        db.execSQL(sql);
        DfToolLog.debug(sql);

    }
        // 如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs when DATABASE_VERSION is above the file's stored version and adds the column
		// "other" whatever oldVersion is.
		String sql = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN other STRING";
		db.execSQL(sql);
	}
}
