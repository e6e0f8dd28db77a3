package com.galvovel;

import com.alibaba.fastjson.JSON;

class FHHttp$32 extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 新手奖励...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_CreateJiang, GameData.jsonCreateJiang, 38);
      // Only the exact reply "500" counts as failure; anything else must parse as JSON, or the
      // exception is swallowed.
      if (!response.equals("500"))
      {
        FHHttp.sl[38].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 新手奖励成功！" + response);
      }
      else
      {
        FHHttp.sl[38].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 新手奖励失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
