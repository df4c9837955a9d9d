/*
 * Builds an encrypted push-poll request from the registered apps in a local table, posts it to a
 * push server, and turns the decrypted reply into broadcasts to each target package. buildRequest
 * must run before sendRequest, because it fills zipData and isHaveCustomApk, which sendRequest
 * checks before posting. Received content ids are kept in shared preferences as a serialized map
 * from channel to a map of phone number to a '%'-terminated id list. buildRequest reports those
 * lists to the server, and handleResponse strips the ids the server echoes back and prepends newly
 * delivered ones. A separate preference file counts failed replies modulo three.
 */
package com.service.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.service.log.Logger;

public class PushRequester {
	private Context context;
	/**
	 * Holds the models broadcast for the most recent successful result bean; handleResponse
	 * replaces the list for each such bean, so models from earlier beans in the same reply are not
	 * kept here.
	 */
	private ArrayList message = null;
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mPrefsEditor;
	/**
	 * Set by buildRequest according to whether the app table has rows; sendRequest posts only when
	 * it is true.
	 */
	private boolean isHaveCustomApk = false;

	/**
	 * Preference file and key under which the serialized channel-to-phone-to-ids map is stored.
	 */
	public final String prefsName = "push_content_ids";
	public final String contentIdsKey = "content_ids";

	/**
	 * Opens the id preference file once; the single editor is reused by every saveContentIds call.
	 */
	public PushRequester(Context context) {
		this.context = context;
		mPrefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		mPrefsEditor = mPrefs.edit();
	}

	/**
	 * Serializes the whole nested map to one string and commits it synchronously, overwriting the
	 * previous value under contentIdsKey.
	 */
	private void saveContentIds(HashMap mp) {
		String sss = SerializationUtil.serialize(mp);
		mPrefsEditor.putString(contentIdsKey, sss);

		mPrefsEditor.commit();
	}

	/**
	 * String.split drops trailing empty strings, so a stored list such as 'a%b%' splits to [a, b]
	 * with no empty last element.
	 */
	private String[] splitIds(String contentIdString) {
		String[] sendContentIds = contentIdString.split("%");
		return sendContentIds;
	}

	/**
	 * Removes from the stored list rev every id that appears in the '%'-separated list time, and
	 * returns rev unchanged when time is null, empty or the text 'null', or when rev is empty.
	 * With time 'b' and rev 'a%b%c%', the result is 'a%c%'.
	 */
	private String removeSentIds(String time,String rev) {
		String ids = time;
		String revIds = rev;
		String[] sendIds = null;
		String[] revIdss = null;
		if (ids != null && !ids.equals("null") && !ids.equals("")) {
			sendIds = splitIds(ids);
		}

		if (!revIds.equals("")) {
			revIdss = splitIds(revIds);
		}

		if (sendIds != null && revIdss != null) {
			int reqConcatIdsLength = sendIds.length;
			int respConcatIdsLength = revIdss.length;

			for (int i = 0; i < reqConcatIdsLength; i++) {
				String sendIdsStr = sendIds[i];
				for (int j = 0; j < respConcatIdsLength; j++) {
					String revIdsStr = revIdss[j];
					if (sendIdsStr.equals(revIdsStr)) {
						// Prefixing '%' delimits the first id too, so '%id%' can be replaced by
						// one '%' and the prefix dropped: '%a%b%c%' becomes '%a%c%' and then
						// 'a%c%'. replace removes every occurrence, and a later match on an id
						// already removed changes nothing.
						revIds = ("%" + revIds).replace("%" + revIdsStr + "%", "%").substring(1);
					}
				}
			}

			return revIds;
		}

		return rev;
	}

