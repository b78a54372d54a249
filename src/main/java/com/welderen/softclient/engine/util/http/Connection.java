package com.welderen.softclient.engine.util.http;

/**
 * 网络连接类。
 * 本类提供了建立、维护、终止http/https连接的功能。
 */
public interface Connection {

  /**
   * 建立网络连接。
   * 通过此方法，创建一个http/https连接。
   * 
   * @param url 远程地址URL。
   * @return 0 操作成功;
   *         负数 操作失败。
   */
  public int open(String url);


  /**
   * 终止网络连接。
   * 此方法终止http/https连接。
   */
  public void close();

  /**
   * 向服务器提交数据。
   * 此方法向服务器提交数据。
   * 
   * @param data 提交数据的缓冲区。
   * @return 0 操作成功;
   *         负数 操作失败。
   */
  public int write(byte[] data);

  /**
   * 从服务端读取数据。
   * 此方法从服务端取回数据。
   * 
   * @return 数据缓冲区。出错时返回 null。
   */
  public byte[] read();

  /**
   * 设置http请求方法。
   * 设置http请求方法，包括GET请求和POST请求。
   * 
   * @param type 请求方法类型。
   */
  public void setConnectionType(int type);
}
