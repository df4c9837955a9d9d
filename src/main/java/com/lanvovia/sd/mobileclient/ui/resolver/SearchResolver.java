/*
 * Turns a search response into a list of NewsItem objects delivered in one Message with what 1011.
 * When the request fails or the response cannot be used, it sends an empty what 1012 instead. The
 * message field is obtained once per resolver: parseResults fills its what and obj,
 * tryHandleSearch judges success by checking that what is 1011, and handleResponse then sends that
 * same Message object to the handler.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.NewsItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

/**
 * The Class SearchResolver.
 */
public class SearchResolver
    extends SimpleResponseHandler
{

    /** The message. */
    protected Message message = Message.obtain();

    /**
     * Instantiates a new search resolver.
     *
     * @param handler
     *            the handler
     */
    public SearchResolver(Handler handler)
    {
        super(handler);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        sendSearchError();
    }

    @Override
    public void handleSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * Handle response.
     *
     * @param response
     *            the response
     */
    public void handleResponse(JSONObject response)
    {
        Log.i("GFH", "搜索结果：" + response);
        if(response == null) {
            sendSearchError();
            return;
        }

        // tryHandleSearch returns true only when search_node parsed without an exception and
        // resultCode was "1" with a resultObj.
        if(tryHandleSearch(response)) {
            handler.sendMessage(message);
        } else {
            sendSearchError();
        }
    }

    /**
     * 解析搜索结果.
     * 
     * @param node
     *            子节点
     * @param what
     *            对应的ID
     * @throws JSONException
     *             the JSON exception
     */
    protected void parseResults(JSONObject node, int what)
        throws JSONException
    {
        // Returns without touching message unless resultCode is the string "1" and resultObj
        // exists, leaving tryHandleSearch's check on what to decide the outcome.
        if(!(node.has("resultCode")
             && node.getString("resultCode").equals("1") && node
            .has("resultObj")))
        {
            return;
        }

        message.what = what;

        // An empty string in place of the array counts as a valid empty result: what is set to the
        // success id and obj is null.
        if(node.get("resultObj") instanceof String
           && TextUtils.isEmpty(node.getString("resultObj"))) {
            message.obj = null;
            return;
        }

        JSONArray results = node.getJSONArray("resultObj");
        List<NewsItem> newses = new ArrayList<NewsItem>();

        for(int i = 0, length = results.length(); i < length; i++) {
            JSONObject js = results.getJSONObject(i);
            NewsItem news = new NewsItem();

            // The fields map crosswise: sid becomes the title, model the subtitle, name the url,
            // action the category, type the tag and url the date; only imageUrl lands on its
            // namesake.
            news.setTitle(js.getString("sid"));
            news.setSubtitle(js.getString("model"));
            news.setImage(js.getString("imageUrl"));
            news.setUrl(js.getString("name"));
            news.setCategory(js.getString("action"));
            news.setTag(js.getString("type"));
            news.setDate(js.getString("url"));

            newses.add(news);
        }

        message.obj = newses;
    }

    /**
     * 尝试处理搜索.
     * 
     * @param response
     *            the response
     * @return true, if successful
     */
    protected boolean tryHandleSearch(JSONObject response)
    {
        boolean handled = false;

        if(response.has("search_node")) {
            try
            {
                JSONObject search_node = response
                    .getJSONObject("search_node");
                parseResults(search_node, 1011);

                // If parseResults throws after setting what, this line is skipped and handled
                // stays false, so the catch path ends in what 1012.
                handled = message.what == 1011;

            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }

        return handled;
    }

    /**
     * 发送搜索错误的消息.
     */
    protected void sendSearchError()
    {
        // Carries no object; the receiver only learns that the search failed.
        handler.sendEmptyMessage(1012);
    }
}
