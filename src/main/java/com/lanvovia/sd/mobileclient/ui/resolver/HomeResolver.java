/*
 * Parses the home_node response for the home screen and sends its parts as separate messages, in
 * this order: popup info as code 4, welcome page as code 5, banners as code 2 and floor lists as
 * code 3. handleResponse runs the four parse helpers on one resultObj. A JSONException in any
 * helper stops the rest and adds a code-1 parse-error message after whatever was already sent.
 * HTTP failures and a null body send code 1, and the closing showLoading check sends code 1 when
 * resultObj was missing.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.model.PopInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

public class HomeResolver extends SimpleResponseHandler {
	public HomeResolver(Handler handler) {
		super(handler);
	}

	private void sortList(List<FloorItem> items) {
		Collections.sort(items, new FloorSortComparator(this));
	}

	private void parsePopInfo(JSONObject resultObj) throws JSONException {
		// 解析弹出框数据
		if (!resultObj.has("popInfo")) {
			// An absent popInfo still sends code 4 with null; a popInfo that is present but not an
			// object sends no code-4 message at all.
			sendMessage(4, null);
		} else {
			Object popInfoObject = resultObj.get("popInfo");
			if (popInfoObject instanceof JSONObject) {
				JSONObject popInfoJSON = (JSONObject) popInfoObject;
				PopInfo info = new PopInfo();
				info.setCode(popInfoJSON.getInt("id"));
				info.setTitle(popInfoJSON.getString("title"));
				info.setContent(popInfoJSON.getString("content"));
				info.setFlag(popInfoJSON.getString("flag"));
				info.setUrl(popInfoJSON.getString("url"));
				info.setTimes(popInfoJSON.getLong("endTime"));
				sendMessage(4, info);
			}

		}
	}

	private void parseWelcome(JSONObject resultObj) throws JSONException {
		Log.i("debug", "欢迎页接口：" + resultObj.toString());
		if (!resultObj.has("welcomeBean")) {
			sendMessage(5, null);
		} else {
			Object welcomeObject = resultObj.get("welcomeBean");
			if (welcomeObject instanceof JSONObject) {
				JSONObject welcomeJSON = (JSONObject) welcomeObject;
				// The list is positional: index 0 holds the image and index 1 the id, and the
				// receiving code must read it in that order.
				List<String> list = new ArrayList<String>();
				list.add(welcomeJSON.getString("image"));
				list.add(welcomeJSON.getString("id"));
				sendMessage(5, list);
			}

		}
	}

	private void parseBanners(JSONObject resultObj) throws JSONException {
		if (resultObj.has("homeBannerList")) {
			List<BannerItem> list = new ArrayList<BannerItem>();
			JSONArray bannerArray = resultObj.getJSONArray("homeBannerList");
			Log.i("debug", "bannerArray=" + bannerArray);
			Log.v("trace", bannerArray.toString());
			for (int i = 0; i < bannerArray.length(); i++) {
				JSONObject bannerItem = bannerArray.getJSONObject(i);
				BannerItem item = new BannerItem();
				// Every field except img_1 is required, so a single banner missing, for example,
				// sharingLink throws and no banner list is sent.
				item.setId(bannerItem.getInt("id"));
				item.setImg(bannerItem.getString("img"));
				item.setDesc(bannerItem.getString("desc"));
				item.setSharingContent(bannerItem.getString("sharingContent"));
				item.setSharingLink(bannerItem.getString("sharingLink"));
				item.setUrl(bannerItem.getString("url"));
				item.setTitle(bannerItem.getString("title"));
				// isNull is true both for a missing key and for an explicit JSON null, so img_1
				// becomes null in either case instead of throwing.
				item.setImg1(bannerItem.isNull("img_1") ? null : bannerItem.getString("img_1"));
				list.add(item);
			}
			sendMessage(2, list);
		} else {
			sendMessage(2, null);
		}
	}

	private void parseFloors(JSONObject resultObj) throws JSONException {
		if (resultObj.has("homeFloorList")) {
			List<FloorItem> homeFloors = new ArrayList<FloorItem>();
			List<FloorItem> dealsFloors = new ArrayList<FloorItem>();
			List<FloorItem> groupFloors = new ArrayList<FloorItem>();
			// Floors are grouped by type: type 1 goes to dealsFloors, type 2 to homeFloors and
			// type 3 to groupFloors, and code 3 carries the map of these three lists.
			Map<Integer, List<FloorItem>> map = new HashMap<Integer, List<FloorItem>>();
			map.put(1, dealsFloors);
			map.put(2, homeFloors);
			map.put(3, groupFloors);
			JSONArray floorArray = resultObj.getJSONArray("homeFloorList");
			for (int i = 0; i < floorArray.length(); i++) {
				JSONObject floorItem = floorArray.getJSONObject(i);
				FloorItem item = new FloorItem();
				item.setSharingLink(floorItem.getString("sharingLink"));
				item.setCustomId(floorItem.getInt("customId"));
				item.setSort(floorItem.getInt("sort"));
				item.setJumps(floorItem.getInt("jumps"));
				item.setContents(floorItem.getString("contents"));
				item.setName(floorItem.getString("name"));
				item.setImageIndex(floorItem.getString("imageIndex"));
				item.setImage(floorItem.getString("image"));
				item.setType(floorItem.getInt("type"));
				item.setSharingContent(floorItem.getString("sharingContent"));
				item.setUrl(floorItem.getString("url"));
				// Items with type 10 or above are dropped; for example, a floor of type 12 is
				// parsed but never added to any list.
				if (item.getType() < 10) {
					map.get(item.getType()).add(item);
				}
			}
			// Each list is sorted in place by FloorSortComparator before the map is sent.
			sortList(homeFloors);
			sortList(dealsFloors);
			sortList(groupFloors);
			sendMessage(3, map);
		} else {
			sendMessage(3, null);
		}
	}

	@Override
	public void handleFailure(int statusCode, String responseString,
			Throwable throwable) {
		sendMessage(1, "");
	}

	@Override
	public void handleSuccess(Object t) {
		handleResponse((JSONObject) t);
	}

	public void handleResponse(JSONObject t) {
		if (t == null) {
			sendMessage(1, "");
		} else {
			try {
				JSONObject homeJSONObject = t.getJSONObject("home_node");
				if (homeJSONObject != null) {
					if (homeJSONObject.has("resultObj")) { // 结果不为空
						JSONObject resultObj = homeJSONObject
								.getJSONObject("resultObj");
						parsePopInfo(resultObj);
						parseWelcome(resultObj);
						parseBanners(resultObj);
						parseFloors(resultObj);
						// The flag is cleared only after all four helpers have returned without
						// throwing.
						showLoading = false;
					}
				} else {
					throw new JSONException("home_node is not a jsonobject!!!");
				}
			} catch (JSONException e) {
				sendMessage(1, "解析异常");
				showLoading = false;
			}
			if (showLoading) {
				sendMessage(1, "");
			}
		}

	}
}
