package sdk.core.lib.codec.common

/**
 * Common supertype of the SDK's decoders (AudioDecoder); the decoders declare their own calls.
 */
interface Decoder
