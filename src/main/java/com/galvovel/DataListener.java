package com.galvovel;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer to one server call: the parsed reply, or "失败" when the server answered "500".
 */
public interface DataListener {
	public void onSuccess(JSONObject jo);

	public void onFail(String msg);
}
