/*
 * SQLiteOpenHelper over the record database named in ConfigProvider, at schema version 1, which
 * creates its table on first open. Callers pass filters as buildWhere strings, and selection turns
 * them back into a parameterized clause, so values are bound rather than pasted into SQL. query,
 * save and delete each open the writable database and close the helper in finally, so no
 * connection stays open between calls. A RecordMapper supplies the table name, the row conversion
 * and the values to write.
 */
package com.zalnetix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述: 记录数据库的增删改查。buildWhere生成的条件是 列=值 对, 执行时值作为参数绑定。
 */
class QueryBuilder extends SQLiteOpenHelper {
    private final ConfigProvider config;

    QueryBuilder(Context context, ConfigProvider config) {
        super(context, config.dbName, null, 1);
        this.config = config;
    }

    /** Encodes each column=value pair; query, save and delete bind the values as parameters. */
    static String buildWhere(Map<String, String> values) {
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            where.append(where.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(Uri.encode(entry.getValue()));
        }
        return where.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL(config.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<Object> query(RecordMapper mapper, String where) {
        List<String> args = new ArrayList<String>();
        List<Object> result = new ArrayList<Object>();
        try {
            // A null column list selects every column; no match gives an empty list.
            Cursor cursor = getWritableDatabase().query(mapper.getTableName(), null, selection(where, args),
                    args.toArray(new String[0]), null, null, null);
            while (cursor.moveToNext()) {
                result.add(mapper.fromCursor(cursor));
            }
            cursor.close();
        } finally {
            close();
        }
        return result;
    }

    /** Updates the rows that match where, or inserts the mapper's values when none does. */
    void save(RecordMapper mapper, String where) {
        List<String> args = new ArrayList<String>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            // update returns the number of changed rows, so zero means nothing matched and a new
            // row is inserted.
            if (db.update(mapper.getTableName(), mapper.toContentValues(), selection(where, args),
                    args.toArray(new String[0])) == 0) {
                db.insert(mapper.getTableName(), null, mapper.toContentValues());
            }
        } finally {
            close();
        }
    }

    void delete(RecordMapper mapper, String where) {
        List<String> args = new ArrayList<String>();
        try {
            getWritableDatabase().delete(mapper.getTableName(), selection(where, args), args.toArray(new String[0]));
        } finally {
            close();
        }
    }

    /** Turns a buildWhere string into "column=? AND ..." and adds its values to args. */
    private static String selection(String where, List<String> args) {
        StringBuilder selection = new StringBuilder();
        for (String pair : where.split("&")) {
            int eq = pair.indexOf('=');
            // e.g. filename=a.dex&md5=x gives filename=? AND md5=? with args a.dex and x.
            selection.append(selection.length() == 0 ? "" : " AND ").append(pair.substring(0, eq)).append("=?");
            args.add(Uri.decode(pair.substring(eq + 1)));
        }
        return selection.toString();
    }
}
