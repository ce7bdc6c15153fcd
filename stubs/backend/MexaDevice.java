/*
 * Stand-in for the MEXA smart receiving devices (a device, not here), on the MQTT broker that Backend
 * runs. A device listens on its down topic, mexa/down/<domain>/<its id>; a begin there, for a voucher
 * (body.applyvo), is answered on its up topic, mexa/up/<domain>/<its id>, with ack_begin and, once the
 * discharge ends, end with the content of its tank (tankStatus[0].capacity): the number of the
 * device's record in smartDevices (deviceCode "MEXA-" + its id before "CN",
 * seed/scan-to-declare.json). An id with no record is no device: nothing answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

class MexaDevice implements MqttCallback {
    private final Backend backend;
    private final MqttAsyncClient client;

    private MexaDevice(Backend backend, MqttAsyncClient client) {
        this.backend = backend;
        this.client = client;
    }

    /** Puts the devices on the broker; returns the broker's address. */
    static String start(Backend backend, String broker) throws IOException {
        try {
            MqttAsyncClient client = new MqttAsyncClient(broker, "mexa-devices", new MemoryPersistence());
            client.setCallback(new MexaDevice(backend, client));
            client.connect().waitForCompletion();
            client.subscribe("mexa/down/#", 1).waitForCompletion();
            return broker;
        } catch (MqttException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws MqttException {
        JsonObject begin = new JsonParser().parse(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject header = begin.getAsJsonObject("header");
        if (!"begin".equals(Ops.str(header.get("type")))) {
            return;
        }
        String id = topic.substring(topic.lastIndexOf('/') + 1);
        JsonElement content = null;
        synchronized (backend) {
            for (JsonObject r : backend.coll("smartDevices")) {
                if (("MEXA-" + id.split("CN")[0]).equals(Ops.str(r.get("deviceCode")))) {
                    content = r.get("number").deepCopy();
                }
            }
        }
        if (content == null) {
            return;
        }
        String up = topic.replaceFirst("^mexa/down/", "mexa/up/");
        JsonObject body = new JsonObject();
        body.add("applyvo", begin.getAsJsonObject("body").get("applyvo"));
        send(up, "ack_begin", header, body);
        JsonObject tank = new JsonObject();
        tank.add("capacity", content);
        JsonArray tanks = new JsonArray();
        tanks.add(tank);
        body.add("tankStatus", tanks);
        send(up, "end", header, body);
    }

    private void send(String topic, String type, JsonObject begun, JsonObject body) throws MqttException {
        JsonObject header = new JsonObject();
        header.addProperty("type", type);
        header.add("domain", begun.get("domain"));
        JsonObject m = new JsonObject();
        m.add("header", header);
        m.add("body", body);
        client.publish(topic, Backend.GSON.toJson(m).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void connectionLost(Throwable cause) {
        cause.printStackTrace();
    }
}
