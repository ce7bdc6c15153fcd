package com.garnevio.ses.activity.pollute.apply.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * MQTT link to a MEXA smart receiving device (Eclipse Paho client). Bound by the MEXA screen: it
 * connects to the broker, subscribes to the device's up topic (ConstantsP.MEXAUpTopic) and hands
 * every message there to the IGetMessageCallBack, on the main thread; publish() sends to the
 * device's down topic (ConstantsP.MEXADownTopic), once the link is up if it is not yet. A lost link
 * is rebuilt (Paho's automatic reconnect) and the up topic subscribed again.
 * The broker is the "config" setting mqtt_url, else port 1883 on the host of URLUtil.BASE_URL.
 */
public class MQTTService extends Service {
    private static final String TAG = MQTTService.class.getSimpleName();
    private static final int QOS = 1;

    private static MqttAsyncClient client;
    /** A message published before the link was up; sent once it is. */
    private static String pending;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IGetMessageCallBack IGetMessageCallBack;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * 发布消息到设备
     */
    public static void publish(String msg) {
        synchronized (MQTTService.class) {
            if (client == null || !client.isConnected()) {
                pending = msg;
                return;
            }
        }
        send(msg);
    }

    /**
     * 断开与服务器的连接
     */
    public static void disconnect() {
        MqttAsyncClient c;
        synchronized (MQTTService.class) {
            c = client;
            client = null;
            pending = null;
        }
        if (c != null) {
            try {
                if (c.isConnected()) {
                    c.disconnect().waitForCompletion(3000);
                } else {
                    // a connect or reconnect under way would refuse close() and go on
                    c.disconnectForcibly(0, 0, false);
                }
                c.close();
            } catch (MqttException e) {
                Log.e(TAG, "disconnect", e);
            }
        }
    }

    private static void send(String msg) {
        try {
            MqttAsyncClient c = client;
            if (c != null) {
                c.publish(ConstantsP.MEXADownTopic, msg.getBytes(StandardCharsets.UTF_8), QOS, false);
            }
        } catch (MqttException e) {
            Log.e(TAG, "publish", e);
        }
    }

    private static void sendPending(MqttAsyncClient c) {
        String msg;
        synchronized (MQTTService.class) {
            msg = client == c ? pending : null;
            pending = null;
        }
        if (msg != null) {
            send(msg);
        }
    }

    private void init() {
        String broker = getSharedPreferences("config", Context.MODE_PRIVATE).getString("mqtt_url", null);
        if (broker == null) {
            broker = "tcp://" + Uri.parse(URLUtil.BASE_URL).getHost() + ":1883";
        }
        try {
            final MqttAsyncClient c = new MqttAsyncClient(broker, MqttAsyncClient.generateClientId(), new MemoryPersistence());
            c.setCallback(mqttCallback);
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);
            options.setAutomaticReconnect(true);
            synchronized (MQTTService.class) {
                client = c;
            }
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // the topic is subscribed in connectComplete, after this and after every reconnect
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "connect " + asyncActionToken, exception);
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "connect", e);
        }
    }

    private final MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            final String text = new String(message.getPayload(), StandardCharsets.UTF_8);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (IGetMessageCallBack != null) {
                        IGetMessageCallBack.setMessage(text);
                    }
                }
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.e(TAG, "connection lost", cause);
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // a clean session, the first or one rebuilt after a lost link, has no subscription yet
            final MqttAsyncClient c = client;
            if (c == null) {
                return;
            }
            try {
                // subscribed before the waiting message goes out, so that the device's answer is heard
                c.subscribe(ConstantsP.MEXAUpTopic, QOS, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken subToken) {
                        sendPending(c);
                    }

                    @Override
                    public void onFailure(IMqttToken subToken, Throwable exception) {
                        Log.e(TAG, "subscribe", exception);
                        sendPending(c);
                    }
                });
            } catch (MqttException e) {
                Log.e(TAG, "subscribe", e);
                sendPending(c);
            }
        }
    };

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CustomBinder();
    }

    public void setIGetMessageCallBack(IGetMessageCallBack IGetMessageCallBack) {
        this.IGetMessageCallBack = IGetMessageCallBack;
    }

    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }
}
