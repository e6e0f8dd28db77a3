package com.galvovel;

/**
 * Answer to FHHttp.downFile: the bytes of the file, or the failure.
 */
public interface FileListener {
	public void onSuccess(byte[] data);

	public void onFail(String msg);
}
