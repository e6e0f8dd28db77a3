/*
 * Sends GameData.jsonFeedback on a background thread and reports the parsed reply to the listener
 * at index 10, or calls onFail with a fixed message on a "500" reply or any exception.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class FeedbackWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[10];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 玩家反馈...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_FEEDBACK, GameData.jsonFeedback, 10);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步玩家反馈成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步玩家反馈失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
