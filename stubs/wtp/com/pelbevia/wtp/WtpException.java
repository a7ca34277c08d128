// Stand-in for the WTP file-transfer client's error: no registry serves the real client.
package com.pelbevia.wtp;

/**
 * WTP传输异常（替身）
 */
public class WtpException extends Exception {

    int wtpErrno;
    int sysErrno;

    public WtpException(int wtpErrno, int sysErrno, String errstr) {
        super(errstr);
        this.wtpErrno = wtpErrno;
        this.sysErrno = sysErrno;
    }

    public int getWtpErrno() {
        return wtpErrno;
    }

    public int getSysErrno() {
        return sysErrno;
    }

    public String getErrstr() {
        return getMessage();
    }
}
