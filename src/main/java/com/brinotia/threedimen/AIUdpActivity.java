/*
 * Drives a UDP exchange from three buttons. Two buttons send the one-character UTF-8 text "1" or
 * "2" as a single datagram to a fixed host and port. The third button toggles a background
 * receiver, which binds a local port, decodes each datagram as little-endian floats and logs two
 * of them under names taken from BlenderShapes. Every click goes through mainHandler on the main
 * thread, which owns the toggle flag mStopReceiver. The receiver thread polls that volatile flag
 * and publishes its socket in mReceiveSocket, so stopping the receiver or onDestroy can close the
 * socket and end a blocked receive().
 */
package com.brinotia.threedimen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.brinotia.threedimen.util.ThreadPoolManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * [UDP发送和接收ai的索引名字]
 *
 */
public class AIUdpActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    Button mBtnReceiveUdpData;
    /**
     * Message codes handled by mainHandler: 1001 and 1002 send "1" and "2", and 1003 flips the
     * receiver on or off.
     */
    private static final int MSG_SEND_DATA_START = 1001;
    private static final int MSG_SEND_DATA_END = 1002;
    private static final int MSG_RECEIVE_DATA = 1003;

    private DatagramSocket mSocket = null;
    /**
     * Resolved afresh on every sendUDPMessage call; a failed lookup is only printed and leaves
     * whatever value the field held before.
     */
    private InetAddress mAddress;
    /**
     * Host that every send targets, passed to InetAddress.getByName, so it may be a literal or a
     * name.
     */
    private String mBroadCastIp = "192.168.31.12";
    /**
     * mSendPort is the destination port of sends; mReceivePort is the local port the receiver
     * binds, and a bind failure there makes the receiver task return at once.
     */
    private int mSendPort = 43015;
    private int mReceivePort = 43014;
    /**
     * Each send task overwrites mSendBuf, and each receiver start allocates a fresh 1024-byte
     * mReceiveBuf.
     */
    private byte[] mSendBuf;
    private byte[] mReceiveBuf;
    /**
     * Set by the receiver thread once bound, so the main thread can close it to break out of a
     * blocked receive().
     */
    private DatagramSocket mReceiveSocket = null;
    /**
     * Volatile because the main thread writes it and the receiver thread reads it; true means no
     * receiver should run, which is also the starting state.
     */
    private volatile boolean mStopReceiver = true;

    /**
     * Float i of a decoded packet is labelled BlenderShapes[i], so position matters: index 36 is
     * mouth_chinRaise_d and 37 is mouth_chinRaise_u.
     */
    private static final String[] BlenderShapes = {
        "brow_lower_l", "tongue_Scale__X", "tongue_Scale_Y", "tongue_Scale__Y", "tongue_Scale_Z", "tongue_Scale__Z",
        "nose_out_l", "nose_out_r", "tongue_u", "tongue_u_u", "brow_rais_d", "cheek_suck_r", "mouth_stretch_u", "tongue_u_d",
        "tooth_d_d", "tongue_d", "tooth_r", "tooth_d_u", "cheek_UP",
        "eye_blink1_l", "eye_blink1_r", "eye_blink2_l", "eye_blink2_r", "eye_lidTight_l", "eye_lidTight_r",
        "eye_shutTight_l", "eye_shutTight_r", "brow_lower_r",
        "eye_upperLidRaise_l", "eye_upperLidRaise_r", "eye_downLidRaise_l", "eye_downLidRaise_r",
        "jaw_sideways_l", "jaw_sideways_r", "jaw_thrust_c", "mouth_chew_c",
        "mouth_chinRaise_d", "mouth_chinRaise_u", "brow_raise_c", "mouth_dimple_l",
        "mouth_dimple_r", "mouth_funnel_dl", "mouth_funnel_dr", "mouth_funnel_ul",
        "mouth_funnel_ur", "mouth_lipCornerDepressFix_l", "mouth_lipCornerDepressFix_r",
        "mouth_lipCornerDepress_l", "mouth_lipCornerDepress_r", "brow_raise_l",
        "mouth_lipCornerPullOpen_l", "mouth_lipCornerPullOpen_r", "mouth_lipCornerPull_l",
        "mouth_lipCornerPull_r", "mouth_lipStretchOpen_l", "mouth_lipStretchOpen_r",
        "mouth_lipStretch_l", "mouth_lipStretch_r", "mouth_lowerLipDepress_l",
        "mouth_lowerLipDepress_r",
        "brow_raise_r", "mouth_lowerLipProtrude_c",
        "mouth_oh_c", "mouth_oo_c", "mouth_pressFix_c", "mouth_press_l", "mouth_press_r",
        "mouth_pucker_l", "mouth_pucker_r", "mouth_screamFix_c", "mouth_sideways_l", "cheek_puff_l",
        "mouth_sideways_r", "mouth_stretch_c", "mouth_suck_dl", "mouth_suck_dr", "mouth_suck_ul",
        "mouth_suck_ur",
        "mouth_upperLipRaise_l", "mouth_upperLipRaise_r", "nose_wrinkle_l", "nose_wrinkle_r", "cheek_puff_r", "tooth_l",
        "eye_lookDown1_l", "eye_lookDown2_l", "eye_lookLeft_l", "eye_lookRight_l", "eye_lookUp_l",
        "eye_lookDown1_r", "eye_lookDown2_r", "eye_lookLeft_r", "eye_lookRight_r", "cheek_raise_l", "eye_lookUp_r",
        "tongue_Rot_1X", "tongue_Rot__1X", "tongue_Rot_2X", "tongue_Rot__2X", "tongue_Rot_3X", "tongue_Rot__3X",
        "tongue_Rot_1Y", "tongue_Rot__1Y", "tongue_Rot_2Y",
        "cheek_raise_r", "tongue_Rot__2Y", "tongue_Rot_3Y", "tongue_Rot__3Y", "tongue_Rot_1Z", "tongue_Rot__1Z",
        "tongue_Rot_2Z", "tongue_Rot__2Z", "tongue_Rot_3Z", "tongue_Rot__3Z",
        "tongue_Scale_X", "cheek_suck_l"
    };

    /**
     * [二进制数据转换为float列表]
     */
    public static List<Float> byteArrayToFloatList(byte[] bytes) {
        // floatSize only sets the list's initial capacity (128 for 1024 bytes). The loop steps 4
        // bytes at a time, so 1024 bytes yield 256 floats, and a length that is not a multiple of
        // 4 makes the last arraycopy throw ArrayIndexOutOfBoundsException.
        int floatSize = 8;
        List<Float> floatList = new ArrayList<>(bytes.length / floatSize);
        for (int i = 0; i < bytes.length; i += 4) {
            byte[] floatBytes = new byte[4];
            System.arraycopy(bytes, i, floatBytes, 0, 4);
            float value = bytes2Float(floatBytes);
            floatList.add(value);
        }
        return floatList;
    }

    /**
     * Reads b[0..3] as a little-endian int with b[0] lowest and reinterprets the bits as an IEEE
     * 754 float; for example {0x00, 0x00, 0x80, 0x3F} builds 0x3F800000, which is 1.0f.
     */
    public static float bytes2Float(byte[] b) {
        int l = 0;
        l = b[0];
        // Each mask clears the bits that sign extension of a negative byte spreads upward, before
        // the next byte is ORed in: with b[2] = 0x80 the OR gives 0xFF800000 and the following
        // mask cuts it to 0x00800000.
        l &= 0xff;
        l |= ((long) b[1] << 8);
        l &= 0xffff;
        l |= ((long) b[2] << 16);
        l &= 0xffffff;
        // Sign extension of b[3] only reaches bits above 31, which the compound assignment's
        // narrowing back to int drops, so no mask follows.
        l |= ((long) b[3] << 24);
        return Float.intBitsToFloat(l);
    }

    /**
     * [持续接收Socket数据]
     */
    private void receiveMessage() {
        // The task runs on a pool thread, so the blocking bind and receive stay off the main
        // thread; each start binds a new socket.
        ThreadPoolManager.getInstance().startTaskThread(new Runnable() { // 持续接收socket信息
            @Override
            public void run() {
                final DatagramSocket socket;
                try {
                    // If the port cannot be bound, the task ends without setting mReceiveSocket,
                    // while the flag and the button still read as receiving.
                    socket = new DatagramSocket(mReceivePort);
                } catch (SocketException e) {
                    e.printStackTrace();
                    return;
                }
                // Published so mainHandler and onDestroy can close it from the main thread.
                mReceiveSocket = socket;
                mReceiveBuf = new byte[1024];
                DatagramPacket receivePacket = new DatagramPacket(mReceiveBuf, mReceiveBuf.length);

                // The flag is only checked between packets. Stopping also closes the socket, which
                // ends a receive() that is still blocked.
                while (!mStopReceiver && !socket.isClosed()) {
                    try {
                        socket.receive(receivePacket);
                        // getData() returns the whole backing array, so this always logs 1024 and
                        // the decode below covers all 1024 bytes (256 floats), whatever the
                        // datagram's length.
                        Log.e(TAG, "msg:" + receivePacket.getData().length);
                        List<Float> vBlenderShape = byteArrayToFloatList(receivePacket.getData());
                        // Only entries 36 and 37 are logged; both lie within the 256 decoded
                        // floats and within BlenderShapes.
                        int vIndex1 = 36;
                        float vblenderShape1 = vBlenderShape.get(vIndex1);
                        Log.e(TAG, BlenderShapes[vIndex1] + ":" + vblenderShape1 + " 上嘴唇向下");
                        int vIndex2 = 37;
                        float vblenderShape2 = vBlenderShape.get(vIndex2);
                        Log.e(TAG, BlenderShapes[vIndex2] + ":" + vblenderShape2 + " 下嘴唇向上");
                        vBlenderShape.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after the flag or a close stops the loop. The socket is bound anew on the
                // next start.
                socket.close();
                socket.disconnect();
            }
        }, "");
    }

    /**
     * [handler 切换socket信息]
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_DATA_START:
                    sendUDPMessage("1");
                    break;
                case MSG_SEND_DATA_END:
                    sendUDPMessage("2");
                    break;
                case MSG_RECEIVE_DATA:
                    // From off to on, the button is relabelled and a new receiver task is started;
                    // from on to off, it is relabelled and the socket is closed so the running
                    // task's loop ends.
                    mStopReceiver = !mStopReceiver;
                    if(mStopReceiver){
                        mBtnReceiveUdpData.setText("开始接收数据");
                        // Null until a receiver has bound at least once; after that it holds the
                        // last bound socket.
                        if (mReceiveSocket != null) {
                            mReceiveSocket.close();
                        }
                    }else {
                       mBtnReceiveUdpData.setText("停止接收数据");
                    }
                    if(!mStopReceiver){
                        receiveMessage();  // 开始接收数据
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_udp_data_start) {
            mainHandler.sendEmptyMessage(MSG_SEND_DATA_START);
        } else if (id == R.id.btn_send_udp_data_end) {
            mainHandler.sendEmptyMessage(MSG_SEND_DATA_END);
        } else if (id == R.id.btn_receive_udp_data) {
            mainHandler.sendEmptyMessage(MSG_RECEIVE_DATA);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define all three button ids used in onClick; only the receive button is
        // kept in a field, because mainHandler relabels it.
        setContentView(R.layout.ai_udp_activity_layout);
        Button btn_send_udp_data_start = findViewById(R.id.btn_send_udp_data_start);
        Button btn_send_udp_data_end = findViewById(R.id.btn_send_udp_data_end);
        btn_send_udp_data_start.setOnClickListener(this);
        btn_send_udp_data_end.setOnClickListener(this);
        mBtnReceiveUdpData = findViewById(R.id.btn_receive_udp_data);
        mBtnReceiveUdpData.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Setting the flag before closing makes the loop exit once the close ends a pending
        // receive(), instead of waiting for another datagram.
        mStopReceiver = true;
        if (mReceiveSocket != null) {
            mReceiveSocket.close();
        }
        super.onDestroy();
    }

    /**
     * Sends msg as UTF-8 in one datagram from a new socket on an ephemeral port; the task closes
     * that socket in finally whether the send succeeds or fails.
     */
    public void sendUDPMessage(String msg) {
        final DatagramSocket socket;
        try {
            // The socket is created and the host resolved on the calling thread, which is the main
            // thread when the call comes from mainHandler; only the send runs on the pool.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }

        try {
            mAddress = InetAddress.getByName(mBroadCastIp);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        ThreadPoolManager.getInstance().startTaskThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSendBuf = msg.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The packet length equals the UTF-8 byte count, so "1" or "2" goes out as a
                // single byte.
                DatagramPacket packet = new DatagramPacket(mSendBuf, mSendBuf.length, mAddress, mSendPort);
                try {
                    socket.send(packet);
                    Log.e(TAG, "sendUDPMessage msg：" + msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    socket.close();
                }
            }
        }, "");
    }

}
