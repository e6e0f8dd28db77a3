package com.galvovel;

import com.alibaba.fastjson.JSON;

class MailGetWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[9];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 邮件收取...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_MAILGet, GameData.jsonMailGet, 9);
      // Any reply other than "500" is handed to onSuccess as a parsed JSONObject. Invalid JSON
      // goes to onFail.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步邮件收取成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步邮件收取失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
    }
  }
}
