/*
 * Posts GameData.jsonUpChat on its own thread and hands the parsed reply, or a failure, to the
 * listener taken from FHHttp.sl[29] when the worker is built.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class UpChatWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[29];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->发言...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_UPCHAT, GameData.jsonUpChat, 29);
      // onSuccess receives the reply parsed as a JSONObject. onFail always gets the same fixed
      // message.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 发言成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 发言失败！" + response);
      }
    }
    catch (Exception e)
    {
      // Also reached when the reply isn't valid JSON or onSuccess itself throws.
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 发言失败！" + e);
    }
  }
}
