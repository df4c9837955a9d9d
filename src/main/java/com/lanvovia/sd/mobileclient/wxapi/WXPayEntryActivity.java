/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the incoming intent to the WeChat
 * API, which calls onResp. onResp always posts a ChargeEvent, then checks PayStateUtils. If the
 * payment did not start natively, it broadcasts the error code inside the app and sets the native
 * flag back to true. Otherwise it shows success or failure, and on success opens
 * ChargeSuccessActivity with the stored amount and order number. Each branch finishes the
 * activity.
 */
package com.lanvovia.sd.mobileclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.a.a.g;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.statistics.sdk.agent.StatisticsAgent;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.event.ChargeEvent;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.ui.activity.ChargeSuccessActivity;
import com.lanvovia.sd.mobileclient.utils.PayStateUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    /* (non-Javadoc)
     * @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onResp(com.tencent.mm.sdk.modelbase.BaseResp)
     */
    @Override
    public final void onResp(final com.tencent.mm.sdk.modelbase.BaseResp resp) {
        Log.d("tag", "onPayFinish, errCode = " + resp.errCode);
        Log.i("GFH", "微信结果：" + resp.errCode); // 返回码

        // WeChat's errCode is 0 on success; any other value goes to the failure branch below.
        int resultCode = resp.errCode;
        ChargeEvent chargeEvent = new ChargeEvent();
        // Posted before the branch, so subscribers hear about every result, whether it succeeded
        // or not.
        EventBus.getInstance().post(chargeEvent);

        PayStateUtils.getInstance();
        if (!PayStateUtils.isNativePay()) {
            // setPackage keeps the broadcast inside this app. The receiver gets the code as a
            // string extra named errcode.
            Intent intentBroadcast = new Intent();
            intentBroadcast.setAction("com.webview.wechat.pay");
            intentBroadcast.setPackage(getPackageName());
            intentBroadcast.putExtra("errcode", String.valueOf(resultCode));
            sendBroadcast(intentBroadcast);
            PayStateUtils.getInstance();
            // Sets the flag back to its native state so the next result takes the branch below
            // unless it is cleared again.
            PayStateUtils.setNativePay(true);
            finish();
        } else {
            if (resultCode == 0) {
                // pay success
                g.a("CZ", "IQ_CZ", "99", "微信充值支付成功", "");
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                String money = "";
                String orderNum = "";
                PayStateUtils.getInstance();
                // The stored info is expected as money and order number joined by a colon, for
                // example "50:A1" gives "50" and "A1". An empty string leaves both extras empty.
                String s = PayStateUtils.getPayInfo();
                if (!"".equals(s)) {
                    String[] params = s.split(":");
                    money = params[0];
                    orderNum = params[1];
                }
                intent.putExtra("money", money);
                intent.putExtra("orderNum", orderNum);
                intent.setClass(WXPayEntryActivity.this, ChargeSuccessActivity.class);
                startActivity(intent);
                finish();
            } else {
                g.a("CZ", "IQ_CZ", "-99", "", "微信支付失败");
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        StatisticsAgent.onCreate(this);

        // 微信相关
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when WeChat brings this existing
        // activity back.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
