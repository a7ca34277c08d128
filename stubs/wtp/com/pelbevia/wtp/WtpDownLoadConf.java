// Stand-in for the WTP file-transfer client's download settings: no registry serves the real client.
package com.pelbevia.wtp;

/**
 * WTP下载配置（替身）
 */
public class WtpDownLoadConf {

    String downLoadFileName;
    String fileSaveDir;
    String saveFileName;
    String transID;
    boolean overWrite;

    public void setDownLoadFileName(String downLoadFileName) {
        this.downLoadFileName = downLoadFileName;
    }

    public String getFileSaveDir() {
        return fileSaveDir;
    }

    public void setFileSaveDir(String fileSaveDir) {
        this.fileSaveDir = fileSaveDir;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void setAppID(String appID) {
    }

    public void setRetransFlag(char retransFlag) {
    }

    public void setOverWrite(boolean overWrite) {
        this.overWrite = overWrite;
    }
}
