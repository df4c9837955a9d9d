/*
 * Parses the transact-business response and posts 8 on success, or 9 with the server's
 * errorMessage when the request is rejected. A null response or a missing transactBusiness_node
 * posts 9 with "". Unlike the SimpleResponseHandler resolvers, it tracks a missing response with a
 * local failed flag rather than showLoading. Transport failures post 9 with the error text, or
 * 88888 when that text is empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.BaseResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class TransactBusinessResolver extends BaseResponseHandler
{
  private static final String TAG2 = TransactBusinessResolver.class.getSimpleName();

  public TransactBusinessResolver(Handler handler, Context context)
  {
    super(handler, context);
  }

  public void handleFailure(int errorCode, String error, Throwable e)
  {
    if (!TextUtils.isEmpty(error))
    {
      this.handler.sendMessage(this.handler.obtainMessage(9, error));
    }
      else this.handler.sendMessage(this.handler.obtainMessage(88888));
  }

  public void handleSuccess(Object o)
  {
    parseTransactResult((JSONObject)o);
  }

  public void parseTransactResult(JSONObject jsonObject)
  {
    boolean failed = false;
    if (jsonObject != null)
    {
      JSONObject node = JsonUtils.getJsonObject(jsonObject, "transactBusiness_node");
      if (node != null)
      {
        String errorMessage = JsonUtils.getString(node, "errorMessage");
        String resultCode = JsonUtils.getString(node, "resultCode");
        int code;
        // An empty or non-numeric resultCode gives code 0, which always falls through to the
        // rejection message.
        if (!TextUtils.isEmpty(resultCode))
        {
          try
          {
            code = Integer.parseInt(resultCode);
          }
          catch (NumberFormatException e)
          {
            LogUtils.log(TAG2, e.toString());
            code = 0;
          }
        }
        else
        {
          code = 0;
        }
        // Both checks must hold, so only the exact string "1" succeeds: "2" parses to a positive
        // number but fails the string test, and "01" parses to 1 but is not equal to "1".
        if ((code > 0) && (resultCode.equals("1")))
          this.handler.sendMessage(this.handler.obtainMessage(8));
        else
          this.handler.sendMessage(this.handler.obtainMessage(9, errorMessage));
      }
      else
      {
        failed = true;
      }
    }
    else
    {
      failed = true;
    }
    // failed is set only when the response or its node is missing, so this 9 with "" is never sent
    // together with the message above.
    if (failed)
      this.handler.sendMessage(this.handler.obtainMessage(9, ""));
  }
}
