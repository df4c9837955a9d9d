/*
 * Reads and writes per-app traffic rows through the local greenDAO session from LocalDaoManager.
 * Writes run inside runInTx as Runnable tasks that receive this instance. Reads use QueryBuilder
 * or raw SQL on t_flow_count. Time-range reads compare app_count_time values, and LIKE lookups
 * pass their input through escapeLike so the "ESCAPE '/'" clause matches wildcards literally. The
 * raw-SQL reads and countRecords catch exceptions and return what they have, which may be empty or
 * partial, instead of throwing.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import android.content.Context;
import android.database.Cursor;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;
import com.lanvovia.sd.mobileclient.model.AppFlowInfo;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlowCountRepository {

    private static final String TAG = FlowCountRepository.class.getSimpleName();

    private static FlowCountRepository instance = null;

    public static FlowCountRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FlowCountRepository();
        }
        return instance;
    }

    

    /**
     * Both save methods hand their values to a task run in one transaction of the local session,
     * so the task's reads and writes commit together.
     */
    public void saveFlowSnapshot(final String packageName, final float rxMobile, final float txMobile, final float rxWifi, final float txWifi) {
        LocalDaoManager.getDaoSession().runInTx(new PackageFlowUpdateExt(this, packageName, rxMobile, txWifi, rxWifi, txMobile));
    }

    public void saveAppFlow(final String packageName, final float rxMobile, final float txMobile, final float rxWifi, final float txWifi) {
        LocalDaoManager.getDaoSession().runInTx(new PackageFlowUpdate(this, packageName, rxMobile, txWifi, rxWifi, txMobile));
    }

    /**
     * Matches the package name anywhere inside PackageNameCountTime. For example "a_b" is escaped
     * to "a/_b", so "_" matches only an underscore and not any single character. A null name
     * throws in escapeLike.
     */
    public List queryByPackageName(String packageName) {
    	QueryBuilder qb = LocalDaoManager.getDaoSession().getFlowCountBeanDao().queryBuilder();
    	List<FlowCountBean> list = new ArrayList<FlowCountBean>();
    	packageName = escapeLike(packageName); 
    	list = qb.where(new WhereCondition.StringCondition(FlowCountBeanDao.Properties.PackageNameCountTime.columnName + " LIKE ? ESCAPE '/'", "%" +packageName+ "%")).list();
        return list;
    }
    /**
     * Builds a yyyyMM key for two months before the current month. March to November give months
     * 01 to 09, which take a "0" pad. December gives 10. January and February step back a year and
     * give 11 and 12.
     */
    final String buildMonthKey(){
			Calendar c=Calendar.getInstance();
			int iYear= c.get(Calendar.YEAR);
			int iMonth=c.get(Calendar.MONTH)+1;
			String temRet;
			if(iMonth>2){
				if(iMonth<12){
					temRet=iYear+"0"+(iMonth-2);
				}else{
					temRet=iYear+""+(iMonth-2);
				}
			}else{
				iYear--;
				iMonth+=10;
				temRet=iYear+""+iMonth;
			}
			return temRet;
    	
    }
    /**
     * "/" is doubled first so the escape slashes added by the later replacements are not doubled
     * again. For example "50%_x" becomes "50/%/_x".
     */
    public String escapeLike (String originalStr) {
    	return originalStr.replace("/", "//").replace("'","''")
    			.replace("[","/[").replace("]","/]").replace("%","/%")
    			.replace("&","/&").replace("_","/_").replace("(","/(").replace(")","/)");
    }
    
    /** 按应用汇总时间段内的流量 */
    public List queryFlowCounts(String upperLimit, String nextLimit) {
        // The first argument is the inclusive lower bound and the second the inclusive upper bound
        // on app_count_time. Rows are grouped by app_name, and columns 2 to 5 are the four summed
        // directions.
        String sql = "select app_id,app_name,sum(app_rx_mobile_increm),sum(app_tx_mobile_increm),sum(app_rx_wifi_increm),sum(app_tx_wif_increm)" +
                " from t_flow_count where app_count_time >= ? and app_count_time <= ? group by app_name";
        Cursor cursor = null;
        List<AppFlowInfo> list = new ArrayList<AppFlowInfo>();
        try {
            cursor = LocalDaoManager.getDaoSession().getDatabase().rawQuery(sql, new String[]{upperLimit, nextLimit});
            // The list is replaced after rawQuery succeeds. An exception during the loop still
            // returns the rows added so far.
            list = new ArrayList<AppFlowInfo>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float total = cursor.getFloat(2)
                        + cursor.getFloat(3)
                        + cursor.getFloat(4)
                        + cursor.getFloat(5);
                AppFlowInfo bean = new AppFlowInfo();
                bean.setAppId(cursor.getInt(0));
                bean.setAppName(cursor.getString(1));
                bean.setDownloadMobile(cursor.getFloat(2));
                bean.setUploadMobile(cursor.getFloat(3));
                bean.setDownloadWiFi(cursor.getFloat(4));
                bean.setUploadWiFi(cursor.getFloat(5));
                bean.setTotalFlow(cursor.getFloat(2)
                        + cursor.getFloat(3)
                        + cursor.getFloat(4)
                        + cursor.getFloat(5));
                // Apps whose four sums total 1 or less are dropped. For example 0.4 + 0.3 + 0.2 +
                // 0 = 0.9 is excluded.
                if (total > 1) {
                    list.add(bean);
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.log(TAG, e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    public List queryCountTimes(String month) {
        // Returns each distinct app_count_time once, because of GROUP BY. With a month, any time
        // containing it matches, unescaped. With null, all times are returned in ascending order.
        String sql = "select * from t_flow_count where app_count_time like ? group by app_count_time;";
        String[] args = new String[]{"%" + month + "%"};
        if (month == null) {
            sql = "select * from t_flow_count group by app_count_time order by app_count_time asc";
            args = null;
        }
        Cursor c = null;
        List<String> list = new ArrayList<String>();
        try {
            c = LocalDaoManager.getDaoSession().getDatabase().rawQuery(sql, args);
            list = new ArrayList<String>();
            c.moveToFirst();
            while (!c.isAfterLast()) {
            	list.add(c.getString(c.getColumnIndex(FlowCountBeanDao.Properties.AppCountTime.columnName)));
                c.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.log(TAG, e.toString());
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return list;
    }

    public float sumFlow(String upperLimit, String nextLimit) {
        // Sums traffic per app_count_time group within the inclusive range, then adds only group
        // totals above 1. For example, groups of 0.5 and 3.0 give 3.0.
        String sql = "select sum(app_rx_mobile_increm),sum(app_tx_mobile_increm),sum(app_rx_wifi_increm),sum(app_tx_wif_increm)" +
                " from t_flow_count where app_count_time >= ? and app_count_time <= ? group by app_count_time";
        Cursor cursor = null;
        float sum = 0;
        try {
            cursor = LocalDaoManager.getDaoSession().getDatabase().rawQuery(sql, new String[]{upperLimit, nextLimit});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float total = cursor.getFloat(0) + cursor.getFloat(1) + cursor.getFloat(2) + cursor.getFloat(3);
                if (total > 1) {
                    sum += total;
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            LogUtils.log(TAG, e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return sum;
    }

    public void clearFlowCounts() {
        LocalDaoManager.getDaoSession().runInTx(new AppFlowCleaner(this));
    }

    public void insertFlowCount(FlowCountBean record) {
        LocalDaoManager.getDaoSession().runInTx(new InsertFlowTask(this, record));
    }

    /**
     * Counts rows whose AppCountTime contains the key from buildMonthKey. Any exception leaves the
     * count at 0.
     */
    public int countRecords() {
        int count = 0;
        try {
            QueryBuilder qb = LocalDaoManager.getDaoSession().getFlowCountBeanDao().queryBuilder();
            String key = buildMonthKey();
            key = "%" + escapeLike(key)+ "%";
            qb.where(new WhereCondition.StringCondition(FlowCountBeanDao.Properties.AppCountTime.columnName + " LIKE ? ESCAPE '/'", key));
            count = (int) qb.buildCount().count();
        } catch (Exception e) {

        }
        return count;
    }
}
