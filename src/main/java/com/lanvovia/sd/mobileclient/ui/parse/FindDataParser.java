/*
 * Turns the discovery JSON into model lists and posts each one to the handler as its own message,
 * in the order 1, 2, 3, 4, so the receiver sees banners first. A live answer is parsed and then
 * stored, while the second constructor sends stored text through the same parse. A missing or
 * mistyped required array throws JSONException, which becomes 99999, and any messages posted
 * before the throw stay delivered.
 */
package com.lanvovia.sd.mobileclient.ui.parse;

import android.os.Handler;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.DataListItem;
import com.lanvovia.sd.mobileclient.model.DiscoverFindFloorBean;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the discovery answer (node "discovery") for FindFragment and keeps it as "findCache". Sends 1 banners,
 * 2 top entries, 3 second entries, 4 floor rows (each an ArrayList), or 99999 when the answer cannot be read.
 */
public class FindDataParser extends SimpleResponseHandler {

    public FindDataParser(Handler handler) {
        super(handler);
    }

    /** Replays a cached answer at once. */
    public FindDataParser(String json, Handler handler) {
        super(handler);
        try {
            // Parsing runs inside the constructor, so its messages are posted before the object is
            // returned, and the cache is not rewritten on this path.
            parse(new JSONObject(json));
        } catch (JSONException e) {
            // Text that is not valid JSON, or that lacks a required node, posts 99999 just like a
            // failed request.
            handler.sendEmptyMessage(99999);
        }
    }

    @Override
    public void handleSuccess(Object response) {
        try {
            parse((JSONObject) response);
            // The cache is written only after parse finishes without throwing, so a partly bad
            // answer never replaces the stored one.
            PreferenceHelper.get(MainApplication.getInstance()).put("findCache", response.toString());
        } catch (JSONException e) {
            handler.sendEmptyMessage(99999);
        }
    }

    @Override
    public void handleFailure(int statusCode, String resultStr, Throwable throwable) {
        handler.sendEmptyMessage(99999);
    }

    /**
     * getJSONObject and getJSONArray make discovery, resultObj and the four lists required, while
     * optString makes every item field optional and gives an empty string when a field is absent.
     */
    private void parse(JSONObject json) throws JSONException {
        JSONObject obj = json.getJSONObject("discovery").getJSONObject("resultObj");
        ArrayList<BannerItem> banners = new ArrayList<BannerItem>();
        JSONArray a = obj.getJSONArray("bannerList");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            BannerItem b = new BannerItem();
            b.setImg(o.optString("img"));
            b.setUrl(o.optString("url"));
            b.setActivityTitle(o.optString("activityTitle"));
            b.setSharingLink(o.optString("sharingLink"));
            b.setSharingContent(o.optString("sharingContent"));
            b.setNativeLayout(o.optString("nativeLayout"));
            banners.add(b);
        }
        // Banners are posted before the other lists are read, so a bad topList still leaves
        // message 1 delivered ahead of 99999.
        handler.sendMessage(handler.obtainMessage(1, banners));
        handler.sendMessage(handler.obtainMessage(2, entries(obj.getJSONArray("topList"))));
        handler.sendMessage(handler.obtainMessage(3, entries(obj.getJSONArray("secondList"))));
        ArrayList<DataListItem> rows = new ArrayList<DataListItem>();
        a = obj.getJSONArray("floorList");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            DataListItem row = new DataListItem();
            row.setName(o.optString("name"));
            row.setTitleImgUrl(o.optString("titleImgUrl"));
            ArrayList<FloorItem> floors = new ArrayList<FloorItem>();
            // Each row's floors array is required too, so one row without it stops the whole floor
            // message.
            JSONArray f = o.getJSONArray("floors");
            for (int j = 0; j < f.length(); j++) {
                JSONObject fo = f.getJSONObject(j);
                FloorItem floor = new FloorItem();
                floor.setName(fo.optString("name"));
                floor.setUrl(fo.optString("url"));
                floor.setImage(fo.optString("image"));
                floor.setContents(fo.optString("contents"));
                floor.setSharingLink(fo.optString("sharingLink"));
                floor.setSharingContent(fo.optString("sharingContent"));
                floors.add(floor);
            }
            row.setFloorEntities(floors);
            rows.add(row);
        }
        handler.sendMessage(handler.obtainMessage(4, rows));
    }

    /**
     * Shared by topList and secondList, which carry the same name, url and imageUrl fields; an
     * empty array yields an empty list.
     */
    private static ArrayList<DiscoverFindFloorBean.Data> entries(JSONArray a) throws JSONException {
        ArrayList<DiscoverFindFloorBean.Data> r = new ArrayList<DiscoverFindFloorBean.Data>();
        for (int i = 0; i < a.length(); i++) {
            DiscoverFindFloorBean.Data d = new DiscoverFindFloorBean.Data();
            d.setName(a.getJSONObject(i).optString("name"));
            d.setUrl(a.getJSONObject(i).optString("url"));
            d.setImageUrl(a.getJSONObject(i).optString("imageUrl"));
            r.add(d);
        }
        return r;
    }
}
