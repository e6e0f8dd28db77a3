/*
 * Posts GameData.jsonPurchaseAndReward with index 3 on a background thread and only logs the
 * reply, logging "500" as failure; no listener is told.
 */
package com.galvovel;

class PurchaseAndRewardWorker extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 虚拟资源...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_PURCHASEANDREWARD, GameData.jsonPurchaseAndReward, 3);
      if (!response.equals("500")) {
        Log.v("galvovel", "FHHTTP-> 同步消耗虚拟资源成功！" + response);
      } else {
        Log.v("galvovel", "FHHTTP-> 同步消耗虚拟资源失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
