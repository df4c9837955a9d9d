/*
 * Wraps the SQLite database AppMarket.db, schema version 3, with query, insert, update and delete
 * helpers that filter by parallel arrays of key columns and key values. A null column array means
 * no filter. One column with one value uses a single equality, one column with several values ORs
 * over them, and several columns AND each column with the value at the same index. Each call opens
 * the database into the shared field database and runs inside a transaction. The write methods
 * close it afterwards, while query leaves it open for the returned cursor; exceptions inside the
 * operations are swallowed.
 */
package com.service.pushservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.service.log.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
  /**
   * Most recently opened handle; each operation overwrites it, and finalize closes it if still
   * open.
   */
  SQLiteDatabase database=null;

  public DatabaseHelper(Context context) {
      super(context, "AppMarket.db", null, 3);
  }
  
  private  String deleteSql(String tableName, String whereClause) {
		StringBuffer SQL = new StringBuffer("delete from "+tableName+" where "+whereClause);
		return SQL.toString();
 }
 
  /**
   * Values are quoted with single quotes doubled, while columns are written as given. With one
   * column, valuesCount values are ORed, so ["id"] with ["a","b'"] gives " id = 'a' or id =
   * 'b'''". Otherwise valuesCount pairs are ANDed, so key_values needs at least that many entries.
   */
  private String buildWhereClause(String[] key_columns, String[] key_values, int valuesCount) {
	 int len = key_columns.length;
	 StringBuffer whereClause = new StringBuffer(" ");
	 
	 if (len == 1) {
		 for (int i = 0; i < valuesCount; i++) {
			 whereClause.append(key_columns[0] + " = " + "'" + String.valueOf(key_values[i]).replace("'", "''") + "'");
			 if (i < valuesCount - 1) {
				 whereClause.append(" or ");
			 }
		 }
	 } else {
		for (int i = 0; i < valuesCount; i++) {
			whereClause.append(key_columns[i] + " = " + "'"  + String.valueOf(key_values[i]).replace("'", "''") +"'" );
			if(i<valuesCount-1) {
				whereClause.append(" and ");
		    }
		}
	}
	return whereClause.toString();
} 
 
 /**
  * select
  * @param table
  * @param key_colums 查找的键米
  * @param key_values 查找的键值
  * @param colums 返回的键米
  * @param orderby 排序的值
  * @return
  */
  public Cursor query(String table, String[] key_colums, String[] key_values, String [] colums,String orderby){
	  // Uses a readable handle inside a transaction; the database is not closed here because the
	  // cursor reads from it, so callers close it through closeDb once done with the cursor.
	  database = getReadableDatabase();
      database.beginTransaction();
      Cursor cursor = null;
      try {
    	  
    	 if (key_colums == null) {
    		    cursor = database.query(table, colums, null, null, null, null, orderby);
		} else {
				String key_col = null;
	        	if(key_colums.length==1){
	        		key_col = key_colums[0];
	        		if (key_values.length == 1) {
	        			// The single-value case binds the value as a ? argument instead of quoting
	        			// it into the clause.
	        			cursor = database.query(table, colums, key_col+"= ?", key_values, null, null, orderby);
					} else {
						cursor = database.query(table, colums, buildWhereClause(key_colums, key_values, key_values.length), null, null, null, orderby);
					}
	        	} else {
	        		cursor = database.query(table, colums, buildWhereClause(key_colums, key_values, key_colums.length), null, null, null, orderby);
	        	}
		}
         
         database.setTransactionSuccessful();
      } catch (Exception e) {
      }finally{
          database.endTransaction();
      }
      
      // Still null if the query threw, since the exception is swallowed above.
      return cursor;
  }
  
  public void closeDb(){
	  try {
		close();
	} catch (Exception e) {
	}
  }

  /**
   * Closes the given handle if it is open. Setting database to null changes only the parameter,
   * which shadows the field, so on that path the finally block skips its close; for a handle
   * already closed, finally calls close again. The field keeps its reference.
   */
  public void closeQuietly(SQLiteDatabase database){
      try
      {
          if (null != database && database.isOpen())
          {
        	  database.close();
        	  database = null;
          }
      }
      catch (Exception e)
      {
      }
      finally
      {
          if (null != database)
          {
        	  database.close();
          }
      }
  }
  
  public void insert(String tableName, ContentValues values){
      database = getWritableDatabase();
      database.beginTransaction();
      try {
    	  // insert returns the new row id, or -1 when SQLite rejects the row without throwing;
    	  // either result is only logged.
    	  long insertId = database.insert(tableName, null, values);
    	  Log.e("=============DBHelper===========","=============insertSucess========"+insertId);
    	  database.setTransactionSuccessful();
      } catch (Exception e) {
      }finally{
          database.endTransaction();
          // Runs after endTransaction so the commit or rollback completes before the handle
          // closes.
          closeQuietly(database);
      }

  }
  
  public void update(String tableName, ContentValues values, String[] key_colums, String[] key_values){
      database = getWritableDatabase();
      database.beginTransaction();
      try {
    	  Logger.debug("DBHelper", "whereArgs.length = " + (key_colums == null ? 0 : key_colums.length));
    	  if (key_colums == null) {
    		  database.update(tableName, values, null, null);
		  } else {
			  if(key_colums.length==1){
				  String key_col = key_colums[0];
				  if (key_values.length == 1) {
					  // Unlike query and delete, the single-value update quotes the value into the
					  // clause rather than binding it.
					  database.update(tableName, values,  key_col+"='"+String.valueOf(key_values[0]).replace("'", "''")+"'", null);
				  } else {
					  database.update(tableName, values, buildWhereClause(key_colums, key_values, key_values.length), null);
				  }
        	  } else {
        		  database.update(tableName, values, buildWhereClause(key_colums, key_values, key_colums.length), null);
        	  }
    		Logger.debug("DBHelper", "::update: "+tableName+"Update Success!");
		}
    	  
    	  // Reached only if the update did not throw; otherwise endTransaction rolls the changes
    	  // back.
    	  database.setTransactionSuccessful();
      } catch (Exception e) {
    		Logger.debug("DBHelper", "::update: "+tableName+"Update Error!");
      }finally{
          database.endTransaction();
          closeQuietly(database);
      }

  }
  
  public void delete(String table, String[] key_columns, String[] key_values){
      database = getWritableDatabase();
      database.beginTransaction();
      try {
          if(key_columns == null) {
        	  database.delete(table, null, null);
          } else {
        	  if (key_columns.length == 1) {
        		  String key_col = key_columns[0];
        		  if (key_values.length == 1) {
        			  database.delete(table, key_col+" = ?",key_values);  
        		  } else {
        			  // Multi-value filters run as raw SQL, with deleteSql prefixing the clause
        			  // with a delete from the table.
        			  database.execSQL(deleteSql(table, buildWhereClause(key_columns, key_values, key_values.length)));
        		  }
        	  } else {
        		  database.execSQL(deleteSql(table, buildWhereClause(key_columns, key_values, key_columns.length)));
        	  }
          }
          database.setTransactionSuccessful();
      } catch (Exception e) {
      }finally{
          database.endTransaction();
          closeQuietly(database);
      }
  }
  
  @Override
protected void finalize() throws Throwable {
	// Closes the last handle, if still open, when the helper is garbage-collected.
	if (database.isOpen()) {
		database.close();
	}
	super.finalize();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
	  db.beginTransaction();
	     try {
	       	// packageName is the primary key, so the table holds at most one row per package; a
	       	// second insert for the same package is rejected and insert only logs -1.
	       	String TABLE_MYAPP = "create table if not exists table_myapp("
	    	 	     +"packageName text primary key,"
	    			 +"userPhoneNumber text not null,"
	    			 +"screnSize text not null,"
	    			 +"appKey text not null,"
	    			 +"channel text not null"
	    			 +")";
	        	
	       	db.execSQL(TABLE_MYAPP);
	        db.setTransactionSuccessful();
	    } catch (Exception e) {
	    }finally{
	        db.endTransaction();
	    }
  }

  /**
   * With an empty upgrade, raising the version past 3 leaves the existing table unchanged.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Do nothing at the moment
  }

}
