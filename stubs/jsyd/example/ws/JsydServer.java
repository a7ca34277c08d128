// Starts the JSYD web service stand-in (JsydService) with Axis2's own HTTP server, under the service name jsyd.
package example.ws;

import org.apache.axis2.AxisFault;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.engine.AxisServer;

/**
 * JSYD WebService替身的启动类
 */
public class JsydServer extends AxisServer {

    /**
     * 已启动的替身服务
     */
    public static JsydServer running;

    public static void main(String[] args) throws AxisFault {
        JsydServer server = new JsydServer();
        AxisConfiguration config = server.getConfigurationContext().getAxisConfiguration();
        AxisService service = AxisService.createService(JsydService.class.getName(), config);
        service.setName("jsyd");
        service.setElementFormDefault(true); //返回<ns:return>
        config.addService(service);
        server.start();
        running = server;
    }
}
