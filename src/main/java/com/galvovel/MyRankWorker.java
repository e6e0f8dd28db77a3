package com.galvovel;

import com.alibaba.fastjson.JSON;

class MyRankWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[35];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 我的排行列表...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_MyRank, GameData.jsonMyRank, 35);
      // An exception from the post, the comparison or the parse is caught and reported
      // through onFail.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步 我的排行列表成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步 我的排行列表失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 同步 我的排行列表失败！" + e);
    }
  }
}
