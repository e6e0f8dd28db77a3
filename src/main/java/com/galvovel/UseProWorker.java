/*
 * Posts GameData.jsonUsePro with index 28 on a background thread and reports the parsed reply, or
 * failure, to the listener at that index.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class UseProWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[28];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->使用道具...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_USEPRO, GameData.jsonUsePro, 28);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 使用道具成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 使用道具失败！" + response);
      }
    }
    catch (Exception e)
    {
      // This path logs the exception itself, while the "500" path above logs the reply text.
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 使用道具失败！" + e);
    }
  }
}
