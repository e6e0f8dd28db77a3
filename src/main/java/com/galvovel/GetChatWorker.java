/*
 * Posts GameData.jsonGetChat with index 30 on a background thread and reports the parsed reply, or
 * failure, to the listener at that index.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class GetChatWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[30];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->获取发言...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_GETCHAT, GameData.jsonGetChat, 30);
      if (!response.equals("500"))
      {
        // If onSuccess itself throws, the catch below also calls onFail, so both callbacks can run
        // for one request.
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 获取发言成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 获取发言失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 获取发言失败！" + e);
    }
  }
}
