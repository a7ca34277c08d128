// Stand-in for the WTP file-transfer client: no registry serves the real client. The file server is the local
// folder named by the system property wtp.root; a download copies a file from it.
package com.pelbevia.wtp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * WTP文件传输客户端（替身）
 */
public class WtpClient {

    /**
     * 读取下载配置：文件服务器目录取自系统属性wtp.root
     */
    public void getWtpDownLoadConf(WtpUser user, WtpConn conn, WtpDownLoadConf conf) throws WtpException {
        conn.root = System.getProperty("wtp.root");
        if (conn.root == null) {
            throw new WtpException(1, 0, "wtp.root未设置");
        }
    }

    /**
     * 下载文件，成功返回0
     */
    public int wtpDownLoad(WtpUser user, WtpConn conn, WtpDownLoadConf conf) throws WtpException {
        File source = new File(conn.root, conf.downLoadFileName.replace("\\", File.separator));
        if (!source.isFile()) {
            throw new WtpException(2, 0, "服务端文件不存在：" + conf.downLoadFileName);
        }
        File target = new File(conf.fileSaveDir, conf.saveFileName);
        if (target.exists() && !conf.overWrite) {
            throw new WtpException(3, 0, "本地文件已存在：" + target);
        }
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new WtpException(4, 0, e.toString());
        }
        conf.transID = UUID.randomUUID().toString();
        return 0;
    }
}
