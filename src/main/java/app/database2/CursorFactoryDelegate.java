/*
 * Adapts a CursorCreator to SQLiteDatabase.CursorFactory: newCursor forwards all four arguments
 * unchanged and casts the result to Cursor, so a result that is not a Cursor throws
 * ClassCastException.
 */
package app.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryDelegate implements SQLiteDatabase.CursorFactory {
  public final CursorCreator delegate;
  
  public CursorFactoryDelegate(CursorCreator delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
    return (Cursor) this.delegate.createCursor(db, masterQuery, editTable, query);
  }
}
