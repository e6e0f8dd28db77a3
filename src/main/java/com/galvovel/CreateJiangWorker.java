package com.galvovel;

import com.alibaba.fastjson.JSON;

class CreateJiangWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[38];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 新手奖励...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_CreateJiang, GameData.jsonCreateJiang, 38);
      // The exact reply "500" counts as failure; anything else must parse as JSON, or it goes to
      // onFail too.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 新手奖励成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 新手奖励失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
