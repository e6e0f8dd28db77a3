/*
 * Posts GameData.jsonMailList with index 8 on a background thread and reports the parsed reply, or
 * failure, to the listener at that index.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class MailListWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[8];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 邮件列表...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_MAILLIST, GameData.jsonMailList, 8);
      if (!response.equals("500"))
      {
        // If onSuccess itself throws, the catch below also calls onFail, so both callbacks can run
        // for one request.
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步邮件列表成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步邮件列表失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 同步邮件列表失败！" + e);
    }
  }
}
