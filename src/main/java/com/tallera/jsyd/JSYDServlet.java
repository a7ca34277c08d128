/*
 * Handles each GET or POST by creating a new JSYDClient, giving it the request and response, and
 * calling the client method named by the method parameter. Other request parameters are passed to
 * that method by name, and the returned string is written back as UTF-8 plain text. A download
 * returns no string itself: on any result code other than 00000000, the servlet writes the code
 * and value joined by a semicolon. A missing or unknown method gets HTTP 400.
 */
package com.tallera.jsyd;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * JSYD接口入口Servlet，按请求参数method调用JSYDClient的同名方法
 */
public class JSYDServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // This must come before the first getParameter call, because that call fixes how the
        // request body is decoded.
        req.setCharacterEncoding("utf-8");
        JSYDClient client = new JSYDClient();
        client.setRequest(req);
        client.setResponse(res);
        String method = req.getParameter("method");
        String rets;
        if ("JSYD_ReportData_save".equals(method)) {
            rets = client.JSYD_ReportData_save(req.getParameter("userName"), req.getParameter("pwd"), req.getParameter("fileName"), req.getParameter("fileTitle"),
                    req.getParameter("unitSend"), req.getParameter("fileCode"), req.getParameter("dataType"), req.getParameter("orgId"));
        } else if ("JSYD_queryFileCode".equals(method)) {
            rets = client.JSYD_queryFileCode(req.getParameter("code"));
        } else if ("JSYD_Report".equals(method)) {
            rets = client.JSYD_Report(req.getParameter("userName"), req.getParameter("pwd"), req.getParameter("orgid"), req.getParameter("id"));
        } else if ("getJsydProjs".equals(method)) {
            rets = client.getJsydProjs(req.getParameter("fileName"));
        } else if ("JSYD_downloadFile".equals(method)) {
            client.JSYD_downloadFile(req.getParameter("fileType"), req.getParameter("remotePath"), req.getParameter("localFileName"));
            if ("00000000".equals(client.getResultCode())) { //文件内容已写入response
                return;
            }
            // For example, a failed transfer produces a body such as "00010099;本地文件名称无效。".
            rets = client.getResultCode() + ";" + client.getResultValue();
        } else {
            res.sendError(HttpServletResponse.SC_BAD_REQUEST, "method无效");
            return;
        }
        res.setContentType("text/plain;charset=utf-8");
        res.getWriter().write(rets);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // POST is served exactly like GET, so form bodies and query strings reach the same
        // dispatch.
        doGet(req, res);
    }
}
