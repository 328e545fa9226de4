/*
 * Declares how one table's rows convert to objects and back, and which table they belong to.
 */
package com.zalnetix;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 描述: 一张数据表的行与对象之间的转换
 */
interface RecordMapper {
    Object fromCursor(Cursor cursor);

    ContentValues toContentValues();

    String getTableName();
}
