/*
 * Static helpers: a writes a statistics event as one pipe-joined debug log line, a(String,int)
 * keeps the tail of a number, and o, p and r look up resources by name through res, which asks the
 * MainApplication instance for its resources and package name.
 */
package android.support.a.a;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * 应用自己的工具(混淆名): 统计事件、号码截取、按名称取资源、消息列表刷新标记
 */
public class g {
	/** 消息列表的刷新标记 */
	public static Boolean a_3;
	public static Boolean c_3;

	/** 统计事件: 编号、名称、结果码、信息、错误 */
	public static void a(String id, String name, String code, String info, String error) {
		LogUtils.d("stat", id + "|" + name + "|" + code + "|" + info + "|" + error);
	}

	/** 号码的后length位, 如"+8613912345678"取11位为"13912345678" */
	public static String a(String number, int length) {
		// length must lie between 0 and the number's length, or substring throws; a length of 0
		// returns an empty string.
		return number.substring(number.length() - length);
	}

	/** 按名称取布局id */
	public static int o(String name) {
		return res(name, "layout");
	}

	/** 按名称取控件id */
	public static int p(String name) {
		return res(name, "id");
	}

	/** 按名称取字符串 */
	public static String r(String name) {
		return MainApplication.getInstance().getString(res(name, "string"));
	}

	private static int res(String name, String type) {
		MainApplication app = MainApplication.getInstance();
		// getIdentifier returns 0 when no resource has this name and type, and r would then pass
		// that 0 on to getString.
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}
}
