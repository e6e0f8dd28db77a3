/*
 * Posts GameData.jsonFriendEvent with index 7 on a background thread and passes the parsed reply
 * to the listener at that index, or calls onFail on "500" or an exception.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;

class FriendEventWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[7];
  @Override
  public void run()
  {
    // This read sits before the try, so an exception here ends the thread without calling onFail.
    Log.v("galvovel", "FHHttp-> 好友事件..." + GameData.jsonFriendEvent.getIntValue("type"));
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_FRIENDEVENT, GameData.jsonFriendEvent, 7);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步好友事件成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步好友事件失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
