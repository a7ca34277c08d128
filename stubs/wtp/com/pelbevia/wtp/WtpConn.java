// Stand-in for the WTP file-transfer client's connection settings: no registry serves the real client.
package com.pelbevia.wtp;

/**
 * WTP连接配置（替身）：文件服务器即本机目录
 */
public class WtpConn {

    String root;
}
