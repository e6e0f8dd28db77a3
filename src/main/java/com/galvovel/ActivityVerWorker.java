/*
 * Posts GameData.jsonActivityVer to the activity-version URL on a background thread and reports
 * the parsed JSON reply to the listener at index 45, or calls onFail on a "500" reply or any
 * exception.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class ActivityVerWorker extends Thread
{
  /**
   * Read once when the thread object is built, so later changes to that slot do not reach this
   * worker.
   */
  private final DataListener listener = FHHttp.sl[45];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->活动版本获取...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_ACTIVITYVER, GameData.jsonActivityVer, 45);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 活动版本获取成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 活动版本获取失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
