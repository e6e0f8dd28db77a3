/*
 * Posts GameData.jsonTopList on a background thread and reports the parsed reply to the listener
 * at index 12, or calls onFail on "500" or any exception.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class TopListWorker extends Thread
{
  /**
   * Read once when the thread object is built.
   */
  private final DataListener listener = FHHttp.sl[12];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 排行列表...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_TOPLIST, GameData.jsonTopList, 15);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步 排行列表成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步 排行列表失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
