/*
 * Posts GameData.jsonMisson with index 5 on a background thread and keeps the reply text in
 * GameData.missonid; no listener is told.
 */
package com.galvovel;

class MissonWorker extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 闯关...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_MISSON, GameData.jsonMisson, 5);
      if (!response.equals("500"))
      {
        // Only the first successful reply is stored; later replies leave an already set missonid
        // unchanged.
        if (GameData.missonid == null) {
          GameData.missonid = response;
        }
        Log.v("galvovel", "FHHTTP-> 同步闯关成功！" + response);
      }
      else
      {
        Log.v("galvovel", "FHHTTP-> 同步闯关失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}
