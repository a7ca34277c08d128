// Stand-in for the WTP file-transfer client's user settings: no registry serves the real client.
package com.pelbevia.wtp;

/**
 * WTP用户配置（替身，无成员）
 */
public class WtpUser {
}
