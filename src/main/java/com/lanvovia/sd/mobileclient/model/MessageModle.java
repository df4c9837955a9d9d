package com.lanvovia.sd.mobileclient.model;

/**
 * The getPushMessage answer: resultObj holds the message groups, each with its messages.
 */
public class MessageModle {
	public static class GetPushMessageBean {
		public static class ResultObjBean {
			public static class MsgInfoBean {
				public static class MsgListBean {
					private PushContentObjBean pushContentObj;

					public PushContentObjBean getPushContentObj() { return pushContentObj; }

					public static class PushContentObjBean {
						private String contentState;

						public void setContentState(String contentState) { this.contentState = contentState; }
					}
				}
			}
		}
	}
}
