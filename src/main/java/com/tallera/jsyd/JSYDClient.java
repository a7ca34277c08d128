/*
 * Calls a remote SOAP web service through Axis2 and downloads files to a servlet response. Each
 * service method refreshes the base address from a config file, sets the shared dxCmd field to the
 * operation name and builds a name=value&... string with URL-encoded values. send then turns that
 * string into child elements of one request element, and runJsydService cuts the text between
 * <ns:return> tags out of the reply. Saving report data first logs in through the list-based
 * runJsydService overload. JSYD_downloadFile needs setResponse to be called first; it fetches the
 * file into a temp folder, streams it to the response and stores the outcome in strResultCode and
 * strResultValue for the getters.
 */
package com.tallera.jsyd;

import com.tallera.entity.Param;
import com.tallera.util.ConfigHandler;
import com.pelbevia.wtp.WtpClient;
import com.pelbevia.wtp.WtpConn;
import com.pelbevia.wtp.WtpDownLoadConf;
import com.pelbevia.wtp.WtpException;
import com.pelbevia.wtp.WtpUser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.xml.sax.InputSource;

/**
 * JSYD WebService接口调用类
 */
public class JSYDClient {

    /**
     * Last outcome text and code, written only by the download methods and read through
     * getResultValue and getResultCode; both stay null until a download runs.
     */
    String strResultValue;
    String strResultCode;
    /**
     * Base service address reloaded by getUrl; suffixes such as "jsyd?wsdl" are appended with no
     * separator, so the configured value must already end where that suffix belongs.
     */
    String strConfigUrl;
    /**
     * Name of the request element built by send; each caller overwrites it just before calling
     * runJsydService(String, String), so it always holds the most recent operation.
     */
    String dxCmd = "EPF_Login";
    boolean flag = false;
    HttpServletRequest clientRequest;
    /**
     * Target of JSYD_downloadFile; null until setResponse is called.
     */
    HttpServletResponse clientResponse;

    /**
     * 调用接口并截取返回值
     *
     * @param urlString
     * @param param
     * @return 截取的返回值；调用失败时返回00000002及错误信息
     */
    private String runJsydService(String urlString, String param) {
        // send returns an empty string when Axis or URL decoding fails, and that is mapped to the
        // 00000002 failure text.
        String rets = send(urlString, param);
        if ("".equals(rets)) { //调用失败
            return "00000002;未知原因，调用接口失败";
        }
        // 11 is the length of "<ns:return>", so the cut starts just after the first opening tag
        // and ends at the last closing tag; "<a><ns:return>00000000;ok</ns:return></a>" yields
        // "00000000;ok".
        return rets.substring(rets.indexOf("<ns:return>") + 11, rets.lastIndexOf("</ns:return>"));
    }

