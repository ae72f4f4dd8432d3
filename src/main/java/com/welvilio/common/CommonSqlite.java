/*
 * An SQLite helper for one table keyed by title, with content and cate columns, that stores and
 * looks up saved entries. The schema is created on first open and rebuilt from scratch on any
 * version change. select, insert and delete each open the database on demand and act on a row by
 * its title.
 */
package com.welvilio.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommonSqlite extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "COMMON.db"; //数据库文件名
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "common_table"; //表名

	public CommonSqlite(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public CommonSqlite(Context context, String name, SQLiteDatabase.CursorFactory factory,
	        int version) {
	    super(context, name, factory, version);
	}
	public CommonSqlite(Context context, String name, SQLiteDatabase.CursorFactory factory,
	        int version, DatabaseErrorHandler errorHandler) {
	    super(context, name, factory, version, errorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// title is the primary key, so each title maps to at most one row.
		String sql = "CREATE TABLE "+TABLE_NAME+" ( " +
				"title text primary key , " + 
				"content text, " +
				"cate text);";
		db.execSQL(sql);

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and discards every stored row, then recreates it
		// empty.
		String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	/**
	 * 按标题查询
	 * @param title 标题
	 * @return
	 */
	public Cursor select(String title) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The caller owns the returned cursor and must close it.
		return db.query(TABLE_NAME, null, "title=?", new String[]{title}, null, null, null);
	}
	
	/**
	 * 插入一行
	 * @param title 标题
	 * @param cate 分类
	 * @return rowid
	 */
	public long insert(String title,String cate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();  
        cv.put("title", title);
        cv.put("cate", cate);
        // content is left null. Inserting a title that is already present breaks the primary key,
        // and insert then returns -1 instead of a row id.
        return db.insert(TABLE_NAME, null, cv);
	}
	
	/**
	 * 按标题删除一行
	 * @param title 标题
	 */
	public void delete(String title) {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = "title = ?";
        String[] whereValue ={title};
        db.delete(TABLE_NAME,whereClause,whereValue);
	}
	
	
}
