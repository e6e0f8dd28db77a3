/*
 * Posts GameData.jsonCharge with index 4 on a background thread and only logs the reply; "500" is
 * logged as failure and no listener is told.
 */
package com.galvovel;

class ChargeWorker extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 人民币资源...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_CHARGE, GameData.jsonCharge, 4);
      if (!response.equals("500")) {
        Log.v("galvovel", "FHHTTP-> 同步人民币资源成功！" + response);
      } else {
        Log.v("galvovel", "FHHTTP-> 同步人民币资源失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