	/**
	 * Returns null when nothing is stored or when deserialization fails; every caller substitutes
	 * an empty map in that case.
	 */
	private HashMap loadContentIds() {
		HashMap contentIdsMap = null;

		// load the serialized data, then deserialize it
		String strFromSharedPreferences = mPrefs.getString(contentIdsKey, "");
		try {
			if (!strFromSharedPreferences.equals("")) {
				contentIdsMap = (HashMap) (SerializationUtil.deserialize(strFromSharedPreferences).readObject());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return contentIdsMap;
	}

	
	
	/*
	 * Parsing response from server
	 */
	private void handleResponse(String result) {
		// The failure counter is kept in its own preference file, separate from the id store.
		SharedPreferences settings = context.getApplicationContext().getSharedPreferences("request_fail_record", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = settings.edit(); 
		// The stored id map is loaded once, mutated in place while the reply is processed, and
		// written back with saveContentIds.
		HashMap savedContentIdsMap = loadContentIds();
		try {
			if (savedContentIdsMap == null) {
				savedContentIdsMap = new HashMap<String, String>();
			}
			// The reply must be JSON with a string errorcode. Any JSONException, including a
			// missing required key, ends the whole handler after only a log line, and changes
			// already committed stay saved.
			JSONObject jsonObject = new JSONObject(result);
			String errorcode = jsonObject.getString("errorcode");
			Logger.debug("PushRequestServer", "errorcode = " + errorcode);
			
			// '0000' is the success code both for the reply as a whole and for each result bean.
			if (errorcode != null && "0000".equals(errorcode)) {
				//如果有错误码为0000--------接收正确，我们把记录的失败次数清零----------------------------
				editor.putInt("request_fail_num",0); 
				editor.commit(); 
				
				//接收了心跳信号 删除之前所保存的已经接收到的订阅号--------------------------------------------------------------
				if (jsonObject.has("messages")) {
					JSONArray receivedContentIdArray = jsonObject
							.getJSONArray("messages");
					Logger.debug("PushRequestServer", "receivedContentIdArray : " + receivedContentIdArray.toString());
					// Each echoed entry names a channel, a phone number and the '%'-separated ids
					// the server has acknowledged. Those ids are removed from the stored list so
					// the next request does not report them again, and entries for channels not in
					// the map are ignored.
					for (int i = 0; i < receivedContentIdArray.length(); i++) {
						JSONObject contentIdObject = receivedContentIdArray
								.getJSONObject(i);
						String receivedContentIdStr = contentIdObject.getString("contentIds");
						String key = contentIdObject.getString("channel");
						String key2 = contentIdObject.getString("telnumber");
						if(savedContentIdsMap.containsKey(key)){
							HashMap temp = (HashMap) savedContentIdsMap.get(key);
							String changeedValue = removeSentIds(receivedContentIdStr,(String)temp.get(key2));
							temp.put(key2, changeedValue);
							savedContentIdsMap.put(key,temp);
						}
					}
					Logger.debug("PushRequestServer", "delete savedContentIdsMap : " + savedContentIdsMap.toString());
					// The map is written here only when the reply carried a messages array.
					saveContentIds(savedContentIdsMap);
				}
				
				JSONArray resultBeansArray = null;
				if (jsonObject.has("resultBeans")) {
					//resultBeansArray是jsonObject的一个值，也是一个array
					resultBeansArray = jsonObject.getJSONArray("resultBeans");
				}
				
				Logger.debug("PushRequestServer", "resultBeansArray.toString() = " + String.valueOf(resultBeansArray));
				// An array holding a single null prints as '[null]' and is treated like an absent
				// array.
				if (resultBeansArray != null && !"[null]".equals(resultBeansArray.toString())) {
					for (int i = 0; i < resultBeansArray.length(); i++) {
						JSONObject jObject = resultBeansArray.getJSONObject(i);
						if (jObject == null) {
							return;
						}
						
						String resultcode = jObject.getString("resultcode");
						Logger.debug("PushRequestServer", "resultcode = " + resultcode);
						String resultmsg = jObject.getString("resultmsg");
						Logger.debug("PushRequestServer", "resultmsg = " + resultmsg);
						
						
						// Beans with any other result code are skipped without a log of failure or
						// a change to the counter.
						if (resultcode != null && "0000".equals(resultcode)) {
							JSONArray messagesPushJsonArray = jObject.getJSONArray("pushmessages");
							// 得到所有的消息
							int pushMessageSize = messagesPushJsonArray.length();
							message = new ArrayList<PushMessageModel>();
							
							Logger.debug("PushRequestServer", "pushMessageSize = " + pushMessageSize);
							
							for (int j = 0; j < pushMessageSize; j++) {
								PushMessageModel pushMessageModel = new PushMessageModel();
								JSONObject messageJSONObject = messagesPushJsonArray
										.getJSONObject(j);
								Log.d("PushRequestServer", "messageJSONObject =" + messageJSONObject);
								String telNumber = messageJSONObject.getString("telnumber");	//电话号码
								pushMessageModel.setTelNumber(telNumber);
								
								
								String channel = messageJSONObject.getString("channel");
								pushMessageModel.setChannel(channel);
								
								String pushMessageContentStr = messageJSONObject.getString("contentId");
								// The new contentId is prepended to this phone's stored list with
								// a '%' terminator: stored 'a%' plus new 'b' becomes 'b%a%'. A
								// channel that is not yet in the map gets a fresh inner map.
								StringBuilder concatIdsBuilder = new StringBuilder();
								concatIdsBuilder.append(pushMessageContentStr);
								concatIdsBuilder.append("%");
								HashMap temp = null;
								//***********************************存数据呢*********************************
								if(savedContentIdsMap.containsKey(channel)){
									temp = (HashMap) savedContentIdsMap.get(channel);
									if(temp.containsKey(telNumber)){
										concatIdsBuilder.append((String)temp.get(telNumber));
									}
								}else{
									temp = new HashMap();
								}
								temp.put(telNumber, concatIdsBuilder.toString());
								savedContentIdsMap.put(channel,temp);
								
								pushMessageModel.setContentId(pushMessageContentStr);
								
								String contentTitleStr = messageJSONObject.getString("contenttitle");
								pushMessageModel.setContentTitle(contentTitleStr);
								
								String contentLinkStr = messageJSONObject.getString("contentlink");
								pushMessageModel.setContentLink(contentLinkStr);
								
								String classStr = messageJSONObject.getString("jumpClientClass");
								pushMessageModel.setJumpClientClass(classStr);
								
								String packageName = messageJSONObject.getString("appPackage");
								pushMessageModel.setPackageName(packageName);
								
								String contentStr = messageJSONObject.getString("content");
								pushMessageModel.setContent(contentStr);
								
								String getTimesStr = messageJSONObject.getString("gettimes");
								pushMessageModel.setGetTimes(getTimesStr);
								
								String effectivetimesStr = messageJSONObject.getString("effectivetimes");
								pushMessageModel.setEffectiveTimes(effectivetimesStr);
								
								String productTypeStr = messageJSONObject.getString("producttype");
								pushMessageModel.setProductType(productTypeStr);
								
								// msgCategory is optional, while every other field read with
								// getString is required, and its absence aborts the handler.
								if (messageJSONObject.has("msgCategory")) {
									String msgCategoryStr = messageJSONObject.getString("msgCategory");
									pushMessageModel.setMsgCategory(msgCategoryStr);
								}
								
								// hasProceed is 1 only when 'proseed' holds a JSON object; a
								// missing key, a JSON null or a non-object value gives 0. When it
								// is 1, all six nested fields become required.
								if (messageJSONObject.has("proseed")) {
									JSONObject protocolObject = messageJSONObject.optJSONObject("proseed");
									Logger.debug("PushRequestServer", "proseed : " + String.valueOf(protocolObject));
									
									if (protocolObject == null
											|| protocolObject.toString().equals("null")) {
										pushMessageModel.setHasProceed(0);
									} else {
										pushMessageModel.setHasProceed(1);
										
										String webcodeStr = protocolObject.getString("webCode");
										pushMessageModel.setWebCode(webcodeStr);
										
										String urlStr = protocolObject.getString("url");
										pushMessageModel.setUrl(urlStr);
										
										String marketingSourceStr = protocolObject.getString("marketingSource");
										pushMessageModel.setMarketingSource(marketingSourceStr);
										
										String marketingTypeStr = protocolObject.getString("marketingType");
										pushMessageModel.setMarketingType(marketingTypeStr);
										
										String actCodeStr = protocolObject.getString("actCode");
										pushMessageModel.setActCode(actCodeStr);
										
										String messageId = protocolObject.getString("id");
										pushMessageModel.setMessageId(messageId);
									}
								} else {
									pushMessageModel.setHasProceed(0);
								}
								
								
								// The receipt time is stamped locally in milliseconds since the
								// epoch.
								pushMessageModel.setTime(String.valueOf(System.currentTimeMillis()));
								
								Logger.debug("PushRequestServer", "pushMessageModel = " + pushMessageModel.toString());
								
								// 会有接收信息的广播，外部的程序得到这个广播，然后从中得到message
								Intent intent = new Intent();
								// The broadcast is limited to the message's own appPackage, which
								// receives the model as the 'messages' extra, so PushMessageModel
								// has to be a type that Intent.putExtra accepts.
								intent.setPackage(packageName);
								intent.setAction("com.service.pushservice.messages");
								intent.putExtra("messages",
										pushMessageModel);
								context.sendBroadcast(intent);
								message.add(pushMessageModel);
								// Saving after each message keeps the stored ids in step with what
								// has already been broadcast if a later message in the array fails
								// to parse.
								saveContentIds(savedContentIdsMap);
							}//end for
							Logger.debug("PushRequestServer", "save savedContentIdsMap : " + savedContentIdsMap.toString());
							saveContentIds(savedContentIdsMap);
						}
					}
				}
			}else{
				//错误码不为0000，则失败次数加1
				Logger.debug("PushRequestServer", "fail");
				int num = settings.getInt("request_fail_num", 0);
				// The counter wraps at three: successive failures give 1, 2, then 0 again, and any
				// '0000' reply resets it to 0.
				num = (num + 1)%3;
				editor.putInt("request_fail_num",num);
				editor.commit();
				Logger.debug("PushRequestServer", "failNum = " + num);
			}
		} catch (JSONException e) {
			
			Logger.debug("PushRequestServer", "JSONException e : " + e.getMessage());
			
		}
	}




	/**
	 * Reads every row of table_myapp to collect per-app body entries and the stored ids not yet
	 * acknowledged. It then builds a header with device details and a signature, and DES-encrypts
	 * and encodes the JSON into zipData. JSON errors are only logged, so a partly filled request
	 * can still be built.
	 */
	public void buildRequest() {
		JSONObject requestParmeObject = new JSONObject();
		StringBuilder signContent = new StringBuilder();
		JSONArray bodyArray = new JSONArray();
		JSONArray messagesArray = new JSONArray();
		
		final String psUserIdCol = "userPhoneNumber";
		final String psPkgNameCol = "packageName";
		final String  psScreenSizeCol = "screnSize";

		Context psContext = context;
		DatabaseHelper psDbHelper = new DatabaseHelper(psContext);
		
		Cursor cursor = psDbHelper.query("table_myapp", null, null, null, null);
		Logger.debug("PushRequestServer", "cursor =" + cursor + "; cursor.size = " + cursor.getCount());
		
		String phone = "";
		// phone and screenSize keep the values of the last row read, and the header uses that last
		// screen size.
		String screenSize = "";
		HashMap savedContentIdsMap = loadContentIds();
		if (savedContentIdsMap == null) {
			savedContentIdsMap = new HashMap<String, String>();
		}
		
		
		// An empty table leaves isHaveCustomApk false, so sendRequest will not post even though
		// zipData is still built.
		if (cursor != null && cursor.getCount() > 0) {//判断是否存在用户请求包名
			this.isHaveCustomApk = true;
			cursor.moveToFirst();

			String appKey = "";
			String channel = "";
			String packageName = "";
			
			
			// The loop runs by count and advances with moveToNext at the end of each pass,
			// including passes whose JSON building threw.
			for (int i = 0; i < cursor.getCount(); i++){//如果存在
				phone = cursor.getString(cursor.getColumnIndex(psUserIdCol));	//电话号码
				packageName = cursor.getString(cursor.getColumnIndex(psPkgNameCol));	//存放包名
				appKey = cursor.getString(cursor.getColumnIndex("appKey"));
				channel = cursor.getString(cursor.getColumnIndex("channel"));
				
				screenSize = cursor.getString(cursor.getColumnIndex(psScreenSizeCol));	//存放屏幕大小
				
				try {
					JSONObject jo = new JSONObject();
					jo.put("telnumber", phone);//电话号码
					jo.put("package", packageName);	
					jo.put("channel", channel);
					jo.put("version", DeviceInfo.getOsVersion());
					jo.put("appKey", appKey);
					
					bodyArray.put(jo);
					
					// The signature input concatenates channel, package and appKey for each row in
					// cursor order; rows (c1, p1, k1) and (c2, p2, k2) give 'c1p1k1c2p2k2'.
					signContent.append(channel).append(packageName).append(appKey);
					
					// Stored ids are reported for every phone number under this row's channel, not
					// only this row's phone, and two rows sharing a channel add the same entries
					// twice.
					if(savedContentIdsMap.containsKey(channel)){
						HashMap temp = (HashMap) savedContentIdsMap.get(channel);
						
						Iterator it = temp.entrySet().iterator();
						
						while (it.hasNext()) {
							JSONObject jo2 = new JSONObject();
							Map.Entry element = (Map.Entry) it.next();
							String key = (String) element.getKey();
							String values = (String) element.getValue();
							if(!values.equals("")){
								// The trailing '%' is cut off, so 'b%a%' is sent as 'b%a'. An
								// empty list, which remains after all ids were acknowledged, is
								// skipped.
								jo2.put("contentIds", values.substring(0, values.lastIndexOf("%")));
								jo2.put("channel", channel);
								jo2.put("telnumber", key);
								messagesArray.put(jo2);
							}
						}
						
					}
					
				} catch (JSONException e) {
					Logger.debug("PushRequestServer", "request body exception ： " + e.getMessage());
					Log.i("GFH", "开始发送消息推送请求异常。。。" + e.getMessage());
				}
				cursor.moveToNext();
			}//end for
			
			
		}else{
			this.isHaveCustomApk = false;
		}//end regist judge
		
		Logger.debug("PushRequestServer", "isHaveCustomApk = " + this.isHaveCustomApk);
		
		cursor.close();
		
		
		JSONObject jo = new JSONObject();

		// The cstamp passed to buildSign is the same value placed in the header, and the date is
		// today's local date in yyyyMMdd form.
		String cstamp = DeviceInfo.getTimestamp();
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String today = format.format(now);

		
		try {
			jo.put("platform", DeviceInfo.getPlatform());
			jo.put("cstamp", cstamp);
			jo.put("internet", DeviceInfo.getNetworkType(psContext));
			jo.put("sysVersion", DeviceInfo.getOsVersion());
			jo.put("screen", screenSize);
			jo.put("model", DeviceInfo.getModel());
			jo.put("imsi", DeviceInfo.getImsi(psContext));
			jo.put("imei", DeviceInfo.getDeviceId(psContext));
		
			Logger.debug("PushRequestServer", "signContent = " + signContent.toString());
			String sign = DeviceInfo.buildSign(signContent.toString(), today, cstamp);
			jo.put("sign", sign);
			
		} catch (JSONException e1) {
			Logger.debug("PushRequestServer", "request head exception ： " + e1.getMessage());
		}

		try {
			requestParmeObject.put("head", jo);
			requestParmeObject.put("body", bodyArray);
			requestParmeObject.put("messages", messagesArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.debug("PushRequestServer", "requestParmeObject.toString() ： " + requestParmeObject.toString());
		String requestParme = null;
		// If encryption throws, requestParme remains null when it reaches the encoding step.
		try {
			requestParme = DesCipher.encrypt(requestParmeObject.toString(), "YOUR_DES_KEY",
					"UTF-8");
			Logger.debug("PushRequestServer", "requestParme =  " + requestParme);
		} catch (Exception e1) {
			Logger.debug("PushRequestServer", "encryptDES exception " + e1.getMessage());
		}
		
		// zipData is what sendRequest posts, and each call to buildRequest replaces it.
		zipData = ByteStringCodec.encode(requestParme, "UTF-8");
	}
	
	
	private byte[] zipData;
	/**
	 * Sends the bytes as a form-encoded POST body with 20-second connect and read timeouts. It
	 * returns the whole response body for status 200 and null for any other status. IO errors,
	 * including SocketTimeoutException, propagate to the caller after the finally block closes the
	 * streams and disconnects.
	 */
	public byte[] post(String pathUrl, byte[] date) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = null;
		HttpURLConnection httpURLConnection = null;

		try {

			URL url = new URL(pathUrl);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			
			httpURLConnection.setRequestMethod("POST"); // 设置请求方式为“POST”，默认是“GET”
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false); 
            httpURLConnection.setConnectTimeout(20*1000);
            httpURLConnection.setReadTimeout(20*1000);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); 
            // Connection: Close asks the server not to keep the socket alive, and disconnect in
            // the finally block releases the connection on every path.
            httpURLConnection.setRequestProperty("Connection", "Close");
            httpURLConnection.connect();
             
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
            // 将要上传的数据写入到数据输出流中
            dos.write(date);
            dos.flush();
            dos.close();

			int responseCode = httpURLConnection.getResponseCode();
			
			
			Logger.debug("PushRequestServer", "responseCode = " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_OK) {

				// The body is copied in 1 KB chunks into out until read returns -1.
				byte[] buffer = new byte[1024];
				
				in = httpURLConnection.getInputStream();

				if (in != null) {
					int count = -1;
					while ((count = in.read(buffer, 0, 1024)) != -1) {
						out.write(buffer, 0, count);
					}
				}
				return out.toByteArray();

			}

		} finally {
			try{
				out.close();
				if(in != null)
				in.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (httpURLConnection != null){
				httpURLConnection.disconnect();
			}
			
		}
		
		return null;

	}
	
    /*
     * Posts the built request to the server and handles the response
     */
    public void sendRequest() {
    	// Any exception from posting, decoding, decryption or handling is logged and not rethrown.
    	// A failed round therefore leaves request_fail_num unchanged, since that counter only
    	// moves when a reply parses.
    	try {
    		 
    		Logger.debug("PushRequestServer", "zipString = " + zipData);
			
			byte[] responseData = null;
			
			// Nothing is sent unless buildRequest has produced data and found at least one
			// registered app. The address comes from the system property 'sdcmcc.push' or its
			// default, with '/pushMessage' appended.
			if(zipData != null && this.isHaveCustomApk){
				responseData = post(System.getProperty("sdcmcc.push", "http://192.168.4.169:9080") + "/pushMessage", zipData);
				
				Logger.debug("PushRequestServer", "responseData = " + responseData);
				
				// The reply is undone in reverse order of the request: the bytes are decoded to
				// text, then DES-decrypted to JSON.
				String uString = ByteStringCodec.decode(responseData, "UTF-8");
				
				Logger.debug("PushRequestServer", "uString = " + uString);
				
				// 解码加密的响应字符串----------------------------------------------------------------------------------------
				String result2 = DesCipher.decrypt(uString, "YOUR_DES_KEY", "UTF-8");
				
				Logger.debug("PushRequestServer", "result2 = " + result2);
				
				handleResponse(result2);
			}
			
			
			
		} catch (SocketTimeoutException e) {
			
			Logger.debug("PushRequestServer", "sendAndHandleRespone --> catch SocketTimeoutException : "+ e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			
			Logger.debug("PushRequestServer", "sendAndHandleRespone --> catch exception : "+ e.getMessage());
		}
    }
    
 


}
