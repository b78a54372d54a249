package com.welderen.softclient.engine.util.http;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 数据加载回调接口
 */
public interface LoadListener {

  /**
   * onResult carries a code, the data and the task that produced them; onFailed carries only text.
   */
  public void onResult(int code, DataNode data, Object source);

  public void onFailed(String errorMessage);
}
