/*
 * Implements the push service interface on top of the owning SdcmccPushService. Registration rows
 * live in table_myapp, keyed by packageName, and are reached through the service's shared
 * DatabaseHelper, which is created on first use. Notification icon flags and custom RemoteViews
 * ids go into the service's clientMap and sessionMap, and are copied into the source_id_file
 * preferences under keys prefixed with the package name. registerPush and unregisterPush both
 * insert a row when none exists, and rewrite it when the stored phone number differs.
 */
package com.service.pushservice;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.service.log.Logger;

/**
 * 推送消息服务接口实现类
 * @className    PushDataStore  
 */
class PushDataStore extends PushServiceStub
{
	final SdcmccPushService service;
	PushDataStore(SdcmccPushService service)
	{
		super();
		this.service = service;
	}
	@Override
    public String getPushState()
    {
		// Always returns null; this implementation reports no push state.
		return null;
    
    }
    /**
	 * 删除本地数据库数据
	 */
	@Override
    public void removeNotification(String packageName)
    { 
		Logger.debug("acme_push", "-->deleteData");
		// The helper lives on the service and is shared by every method here, so it is created
		// lazily from the service's application context.
		if (service.dbHelper == null) {
			service.dbHelper = new DatabaseHelper(service.appContext);
		}
		Cursor cursor = service.dbHelper.query(
				"table_myapp",
				new String[] { 
						"packageName"},
				new String[] { packageName },
				null,
				null);
		if (cursor != null ) {
			// The delete runs only when the lookup by packageName matched at least one row.
			if (cursor.getCount() > 0){
				service.dbHelper.delete(
						"table_myapp",
						new String[] { "packageName" },
						new String[] { packageName });
			}
		}
		cursor.close();
		Logger.debug("acme_push", "deleteData-->");
    }
	/**
	 * 设置状态栏图标
	 */
	@Override
    public void setNotificationFlags(String packageName,int flags)
    {
		// The flags value is kept in clientMap and also saved under "<package>AppIconId"; for
		// example, package a.b uses the key a.bAppIconId.
		service.clientMap.put(packageName, flags);	
		SharedPreferences prefs = service.getSharedPreferences("source_id_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(packageName+"AppIconId", flags);
		editor.commit();
    
    }
    
	@Override
    public void showCustomNotification(String packageName, CustomRemoteViews remoteViews)
    {
    	// The map entry is written even when remoteViews is null, but preferences are written only
    	// for a non-null value: four ids per package, for layout, title, content and date.
    	service.sessionMap.put(packageName, remoteViews);
		SharedPreferences prefs = service.getSharedPreferences("source_id_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if(remoteViews != null){
			editor.putInt(packageName+"RemoteViewsLayout", remoteViews.layoutId);
			editor.putInt(packageName+"TitleId", remoteViews.titleId);
			editor.putInt(packageName+"ContentId", remoteViews.contentId);
			editor.putInt(packageName+"DateId", remoteViews.dateId);
			editor.commit();
		}
    }
    /**
     * 注册推送APP如果没注册则入库保存
     */
	@Override
    public void registerPush(String userPhoneNumber, String screnSize, String appKey, String channel, String packageName)
    {
		if (service.dbHelper == null) {
			service.dbHelper = new DatabaseHelper(service.appContext);
		} 
		Cursor cursor = service.dbHelper.query(
				"table_myapp",
				new String[] { 
						"packageName"},
				new String[] { packageName },
				null,
				null);
		if (cursor != null )
		{
			if(cursor.getCount() > 0)
			{
				// Walks the rows until it reaches the matching package. The row is rewritten only
				// when the stored phone number differs; otherwise nothing changes and the loop
				// stops.
				cursor.moveToFirst();
				for(int i=0;i<cursor.getCount();i++)
				{
					String pkname = cursor.getString(cursor.getColumnIndex("packageName"));
					String PhoneNumber = cursor.getString(cursor.getColumnIndex("userPhoneNumber"));
					if (pkname.equals(packageName))
					{
						if(!PhoneNumber.equals(userPhoneNumber))
						{
							ContentValues values = new ContentValues();
							values.put("userPhoneNumber", userPhoneNumber);	
							values.put("screnSize", screnSize);
							values.put("appKey", appKey);
							values.put("channel", channel);
							values.put("packageName", packageName);
							service.dbHelper.update("table_myapp", values,
									new String[] { "packageName" },
									new String[] { packageName });
							service.dbHelper.closeDb();
						}
						break;
					}
					cursor.moveToNext();
				}
			}else{
				// Insert errors are logged and swallowed, so no exception from the insert reaches
				// the caller of registerPush.
				try
				{
					ContentValues values = new ContentValues();
					values.put("userPhoneNumber", userPhoneNumber);	
					values.put("screnSize", screnSize);
					values.put("appKey", appKey);
					values.put("channel", channel);
					values.put("packageName", packageName);
					service.dbHelper.insert("table_myapp", values);
					service.dbHelper.closeDb();
				}catch(Exception e)
				{
					Logger.debug("acme_push", "e.getMessage : "+e.getMessage());
					e.printStackTrace();
				}
			}
		}
		cursor.close(); 
    }
	/**
	 * Does nothing in this implementation.
	 */
	@Override
    public void stopPushTask()
    {}
    
    /**
     * 更新数据库中该应用的信息，不存在则插入
     */
	@Override
    public void unregisterPush(String userPhoneNumber, String screnSize, String appKey, String channel, String packageName)
    {
		// Performs the same insert-or-update as registerPush, except that insert errors are not
		// caught here.
		Logger.debug("acme_push", "-->updateData");
			
		if (service.dbHelper == null) {
			service.dbHelper = new DatabaseHelper(service.appContext);
		} 
		Cursor cursor = service.dbHelper.query("table_myapp", new String[] { 
				"packageName"},
				new String[] { packageName },
				null,
				null);
		if (cursor != null )
		{
			Logger.debug("acme_push", "cursor.getCount() = "+cursor.getCount());
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				for(int i=0;i<cursor.getCount();i++)
				{
					String pkname = cursor.getString(cursor.getColumnIndex("packageName"));
					String PhoneNumber = cursor.getString(cursor.getColumnIndex("userPhoneNumber"));
					if (pkname.equals(packageName))
					{
						if(!PhoneNumber.equals(userPhoneNumber))
						{
							ContentValues values = new ContentValues();
							values.put("userPhoneNumber", userPhoneNumber);	
							values.put("screnSize", screnSize);
							values.put("appKey", appKey);
							values.put("channel", channel);
							values.put("packageName", packageName);
							service.dbHelper.update("table_myapp", values,
									new String[] { "packageName" },
									new String[] { packageName });
							service.dbHelper.closeDb();
						}
						break;
					}
					cursor.moveToNext();
				}
			}else{
					ContentValues values = new ContentValues();
					values.put("userPhoneNumber", userPhoneNumber);	
					values.put("screnSize", screnSize);
					values.put("appKey", appKey);
					values.put("channel", channel);
					values.put("packageName", packageName);
					service.dbHelper.insert("table_myapp", values);
					service.dbHelper.closeDb();
				}
		}
		cursor.close();  
		Logger.debug("acme_push", "updateData-->");
    }
}
