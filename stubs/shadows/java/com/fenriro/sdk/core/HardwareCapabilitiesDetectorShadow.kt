/*
 * Stand-in for the native HardwareCapabilitiesDetector.getAbi (library "native-core-sdk"): a
 * Robolectric shadow answering the ABI of the machine the code runs on, from os.arch.
 */
package com.fenriro.sdk.core

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(HardwareCapabilitiesDetector::class)
class HardwareCapabilitiesDetectorShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun getAbi(): DeviceAbi = when (System.getProperty("os.arch").orEmpty().lowercase()) {
            "aarch64", "arm64" -> DeviceAbi.ARM_V8
            "arm", "armv7", "armv7l" -> DeviceAbi.ARM_V7
            "x86", "i386", "i486", "i586", "i686" -> DeviceAbi.X86
            else -> DeviceAbi.X86_64
        }
    }
}
