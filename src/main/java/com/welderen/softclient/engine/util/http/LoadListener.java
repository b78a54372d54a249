package com.welderen.softclient.engine.util.http;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 数据加载回调接口
 */
public interface LoadListener {

  /**
   * onResult carries data with a code and message; onFailed carries only text.
   */
  public void onResult(int errorCode, DataNode responseData, Object errorMessage);

  public void onFailed(String errorMessage);
}
