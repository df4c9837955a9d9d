/*
 * Runs one unified-order request off the main thread and hands the parsed answer to the activity
 * on the main thread. doInBackground posts the PayActivity.genProductArgs text as UTF-8, reads the
 * whole response as one string and parses it with PayActivity.parseXmlResponse; any failure is
 * logged and yields null. onPostExecute stores the result, even null, in resultMap and appends it
 * to the log shown on screen.
 */
package com.talvedex.paydemo;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts the unified order (PayActivity.genProductArgs) and keeps WeChat's answer, with the prepay id, in
 * PayActivity.resultMap. The address is the setting paydemo.unifiedorder.
 */
class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {
    final PayActivity activity;

    PrepayTask(PayActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> doInBackground(Void... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(System.getProperty("paydemo.unifiedorder",
                    "https://api.mch.weixin.qq.com/pay/unifiedorder")).openConnection();
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(PayActivity.genProductArgs().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = conn.getInputStream();
            String answer;
            try {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // body. An empty body makes hasNext false and gives an empty string.
                java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
                answer = scanner.hasNext() ? scanner.next() : "";
            } finally {
                in.close();
            }
            return PayActivity.parseXmlResponse(answer);
        } catch (Exception e) {
            Log.e("PrepayTask", "prepay request failed", e);
            // null reaches onPostExecute, where it is appended to the log as the text "null".
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        activity.resultMap = result;
        activity.logBuffer.append("prepay\n" + result + "\n\n");
        activity.resultView.setText(activity.logBuffer.toString());
    }
}
