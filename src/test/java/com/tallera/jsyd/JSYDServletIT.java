package com.tallera.jsyd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.ws.JsydServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.apache.axis2.engine.AxisConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 通过打包后的war及JSYD WebService替身测试JSYDServlet各接口
 */
public class JSYDServletIT {

    static Server jetty;
    static Path wtpRoot;
    static HttpURLConnection conn;

    @BeforeClass
    public static void start() throws Exception {
        JsydServer.main(null);
        wtpRoot = Files.createTempDirectory("wtp");
        System.setProperty("wtp.root", wtpRoot.toString());
        // Port 0 lets Jetty pick a free port, which call reads back from the first connector.
        jetty = new Server(0);
        WebAppContext webApp = new WebAppContext();
        // The war path comes from the jsyd.war system property, so the build must set it.
        webApp.setWar(System.getProperty("jsyd.war"));
        jetty.setHandler(webApp);
        jetty.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
    }

    /**
     * 以GET调用/jsyd，参数为名称、值交替
     */
    static byte[] call(String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded, and names are appended as given. An odd number of
            // arguments throws ArrayIndexOutOfBoundsException.
            query.append(i == 0 ? "?" : "&").append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "utf-8"));
        }
        int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
        // conn is shared by all tests, so any header check must come before the next call.
        conn = (HttpURLConnection) new URL("http://localhost:" + port + "/jsyd" + query).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[2048];
            for (int n; (n = in.read(buff)) != -1; ) {
                out.write(buff, 0, n);
            }
            return out.toByteArray();
        }
    }

    static String text(String... params) throws IOException {
        return new String(call(params), "utf-8");
    }

    static String save(String pwd, String fileName, String fileTitle, String fileCode) throws IOException {
        return text("method", "JSYD_ReportData_save", "userName", "jsyd", "pwd", pwd, "fileName", fileName,
                "fileTitle", fileTitle, "unitSend", "巡视办", "fileCode", fileCode, "dataType", "1", "orgId", "g1");
    }

    @Test
    public void saveNeedsLogin() throws IOException {
        assertEquals("00000000;save-1", save("jsyd123", "save-1", "标题", "S-1"));
        assertEquals("00000001;登陆失败，请重新登陆", save("wrong", "save-2", "标题", "S-2"));
    }

    @Test
    public void queryFileCode() throws Exception {
        save("jsyd123", "query-1", "巡视报告", "Q-1");
        assertEquals("00000000;巡视报告", text("method", "JSYD_queryFileCode", "code", "Q-1"));
        assertTrue(text("method", "JSYD_queryFileCode", "code", "Q-none").startsWith("00000001;"));
        // The value Q&=2 checks that reserved query characters survive both on the way to the
        // servlet and on to the service.
        save("jsyd123", "query-2", "巡视报告二", "Q&=2");
        assertEquals("00000000;巡视报告二", text("method", "JSYD_queryFileCode", "code", "Q&=2"));
        // Stopping the jsyd service makes the call fail, which is reported as 00000002. The
        // finally block restarts the service so tests run afterwards still reach it.
        AxisConfiguration config = JsydServer.running.getConfigurationContext().getAxisConfiguration();
        config.stopService("jsyd");
        try {
            assertEquals("00000002;未知原因，调用接口失败", text("method", "JSYD_queryFileCode", "code", "Q-1"));
        } finally {
            config.startService("jsyd");
        }
    }

    @Test
    public void report() throws IOException {
        save("jsyd123", "report-1", "标题", "R-1");
        assertTrue(text("method", "JSYD_Report", "userName", "jsyd", "pwd", "jsyd123", "orgid", "g1", "id", "report-1").startsWith("00000000;"));
        assertTrue(text("method", "JSYD_Report", "userName", "jsyd", "pwd", "jsyd123", "orgid", "g1", "id", "report-none").startsWith("00000001;"));
    }

    @Test
    public void getJsydProjsGivesTextAfterSemicolon() throws IOException {
        save("jsyd123", "proj-1", "项目甲", "P-1");
        // On success the code and semicolon are stripped, while a failure keeps the full coded
        // string.
        assertEquals("项目甲", text("method", "getJsydProjs", "fileName", "proj-1"));
        assertEquals("00000001;项目不存在", text("method", "getJsydProjs", "fileName", "proj-none"));
    }

    @Test
    public void downloadSendsFile() throws IOException {
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);
        Files.write(wtpRoot.resolve("a.bin"), data);
        // With an empty fileType, remotePath is read relative to wtp.root. The 5000 bytes exceed
        // the 2048-byte buffer in call, so its read loop runs more than once.
        assertArrayEquals(data, call("method", "JSYD_downloadFile", "fileType", "", "remotePath", "a.bin", "localFileName", "d.bin"));
        assertEquals("attachment;filename=d.bin", conn.getHeaderField("Content-Disposition"));
        Files.createDirectories(wtpRoot.resolve("UploadFiles/2015"));
        Files.write(wtpRoot.resolve("UploadFiles/2015/u.doc"), data);
        // Type upf maps to the UploadFiles folder. Backslash paths with or without a leading
        // backslash reach the same file.
        assertArrayEquals(data, call("method", "JSYD_downloadFile", "fileType", "upf", "remotePath", "\\2015\\u.doc", "localFileName", "u.doc"));
        assertArrayEquals(data, call("method", "JSYD_downloadFile", "fileType", "upf", "remotePath", "2015\\u.doc", "localFileName", "u.doc"));
    }

    @Test
    public void downloadErrors() throws IOException {
        assertTrue(text("method", "JSYD_downloadFile", "fileType", "", "remotePath", "none.bin", "localFileName", "n.bin").startsWith("00010099;WtpErrno="));
        // A localFileName containing ../ is refused with a fixed message.
        assertEquals("00010099;本地文件名称无效。", text("method", "JSYD_downloadFile", "fileType", "", "remotePath", "a.bin", "localFileName", "../a.txt"));
    }
}
