package com.alnedex.android.basics.service.third.umeng

/**
 * The test-device pair the analytics SDK reports (UMConfigure.getTestDeviceInfo): the device id and
 * the MAC address, logged as JSON to register a test device.
 */
class DeviceInfo(val device_id: String, val mac: String)
