package com.galvovel;

import com.alibaba.fastjson.JSON;

class FHHttp$38 extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 玩家反馈...");
    try
    {
      // The payload is whatever GameData.jsonFeedback holds when this thread runs, not when it was
      // created.
      String response = FHHttp.httpPost(FHHttp.URL_FEEDBACK, GameData.jsonFeedback, 10);
      if (!response.equals("500"))
      {
        FHHttp.sl[10].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步玩家反馈成功！" + response);
      }
      else
      {
        FHHttp.sl[10].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步玩家反馈失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
