/*
 * Runnable that FlowCountRepository passes to runInTx, so one FlowCountBean insert runs inside a
 * local-session transaction. A null bean makes run do nothing.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;

class InsertFlowTask implements Runnable {

	final FlowCountRepository owner;
	private final FlowCountBean entity;

	InsertFlowTask(FlowCountRepository aThis,FlowCountBean bean) {
		owner = aThis;
		entity=bean;
	}

	@Override
	public void run() {
		if( entity != null ){
            LocalDaoManager.getDaoSession().getFlowCountBeanDao().insert(entity);
        }
	}

}
