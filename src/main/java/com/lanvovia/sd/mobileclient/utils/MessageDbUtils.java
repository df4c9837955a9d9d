/*
 * Reads and writes the local message store through greenDAO sessions from LocalDaoManager, and
 * runs raw SQL on the same database for unread counts, which count rows with status '0'. Messages
 * are inserted, updated by server id, checked for existence, and summed up per message type with
 * an unread count and the newest entry. Separate helpers read a platform config value from a
 * DatabaseManager session and apply a ###-separated SQL script file to that database inside one
 * transaction.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;
import com.lanvovia.sd.mobileclient.db.dao.model.SysConf;
import com.lanvovia.sd.mobileclient.db.dao.filedao.SysConfDao;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MsgTypeDao;
import com.lanvovia.sd.mobileclient.model.MessageBean;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MessageDbUtils {
    private static final String TAG = MessageDbUtils.class.getSimpleName();
    
     
    /***
     * 更新消息在数据库中的状态
     * @return 返回插入或替换后的行id,失败返回-1
     */
    public static long updateMessageStatus (String msgId, int status){
        // A null id returns -1 without touching the database.
        if (msgId == null) {
            return -1;
        }
        MessageDao dao = LocalDaoManager.getDaoSession().getMessageDao();
        if (dao!=null) {
            // Locking on the shared MessageDao serialises this read-modify-write with
            // insertMessage, which locks the same object.
            synchronized (dao) {
                QueryBuilder<MessageEntity> queryBuilder = dao!=null?dao.queryBuilder():null;
                // Only the first row with this server id is updated. Its update time becomes the
                // current milliseconds as text, and insertOrReplace returns the row id.
                List<MessageEntity> messages = queryBuilder.where(MessageDao.Properties.Id.eq(msgId)).list();
                if (messages!=null&&messages.size()>0) {
                    MessageEntity messageEntity = messages.get(0);
                    if (messageEntity!=null) {
                        String receiveTime = String.valueOf(System.currentTimeMillis());
                        messageEntity.setStatus(status);
                        messageEntity.setUpdateTime(receiveTime);
                        return (dao.insertOrReplace(messageEntity));
                    }
                }
            }
        }
         
        return -1;
    }
    
    /**
     * 将消息存进数据库,状态为0表示未读
     * @param mobile 手机号码
     * @param msg_type 消息大类型
     * @param mid 服务器的id
     * @return 返回生成条目的id,负数表示操作不成功
     */
    public static long insertMessage(String mobile, String msg_type, String title, String content, String busi_no, int status, String mid, String link, String receiveTime){
        MessageDao dao = LocalDaoManager.getDaoSession().getMessageDao();
        synchronized (dao) {
            // The local mid is "msg_" plus the current milliseconds, while the server id goes into
            // Id. Two inserts in the same millisecond get the same local mid.
            String localMid = "msg_"+String.valueOf(System.currentTimeMillis());
            MessageEntity message = new MessageEntity();
            message.setBusiNo(busi_no);
            message.setContent(content);
            message.setMobile(mobile);
            message.setTitle(title);
            message.setMid(localMid);
            message.setId(mid);
            message.setLink(link);
            message.setReceiveTime(receiveTime);
            message.setCreateTime(String.valueOf(System.currentTimeMillis()));
            message.setStatus(status);
            message.setMsgType(msg_type);
            return dao.insert(message);
        }
    }
    
    /**
     * @des 取配置表中platform为1的那一条配置的值
     * @param key 用于选取数据库会话
     */
    public static String getSysConfValue(String key) {
        // The key selects which database session is used, and only a row whose platform is "1" is
        // read. Because of limit(1) the size check accepts exactly that one row; otherwise the
        // result is null. Each list() call runs the query again.
        Query<SysConf> result = DatabaseManager.getSession(key).getSysConfDao().queryBuilder().where(SysConfDao.Properties.Platform.eq("1")).limit(1).build();
        if (result!=null&&result.list()!=null&&result.list().size()==1) {
            return result.list().get(0).getValue().toString();
        }
        return null;
    }

     
    /***
     * 执行sql脚本,语句之间以###分隔
     * @param sdb 数据库
     * @param file sql文件的读取流
     * @throws IOException
     */
    private static synchronized void executeSqlScript(SQLiteDatabase sdb,InputStreamReader file) throws IOException {
        // The whole file is read into one string, with a newline after each line, and then split
        // on "###". The text after the last separator is not executed, so each statement must be
        // followed by ###: "A;\n###B;\n###\n" runs A and B.
        BufferedReader reader = new BufferedReader(file);
        String line;
        String statement = "";
        // The transaction begins here but ends only in the finally block of runSqlFile, so this
        // method relies on being called from there.
        sdb.beginTransaction();
        while ((line = reader.readLine()) != null) {
            statement = statement + line + "\n";
        }
        if (!TextUtils.isEmpty(statement)) {
            String[] spl = statement.split("###");
            for (int i = 0; i < spl.length-1; i++) {
                Log.i("GFH", "数据库执行语句："+spl[i]);
                sdb.execSQL(spl[i]);
            }
        }
        sdb.setTransactionSuccessful();
    }
     
     
    /**
     * 判断消息是否在本地数据库中已经存在了
     * @param mobile 电话号码
     * @param id 从服务器端获取的Id
     */
    public static boolean messageExists(String mobile, String id) {
        boolean hasExist = false;
        // An empty id returns false. Otherwise any row with this server id counts as existing.
        if (TextUtils.isEmpty(id)) {
            return hasExist;
        }
        MessageDao dao = LocalDaoManager.getDaoSession().getMessageDao();
        if (dao!=null) {
            QueryBuilder<MessageEntity> queryBuilder = dao.queryBuilder();
            if (queryBuilder!=null) {
                List<MessageEntity> messages = queryBuilder.where(MessageDao.Properties.Id.eq(id)).orderDesc(MessageDao.Properties.ReceiveTime).list();
                hasExist = messages.size()==0?false:true;
            }
        }
        return hasExist;
    }
     
    /**
     * 用于更新本地数据库消息表结构的一个方法,,通过执行sql文件sql语句的方式来完成
     * @param firstOpen sql文件路径
     * @return 成功返回0,否则返回-1
     */
    public static synchronized int runSqlFile(String firstOpen){
        // Returns 0 only when the script ran and both streams closed. A missing file, an
        // SQLException or an IOException leaves -1, and a failure while closing sets it back to -1
        // even after a successful run.
        int ret = -1;
        FileInputStream is = null;
        InputStreamReader isr = null;
        SQLiteDatabase sdb = null;
        try {
        	File file = new File(firstOpen);
        	if(!file.exists()) {
        		return ret;
        	}
        	is = new FileInputStream(file);
            sdb = DatabaseManager.getSession().getDatabase();
            isr = new InputStreamReader(new FileInputStream(file.getPath()), "UTF-8");  
            executeSqlScript(sdb, isr);
            ret = 0;
        } catch (SQLException e) {
            
        } catch (IOException e) {
            
        } finally {
            /**
             * 流的关闭必须先到后到先
             */
            try {
                if (isr!=null) {
                    isr.close();
                }
                if (is!=null) {
                    is.close();
                }
            } catch (IOException e) {
                ret = -1;
                e.printStackTrace();
            }
            // Ends the transaction begun in executeSqlScript. It commits only if
            // setTransactionSuccessful was reached; otherwise the script's changes are rolled
            // back.
            if (sdb!=null&&sdb.isOpen()) {
                sdb.endTransaction();
            }
        }
        return ret;
    }

    /**
     * 取消息汇总通知展示
     *
     * @return 每种消息类型的汇总信息
     */
    public static List<MessageBean> getMsgTypeSummaries(String mobile) {
        List<MessageBean> totalTypes = new ArrayList<MessageBean>();
        List<MsgType> msgTypes = LocalDaoManager.getDaoSession().getMsgTypeDao()
                .queryBuilder().list();
        for (MsgType msgType : msgTypes) {
            MessageBean typeMessages = new MessageBean();
            typeMessages.setTypeIcon(msgType.getTypeIcon());
            typeMessages.setTypeName(msgType.getTypeName());
            typeMessages.setTypeId(msgType.getTypeId());
             
            String mobileSQL = " mobile ='' ";
            String[] selectionArgs;
            // Without a mobile, only messages stored with an empty mobile are counted. With a
            // mobile, both that mobile's messages and empty-mobile messages are counted. The
            // argument array follows the placeholder order: type id first, then mobile.
            if (TextUtils.isEmpty(mobile)) {
                mobileSQL = " mobile ='' ";
                selectionArgs = new String[] {String.valueOf(msgType.getTypeId())};
            } else {
                mobileSQL = " ((mobile=? or mobile='')) ";
                selectionArgs = new String[] {String.valueOf(msgType.getTypeId()), mobile};
            }
            Log.i("GFH","mobileSQL="+mobileSQL);
            String SQL_GENERALMESSAGE_SELECT_NUMBER = " select * from t_message where status='0' and msg_type =?"
                    + " and "
                    + mobileSQL;
            LogUtils.log(TAG, "THE SQL IS :"+SQL_GENERALMESSAGE_SELECT_NUMBER);
             
            List<MessageEntity> temp = new ArrayList<MessageEntity>();
            temp.clear();
            Cursor cursor = null;
             
            try {
                cursor = LocalDaoManager.getDaoSession()
                        .getDatabase()
                        .rawQuery(
                        		SQL_GENERALMESSAGE_SELECT_NUMBER,
                                        selectionArgs);
                if (cursor!=null) {
                    // The loop runs at most once. If any row exists, the unread count is the
                    // cursor's total row count; with no rows setUnreadCount is never called and
                    // the bean keeps its default.
                    while (cursor.moveToNext()) {
                        int count = cursor.getCount();
                        typeMessages.setUnreadCount(count);
                        LogUtils.log(TAG, "=====the moblile is:" + mobile + "=====and the type is ;"+msgType.getTypeId());
                        break;
                    }
                }
                 
                // The newest message is fetched even when nothing is unread. The bean is added
                // inside the try, and finally closes the cursor either way.
                typeMessages.setLatestMessage(findLatestMessage(mobile, msgType.getTypeId()));
                totalTypes.add(typeMessages);
            } finally {
                if (cursor!=null) {
                    cursor.close();
                }
            }
             
        }
        return totalTypes;
    }
     
    private static MessageEntity findLatestMessage(String mobile, String msg_type) {
        MessageEntity mTempEntity = null;
        // An empty mobile picks the newest message of the type across all mobiles. Otherwise only
        // that mobile's messages are considered.
        if (TextUtils.isEmpty(mobile)) {
            mTempEntity = findLatestMessageByType(msg_type);
        }else {
            mTempEntity = findLatestMessageByMobile(mobile,msg_type);
        }
        return mTempEntity;
    }
     
    private static MessageEntity findLatestMessageByType(String msg_type){
        MessageEntity mTempEntity = null;//用来临时记录下
                 if (!TextUtils.isEmpty(msg_type)) {
                    MessageDao dao = LocalDaoManager.getDaoSession().getMessageDao();
                    QueryBuilder<MessageEntity> builder = dao.queryBuilder();
                    if (builder!=null) {
                        List<MessageEntity> messages=
                                builder.where(MessageDao.Properties.MsgType.eq(msg_type))
                                .orderDesc(MessageDao.Properties.ReceiveTime)
                                .list();
                        if (messages!=null&&messages.size()>0) {
                            mTempEntity = messages.get(0);
                        }
                }
            }
         return mTempEntity;
    } 
     
    private static MessageEntity findLatestMessageByMobile(String mobile,String msg_type) {
        MessageEntity mTempEntity = null;//用来临时记录下
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(msg_type)) {
            MessageDao dao = LocalDaoManager.getDaoSession().getMessageDao();
            QueryBuilder<MessageEntity> builder = dao.queryBuilder();
            if (builder!=null) {
                 // and() only builds a combined condition from the builder. The orderDesc on the
                 // same builder still applies when where() runs, so the first row is the newest by
                 // ReceiveTime.
                 WhereCondition latestMessageCondition=   builder.orderDesc(MessageDao.Properties.ReceiveTime)
                    .and(MessageDao.Properties.Mobile.eq(mobile), MessageDao.Properties.MsgType.eq(msg_type));
                 List<MessageEntity> messages = builder.where(latestMessageCondition).list();
                if (messages!=null&&messages.size()>0) {
                    mTempEntity = messages.get(0);
                }
            }
        }
        return mTempEntity;
    }
     
    /**
     * 根据消息类型id取出该消息类型的具体信息
     * @param typeId 消息类型id
     */
    public static MsgType getMsgTypeById(String typeId) {
        // Returns the first MsgType with this type id, or null for an empty id or when nothing
        // matches.
        MsgType msgType = null;
        if (!TextUtils.isEmpty(typeId)) {
            MsgTypeDao mDao = LocalDaoManager.getDaoSession().getMsgTypeDao();
            if (mDao!=null) {
                Query<MsgType> result =
                        mDao.queryBuilder().where(MsgTypeDao.Properties.TypeId.eq(typeId)).build();
                if (result!=null&&result.list()!=null&&result.list().size()>0) {
                    msgType = result.list().get(0);
                }
            }
        }
        return msgType;
    }
     
     
    /**
     * 取所有的未读消息数目
     */
    public static int countUnreadMessages(String mobile) {
        // Follows the same mobile rule as the per-type summary: an empty mobile counts only
        // empty-mobile rows, and any other mobile counts its own rows plus the empty-mobile rows.
        String  SQL_GENERALMESSAGE_SELECT_NUMBER = " select * from t_message where status='0'  and " ;
        String[] selectionArgs = null;
        if (TextUtils.isEmpty(mobile)) {
            SQL_GENERALMESSAGE_SELECT_NUMBER += " mobile ='' ";
        }else {
            SQL_GENERALMESSAGE_SELECT_NUMBER += " ((mobile=? or mobile='')) ";
            selectionArgs = new String[] {mobile};
        }
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = LocalDaoManager.getDaoSession()
                    .getDatabase()
                    .rawQuery(SQL_GENERALMESSAGE_SELECT_NUMBER, selectionArgs);
            if (cursor!=null) {
                // Returns the full row count as soon as one row exists, and the finally block
                // still closes the cursor. With no rows the result is 0.
                while (cursor.moveToNext()) {
                    return cursor.getCount();
                }
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
             
        }
        return count;
    }
}
