/*
 * Periodic check that warns when a logged-in user's remaining mobile data falls below a threshold
 * stored per phone number. It adds the mobile traffic used since the service's baseline to the
 * stored used amount, subtracts that from the stored package total, and compares the remaining MB
 * with a threshold. The threshold is written either as a fixed MB value such as "50M" or as a
 * percentage of the package such as "20%". A per-day flag in preferences stops the warning once it
 * holds true. Any exception, including an unparsable threshold, is logged and ends the run.
 */
package com.lanvovia.sd.mobileclient.services;

import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.util.TimerTask;

class FlowWarnTask extends TimerTask {

	final FlowWarnService service;

	FlowWarnTask(FlowWarnService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// Runs only while a mobile network is active or connecting, and only once the service
			// holds a baseline other than -1. The increment is in bytes.
			if (NetworkTrafficHelper.getInstance(service).isMobileConnected()
					&& service.initialMobileBytes != -1.0F) {
				float mobileFlowIncream = service.getMobileBytes()
						- service.initialMobileBytes;

				LogUtils.d(
						FlowWarnService.TAG, "mobileFlowIncream ="
								+ mobileFlowIncream);

				if (!MainApplication.getInstance().isLoggedIn()) {
					return;
				}
				String phoneNumberString = MainApplication.getInstance()
						.getUserPhone();
				if (TextUtils.isEmpty(phoneNumberString)) {
					return;
				} else {
					float mobileTotalFlow = 0;// 流量包的整包的KB值
					float mobileHasUsedFlow = 0;// 已使用的流量KB值
					String flowTotleValueString = PreferenceHelper.getInstance(
							service)
							.getString(phoneNumberString + "_totalFlow");
					String flowUseValueString = PreferenceHelper.getInstance(
							service)
							.getString(phoneNumberString + "_usedFlow");
					// An empty or unparsable value leaves the figure at 0. A total of 0 then skips
					// the warning entirely.
					if (!TextUtils.isEmpty(flowTotleValueString)) {
						try {
							mobileTotalFlow = Float
									.parseFloat(flowTotleValueString);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (!TextUtils.isEmpty(flowUseValueString)) {
						try {
							mobileHasUsedFlow = Float
									.parseFloat(flowUseValueString);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (mobileTotalFlow > 0) {
						String flowBeiShuString = PreferenceHelper
								.getInstance(service).getString(
										phoneNumberString
												+ "_mobile_flow_warn");

						if (!TextUtils.isEmpty(flowBeiShuString)) {
							// A value containing both M and % takes this branch, because M is
							// tested first.
							if (flowBeiShuString.contains("M")) {
								int pos = flowBeiShuString.indexOf("M");
								float flowWarnValue = Float
										.parseFloat(flowBeiShuString
												.substring(0, pos));
								LogUtils.d(FlowWarnService.TAG,"mobileFlowIncream ="+ mobileFlowIncream);
								LogUtils.d(FlowWarnService.TAG,"mobileFlowIncream (KB) ="+ service.roundTwoDecimals(mobileFlowIncream / 1024F));
							
								// mobileFlowIncream为B值，要除以1024转换成KB值
								// 要转换成MB
								float leftFlow=(mobileTotalFlow- mobileHasUsedFlow- service.roundTwoDecimals(mobileFlowIncream / 1024f)) / 1024f;
								// Remaining MB = (total KB - used KB - increment KB) / 1024. For
								// example, total 1048576, used 1000000 and a 10485760-byte
								// increment (10240 KB) give (1048576 - 1000000 - 10240) / 1024 =
								// 37.44 MB, which is below "50M", so a warning is due.
								if (leftFlow< flowWarnValue) {
									// The flag key holds the phone number and the service's date
									// key. Anything other than a stored Boolean true counts as not
									// yet notified.
									Object ob = PreferenceHelper.getInstance(service)
											.getValue(phoneNumberString + "_"
													+ service.getDateKey()
													+ "_flow_notitied");
									boolean isNotied = false;
									if (ob != null
											&& ob instanceof Boolean) {
										isNotied = (Boolean) ob;
									}
									if (!isNotied) {
										service.showFlowWarning( flowBeiShuString);
									}
								}

							} else if (flowBeiShuString.contains("%")) {
								int pos = flowBeiShuString.indexOf("%");

								// 百分比 如80%值，50%值等
								float percent = Float
										.parseFloat(flowBeiShuString
												.substring(0, pos));

								// mobileTotalFlow为总的流量包的KB值, 除以1024转换成MB值, 与leftFlow相比
								float flowWarnValue = (percent
										* mobileTotalFlow / 100) / 1024F;

								LogUtils.d( FlowWarnService.TAG,"mobileFlowIncream ="
										+ mobileFlowIncream);
								LogUtils.d(
										FlowWarnService.TAG,"mobileFlowIncream (KB) ="
												+ service.roundTwoDecimals(
														mobileFlowIncream / 1024F));
			
								// mobileFlowIncream为B值，要除以1024转换成KB值
								// 要转换成MB
								float leftFlow=(mobileTotalFlow- mobileHasUsedFlow- (service.roundTwoDecimals( mobileFlowIncream / 1024F))) / 1024F;
								// This uses the same remaining-MB formula and flag check as the M
								// branch, but the threshold is a share of the whole package, not
								// of what remains. For example, "20%" of 1048576 KB is 20 *
								// 1048576 / 100 / 1024 = 204.8 MB.
								if (leftFlow< flowWarnValue) {
									Object ob = PreferenceHelper.getInstance(service)
											.getValue(phoneNumberString + "_"
													+ service.getDateKey()
													+ "_flow_notitied");
									boolean isNotied = false;
									if (ob != null
											&& ob instanceof Boolean) {
										isNotied = (Boolean) ob;
									}
									if (!isNotied) {
										service.showFlowWarning( flowBeiShuString);
									}
								}

							}
						}

					}
				}
			}
		} catch (Exception e) {
			Log.e(FlowWarnService.TAG,
					e.toString());
		}
	}
}
