/*
 * Reads business entries, business types and linked sub-business rows from the session returned by
 * DatabaseManager, through one lazily created instance. Simple lookups use greenDAO query
 * builders. findBisTypeGroups and queryBisByIds instead run raw SQL and copy each cursor column
 * into a BusinessEntity by hand. The has* count checks guard most list methods, which then return
 * null rather than an empty list when the table they read is empty. findBisTypeGroups relies on
 * findBisTypes to fix the order of its groups.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.LinkedBis;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.LinkedBisDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务管理管理单例类
 */
public class BisRepository {
    /**
     * Created on the first getInstance call. The class holds no other state, so callers share only
     * this reference.
     */
    private static BisRepository mRepository=null;

    private BisRepository(){}

    /**
     * The method is synchronized so two threads arriving together cannot both see null and create
     * separate instances.
     */
    public static synchronized BisRepository getInstance(){
        if(mRepository==null){
            mRepository=new BisRepository();
        }
        return mRepository;
    }


    /**
     * 查询某个业务的详细内容
     *
     * @param sid- 业务唯一标识
     */
    public BusinessEntity findBisBySid(String sid) {
        // Surrounding spaces are trimmed before the equality match, so " 12 " finds sid "12". A
        // null sid throws NullPointerException here.
        sid = sid.trim();
        QueryBuilder queryBuilder = DatabaseManager.getSession().getBisDao().queryBuilder();
        List<BusinessEntity> bisEntities = new ArrayList<BusinessEntity>();
        if (queryBuilder != null) {
            bisEntities = queryBuilder.where(BisDao.Properties.Sid.eq(sid)).list();
        }
        // Only the first match is returned, in whatever order the query yields; no match gives
        // null.
        if (bisEntities != null && bisEntities.size() > 0) {
            return bisEntities.get(0);
        }
        return null;
    }

    /**
     * 根据指定的bid查询业务详情
     */
    public BusinessEntity findBisByBid(Integer bid) {
        QueryBuilder bisQueryBuilder = DatabaseManager.getSession().getBisDao().queryBuilder();
        if (bisQueryBuilder != null) {
            List<BusinessEntity> bisList = new ArrayList<BusinessEntity>();
            // Only the first row for this bid is returned; no row, or a null builder, yields null.
            bisList = bisQueryBuilder.where(BisDao.Properties.Bid.eq(bid)).list();
            if (bisList != null && bisList.size() > 0) {
                return bisList.get(0);
            }
        }
        return null;
    }


    /**
     * 是否有业务分类
     */
    public boolean hasBisTypes(){
        QueryBuilder queryBuilder=DatabaseManager.getSession().getBisTypeDao().queryBuilder();
        // Counts every row of the type table; any row at all gives true.
        return (queryBuilder.count()>0?true:false);
    }
    /**
     * 查询业务分类
     */
    public List<BisType> findBisTypes(){
        // An empty type table yields null, while rows that all fall outside the id range below
        // yield an empty list, so callers must handle both.
        if(!hasBisTypes())
            return null;
        QueryBuilder queryBuilder=DatabaseManager.getSession().getBisTypeDao().queryBuilder();
        // Keeps types whose Yid lies from 1 to 20 inclusive, sorted ascending by YSort.
        List<BisType> bisTypes=queryBuilder.where(BisTypeDao.Properties.Yid.between(1, 20)).orderAsc(BisTypeDao.Properties.YSort).list();

        return bisTypes;
    }

    /**
     * 根据指定的业务父标识,返回按照顺序级别排序的业务顺序集合
     * @param fbfid  业务父标识
     */
    public List<BusinessEntity> findSortedBisByFbfid(Integer fbfid) {
        QueryBuilder bisQueryBuilder = DatabaseManager.getSession().getBisDao().queryBuilder();
        if (bisQueryBuilder != null) {
            // Both conditions must hold: the parent id matches and A_usable is 0. Rows with any
            // other A_usable value are left out.
            WhereCondition condition= bisQueryBuilder.and(BisDao.Properties.Fbfid.eq(fbfid) , BisDao.Properties.A_usable.eq(0));
            bisQueryBuilder.where( condition);
            List<BusinessEntity> bisList = new ArrayList<BusinessEntity>();
            bisList = bisQueryBuilder.orderAsc(BisDao.Properties.BSort).list();

            // The list() result is returned as is, so no match gives an empty list; null comes
            // back only when the builder itself is null.
            if (bisList != null) {
                return bisList;
            }
        }
        return null;
    }

