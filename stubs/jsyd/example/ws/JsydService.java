// Stand-in for the JSYD web service (an outside server), deployed as an Axis2 POJO service by JsydServer.
// Forms are kept in memory; one account, jsyd / jsyd123, signs in.
package example.ws;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JSYD WebService接口（替身）
 */
public class JsydService {

    static final String USER_NAME = "jsyd";
    static final String PWD = "jsyd123";
    static final Map<String, Form> FORMS = new ConcurrentHashMap<String, Form>();

    /**
     * 上报数据
     */
    static class Form {
        String fileTitle;
        String fileCode;
        String orgId;
        volatile boolean reported;
    }

    public String EPF_Login(String userName, String pwd) {
        if (USER_NAME.equals(userName) && PWD.equals(pwd)) {
            return "00000000;登陆成功";
        }
        return "00000001;账号或密码错误";
    }

    public String JSYD_SaveForm(String userName, String pwd, String fileTitle, String unitSend, String fileCode, String dataType, String uuid, String orgId) {
        Form form = new Form();
        form.fileTitle = fileTitle;
        form.fileCode = fileCode;
        form.orgId = orgId;
        FORMS.put(uuid, form);
        return "00000000;" + uuid;
    }

    public String JSYD_queryFileCode(String code) {
        for (Form form : FORMS.values()) {
            if (form.fileCode.equals(code)) {
                return "00000000;" + form.fileTitle;
            }
        }
        return "00000001;发文字号不存在";
    }

    public String JSYD_UpSend(String userName, String pwd, String orgid, String id) {
        Form form = FORMS.get(id);
        if (form == null || !form.orgId.equals(orgid)) {
            return "00000001;清单不存在";
        }
        form.reported = true;
        return "00000000;上报成功";
    }

    public String JSYD_getJsydProjs(String fileName) {
        Form form = FORMS.get(fileName);
        if (form == null) {
            return "00000001;项目不存在";
        }
        return "00000000;" + form.fileTitle;
    }
}
