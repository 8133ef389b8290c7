package com.fenriro.sdk.core;

import androidx.annotation.Keep;

/**
 * ABI the native core library was built for. HardwareCapabilitiesDetector.detectTier switches on
 * the ordinal: 0 ARM_V7, 1 ARM_V8, 2 X86, 3 X86_64.
 */
@Keep
public enum DeviceAbi {
    ARM_V7,
    ARM_V8,
    X86,
    X86_64
}