    /**
     * 是否有业务集合数据
     */
    public boolean hasBis(){
        QueryBuilder queryBuilder=DatabaseManager.getSession().getBisDao().queryBuilder();
        return (queryBuilder.count()>0?true:false);
    }

    /**
     * 按照业务类型分组的集合数据
     */
    public List<List<BusinessEntity>> findBisTypeGroups(){
        SQLiteDatabase db= DatabaseManager.getSession().getDatabase();
        Cursor userCursor= null;
        List<List<BusinessEntity>> bisTypeGroup=new ArrayList<List<BusinessEntity>>();
        List<BusinessEntity> busiEntityList=null;
        // If either table is empty, null is returned instead of an empty group list.
        if(hasBisTypes() && hasBis()){
            List<BisType> bisTypes=findBisTypes();

            // One group is built per type, in the order findBisTypes returned them, so index i of
            // the result belongs to type i even when that group is empty.
            for (int i=0;i<bisTypes.size();i++){
                // b_type holds a comma-separated id list. Wrapping it in commas lets one LIKE
                // match whole ids only: for Yid 3, '3,12' becomes ',3,12,' and matches '%,3,%',
                // while '13' becomes ',13,' and does not. Only top-level rows (b_f_id 0) with
                // a_usable 0 are taken, ordered by b_sort.
                String sql="select * from (select *,(','||b_type||',') btype from t_bis) t where t.btype like '%,"+bisTypes.get(i).getYid()+",%' and b_f_id=0 and a_usable=0 order by b_sort;";
                userCursor = db.rawQuery(sql, new String[]{});
                BusinessEntity bis=null;
                // A fresh list and fresh entities per type, so a business in several types appears
                // as a separate object in each group.
                busiEntityList=new ArrayList<BusinessEntity>();
                if(userCursor.getCount()>0){
                    while (userCursor.moveToNext()){
                        bis=new BusinessEntity();
                        // Columns are read by name. getColumnIndex returns -1 for a name the
                        // result lacks, and the getter then fails.
                        bis.setBid(userCursor.getInt(userCursor.getColumnIndex("B_ID")));
                        bis.setSid(userCursor.getString(userCursor.getColumnIndex("S_ID")));
                        bis.setBName(userCursor.getString(userCursor.getColumnIndex("B_NAME")));
                        bis.setBImage(userCursor.getString(userCursor.getColumnIndex("B_IMAGE")));
                        bis.setBDes(userCursor.getString(userCursor.getColumnIndex("B_DES")));
                        bis.setBIntroduce(userCursor.getString(userCursor.getColumnIndex("B_INTRODUCE")));
                        bis.setBRate(userCursor.getString(userCursor.getColumnIndex("B_RATE")));
                        bis.setBEffect(userCursor.getString(userCursor.getColumnIndex("B_EFFECT")));
                        bis.setPtlName(userCursor.getString(userCursor.getColumnIndex("PTL_NAME")));
                        bis.setVName(userCursor.getString(userCursor.getColumnIndex("V_NAME")));
                        bis.setBType(userCursor.getString(userCursor.getColumnIndex("B_TYPE")));
                        bis.setBrand(userCursor.getString(userCursor.getColumnIndex("BRAND")));
                        bis.setCity(userCursor.getString(userCursor.getColumnIndex("CITY")));
                        bis.setFbfid(userCursor.getInt(userCursor.getColumnIndex("B_F_ID")));
                        bis.setBSort(userCursor.getInt(userCursor.getColumnIndex("B_SORT")));
                        bis.setBSort1(userCursor.getInt(userCursor.getColumnIndex("B_SORT1")));
                        bis.setBSort2(userCursor.getInt(userCursor.getColumnIndex("B_SORT2")));
                        bis.setBSort3(userCursor.getInt(userCursor.getColumnIndex("B_SORT3")));
                        bis.setVersion(userCursor.getInt(userCursor.getColumnIndex("VERSION")));
                        bis.setA_usable(userCursor.getInt(userCursor.getColumnIndex("A_USABLE")));
                        busiEntityList.add(bis);
                    }
                }
                // Each cursor is closed before the next type's query opens a new one.
                userCursor.close();
                bisTypeGroup.add(busiEntityList);
            }
        }else{
            return null;
        }

        return bisTypeGroup;
    }

