/*
 * Parses the 4G home-page response into a banner list and a map of floor lists, posting 2 for
 * banners, 3 for floors and 1 on failure. parseHomeResponse reads home_node.resultObj and then
 * calls parseBanners before parseFloors, so the banner message always goes out before the floor
 * message. showLoading is cleared once both succeed, or when a JSONException has already posted 1.
 * A failure partway through can follow an earlier message: banners parse fine and post 2, then a
 * floor missing a key throws and 1 is posted.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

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
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

@SuppressWarnings("unchecked")
public class FourGHomeResolver extends SimpleResponseHandler {

	public FourGHomeResolver(Handler handler) {
		super(handler);
	}

	@Override
	public void handleSuccess(Object o) {
		parseHomeResponse((JSONObject) o);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		sendMessage(1, "");
	}

	public void parseHomeResponse(JSONObject jsonObj) {
		// A null response posts 1 and returns before any node is read.
		if (null == jsonObj) {
			sendMessage(1, "");
			return;
		}

		try {
			JSONObject home_node = jsonObj.getJSONObject("home_node");
			if (home_node == null)
				throw new JSONException("home_node is not a jsonobject!!!");
			// Without resultObj nothing is parsed or posted here, and showLoading keeps its value,
			// so the final check decides whether 1 is sent.
			if (home_node.has("resultObj")) {
				JSONObject resultObj = home_node.getJSONObject("resultObj");
				parseBanners(resultObj);
				parseFloors(resultObj);

				showLoading = false;
			}
		} catch (JSONException e) {
			sendMessage(1, "");
			showLoading = false;
		}

		if (showLoading)
			sendMessage(1, "");
	}

	/**
	 * Each banner must carry id, img, desc, sharingContent, sharingLink and url; one missing key
	 * throws before 2 is posted, and the caller then posts 1. An absent homeBannerList posts 2
	 * with a null object.
	 */
	private void parseBanners(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("homeBannerList")) {
			List<BannerItem> bannerItemList = new ArrayList<BannerItem>();
			JSONArray homeBannerList = jsonObject.getJSONArray("homeBannerList");
			for (int i = 0; i < homeBannerList.length(); i++) {
				JSONObject oBannerObj = homeBannerList.getJSONObject(i);
				BannerItem bannerItem = new BannerItem();
				bannerItem.setId(oBannerObj.getInt("id"));
				bannerItem.setImg(oBannerObj.getString("img"));
				bannerItem.setDesc(oBannerObj.getString("desc"));
				bannerItem.setSharingContent(oBannerObj.getString("sharingContent"));
				bannerItem.setSharingLink(oBannerObj.getString("sharingLink"));
				bannerItem.setUrl(oBannerObj.getString("url"));
				bannerItemList.add(bannerItem);
			}
			sendMessage(2, bannerItemList);
		} else {
			sendMessage(2, null);
		}
	}

	private void parseFloors(JSONObject jsonObject) throws JSONException {
		// Every floor object must supply all thirteen keys read below; one missing key throws and
		// no 3 message is sent. An absent is4GhomeFloorList posts 3 with a null object.
		if (jsonObject.has("is4GhomeFloorList")) {
			List<FloorItem> activeFloors = new ArrayList<FloorItem>();
			List<FloorItem> smallFloors = new ArrayList<FloorItem>();
			List<FloorItem> bigFloors = new ArrayList<FloorItem>();

			// The map holds the same list instances as the three locals, so adding to floorMap's
			// lists and later sorting the locals changes what the map delivers.
			Map<Integer, List<FloorItem>> floorMap = new HashMap<Integer, List<FloorItem>>();

			floorMap.put(21, activeFloors);
			floorMap.put(23, smallFloors);
			floorMap.put(22, bigFloors);

			JSONArray homeFloorList = jsonObject.getJSONArray("is4GhomeFloorList");
			
			System.out.println("==============="+homeFloorList.toString());
			
			for (int i = 0; i < homeFloorList.length(); i++) {

				JSONObject oFloorObj = homeFloorList.getJSONObject(i);
				FloorItem floorItem = new FloorItem();

				// 分享链接
				floorItem.setSharingLink(oFloorObj.getString("sharingLink"));
				// 楼层标识
				floorItem.setCustomId(oFloorObj.getInt("customId"));
				// 排序
				floorItem.setSort(oFloorObj.getInt("sort"));
				// 跳转
				floorItem.setJumps(oFloorObj.getInt("jumps"));
				// 添加楼层内容
				floorItem.setContents(oFloorObj.getString("contents"));
				// 添加楼层标题名称
				floorItem.setName(oFloorObj.getString("name"));
				// 添加楼层轮播图片显示顺序-多图
				floorItem.setImageIndex(oFloorObj.getString("imageIndex"));
				// 楼层图片链接
				floorItem.setImage(oFloorObj.getString("image"));
				// 楼层类型
				floorItem.setType(oFloorObj.getInt("type"));
				// 分享内容
				floorItem.setSharingContent(oFloorObj.getString("sharingContent"));
				// 链接
				floorItem.setUrl(oFloorObj.getString("url"));
				// 大title
				floorItem.setBtitle(oFloorObj.getString("btitle"));
				// 小title
				floorItem.setStitle(oFloorObj.getString("stitle"));

				// Only types from 21 to 29 are looked up in floorMap to choose a list; type 20 or
				// 30 and anything outside that range is dropped.
				if (floorItem.getType() > 20 && floorItem.getType() < 30)
					floorMap.get(floorItem.getType()).add(floorItem);
			}
			// Every list holds items of a single type, so the comparator returns 0 throughout and
			// the stable Collections.sort keeps the JSON order.
			sortFloors(activeFloors);
			sortFloors(bigFloors);
			sortFloors(smallFloors);

			// The receiver gets the map keyed by floor type: 21 active, 22 big, 23 small.
			sendMessage(3, floorMap);
		} else {
			sendMessage(3, null);
		}

	}

	private void sortFloors(List<FloorItem> floors) {
		Collections.sort(floors, new FloorComparator(this));
	}

}
