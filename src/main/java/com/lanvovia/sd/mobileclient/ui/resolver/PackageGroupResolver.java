/*
 * Parses the queryUserGprs_node response into a FlowGroups of PackageGroup objects, one for each
 * package type present in resultObj, and sends it as what 2. handleResponse calls
 * parsePackageGroup for five type keys in a fixed order. Each call maps its type to a numeric code
 * with typeToCode and to a localized title with typeToTitle, stores the group under that code and
 * fills it with PackageItem entries. A request failure, a JSON error or a missing resultObj sends
 * what 1 instead.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import com.lanvovia.sd.mobileclient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.FlowGroups;
import com.lanvovia.sd.mobileclient.model.PackageGroup;
import com.lanvovia.sd.mobileclient.model.PackageItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

/**
 * 包集合查询解析.
 * 
 */
public class PackageGroupResolver
    extends SimpleResponseHandler
{
    private final static String TAG = PackageGroupResolver.class
                                        .getSimpleName();

    /**
     * Instantiates a new package group resolver.
     *
     * @param handler
     *            the handler
     */
    public PackageGroupResolver(Handler handler)
    {
        super(handler);
    }

    /**
     * 解析某一组的包资源.
     * 
     * @param groups
     *            集合
     * @param response
     *            响应体
     * @param type
     *            组的类型
     * @throws JSONException
     *             the JSON exception
     */
    private void parsePackageGroup(FlowGroups groups, JSONObject response,
                                   String type) throws JSONException
    {
        // A type key that is absent, or whose value is not a JSON array, adds no group at all
        // rather than an empty one.
        if(response.has(type)) {
            Object obj = response.get(type);

            if(obj instanceof JSONArray) {
                PackageGroup group = new PackageGroup();
                int id = typeToCode(type);
                String title = typeToTitle(type);

                group.setCode(id);
                group.setTitle(title);

                // 保存到集合中
                groups.put(id, group);

                // 开始解析当前组中的资源
                JSONArray jsArray = (JSONArray) obj;

                // Items that are not JSON objects are skipped. An object lacking pkg_name, used,
                // total or useable_date throws JSONException, which abandons the whole response
                // because sendMessage(2) is then never reached.
                for(int i = 0; i < jsArray.length(); i++) {
                    Object item = jsArray.get(i);

                    if(item instanceof JSONObject) {
                        JSONObject entry = (JSONObject) item;

                        PackageItem pkg = new PackageItem();

                        pkg.setName(entry.getString("pkg_name"));
                        pkg.setUsed(entry.getString("used"));
                        pkg.setTotal(entry.getString("total"));
                        pkg.setUseableDate(entry.getString("useable_date"));

                        group.addPackage(pkg);
                    }
                }
            }
        }
    }

    /**
     * 将类型转为预设的code编码值.
     * 
     * @param type
     *            the type
     * @return the int
     */
    private int typeToCode(String type)
    {
        // Unrecognized types fall back to 2, the same code as GUONEI. For example, "DINGXIANG"
        // gives 4 and "SHIXIAO" gives 6.
        int id = 2;

        if("GUONEI".equals(type)) {
            id = 2;
        } else if("DINGXIANG".equals(type)) {
            id = 4;
        } else if("SHENGNEI".equals(type)) {
            id = 3;
        } else if("XIANSHI".equals(type)) {
            id = 5;
        } else if("SHIXIAO".equals(type)) {
            id = 6;
        }

        return id;
    }

    /**
     * 获取指定类型的标题.
     * 
     * @param type
     *            the type
     * @return the string
     */
    private String typeToTitle(String type)
    {
        String title;

        if("GUONEI".equals(type)) {
            title = ScreenUtils.getString(R.string.tc_gn);
        } else if("DINGXIANG".equals(type)) {
            title = ScreenUtils.getString(R.string.tc_dx);
        } else if("SHENGNEI".equals(type)) {
            title = ScreenUtils.getString(R.string.tc_sn);
        } else if("XIANSHI".equals(type)) {
            title = ScreenUtils.getString(R.string.tc_xs);
        } else if("SHIXIAO".equals(type)) {
            title = ScreenUtils.getString(R.string.tc_sx);
        } else {
            // Unknown types fall back to the GUONEI title, matching the code fallback.
            title = ScreenUtils.getString(R.string.tc_gn);
        }

        return title;
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error)
    {
        sendMessage(1, "");
    }

    @Override
    public void handleSuccess(Object response)
    {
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
        if(response == null) {
            sendMessage(1, "");
        } else {
            try
            {
                JSONObject jsObj = response.getJSONObject("queryUserGprs_node");

                if(jsObj == null) {
                    throw new JSONException("queryGprs_node is not a jsonobject!!!");
                }

                if((jsObj.has("resultObj")))
                {
                    FlowGroups groups = new FlowGroups();

                    JSONObject resultObj = jsObj.getJSONObject("resultObj");

                    // Each call passes its own type, so the five groups get the distinct codes 2,
                    // 4, 3, 5 and 6.
                    parsePackageGroup(groups, resultObj, "GUONEI");
                    parsePackageGroup(groups, resultObj, "DINGXIANG");
                    parsePackageGroup(groups, resultObj, "SHENGNEI");
                    parsePackageGroup(groups, resultObj, "XIANSHI");
                    parsePackageGroup(groups, resultObj, "SHIXIAO");

                    sendMessage(2, groups);
                    // Cleared after the groups are sent, so the trailing check adds no what 1.
                    showLoading = false;
                }
            }
            catch(JSONException e)
            {
                LogUtils.debug(TAG, ">>>>>>>>>>>taocanrespExp:"
                               + e.toString());
                sendMessage(1, "解析异常");
                showLoading = false;
            }
            if(showLoading) {
                // Reached when resultObj was absent; unlike the parse-error path, this sends a
                // single space as the message object.
                sendMessage(1, " ");
            }
        }
    }
}
