/*
 * Parses a package-usage response into an ItemGroup and posts it to the caller's Handler.
 * handleSuccess and handleResponse both lead to parseUsageInfo, which reads queryPkgUsedInfo_node.
 * When its resultCode is "1", it builds one title and one list of usage rows for each JSON-array
 * category among GPRS, GSM, SMS, ISMG, MMS and MMR. Titles and lists are kept at matching indexes.
 * The group is sent as message 111111; otherwise 22222 is sent, carrying the node's errorMessage
 * when the result is not accepted. handleFailure sends 22222 with no object.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.sd.mobileclient.model.CustomerInfo;
import com.lanvovia.sd.mobileclient.model.ItemGroup;
import com.lanvovia.sd.mobileclient.model.SingleValue;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageUsageHandler extends SimpleResponseHandler {

    public PackageUsageHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {
        handler.sendEmptyMessage(22222);
    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        handleResponse(rootJson);
    }

    /**
     * Maps each array element to a CustomerInfo, storing usage fields in its setters: name to
     * phone, total to email, used to postCode, level to note, remain to title, util to name and
     * usedRate to memo. Code reading these rows must use the same mapping. Any missing key throws
     * JSONException, which abandons the whole parse and leaves the default 22222 reply.
     */
    private List parseUsageItems(final JSONArray array) throws JSONException {
        List items = new ArrayList();
        int len = array.length();
        for (int index = 0; index < len; index++) {
            CustomerInfo item = new CustomerInfo();
            JSONObject tempJson = array.getJSONObject(index);
            item.setPhone(tempJson.getString("name"));
            item.setEmail(tempJson.getString("total"));
            item.setPostCode(tempJson.getString("used"));
            item.setNote(tempJson.getString("level"));
            item.setTitle(tempJson.getString("remain"));
            item.setName(tempJson.getString("util"));
            item.setMemo(tempJson.getString("usedRate"));
            items.add(item);
        }
        return items;
    }

    private void parseUsageInfo(final JSONObject rootJson) {
        Message msg = Message.obtain();
        // Default reply, replaced by 111111 only after the group is fully built.
        msg.what = 22222;
        // A null root or a root without the node key sends the default 22222 with no object.
        if (rootJson != null && rootJson.has("queryPkgUsedInfo_node")) {
            try {
                Log.v("cdy", rootJson.toString());
                JSONObject queryPkgUsedInfoNode = rootJson.getJSONObject("queryPkgUsedInfo_node");
                // A node with resultCode "1" but no resultObj also takes the else branch and reads
                // errorMessage.
                if (queryPkgUsedInfoNode.getString("resultCode").equals("1")
                        && queryPkgUsedInfoNode.has("resultObj")) {
                    ItemGroup itemGroup = new ItemGroup();
                    if (queryPkgUsedInfoNode.has("resultObj")) {
                        JSONObject usageInfoJson = queryPkgUsedInfoNode.getJSONObject("resultObj");
                        List itemGroupTitles = new ArrayList();
                        List itemGroupValues = new ArrayList();
                        // JSONObject.get throws for an absent key, so all six category keys must
                        // be present. A key holding a non-array value is skipped. Titles and row
                        // lists stay aligned because both are added in the same branch.
                        if (usageInfoJson.get("GPRS") instanceof JSONArray) {
                            //流量
                            SingleValue item = new SingleValue();
                            item.setValue("流量");
                            itemGroupTitles.add(item);
                            JSONArray flowArray = usageInfoJson.getJSONArray("GPRS");
                            List groupItems = parseUsageItems(flowArray);
                            itemGroupValues.add(groupItems);
                        }
                        if (usageInfoJson.get("GSM") instanceof JSONArray) {
                            // 语音
                            SingleValue item = new SingleValue();
                            item.setValue("语音");
                            itemGroupTitles.add(item);
                            JSONArray gsmArray = usageInfoJson.getJSONArray("GSM");
                            List groupItems = parseUsageItems(gsmArray);
                            itemGroupValues.add(groupItems);
                        }
                        if (usageInfoJson.get("SMS") instanceof JSONArray) {
                            // 短信
                            SingleValue item = new SingleValue();
                            item.setValue("短信");
                            itemGroupTitles.add(item);
                            JSONArray smsArray = usageInfoJson.getJSONArray("SMS");
                            List groupItems = parseUsageItems(smsArray);
                            itemGroupValues.add(groupItems);
                        }
                        if (usageInfoJson.get("ISMG") instanceof JSONArray) {
                            // 梦网
                            SingleValue item = new SingleValue();
                            item.setValue("梦网");
                            itemGroupTitles.add(item);
                            JSONArray mmsArray = usageInfoJson.getJSONArray("ISMG");
                            List groupItems = parseUsageItems(mmsArray);
                            itemGroupValues.add(groupItems);
                        }
                        if (usageInfoJson.get("MMS") instanceof JSONArray) {
                            // 彩信
                            SingleValue item = new SingleValue();
                            item.setValue("彩信");
                            itemGroupTitles.add(item);
                            JSONArray mmsArray = usageInfoJson.getJSONArray("MMS");
                            List groupItems = parseUsageItems(mmsArray);
                            itemGroupValues.add(groupItems);
                        }
                        if (usageInfoJson.get("MMR") instanceof JSONArray) {
                            // 彩铃
                            SingleValue item = new SingleValue();
                            item.setValue("彩铃");
                            itemGroupTitles.add(item);
                            JSONArray mmsArray = usageInfoJson.getJSONArray("MMR");
                            List groupItems = parseUsageItems(mmsArray);
                            itemGroupValues.add(groupItems);
                        }
                        // Titles go to items and row lists to tags, index for index. For example,
                        // with only GPRS and SMS as arrays, index 0 holds the GPRS title and its
                        // rows and index 1 the SMS title and its rows.
                        itemGroup.setItems(itemGroupTitles);
                        itemGroup.setTags(itemGroupValues);
                        // optString yields an empty string when feelTime is absent, so unlike the
                        // categories this key is optional.
                        itemGroup.setFeelTime(usageInfoJson.optString("feelTime"));
                        msg.what = 111111;
                        msg.obj = itemGroup;
                    }
                } else {
                    //返回错误提示
                    msg.obj = queryPkgUsedInfoNode.getString("errorMessage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent after every path above, including after a caught JSONException.
        handler.sendMessage(msg);
    }

    /**
     * Public entry point that only forwards to parseUsageInfo.
     */
    public void handleResponse(final JSONObject rootJson) {
        parseUsageInfo(rootJson);
    }
}
