/*
 * Posts GameData.jsonBuy with index 31 on a background thread and hands the parsed reply to the
 * listener at that index, or calls onFail when the reply is "500".
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class BuyWorker extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp->购买...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_BUY, GameData.jsonBuy, 31);
      if (!response.equals("500"))
      {
        // The listener is looked up here, when the reply arrives.
        FHHttp.sl[31].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 购买成功！" + response);
      }
      else
      {
        FHHttp.sl[31].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 购买失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