    /**
     * 从cfg/JSYDConfig.xml读取接口地址
     */
    private void getUrl() {
        String path = "";
        try {
            // The classpath root comes back as a URL string such as "file:/app/WEB-INF/classes/";
            // decoding turns escapes like %20 back into characters.
            path = JSYDClient.class.getResource("/").toString();
            String newPath = URLDecoder.decode(path, "utf-8");
            // Everything from WEB-INF on is dropped and the config path appended, so
            // "file:/app/WEB-INF/classes/" becomes "file:/app/cfg/JSYDConfig.xml"; without WEB-INF
            // in the path, indexOf gives -1 and substring throws.
            String filepath = newPath.substring(0, newPath.indexOf("WEB-INF")) + "cfg/JSYDConfig.xml";
            SAXParserFactory sf = SAXParserFactory.newInstance();
            // With both entity features off, the parser does not load content from external
            // entities named in the config file.
            sf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = sf.newSAXParser();
            ConfigHandler reader = new ConfigHandler("DxServer");
            sp.parse(new InputSource(filepath), reader);
            List<HashMap<String, String>> list = reader.getList();
            // Only the first map the handler collects is used, and its ServiceUrl entry becomes
            // the base address.
            HashMap<String, String> item = list.get(0);
            strConfigUrl = item.get("ServiceUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HTTP POST提交
     *
     * @param url
     * @param param
     * @return
     */
    private String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Accept-Language", "zh-cn");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 调用JSYD_SaveForm接口保存上报数据
     *
     * @param userName（账号）
     * @param pwd（密码）
     * @param fileTitle（文件名称）
     * @param unitSend（发文单位）
     * @param fileCode（发文字号）
     * @param dataType（数据类型）
     * @param uuid          （uuid）
     * @param orgId         （巡视组id）
     * @return 接口返回内容
     */
    private String JSYD_saveForm(String userName, String pwd, String fileTitle, String unitSend, String fileCode, String dataType, String uuid, String orgId) {
        getUrl();
        String serviceName = "jsyd?wsdl";
        // send reads the dxCmd field, so it must be set before runJsydService is called.
        dxCmd = "JSYD_SaveForm";
        // Each value is URL-encoded so that an & or = inside it cannot split the pair in send; a
        // title "A&B" goes out as "A%26B" and send decodes it back to "A&B".
        String par = "userName=" + encodeParam(userName) + "&pwd=" + encodeParam(pwd) + "&fileTitle=" + encodeParam(fileTitle) + "&unitSend=" + encodeParam(unitSend)
                + "&fileCode=" + encodeParam(fileCode) + "&dataType=" + encodeParam(dataType) + "&uuid=" + encodeParam(uuid) + "&orgId=" + encodeParam(orgId);
        String serviceUrl = strConfigUrl + serviceName;
        return runJsydService(serviceUrl, par);
    }

    /**
     * 登陆后保存上报数据
     *
     * @param userName（账号）
     * @param pwd（密码）
     * @param fileName（文件名称，作为uuid提交）
     * @param fileTitle     （文件标题）
     * @param unitSend（发文单位）
     * @param fileCode（发文字号）
     * @param dataType（数据类型）
     * @param orgId         （巡视组id）
     * @return 接口返回内容；登陆失败时返回00000001及错误信息
     */
    public String JSYD_ReportData_save(String userName, String pwd, String fileName, String fileTitle, String unitSend, String fileCode, String dataType, String orgId) {
        String rets = "";
        // login reloads the address through the list overload, and JSYD_saveForm reloads it again,
        // so the config file is read several times in one save.
        getUrl();
        if (login(userName, pwd)) {
            // fileName is passed in the uuid position, so it is sent to the service as the uuid
            // parameter.
            rets = JSYD_saveForm(userName, pwd, fileTitle, unitSend, fileCode, dataType, fileName, orgId);
        } else {
            // Returned without calling the save service when the login reply does not contain
            // 00000000.
            return "00000001;" + "登陆失败，请重新登陆";
        }
        return rets;
    }

    /**
     * 发文字号查询接口
     *
     * @param code （发文号）
     * @return 接口返回内容
     */
    public String JSYD_queryFileCode(String code) {
        getUrl();
        String serviceName = "jsyd?wsdl";
        dxCmd = "JSYD_queryFileCode";
        // One encoded pair; send turns it into a single code element under the JSYD_queryFileCode
        // request.
        String par = "code=" + encodeParam(code);
        String serviceUrl = strConfigUrl + serviceName;
        return runJsydService(serviceUrl, par);
    }

    /**
     * 数据上报接口(JSYD_UpSend)
     *
     * @param userName （账号）
     * @param pwd      （密码）
     * @param orgid    （巡视组id）
     * @param id       （清单id）
     * @return 接口返回内容
     */
    public String JSYD_Report(String userName, String pwd, String orgid, String id) {
        getUrl();
        String serviceName = "jsyd?wsdl";
        dxCmd = "JSYD_UpSend";
        // The same encoding rule as the save call; the password travels as an ordinary element of
        // the request.
        String par = "userName=" + encodeParam(userName) + "&pwd=" + encodeParam(pwd) + "&orgid=" + encodeParam(orgid) + "&id=" + encodeParam(id);
        String serviceUrl = strConfigUrl + serviceName;
        return runJsydService(serviceUrl, par);
    }

    /**
     * 获取当前用户ID
     */
    @SuppressWarnings("unused")
    private String getCurrUserID() {
        String serviceName = "epf?wsdl";
        dxCmd = "EPF_GetCurrUserID";
        String serviceUrl = strConfigUrl + serviceName;
        String rets = runJsydService(serviceUrl, "");
        System.out.println("getCurrUserID:" + rets);
        return rets;
    }

    /**
     * 查询项目，成功时返回分号后的内容
     */
    public String getJsydProjs(String fileName) {
        String rets = "00000001;";
        getUrl();
        String serviceName = "jsyd?wsdl";
        dxCmd = "JSYD_getJsydProjs";
        String par = "fileName=" + encodeParam(fileName);
        String serviceUrl = strConfigUrl + serviceName;
        rets = runJsydService(serviceUrl, par);
        // A reply counts as success when it contains 00000000 anywhere and has at least two
        // semicolon-separated parts; only the second part is kept, so "00000000;P1;P2" returns
        // "P1", and any other reply is returned whole.
        if (rets.indexOf("00000000") > -1 && rets.split(";").length > 1) {
            rets = rets.split(";")[1];
        }
        return rets;
    }

    /**
     * 调用WebService接口
     *
     * @param wsdlUrl  接口地址
     * @param params  请求参数，name=value以&连接，value经encodeParam编码
     * @return  返回的完整XML，调用失败时为空字符串
     */
    private String send(String wsdlUrl, String params) {
        String rets = "";
        // An empty string splits into one empty element, which is why the loop below only runs
        // when params is not empty.
        String[] param = params.split("&");
        try {
            // use the service client to request access xml from the web service
            Options options = new Options();
            EndpointReference targetEPR =
                    new EndpointReference(wsdlUrl);
            options.setTo(targetEPR);
            ServiceClient sender = new ServiceClient();
            sender.setOptions(options);
            // create the om element request object
            OMFactory fac = OMAbstractFactory.getOMFactory();
            // The request element and every parameter element share this namespace with the prefix
            // jsyd.
            OMNamespace omNs = fac.createOMNamespace("http://ws.example", "jsyd");
            OMElement cmd = fac.createOMElement(dxCmd, omNs);
            if (!params.equals("")) {
                for (int i = 0; i < param.length; i++) {
                    // The limit of 2 keeps everything after the first = as the value; callers
                    // always build each pair with an =.
                    String pName = param[i].split("=", 2)[0];
                    // URLDecoder turns "+" back into a space, which matches how URLEncoder encodes
                    // spaces in encodeParam.
                    String p = URLDecoder.decode(param[i].split("=", 2)[1], "utf-8");
                    OMElement params1 = fac.createOMElement(pName, omNs);
                    params1.addChild(fac.createOMText(params1, p));
                    cmd.addChild(params1);
                }
            }
            cmd.build();
            // Blocks until the service replies; toString serializes the whole reply element, which
            // the caller then cuts.
            OMElement result = sender.sendReceive(cmd);
            rets = result.toString();
        } catch (AxisFault | UnsupportedEncodingException ex) {
            Logger.getLogger(JSYDClient.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rets;
    }

    /**
     * 按utf-8编码请求参数值，使值中的&、=不被当作分隔符
     */
    private String encodeParam(String value) {
        try {
            // String.valueOf turns a null argument into the text "null", so a null field is sent
            // as that literal word rather than left out.
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were not available, the raw value would be used and any & or = inside it
            // would break the split in send.
            return String.valueOf(value);
        }
    }

    /**
     * 调用WebService接口登陆
     *
     * @param userName  登陆人员账号
     * @param pwd       登陆人员密码
     * @return  是否登陆成功
     */
    private Boolean login(String userName, String pwd) {
        String serviceName = "EPF_Login";
        List<Param> list = new ArrayList<Param>();
        list.add(new Param("userName", userName));
        list.add(new Param("pwd", pwd));
        // Calls the list overload, which puts the values into elements unencoded and uses
        // serviceName as the operation; the dxCmd field is not changed here.
        String rets = runJsydService(list, serviceName); //调用登陆接口
        // Any occurrence of 00000000 in the reply counts as a successful login.
        if (rets.indexOf("00000000") > -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 单文件下载
     *
     * @param fileType    "upf"(上传文件目录，含文件服务器及本地)、"ceb"(公文)、"doc"(正文)、"pak"(其它临时目录)、"" 或null(表示上传文件目录下的att)
     * @param remotePath 文件服务端的相对路径(fileType中的一级目录，比如"2015-12-18-15\11111111111.doc")、
     * @param localFile 本地文件路径（含文件名称）
     */
    private void downloadToLocal(String fileType, String remotePath, String localFile) {
        String filePath = "";
        if (fileType == null) {
            fileType = "";
        }
        // An empty, "att" or unrecognised type leaves the remote directory prefix empty, so
        // remotePath is used as given.
        if ("".equals(fileType) || "att".equalsIgnoreCase(fileType)) {
            filePath = "";
        } else if ("ceb".equalsIgnoreCase(fileType)) {
            filePath = "UpLoadCEBFiles";
        } else if ("doc".equalsIgnoreCase(fileType)) {
            filePath = "Offices";
        } else if ("pak".equalsIgnoreCase(fileType)) {
            filePath = "TempFile";
        } else if ("upf".equalsIgnoreCase(fileType)) {
            filePath = "UploadFiles";
        }
        if (remotePath == null) {
            remotePath = "";
        }
        if (!"".equals(remotePath)) {
            // A backslash joins the directory and the relative path only when both are present and
            // remotePath does not already start with a separator; "ceb" plus "x\\a.doc" gives
            // "UpLoadCEBFiles\\x\\a.doc".
            if (!"".equals(filePath) && !remotePath.startsWith("\\") && !remotePath.startsWith("/")) {
                filePath += "\\"; //目录与相对路径之间加分隔符
            }
            filePath += remotePath;
        }
        String remoteFile = filePath; //服务端文件相对路径
        int ret = 0;
        // With the separators made uniform, lastIndexOf finds the real last separator; a path with
        // no separator gives -1 and substring(0, -1) throws, but JSYD_downloadFile always passes
        // the temp folder plus a name.
        localFile = localFile.replace("\\", "/"); //格式化本地文件路径
        int nPos = localFile.lastIndexOf("/");
        String localDir = localFile.substring(0, nPos); //本地全路径不带文件名
        String localName = localFile.substring(nPos + 1); //本地文件名称

        WtpClient wk = new WtpClient();
        WtpUser w = new WtpUser();
        WtpConn wc = new WtpConn();
        WtpDownLoadConf wd = new WtpDownLoadConf();
        try {
            // The download configuration is requested from the client first; the remote name,
            // local folder and file name are then set on it.
            wk.getWtpDownLoadConf(w, wc, wd);
            wd.setDownLoadFileName(remoteFile); //设置服务器端文件全路径
            wd.setFileSaveDir(localDir); //设置本地文件全路径
            wd.setSaveFileName(localName); //设置本地文件名
            wd.setTransID("");
            wd.setAppID("rootbiz");                //申请的APPID
            wd.setRetransFlag((char) 0);            //断点续传标志
            // An existing local file of the same name is replaced.
            wd.setOverWrite(true);                //重名文件时是否替换,true为替换
            ret = wk.wtpDownLoad(w, wc, wd);
            // Only a return value of 0 counts as success and sets 00000000; any other value is
            // recorded with code 00010099.
            if (ret == 0) {
                strResultValue = "下载完毕!\r\nTransId=[" + wd.getTransID() + "]"
                        + "\r\ndestDir=[" + wd.getFileSaveDir() + "]"
                        + "\r\ndestFileName=[" + wd.getSaveFileName() + "]";
                strResultCode = "00000000";
            } else {
                strResultCode = "00010099";
                strResultValue = "下载失败!\r\nret=[" + ret + "]";
            }
        } catch (WtpException e) {
            System.out.println("\tWtpException:WtpErrno----" + e.getWtpErrno());
            System.out.println("\tWtpException:SysErrno----" + e.getSysErrno());
            System.out.println("\tWtpException:getErrstr---" + e.getErrstr());
            strResultCode = "00010099";
            strResultValue = "WtpErrno=[" + e.getWtpErrno() + "]\r\nSysErrno=[" + e.getSysErrno() + "]\r\nErrorMsg=[" + e.getErrstr() + "]";
        } catch (Exception d) {
            System.out.println("\tException:Message----" + d.getMessage());
            strResultCode = "00010099";
            strResultValue = "ErrorMsg=[" + d.getMessage() + "]";
        }
    }

    /**
     * 单个文件下载
     *
     * @param fileType    "upf"(上传文件目录，含文件服务器及本地)、"ceb"(公文)、"doc"(正文)、"pak"(其它临时目录)、"" 或null(表示上传文件目录下的att)
     * @param remotePath 文件服务端的相对路径(fileType中的一级目录，比如"2015-12-18-15\\11111111111.doc")、
     * @param localFileName 本地文件名称
     * @return 始终返回null，文件内容写入response
     */
    public String JSYD_downloadFile(String fileType, String remotePath, String localFileName) {
        // Without a response there is nowhere to stream the file, so the error is recorded and
        // null returned.
        if (clientResponse == null) {
            strResultValue = "Response为空，请先调用setResponse设置。";
            strResultCode = "00010099";
            return null;
        }
        HttpServletResponse response = clientResponse;
        String tempdir = System.getProperty("user.home") + File.separator + ".jsmlr"; //本地临时下载目录
        File file = new File(tempdir);
        if (!file.exists() || !file.isDirectory()) {
            // mkdir creates only the last folder level, and its result is not checked.
            file.mkdir(); //文件夹不存在则创建新文件夹
        }
        // Rejects a null name and any name that resolves outside the temp folder, such as "../x".
        if (!isInDirectory(tempdir, localFileName)) {
            strResultValue = "本地文件名称无效。";
            strResultCode = "00010099";
            return null;
        }
        String localFile = tempdir + File.separator + localFileName;
        downloadToLocal(fileType, remotePath, localFile);
        // strResultCode was just set by downloadToLocal, so it reflects this download and not an
        // earlier one.
        if (!"00000000".equals(strResultCode)) { //如果下载出错
            return null;
        }

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            byte[] name = localFileName.getBytes();
            // The name's bytes in the platform default charset are reread as ISO-8859-1, so the
            // header carries those original bytes unchanged.
            String isoName = new String(name, "iso-8859-1");//保证中文下载名字不会乱码。
            response.setContentType("application/octet-stream;charset=utf-8");
            response.addHeader("Content-Disposition", "attachment;filename=" + isoName);
            File dFile = new File(localFile);
            response.addHeader("Content-Length", dFile.length() + "");
            //下面3行是先把文件转入缓冲的输入流。
            bis = new BufferedInputStream(new FileInputStream(localFile));
            ServletOutputStream out = response.getOutputStream();
            bos = new BufferedOutputStream(out);
            byte[] buff = new byte[2048];
            int bytesRead = 0;
            // Copies in 2048-byte chunks and flushes after each write.
            while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
                bos.write(buff, 0, bytesRead);
                bos.flush();
            }
            //关闭输入输出流
            bis.close();
            // Setting the streams to null after closing stops the finally block from closing them
            // a second time.
            bis = null;
            bos.close();
            bos = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The temp copy is deleted whether or not streaming succeeded.
            file = new File(localFile);
            if (file.exists()) {
                file.delete(); //删除缓存文件
            }
        }
        // Always null; the file content goes to the response and the status stays in the result
        // fields.
        return null;
    }

    /**
     * 判断文件名称在指定目录下解析后是否仍位于该目录内
     */
    private boolean isInDirectory(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            // Canonical paths resolve "..", "." and symbolic links before the paths are compared.
            File base = new File(dir.replace("\\", "/")).getCanonicalFile();
            File target = new File(base, name.replace("\\", "/")).getCanonicalFile();
            // The added separator means the base folder itself and siblings such as ".jsmlr2" do
            // not match; base /h/.jsmlr with name "../.jsmlr2/f" resolves to /h/.jsmlr2/f and
            // fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    /**
     * 调用service接口
     *
     * @param list 参数列表
     * @param dxCmd    调用webservice名称
     * @return
     */
    public String runJsydService(List<Param> list, String dxCmd) {
        String rets = null;
        // Reloads the address on every call and always targets the jsyd endpoint; the dxCmd
        // parameter hides the field, which stays unchanged.
        getUrl();//获取接口地址
        String wsdlUrl = strConfigUrl + "jsyd?wsdl";
        try {
            Options options = new Options();
            EndpointReference targetEPR
                    = new EndpointReference(wsdlUrl);
            options.setTo(targetEPR);
            ServiceClient sender = new ServiceClient();
            sender.setOptions(options);
            OMFactory fac = OMAbstractFactory.getOMFactory();
            OMNamespace omNs = fac.createOMNamespace("http://ws.example", "jsyd");
            OMElement cmd = fac.createOMElement(dxCmd, omNs);
            if (list != null && list.size() != 0) {
                for (Param p : list) {
                    OMElement params = fac.createOMElement(p.getKey(), omNs);
                    // Param values are placed as they are, without the URL decoding that send
                    // applies.
                    params.addChild(fac.createOMText(params, p.getValue()));
                    cmd.addChild(params);
                }
            }
            cmd.build();
            OMElement result = sender.sendReceive(cmd);
            rets = result.toString();
            // The same tag cut as the string overload; only AxisFault is caught, so a reply
            // without the tags raises a substring exception to the caller.
            rets = rets.substring(rets.indexOf("<ns:return>") + 11, rets.lastIndexOf("</ns:return>"));
        } catch (AxisFault ex) {
            rets = "00000002;未知原因，调用接口失败";
        }
        // Every reply, including the login reply, is printed to standard output.
        System.out.println(rets);
        return rets;
    }

    /**
     * 设置当前request
     *
     * @param req
     */
    public void setRequest(HttpServletRequest req) {
        this.clientRequest = req;
    }

    /**
     * 设置当前response
     *
     * @param res
     */
    public void setResponse(HttpServletResponse res) {
        // Must be called before JSYD_downloadFile, which returns null without it.
        this.clientResponse = res;
    }

    /**
     * 返回最后执行结果代码
     *
     * @return
     */
    public String getResultCode() {
        // Code from the last download; 00000000 means success and 00010099 covers every recorded
        // failure.
        return strResultCode;
    }

    /**
     * 返回最后执行结果文本
     *
     * @return
     */
    public String getResultValue() {
        return strResultValue;
    }

    public static void main(String[] args) {
        new JSYDClient();
    }
}
