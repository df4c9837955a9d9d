/*
 * This demo activity makes an app payment through the WeChat SDK. genProductArgs builds a signed
 * XML order, and parseXmlResponse turns an XML reply into a map from tag to text. genPayReq fills
 * payReq from the prepay_id held in resultMap, signs it and sends it through wxApi. Both
 * signatures are the uppercase MD5 of name=value& pairs in list order, followed by key= and the
 * key. onCreate wires three buttons to listener classes and starts a PrepayTask.
 */
package com.talvedex.paydemo;

import android.app.Activity;
import android.os.Bundle;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.HashUtils;
import android.util.Log;
import android.util.Xml;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class PayActivity extends Activity {


    /**
     * onCreate creates payReq and logBuffer and finds resultView. All three, plus a resultMap
     * holding prepay_id, must exist before genPayReq runs.
     */
    PayReq payReq;
    StringBuffer logBuffer;
    /**
     * The field initializer runs before onCreate and passes the activity itself as the context.
     * registerApp is then called in onCreate and again before each send.
     */
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    TextView resultView;
    Map<String, String> resultMap;

    /**
     * Pairs are joined in list order, and both callers list them alphabetically by name. For
     * example, the pairs (a,1) and (b,2) give the text a=1&b=2&key= plus the key, which is hashed
     * and uppercased.
     */
    private static String signParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size();i ++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");

        String sign = HashUtils.md5(sb.toString()).toUpperCase();
        Log.e("orion",sign);
        return sign;
    }

    /**
     * The loop walks the parser events and, for each start tag other than the root xml, stores
     * that tag's text under its name; a repeated tag keeps its last value. A nested element makes
     * nextText throw, and like any parse error this is logged and null is returned, so callers
     * must check for null.
     */
    public static Map<String,String> parseXmlResponse(String xmlResponse){
        try {
            Map<String,String> xml = new HashMap<String,String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xmlResponse));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName=parser.getName();
                switch (event){
                    case XmlPullParser.START_TAG:
                        if(!"xml".equals(nodeName)){
                            xml.put(nodeName,parser.nextText());
                        }
                        break;
                }
                event=parser.next();
            }
            return  xml;
        }catch(Exception e) {
            Log.e("orion",e.toString());
        }
        return null;

    }

    /**
     * The nonce is the MD5 of a random integer from 0 to 9999.
     */
    static String randomNonceStr() {
        return HashUtils.md5(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * This builds the same string as signParams but also appends it to logBuffer, so it needs the
     * instance that onCreate created.
     */
    final String signAndLog(List<NameValuePair> params) {
        StringBuilder strBuffer = new StringBuilder();

        for (int i = 0;i < params.size();i ++) {
            strBuffer.append(params.get(i).getName());
            strBuffer.append('=');
            strBuffer.append(params.get(i).getValue());
            strBuffer.append('&');
        }
        strBuffer.append("key=");
        strBuffer.append("YOUR_API_KEY");// API 密钥

        logBuffer.append("sign str" + "\n" + strBuffer.toString() + "\n\n");
        String appSign = HashUtils.md5(strBuffer.toString()).toUpperCase();
        Log.e("orion",appSign);
        return appSign;
    }

    // Fills the pay request from the prepay result, signs it and sends it
    static void genPayReq(PayActivity activity) {
        // The fields are set before the signature list is built from them, so each signed value
        // equals the value that is sent. timeStamp is in Unix seconds, for example 1700000000123
        // ms / 1000 = 1700000000.
        activity.payReq.appId = "YOUR_APP_ID";
        activity.payReq.partnerId = "YOUR_MCH_ID";
        activity.payReq.prepayId = activity.resultMap.get("prepay_id");
        activity.payReq.packageValue = "Sign=WXPay";
        activity.payReq.nonceStr = randomNonceStr();
        activity.payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);

        // The keys are listed alphabetically and use the lowercase names appid, noncestr,
        // partnerid and prepayid, not the PayReq field names.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", activity.payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", activity.payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", activity.payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", activity.payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", activity.payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", activity.payReq.timeStamp));

        activity.payReq.sign = activity.signAndLog(signParams);
        activity.logBuffer.append("sign\n" + activity.payReq.sign + "\n\n");
        activity.resultView.setText(activity.logBuffer.toString());
        Log.e("orion", signParams.toString());
        // Sending happens only after sign is set. Changing any payReq field after signing would
        // send a sign that no longer matches those fields.
        activity.sendPayRequest();
    }

    static String genProductArgs() {
        StringBuffer xml = new StringBuffer();
        try {
            String nonceStr = randomNonceStr();

            xml.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();

            packageParams.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
            packageParams.add(new BasicNameValuePair("body", "weixin"));
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("out_trade_no", HashUtils.md5(String.valueOf(new Random().nextInt(10000)))));
            packageParams.add(new BasicNameValuePair("spbill_create_ip","127.0.0.1"));
            packageParams.add(new BasicNameValuePair("total_fee", "1"));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The sign covers the eight pairs above and is appended last, so it is never part of
            // its own input.
            String sign = signParams(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));
            return toXml(packageParams);
        } catch (Exception e) {
            Log.e("MicroMsg.PayActivity", "genProductArgs fail, ex = " + e.getMessage());
            return null;
        }
    }
    /**
     * Each pair is wrapped as <name>value</name> inside a single xml root. For example,
     * (total_fee, 1) becomes <total_fee>1</total_fee>, which is the shape parseXmlResponse reads
     * back.
     */
    private static  String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        Log.e("orion",sb.toString());
        return sb.toString();
    }

    final void sendPayRequest() {
        wxApi.registerApp("YOUR_APP_ID");
        wxApi.sendReq(payReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pay layout must define tv_result, btn_pay, btn_query and btn_refresh. Otherwise
        // findViewById returns null and the setOnClickListener calls below fail.
        setContentView(R.layout.pay);

        resultView = (TextView) this.findViewById(R.id.tv_result);

        // 初始化微信api
        payReq = new PayReq();
        logBuffer = new StringBuffer();

        wxApi.registerApp("YOUR_APP_ID");

        Button payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new PayClickListener(this));

        Button queryButton = (Button) findViewById(R.id.btn_query);
        queryButton.setOnClickListener(new QueryClickListener(this));

        Button refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        PrepayTask task = new PrepayTask(this, (byte) 0);
        task.execute();
    }

}
