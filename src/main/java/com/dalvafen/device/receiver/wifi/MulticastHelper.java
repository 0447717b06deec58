package com.dalvafen.device.receiver.wifi;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * Talks to devices on the LAN with the UDP messages of DeviceProtocolUtil: postData sends to the
 * devices' multicast group, and every answer that comes back is handed to the listener (on the
 * receiving thread). The address is a setting: the system property "lan.host" (the devices'
 * multicast group in the field), else this machine.
 */
public class MulticastHelper {
    private static final String TAG = "MulticastHelper";
    private static final int MAX_MESSAGE = 8 * 1024;

    private static String sHost = System.getProperty("lan.host", "127.0.0.1");
    /** 0: the port the caller names. */
    private static int sPort;

    private MulticastSocket mSocket;
    private Thread mReceiveThread;
    private volatile OnMultiCastCallbackListener mListener;

    public interface OnMultiCastCallbackListener {
        /** @return true when the message was the listener's answer */
        boolean onMultiCastCallback(String json);
    }

    /** Where the LAN messages go. */
    public static void setAddress(String host, int port) {
        sHost = host;
        sPort = port;
    }

    public MulticastHelper(Context context) {
    }

    public synchronized boolean isReceiverRegistered() {
        return mReceiveThread != null;
    }

    /**
     * @param loopback  also hand over the app's own messages, as a multicast group echoes them
     * @param joinGroup also hear what devices send to the whole group
     */
    public synchronized void registerReceiveListener(OnMultiCastCallbackListener listener, boolean loopback,
                                                     boolean joinGroup) {
        mListener = listener;
        if (mReceiveThread != null) {
            return;
        }
        try {
            final MulticastSocket socket = socket();
            socket.setLoopbackMode(!loopback);
            InetAddress group = InetAddress.getByName(sHost);
            if (joinGroup && group.isMulticastAddress()) {
                socket.joinGroup(group);
            }
            mReceiveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(socket);
                }
            }, TAG);
            mReceiveThread.start();
        } catch (IOException e) {
            Log.w(TAG, "registerReceiveListener: " + e);
        }
    }

    /** Sends one message to the devices' port (12306); false when it could not be sent. */
    public boolean postData(String message, int port) {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        try {
            InetAddress group = InetAddress.getByName(sHost);
            socket().send(new DatagramPacket(data, data.length, group, sPort != 0 ? sPort : port));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "postData: " + e);
            return false;
        }
    }

    public synchronized void release() {
        mListener = null;
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        mReceiveThread = null;
    }

    private synchronized MulticastSocket socket() throws IOException {
        if (mSocket == null) {
            mSocket = new MulticastSocket(0);
        }
        return mSocket;
    }

    private void receive(MulticastSocket socket) {
        byte[] buffer = new byte[MAX_MESSAGE];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                break;
            }
            OnMultiCastCallbackListener listener = mListener;
            if (listener != null) {
                listener.onMultiCastCallback(new String(packet.getData(), 0, packet.getLength(),
                        StandardCharsets.UTF_8));
            }
        }
    }
}
