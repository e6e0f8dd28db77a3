package com.galvovel;

import com.alibaba.fastjson.JSON;

class CDKWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[11];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 兑换码...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_CDK, GameData.jsonCDK, 11);
      // Failure is signalled by the literal "500" or a reply that does not parse. onFail always
      // receives the same fixed text, not the reply.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步兑换码成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步兑换码失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 同步兑换码失败！" + e);
    }
  }
}
