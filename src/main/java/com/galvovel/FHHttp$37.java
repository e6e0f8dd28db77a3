package com.galvovel;

import com.alibaba.fastjson.JSON;

class FHHttp$37 extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 兑换码...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_CDK, GameData.jsonCDK, 11);
      // Failure is signalled only by the literal "500". onFail always receives the same fixed
      // text, not the reply.
      if (!response.equals("500"))
      {
        FHHttp.sl[11].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步兑换码成功！" + response);
      }
      else
      {
        FHHttp.sl[11].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步兑换码失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
