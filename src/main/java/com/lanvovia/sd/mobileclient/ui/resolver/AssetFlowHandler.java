/*
 * Loads the bundled flow.xml asset for a FlowResolver: on a message with what 0 it reads the whole
 * asset through the resolver's context2, decodes it as UTF-8, parses it as JSON and passes it to
 * the resolver's handleResponse, then calls onFinish.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import cz.msebera.android.httpclient.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从assets中读取flow.xml并按接口响应处理.
 */
class AssetFlowHandler extends Handler {
    final FlowResolver resolver;

    AssetFlowHandler(FlowResolver flowresolver)
    {
        resolver = flowresolver;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Messages with any other what value get only the base Handler's handling.
        if(message.what == 0) {
            String sd;

            try {
                InputStream fin;
                fin = resolver.context2.getResources().getAssets()
                        .open("flow.xml");
                int length = fin.available();
                byte [] buffer = new byte[length];
                fin.read(buffer);
                fin.close();
                sd = EncodingUtils.getString(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // An empty string makes the JSONObject constructor throw JSONException, so a
                // failed read skips handleResponse but still reaches onFinish.
                sd = "";
            }

            try
            {
                JSONObject temp = new JSONObject(sd);
                resolver.handleResponse(temp);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            resolver.onFinish();
        }
    }
}
