/*
 * Manages one RFCOMM link to a paired Bluetooth accessory and reports its life cycle to a
 * BluePipeDelegate. start lists the bonded devices and registers a receiver for headset state.
 * connectDevice then either starts discovery, so the receiver calls connectSequence once the
 * chosen device is found, or calls connectSequence directly. connectSequence needs an active A2DP
 * connection; it opens the socket, arms a three-second timeout and starts ReadThread, which
 * rebuilds framed messages from the input stream and hands each one to the delegate on its own
 * worker thread. The socket, streams and connectedDevice are shared by the caller's thread, the
 * receiver, the timer thread and the read thread, and close resets them.
 */
package com.zentanex.audiomanager;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluePipe implements BluetoothProfile.ServiceListener{
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the socket is created.
     */
    private final UUID kBluetoothServiceSPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Activity activity               	= null;
    /**
     * Default adapter, fetched when the object is built; it is null on a device without Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter   = BluetoothAdapter.getDefaultAdapter();
    /**
     * Filled by start and refreshed by printPairedDevices; connectDevice iterates it, so start
     * must run before connectDevice.
     */
    private Set<BluetoothDevice> pairedDevices;
    /**
     * Created in connectSequence and kept until close; while connectedDevice is set, a later
     * attempt reuses it.
     */
    private BluetoothSocket socket              = null;
    private OutputStream outputStream           = null;
    private InputStream inputStream             = null;
    private BluePipeDelegate delegate           = null;
    private Boolean debug                       = false;
    private ReadThread readThread               = null;
    /**
     * Set once socket.connect succeeds; cleared by close, by an ACL disconnect and by a read
     * failure. While it is set, connectDevice refuses every address.
     */
    private BluetoothDevice connectedDevice     = null;
    private HashMap<String, BluetoothDevice> availableDevices = new HashMap<>();
    /**
     * Target chosen by connectDevice; the ACTION_FOUND branch compares found devices against it,
     * and the read thread reports it as disconnected on failure.
     */
    private BluetoothDevice connectToDevice     = null;
    /**
     * True once bReceiver is registered, so listen does not register it twice and connectDevice
     * knows to unregister it first.
     */
    private Boolean observerOn                  = false;
    /**
     * A new Timer and task are built for each attempt, because a cancelled java.util.Timer cannot
     * be reused and a TimerTask can be scheduled only once.
     */
    private Timer connectionTimer		        = null;
    private TimerTask connectionTimeoutTask	    = null;

    public BluePipe(Activity activity, BluePipeDelegate delegate, Boolean debug) {
        this.activity = activity;
        this.delegate = delegate;
        this.debug = debug;
    }

    /**
     * Builds the task that connectSequence schedules. It runs on the Timer's own thread, where
     * close means BluePipe.close, so the socket is shut before the delegate hears of the timeout.
     */
    private void createTimerTasks() {
        connectionTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                Log("w", "Connection timeout HIT ", "Thread's name: " + Thread.currentThread().getName());
                if (socket != null) {
                    close();
                }

                delegate.deviceConnectionTimeout();
            }
        };
    }

    /**
     * Full set of adapter, device and profile actions, used when connectDevice scans; listen
     * registers only the headset action.
     */
    private IntentFilter setFilter(){
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_UUID);

        return filter;
    }

    /**
     * Returns the bonded devices as a map from address to name, and caches them in pairedDevices
     * for connectDevice; an empty map means nothing is bonded.
     */
    public HashMap<String, String> start(){
        HashMap<String, String> devs= new HashMap();
        final Set<String> paired = new HashSet<>();

        pairedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bt: pairedDevices){
            paired.add(bt.getAddress());
            devs.put(bt.getAddress(), bt.getName());
            int bondState = bt.getBondState();
            Log("w", "State: " , "Dev: " + bt.getName() + ", " + bondState);
        }

        // listen for headset changes
        listen();

        return devs;
    }

    /**
     * Besides logging, this reloads pairedDevices from the adapter, so every headset state change
     * also updates the set that connectDevice searches.
     */
    private void printPairedDevices() {
        Log("w", "-", "============== Paired Devices ===============");
        pairedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bt: pairedDevices){
            Log("w", "-", ">" + bt.getName() + ":" + bt.getAddress());
        }
    }

    /**
     * Only an address found in pairedDevices can connect; an unknown address returns Failed. With
     * scan true, Success only means discovery has begun: the connection happens later in
     * bReceiver's ACTION_FOUND branch, and its outcome reaches the app through the delegate. With
     * scan false, the result of connectSequence is returned directly.
     */
    Status connectDevice(String address, Boolean scan){
        Status returnStatus = Status.Failed;
        // One link at a time: the same address gives AlreadyConnected, and any other address gives
        // ConnectionExists.
        if (connectedDevice != null) {
            if (connectedDevice.getAddress().equals(address)) {
                return Status.AlreadyConnected;
            }

            return Status.ConnectionExists;
        }
        for (BluetoothDevice bt : pairedDevices) {
            if (bt.getAddress().equals(address)) {
                // Start scanning for this device to connect to
                connectToDevice = bt;
                if (scan) {
                    // The receiver is registered again with the full filter, replacing any earlier
                    // registration.
                    if (observerOn) {
                        activity.unregisterReceiver(bReceiver);
                    }
                    observerOn = true;
                    activity.registerReceiver(bReceiver, setFilter());
                    bluetoothAdapter.startDiscovery();
                    return Status.Success;
                } else {
                    Log("w", "Direct Connect to device:" + bt.getAddress(), ", (without scanning)");
                    return connectSequence(bt);
                }
            }
        }

        return returnStatus;
    }

    /**
     * Registers bReceiver for headset connection changes only; these drive deviceArrived,
     * deviceVanished and deviceUnpaired.
     */
    private void listen(){
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Skipped if the receiver is already registered; connectDevice with scan registers it
        // again with the full filter.
        if (!observerOn) {
            observerOn = true;
            activity.registerReceiver(bReceiver, filter);
        }
    }

    /**
     * Cancels any pending timeout and drops both references, so the next connectSequence starts
     * from a fresh Timer; it also works when no timer exists.
     */
    private void stopConnectionTimer(){
        Log("w", "Timer ", "Cancelling timer");
        if (connectionTimer != null) {
            connectionTimer.cancel();
            connectionTimer.purge();
        }

        connectionTimer = null;
        connectionTimeoutTask = null;;
    }

    /**
     * Returns AccessoryNotConnected unless the adapter already has an A2DP connection, Failed if
     * the socket cannot connect, and Success otherwise. Discovery is cancelled first because it
     * slows socket.connect. That call blocks its thread until the link opens or fails; when
     * bReceiver is the caller, that thread is the main thread.
     */
    private Status connectSequence(BluetoothDevice dev) {
        Status status = Status.Success;
        try {
            bluetoothAdapter.cancelDiscovery();
            // This is the profile state across the whole adapter, not the state of dev in
            // particular.
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            Log("w", "Device: ", "a2dp: " + a2dp + " BondState:" + dev.getBondState() + " Socket:" + socket);
            if (a2dp == BluetoothProfile.STATE_DISCONNECTED) {
                Log("w", "Device: ", "a2dp: " + a2dp + " -- Not Connected, Aborting");
                return Status.AccessoryNotConnected;
            } else {
                try {
                    // A socket left without a connected device is closed first; a live one is
                    // reused. If creation throws, socket stays null and the connect step below
                    // ends in Status.Failed.
                    if (socket != null && connectedDevice == null) {
                        close();
                    }
                    if (socket == null) {
                        socket = dev.createRfcommSocketToServiceRecord(kBluetoothServiceSPP);
                    }
                    Log("w", "Socket: ", "- " + socket);
                }
                catch (Exception ex) {
                    Log("w", "Socket: ", "Unable to create socket: " + socket);
                }

                try {
                    // Any earlier timer is cancelled before a new one is armed, so only the latest
                    // attempt can time out.
                    stopConnectionTimer();
                    connectionTimer = new Timer();
                    createTimerTasks();
                    // After 3000 ms the task closes the socket, which makes a still-blocked
                    // connect throw, and this attempt then ends with Failed.
                    connectionTimer.schedule(connectionTimeoutTask, 3000);
                    Log("w", "Starting Connection Timer", "!");
                } catch(Exception ex) {
                    Log("w", "BluePipe: ", "ScheduleTimer Exception " + ex);
                }

                try {
                    socket.connect();
                    // Recorded before the streams are fetched, so the link counts as connected
                    // even if the read thread fails to start.
                    connectedDevice = dev;

                    if (getStreams(socket)){
                        startReadThread(dev);
                    }

                    if (a2dp != BluetoothProfile.STATE_DISCONNECTED) {
                        // On success the pending timeout is cancelled before deviceConnected is
                        // sent.
                        stopConnectionTimer();
                        notifyConnection(dev);
                    }
                } catch (Exception e) {
                    // A failed connect leaves the timer running, so deviceConnectionTimeout still
                    // arrives when it expires.
                    Log("w", "Unable to connect Socket: ", "- " + socket);
                    status = Status.Failed;
                }
            }
        } catch (Exception e) {
            Log("w", "BluePipe: ", "create socket exception1 " + e);
            status = Status.Failed;
        }
        return status;
    }

    /**
     * Stores both streams in the fields that close later shuts; returns false if either call
     * throws, and then no read thread is started.
     */
    private boolean getStreams(BluetoothSocket socket){
        try {
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            return true;
        } catch (Exception e){
            Log("w", "BluePipe: ", "socket connection exception " + e);
            return false;
        }
    }

    public void closeReadPipe() {
    }

    /**
     * ReadThread gets its own reference to the input stream; if this throws, the error is logged,
     * no reader runs, and the link stays open.
     */
    private void startReadThread(BluetoothDevice dev){
        try {
            readThread = new ReadThread(socket.getInputStream());
            readThread.start();
        } catch (Exception e){
            Log("w", "BluePipe: ", "Read Thread/delegate exception " + e);
        }
    }

    /**
     * Reads the socket in chunks of up to 128 bytes and rebuilds messages whose byte 5 gives the
     * total length, header included. State that spans reads lives in the remainingBytes and
     * currentLength fields and in run's local messageLength.
     */
    private class ReadThread extends Thread{
        private final InputStream inputStream;
        /**
         * Checked only before each read, so a read that is already blocked ends only when data
         * arrives or the stream fails.
         */
        private boolean mDone;

        int remainingBytes = 0;
        int currentLength = 0;

        public ReadThread(final InputStream inputStream){
            this.inputStream = inputStream;
        }

        /**
         * Only sets mDone and never touches the socket; the unqualified close() calls inside run
         * resolve to this method, not to BluePipe.close.
         */
        public void close(){
            mDone = true;
        }

        @Override
        public void run(){
            // Reassembly buffer; the length comes from one unsigned byte, so a message is at most
            // 255 bytes.
            byte[] incomingMessage = new byte[1024];
            byte[] buffer = new byte[128];
            int bytesRead = 0;
            // total length announced by the header of the message being assembled
            int messageLength = 0;
            // A read whose first four bytes equal either header starts a new message; every other
            // read is treated as a continuation.
            byte[] AUH_ACK = {(byte)0xFF, (byte)0x5A, 0x00, 0x00};
            byte[] AC_ACK = {(byte)0xFF, (byte)0xA5, 0x00, 0x00};
            DataReceivedWorkerThread workerThread;

            try {
                while (true) {
                    try {
                        if (mDone) {
                            return;
                        }

                        bytesRead = inputStream.read(buffer);
                        if (bytesRead > 0) {
                            byte[] buffer_check = new byte[4];
                            System.arraycopy(buffer, 0, buffer_check, 0, 4);
                            if (Arrays.equals(buffer_check, AUH_ACK) || Arrays.equals(buffer_check, AC_ACK)) {
                                // Byte 5, read unsigned, is the total length. For example 0x28
                                // means 40; if the first read returns 30 bytes, remainingBytes
                                // becomes 10 and those 30 bytes are kept.
                                messageLength = buffer[5] & 0xff;
                                remainingBytes = messageLength - bytesRead;

                                // Whole message in one read, e.g. length 10 with 10 bytes read
                                // leaves 0. Only the first messageLength bytes are passed on; any
                                // later bytes in the same read are dropped.
                                if (remainingBytes <= 0) {
                                    int completeLength = messageLength;
                                    currentLength = 0;
                                    messageLength = 0;
                                    remainingBytes = 0;

                                    byte messageAck[] = new byte[completeLength];
                                    System.arraycopy(buffer, 0, messageAck, 0, completeLength);
                                    workerThread = new DataReceivedWorkerThread(messageAck);
                                    workerThread.start();
                                }
                                else {
                                    currentLength = bytesRead;
                                    System.arraycopy(buffer, 0, incomingMessage, 0, bytesRead);
                                }
                            }
                            else if (remainingBytes == bytesRead) {
                                // A continuation that completes the message: in the 40-byte
                                // example, a second read of 10 bytes is appended at offset 30 and
                                // all 40 bytes go to a worker.
                                System.arraycopy(buffer, 0, incomingMessage, currentLength, bytesRead);
                                byte message[] = new byte[messageLength];
                                System.arraycopy(incomingMessage, 0, message, 0, message.length);
                                currentLength = 0;
                                messageLength = 0;

                                workerThread = new DataReceivedWorkerThread(message);
                                workerThread.start();
                            }
                            else if (remainingBytes < bytesRead) {
                                // A continuation longer than what is left is logged and discarded,
                                // and the assembly state is left unchanged.
                                Log("w", "Receive Data Error: ", "Size is too short: expected:" + messageLength + " Received:" + currentLength);
                            }
                            else {
                                // A shorter continuation is appended and counted while the loop
                                // waits for more, e.g. 30 + 6 of 40 leaves 4 remaining.
                                System.arraycopy(buffer, 0, incomingMessage, currentLength, bytesRead);
                                currentLength += bytesRead;
                                remainingBytes -= bytesRead;
                            }
                        }
                        else if (bytesRead < 0) {
                            // -1 means the stream has ended, so the thread exits; the finally
                            // still sets mDone.
                            return;
                        }
                    } catch (Exception e) {
                        Log("w", "Blu Pipe", "Exception on read thread: " + e.getLocalizedMessage() + ", mDone: " + mDone);
                        // Any read error is reported as a disconnection of connectToDevice, the
                        // last target passed to connectDevice.
                        notifyDisconnection(connectToDevice);
                        connectedDevice = null;
                        // ReadThread.close only sets the flag; the socket is left for
                        // BluePipe.close or the ACL handler to shut.
                        close();
                        return;
                    }
                }
            } finally {
                close();
            }
        }
    }

    /**
     * Does nothing without a socket. Otherwise it stops the reader's loop, closes both streams and
     * the socket, and clears connectedDevice so connectDevice accepts a new address. An
     * IOException partway through is logged, and the fields not yet reached keep their values,
     * socket included.
     */
    public void close(){
        if (socket != null){
            try{
                Log("w", "BluePipe: ", "Bluetooth.disconnect()/Reset closing socket.");
                if (readThread != null)
                    readThread.close();
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                socket.close();
                socket = null;
                connectedDevice = null;
            } catch(IOException e){
                Log("w", "BluePipe: ", "Error in disconnecting " + e);
            }
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        Log("w", "BluePipe: ", "Service Connected");
    }

    @Override
    public void onServiceDisconnected(int profile) {

        Log("w", "BluePipe: ", "Service DisConnected");
    }


    /**
     * Returns true once the bytes are written, and false when no stream exists or the write
     * throws. resetting reads indexes 8 and 10, so a message under 11 bytes throws after the
     * write; the catch logs that, and the method still returns true.
     */
    public boolean write(byte[] message){
        boolean success = false;
        try {
            Log("v", "--> ", "sending\n" + Debug.hexify(message));
            if (outputStream != null) {
                outputStream.write(message);
                success = true;
                if (resetting(message)) {
                    // The 3-second wait blocks the calling thread; the socket is left open by this
                    // method.
                    Thread.sleep(3000);
                    Log("w", "BluPipe: ", "Reset Command found, closing socket");
                }
            }
        } catch (Exception e) {
            Log("w", "Error ", "in write " + e);
        }
        return success;
    }

    /* ----------------- Notifications ---------------------------*/
    private void notifyConnection(final BluetoothDevice dev){
        delegate.deviceConnected(this, dev);
    }

    private void notifyArrival(final BluetoothDevice dev){
        delegate.deviceArrived(this, dev);
    }

    /**
     * Asks the adapter for the current bonds: a device still bonded is reported as vanished, and
     * one no longer bonded as unpaired.
     */
    private void notifyVanish(final BluetoothDevice dev){
        if (bluetoothAdapter.getBondedDevices().contains(dev)){
            Log("w", "BL: ", "Bluetooth - DISCONNECTED");
            delegate.deviceVanished(this, dev);
            Looper loop = Looper.myLooper();
            Looper mainloop = Looper.getMainLooper();
        } else {
            Log("w", "BL: ", "Bluetooth - UNPAIRED");
            delegate.deviceUnpaired(this, dev);
            Looper loop = Looper.myLooper();
            Looper mainloop = Looper.getMainLooper();
        }
    }

    private void notifyDisconnection(final BluetoothDevice dev){
        delegate.deviceDisconnected(this, dev);
    }

    /**
     * True when byte 10 is 127 and byte 8 is 3; the message must be at least 11 bytes long or the
     * indexing throws.
     */
    boolean resetting(final byte[] data) {
        if ((data[10] == 127) && (data[8] == 3)) {
            return true;
        }
        return false;
    }

    /**
     * Delivers one message to bluetoothDataReceived on a new thread so the read loop keeps
     * reading. Two messages can be handled at the same time, so the delegate must accept
     * concurrent calls; exceptions from the delegate are caught and logged.
     */
    private class DataReceivedWorkerThread extends Thread {
        byte response[] = null;

        public DataReceivedWorkerThread(byte c[]) {
            response = new byte[c.length];

            System.arraycopy(c, 0, response, 0, c.length);
        }

        @Override
        public void run() {
            try {
                    /*
                     * Send the message to our
                     * delegate
                     */
                if (response != null){
                    delegate.bluetoothDataReceived(response);
                }

            } catch (Exception e) {
                Log("w", "-", "exception on Received Data Worker thread: " + e.getLocalizedMessage());
            }
            finally {
                Log("w", "ReceivedWrkrThread ", "Done");
            }
        }
    }

    /*
     * Receiver for Bluetooth adapter, device and profile state broadcasts
     */
    private final BroadcastReceiver bReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Adapter-level actions carry no EXTRA_DEVICE, so device is null there; only the
            // device and profile branches use it.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    Log("w", "BL: ","BluetoothAdapter.ACTION_STATE_CHANGED - State:" + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Log("w", "BL: ","BluetoothAdapter.ACTION_DISCOVERY_STARTED - ");
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    Log("w", "BL: ","BluetoothAdapter.ACTION_DISCOVERY_FINISHED - ");
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED: // Connection established
                    Log("w", "BL: ","BluetoothDevice.ACTION_ACL_CONNECTED - " + device.getName());
                    // The ACL link is up, so the pending timeout is cancelled here as well as
                    // after socket.connect.
                    stopConnectionTimer();
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    Log("w", "BL: ","BluetoothDevice.ACTION_FOUND -> " + device.getName() + ": " + device.getAddress());
                    // ACTION_FOUND is registered only by connectDevice's scan path, which sets
                    // connectToDevice first. Only that device starts connectSequence, and
                    // connectSequence also cancels discovery.
                    if (connectToDevice.equals(device)) {
                        Log("w", "BL: ","Found our device... " + device + ", stating connection sequence");
                        connectSequence(device);
                    }
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    Log("w", "BL: ", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED - " + device.getName() + " State:" + device.getBondState());
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    printPairedDevices();
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, Integer.MIN_VALUE);
                    int stateE = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, Integer.MIN_VALUE);
                    Log("w", "BL1: ", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED - " + device.getName() + " State:" + device.getBondState() + " Extra: " + state + " P: "+ stateE);
                    // Connected maps to deviceArrived and disconnected to notifyVanish; the
                    // connecting and disconnecting states are ignored.
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        notifyArrival(device);
                    }

                    if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        notifyVanish(device);
                    }
                    break;
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    Log("w", "BL2: ","BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> " + device.getName() + " state:" + device.getBondState());
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: // Connection killed
                    Log("w", "BL: ","BluetoothDevice.ACTION_ACL_DISCONNECTED - " + device.getName());

                    Looper loop = Looper.myLooper();
                    Looper mainloop = Looper.getMainLooper();
                    // close runs only when this broadcast arrives on the main thread, which is the
                    // default for registerReceiver without a Handler; the delegate is notified and
                    // connectedDevice is cleared either way.
                    if (loop == mainloop) {
                        close();
                    }

                    notifyDisconnection(device);
                    connectedDevice = null;
                    break;
                case BluetoothDevice.ACTION_UUID:
                    Log("w", "BL: ","BluetoothDevice.ACTION_UUID received - " + device.getName());
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    Log("w", "BL: ","BluetoothDevice.ACTION_BOND_STATE_CHANGED - " + device.getName() + " State:" + device.getBondState());
                    break;
            }
        }
    };

    /* ----------------- END Notifications End -------------------*/
    void Log(String priority, String tag, String msg) {
        // Maps a one-letter priority to android.util.Log; any other letter writes nothing.
        switch (priority) {
            case "i":
                Log.i(tag, msg);
                break;
            case "e":
                Log.e(tag, msg);
                break;
            case "d":
                Log.d(tag, msg);
                break;
            case "v":
                Log.v(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
        }
    }

    /**
     * Callbacks arrive on different threads: connection events on the main thread or the thread
     * that called connectDevice, timeouts on the Timer thread, disconnection after a read error on
     * the read thread, and data on a new thread for each message.
     */
    public interface BluePipeDelegate{
        void deviceArrived(final BluePipe pipe, final BluetoothDevice dev);
        void deviceVanished(final BluePipe pipe, final BluetoothDevice dev);
        void deviceUnpaired(final BluePipe pipe, final BluetoothDevice dev);
        void deviceConnected(final BluePipe pipe, final BluetoothDevice dev);
        void deviceDisconnected(final BluePipe pipe, final BluetoothDevice dev);
        void bluetoothDataReceived(byte data[]);
        void deviceConnectionTimeout();
    }
}