    /**
     * 是否有子业务数据
     */
    public boolean hasLinkedBis(){
        QueryBuilder queryBuilder=DatabaseManager.getSession().getLinkedBisDao().queryBuilder();
        return (queryBuilder.count()>0?true:false);
    }
    /**
     * 查询指定业务的子业务
     */
    public List<LinkedBis> findLinkedBisByCbId(Integer cbId) {
        // An empty linked table yields null; otherwise an id with no links gives an empty list.
        if (! hasLinkedBis())
            return null;
        QueryBuilder queryBuilder=DatabaseManager.getSession().getLinkedBisDao().queryBuilder();
        // Links come ordered by Cid ascending, and queryBisByIds keeps that order in its output.
        List<LinkedBis> linkedBis = queryBuilder.where(LinkedBisDao.Properties.CbId.eq(cbId))
                .orderAsc(LinkedBisDao.Properties.Cid).list();
        return linkedBis;
    }

    /**
     * 根据list取bid，从原库中取到具体bis集合，排除bid等于cbid的业务
     */
    public List<BusinessEntity> queryBisByIds(List<LinkedBis> linkedBis,int cbid){
        String sql="";
        SQLiteDatabase db=DatabaseManager.getSession().getDatabase();
        Cursor userCursor=null;
        // An empty business table gives null without reading linkedBis; otherwise linkedBis must
        // be non-null.
        if(hasBis()){
            List<BusinessEntity> li = new ArrayList<BusinessEntity>();
            // One query runs per link, so output order follows the links, a bid listed twice
            // appears twice, and a link whose bid has no row adds nothing.
            for (int i=0;i<linkedBis.size();i++){
                BusinessEntity bis=null;
                sql="SELECT * FROM T_BIS where B_ID=?";
                // The bid goes in as text through the bound argument array rather than being
                // concatenated into the SQL.
                userCursor=db.rawQuery(sql,new String[]{linkedBis.get(i).getBid()+""});
                if(userCursor != null && userCursor.getCount() > 0){
                    while (userCursor.moveToNext()){
                        bis = new BusinessEntity();
                        bis.setBid(userCursor.getInt(userCursor.getColumnIndex("B_ID")));
                        bis.setSid(userCursor.getString(userCursor.getColumnIndex("S_ID")));
                        bis.setBName(userCursor.getString(userCursor.getColumnIndex("B_NAME")));
                        bis.setBImage(userCursor.getString(userCursor.getColumnIndex("B_IMAGE")));
                        bis.setBDes(userCursor.getString(userCursor.getColumnIndex("B_DES")));
                        bis.setBIntroduce(userCursor.getString(userCursor.getColumnIndex("B_INTRODUCE")));
                        bis.setBRate(userCursor.getString(userCursor.getColumnIndex("B_RATE")));
                        bis.setBEffect(userCursor.getString(userCursor.getColumnIndex("B_EFFECT")));
                        bis.setPtlName(userCursor.getString(userCursor.getColumnIndex("PTL_NAME")));
                        bis.setVName(userCursor.getString(userCursor.getColumnIndex("V_NAME")));
                        bis.setBType(userCursor.getString(userCursor.getColumnIndex("B_TYPE")));
                        bis.setBrand(userCursor.getString(userCursor.getColumnIndex("BRAND")));
                        bis.setCity(userCursor.getString(userCursor.getColumnIndex("CITY")));
                        bis.setFbfid(userCursor.getInt(userCursor.getColumnIndex("B_F_ID")));
                        bis.setBSort(userCursor.getInt(userCursor.getColumnIndex("B_SORT")));
                        bis.setBSort1(userCursor.getInt(userCursor.getColumnIndex("B_SORT1")));
                        bis.setBSort2(userCursor.getInt(userCursor.getColumnIndex("B_SORT2")));
                        bis.setBSort3(userCursor.getInt(userCursor.getColumnIndex("B_SORT3")));
                        bis.setVersion(userCursor.getInt(userCursor.getColumnIndex("VERSION")));
                        bis.setA_usable(userCursor.getInt(userCursor.getColumnIndex("A_USABLE")));

                        // The business whose links are being listed is dropped: for cbid 5, a link
                        // back to bid 5 is skipped while all others are kept.
                        if(bis.getBid()!=cbid){
                            li.add(bis);
                        }

                    }
                }
                if(userCursor != null){
                    userCursor.close();
                }
            }
            return li;
        }else{
            return null;
        }
    }
}
