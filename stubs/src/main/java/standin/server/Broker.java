// Stand-in for the app's MQTT broker (the one /app/common/mqtt-properties names): an in-process
// Moquette broker on 127.0.0.1, memory only, that admits only the user and password it hands out.
// The stand-in server publishes the cameras' MqttMsgBean messages through it.
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;

public final class Broker {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18883;
    public static final String USERNAME = "valdavio-app";
    /** A new password each start; the server hands it out in mqtt-properties. */
    private static String password;
    private static Server server;

    private Broker() {}

    /** Starts the broker once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        Properties p = new Properties();
        p.setProperty("host", HOST);
        p.setProperty("port", String.valueOf(PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        String pass = UUID.randomUUID().toString().substring(0, 12);
        byte[] passBytes = pass.getBytes(StandardCharsets.UTF_8);
        Server s = new Server();
        try {
            s.startServer(new MemoryConfig(p), Collections.emptyList(), null,
                    (clientId, user, pw) -> USERNAME.equals(user) && pw != null && Arrays.equals(passBytes, pw),
                    new PermitAllAuthorizatorPolicy());
        } catch (Exception e) {
            throw new IllegalStateException("MQTT broker did not start on port " + PORT, e);
        }
        password = pass;
        server = s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stopServer();
        server = null;
        password = null;
    }

    public static synchronized boolean isRunning() { return server != null; }

    public static synchronized String password() { return password; }

    /** Publishes text on a topic (QoS 1, not retained); false when the broker is not running. */
    public static synchronized boolean publish(String topic, String payload) {
        if (server == null) return false;
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "standin-server");
        return true;
    }
}
