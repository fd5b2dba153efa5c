/*
 * The maker's MQTT broker of the live team training (the host that C.BASE_MQTT names), which cannot
 * be had here: the served moquette broker, started and stopped with BackendServer, on the loopback
 * address at port backend.mqttPort (default 6083, the port the app names), in memory only.
 */
package backend;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.net.InetAddress;
import java.util.Properties;

final class Broker {

    private static Server server;

    private Broker() {
    }

    static void start() {
        Properties config = new Properties();
        config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, InetAddress.getLoopbackAddress().getHostAddress());
        config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, System.getProperty("backend.mqttPort", "6083"));
        config.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        config.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        server = new Server();
        try {
            server.startServer(new MemoryConfig(config));
        } catch (Exception e) {
            System.out.println("backend: no MQTT broker: " + e);
            server = null;
        }
    }

    static void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }
}
