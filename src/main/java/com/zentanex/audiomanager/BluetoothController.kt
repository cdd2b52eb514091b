/*
 * Frames command payloads for a Bluetooth link and turns incoming frames back into payloads, while
 * passing link and device events on to one BluetoothChannel delegate. initialize creates a
 * BluePipe, hands its device list to the delegate and must run before connectDevice or send.
 * Outgoing bytes go through addHeader, which adds a six-byte header, a length byte and a closing
 * checksum byte, and are then written by bPipe. Incoming frames arrive at bluetoothDataReceived,
 * are marked as push or not, and are sent to the delegate with the header and checksum removed.
 * Connection callbacks from both BluetoothPipe and BluePipe are tagged ConnectionType.Bluetooth
 * and forwarded to the same delegate methods.
 */
package com.zentanex.audiomanager

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class BluetoothController: BluetoothPipe.Delegate, BluePipe.BluePipeDelegate {
    /**
     * Set only from the socket in bluetoothDeviceConnected; receive reads readPipe, while send
     * writes through bPipe and not through writePipe.
     */
    var readPipe: InputStream? = null
    var writePipe: OutputStream? = null
    var blCtr: BluetoothPipe? = null
    var bPipe: BluePipe? = null
    /**
     * Each forwarding callback checks this for null, so events that arrive before initialize are
     * only logged.
     */
    var delegate: BluetoothChannel? = null
    var activity : Activity? = null
    var context: Context? = null
    var blueDevice: BluetoothDevice? = null
    var blueSocket: BluetoothSocket? = null

    /**
     * Template for outgoing frames; addHeader builds a new array with +, so the length it writes
     * at index 5 never changes this template.
     */
    var header: ByteArray = byteArrayOf(0xFF.toByte(),0x5A,0x00,0x00,0x00,0x00)
    /**
     * Same layout with 0xA5 as the second byte; isPushNotification compares incoming frames
     * against these first four byte values.
     */
    var pushHeader: ByteArray = byteArrayOf(0xFF.toByte(),0xA5.toByte(),0x00,0x00,0x00,0x00)

    /**
     * The delegate is stored before BluePipe starts, so callbacks raised during start can already
     * reach it; the map returned by start goes straight to deviceList.
     */
    fun initialize(context: Context, activity: Activity, delegate: BluetoothController.BluetoothChannel) {
        Log("w", "--","=== Initializing Bluetooth Controller ===")
        this.context = context
        this.activity = activity
        this.delegate = delegate
        BluetoothAdapter.getDefaultAdapter()
        bPipe = BluePipe(activity, this, state.debug)
        val devices = bPipe!!.start()
        delegate.deviceList(devices)
    }

    /**
     * Dereferences bPipe with !!, so it throws if initialize has not run; the Status from BluePipe
     * is returned unchanged.
     */
    fun connectDevice(device: String, scan: Boolean): Status {

        return bPipe!!.connectDevice(device, scan)
    }

    /**
     * Runs on the payload before the header is added, so indexes 2 and 4 are payload offsets; a
     * buffer shorter than five bytes throws.
     */
    fun isResetting (buffer: ByteArray): Boolean {
        return buffer[4] == AV35xxBtldrCommands["Reset"] && buffer[2] == Action.DirectSet.act
    }

    fun send(buffer: ByteArray) {
        Log("w", "BLU Ctrl: ","Sending command down Bluetooth pipe")
        // When the payload is a reset command, the read pipe is closed before the frame is
        // written.
        if (isResetting(buffer)) {
            Log("w", "Ble Ctrl: ", "...Resetting...")
            bPipe!!.closeReadPipe()
        }

        val data = addHeader(buffer)  // Add header and checksum

        bPipe!!.write(data)
    }

    fun discoverDevices() {
        Log("w", "--", "=== Discover Bluetooth devices ===")
    }

    fun connectDevice() {
        Log("w", "--", "=== Connect Bluetooth Device ===")
    }

    fun receive(): ByteArray {
        var inp = byteArrayOf()
        // readPipe stays null until bluetoothDeviceConnected runs, so before then this returns an
        // empty array without reading.
        if (readPipe != null) {
            // One read of what has arrived, at most 256 bytes (a frame is at most 255); a stream
            // that has ended gives the empty array.
            val buffer = ByteArray(256)
            val count = readPipe!!.read(buffer)
            if (count > 0) inp = buffer.copyOf(count)
        }
        return inp
    }
    /**
     * Packet header is as follows:
     *  0: 0xFF
     *  1: 0x5A
     *  2: 0x0 (Action Code)
     *  3: 0x0 (Attribute Code)
     *  4: 0x0 (Param 1)
     *  5: (length of packet)
     *  ...checksum byte
     */
    fun addHeader(buffer: ByteArray): ByteArray {

        var header = header
        var data: ByteArray = header + buffer
        // The length counts the header, the payload and the checksum still to be added: a 3-byte
        // payload gives 6 + 3 = 9 bytes here, so index 5 becomes 10. The value is stored in one
        // byte.
        data[5] = (data.size + 1).toByte()
        // The checksum covers every byte, including the length just written.
        var checksum = checksum(data, 0, data.size)
        return data + checksum
    }

    /**
     *  Removes the header and the trailing checksum, leaving just the payload.
     */
    fun stripHeader(buffer: ByteArray): ByteArray {
        // Needs at least 7 bytes, which is six header bytes plus the checksum; a 7-byte frame
        // gives an empty payload.
        return buffer.copyOfRange(6, buffer.size-1) // Skipping the checksum
    }

    /**
     * In case delegate or listener requires a quick test, this method passes
     * the given bytes straight back to the delegate.
     */
    fun loopback(inp: ByteArray) {
        if (delegate != null) {
            // Loopback data is never marked as a push.
            delegate!!.receivedData(inp, false)
        }
    }


    override fun bluetoothAdapterChangedState(
        bluetooth: BluetoothPipe,
        currentState: Int,
        previousState: Int
    ) {
        Log("w", "BLCtr: ","bluetoothAdapterChangedState")
    }

    /**
     * Only this callback keeps the socket's streams; the BluePipe deviceConnected callback tells
     * the delegate the same thing but leaves readPipe null.
     */
    override fun bluetoothDeviceConnected(
        bluetooth: BluetoothPipe,
        device: BluetoothDevice,
        socket: BluetoothSocket
    ) {
        Log("w","BLCtr: ","bluetoothDeviceConnected: "+device.address)
        readPipe = socket.inputStream
        writePipe = socket.outputStream
        if (delegate != null) {
            delegate!!.deviceConnected(ConnectionType.Bluetooth, device)
        }
    }

    override fun bluetoothDeviceDisconnected(bluetooth: BluetoothPipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceDisconnected")
        if (delegate != null) {
            delegate!!.deviceDisconnected(ConnectionType.Bluetooth, device)
        }
    }

    override fun deviceArrived(bluetooth: BluePipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceArrived: "+device)
        if(delegate != null) {
            delegate!!.deviceArrived(ConnectionType.Bluetooth, device)
        }
    }


    override fun deviceUnpaired(bluetooth: BluePipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceArrived: "+device)
        if(delegate != null) {
            delegate!!.deviceUnpaired(ConnectionType.Bluetooth, device)
        }
    }

    override fun bluetoothDeviceBondStateChanged(
        bluetooth: BluetoothPipe,
        device: BluetoothDevice,
        currentState: Int,
        previousState: Int
    ) {
        Log("w","BLCtr: ","bluetoothDeviceBondStateChanged - "+device.address)
        blueDevice = device
        // Only a device whose address equals this fixed string gets a connect attempt; if blCtr is
        // null, the ?. call does nothing, and an IOException is only logged.
        if(device.address == "A0:E6:F8:FB:33:C7") {
            try {
                Log("w","BlCtr: ", "Connect to Blutooth My device: "+device.address)
                blCtr?.connect(device)

            } catch (e: IOException) {
                Log("w", "BLCtr: ", " connect() failed: " + device + e.localizedMessage)
            }
        }
    }

    override fun bluetoothDeviceFailedToConnect(
        bluetooth: BluetoothPipe,
        device: BluetoothDevice,
        exception: Exception
    ) {
        Log("w","BLCtr: ","bluetoothDeviceFailedToConnect")
    }

    override fun deviceConnected(bluetooth: BluePipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceConnected: "+device.address)
        if (delegate != null) {
            delegate!!.deviceConnected(ConnectionType.Bluetooth, device)
        }
    }

    override fun deviceDisconnected(bluetooth: BluePipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceDisconnected")
        if (delegate != null) {
            delegate!!.deviceDisconnected(ConnectionType.Bluetooth, device)
        }
    }
    /**
     * This callback carries no device, so it is forwarded without a ConnectionType.
     */
    override fun deviceConnectionTimeout()
    {
        if (delegate != null) {
            delegate!!.deviceConnectionTimeout()
        }
    }

    override fun deviceVanished(bluetooth: BluePipe, device: BluetoothDevice)
    {
        Log("w","BLCtr: ","bluetoothDeviceVanished: "+device  )
        if (delegate != null) {
            delegate!!.deviceVanished(ConnectionType.Bluetooth, device)
        }
    }
    override fun bluetoothDeviceDiscovered(bluetooth: BluetoothPipe, device: BluetoothDevice) {

    }

    override fun bluetoothDataReceived(buffer: ByteArray) {
        Log("w", "<-- ","Received\n"+ Debug.hexify(buffer))
        // The push test uses the raw frame, because stripHeader removes the bytes it checks.
        var shouldPush = isPushNotification(buffer)
        if (shouldPush) {
            Log("w", "<-- PUSH NOTIFICATION ","Received")
        }
        if (delegate != null) {
            val data: ByteArray =
                stripHeader(buffer)             // Return data without the header and checksum bytes
            delegate!!.receivedData(data, shouldPush)
        }
    }

    fun isPushNotification(buffer: ByteArray) : Boolean {
        val bytes = byteArrayOf(0xFF.toByte(),0xA5.toByte(),0x00,0x00)
        // Only the first four bytes are compared, so index 4 and the length byte do not affect the
        // result; a buffer shorter than four bytes throws.
        return buffer.copyOfRange(0, 4).contentEquals(bytes)
    }

    /**
     * Returns the byte that makes all bytes in the range sum to zero modulo 256. For example,
     * bytes summing to 500 give -500, which toByte turns into 12, and 500 + 12 = 512.
     */
    fun checksum(data: ByteArray, from: Int, to:Int): Byte {
        var sum = 0
        // Bytes are added as signed values (0xFF counts as -1), which gives the same result modulo
        // 256 as adding them unsigned.
        for (i in from until to) sum += data[i]
        return (-sum).toByte()
    }


    // Delegate for receiving callbacks from Bluetooth controller
    interface BluetoothChannel {
        fun receivedData(data: ByteArray, isPush: Boolean)
        fun deviceList(devices: HashMap<String,String>)
        fun deviceConnected(type: ConnectionType, device: BluetoothDevice)
        fun deviceArrived(type: ConnectionType, device: BluetoothDevice)
        fun deviceUnpaired(type: ConnectionType, device: BluetoothDevice)
        fun deviceDisconnected(type: ConnectionType, device: BluetoothDevice)
        fun deviceVanished(type: ConnectionType, device: BluetoothDevice)
        fun deviceConnectionTimeout()
    }
}
