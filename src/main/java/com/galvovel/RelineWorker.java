/*
 * Sends an empty JSON object with index 32 on a background thread and reports the parsed reply, or
 * failure, to the listener at that index.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class RelineWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[32];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->呼吸...");
    try
    {
      // A fresh empty object is sent on each run; no request data comes from GameData.
      String response = FHHttp.httpPost(FHHttp.URL_RELINE, new JSONObject(), 32);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 呼吸成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 呼吸失败！" + response);
      }
    }
    catch (Exception e)
    {
      Log.v("galvovel", "FHHTTP-> 呼吸失败！" + e);
      listener.onFail("失败");
    }
  }
}
