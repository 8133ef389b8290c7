package app.media

import kotlin.math.abs
import org.apache.commons.math3.exception.MathArithmeticException as FormattedArithmeticException
import org.apache.commons.math3.exception.util.LocalizedFormats as ErrorFormats
import app.editor4.EffectUtils

class Rational(numerator: Long = 0, denominator: Long = 1) : Number(), Comparable<Rational> {
    @JvmField val numerator: Long
    @JvmField val denominator: Long

    /**
     * Keeps the fraction reduced with a positive denominator when gcd is positive, e.g.
     * Rational(2, -4) stores -1/2, so equals can compare fields directly.
     */
    init {
        require(denominator != 0L)
        val divisor = EffectUtils.gcd(numerator, denominator)
        val sign = if (denominator < 0) -1 else 1
        this.numerator = numerator / divisor * sign
        this.denominator = denominator / divisor * sign
    }

    /**
     * Compares through doubles, so very large or very close values can compare equal while equals
     * reports them different.
     */
    override fun compareTo(other: Rational): Int = toDouble().compareTo(other.toDouble())

    /**
     * Java callers written against the defaults of the primary constructor pass a mask, as
     * Kotlin's default arguments do: bit 1 leaves the numerator at 0 and bit 2 the denominator at
     * 1, so Rational(x, 2) is x/1 and Rational(0, 3) is 0/1.
     */
    constructor(numerator: Long, defaultsMask: Int) : this(if (defaultsMask and 1 != 0) 0L else numerator, 1L)

    fun compareWith(other: Rational): Int = compareTo(other)

    /** The audio buffers' short names for the fields. */
    val num: Long get() = numerator
    val den: Long get() = denominator

    /**
     * This value, a time in seconds, counted in units of which there are unitsPerSecond in a
     * second: 3/2 in Rational(1000) milliseconds is 1500.
     */
    fun inUnitsOf(unitsPerSecond: Rational): Rational = this * unitsPerSecond
    operator fun minus(other: Rational): Rational = this + Rational(-other.numerator, other.denominator)
    override fun toByte() = toDouble().toInt().toByte()
    operator fun plus(other: Rational): Rational = when {
        // Adding zero returns the other operand unchanged.
        numerator == 0L -> other
        other.numerator == 0L -> this
        else -> {
            // Factoring out both gcds keeps intermediate products small. For 1/6 + 1/4: numerator
            // 1·2 + 1·3 = 5, denominator 6/2·4 = 12, giving 5/12.
            val numeratorsGcd = EffectUtils.gcd(numerator, other.numerator)
            val denominatorsGcd = EffectUtils.gcd(denominator, other.denominator)
            val resultNumerator = numerator / numeratorsGcd * (other.denominator / denominatorsGcd) + other.numerator / numeratorsGcd * (denominator / denominatorsGcd)
            // Least common multiple of the denominators, failing on 64-bit overflow
            var resultDenominator = 0L
            if (denominator != 0L && other.denominator != 0L) {
                resultDenominator = abs(EffectUtils.multiplyExact(denominator / EffectUtils.gcd(denominator, other.denominator), other.denominator))
                // abs(Long.MIN_VALUE) is still negative, so that result means the LCM does not
                // fit.
                if (resultDenominator == Long.MIN_VALUE) {
                    throw FormattedArithmeticException(ErrorFormats.LCM_OVERFLOW_64_BITS, denominator, other.denominator)
                }
            }
            val divisor = EffectUtils.gcd(resultNumerator, resultDenominator)
            Rational(resultNumerator / divisor * numeratorsGcd, resultDenominator / divisor)
        }
    }

    operator fun times(other: Rational): Rational { // Cancel common factors across the two fractions
        val mul1GCD = EffectUtils.gcd(numerator, other.denominator)
        val mul2GCD = EffectUtils.gcd(other.numerator, denominator)
        // Cross-cancelling first, e.g. 2/3 · 9/4 gives 3/2 without forming 18/12.
        val numerator = this.numerator / mul1GCD * other.numerator / mul2GCD
        val denominator = this.denominator / mul2GCD * other.denominator / mul1GCD
        return Rational(numerator, denominator)
    }

    override fun toDouble() = numerator.toDouble() / denominator
    override fun equals(other: Any?) = this === other || other is Rational && javaClass == other.javaClass && numerator == other.numerator && denominator == other.denominator
    override fun toFloat() = toDouble().toFloat()
    override fun hashCode() = 31 * numerator.hashCode() + denominator.hashCode()
    /**
     * Conversions go through a double and truncate toward zero.
     */
    override fun toInt() = toDouble().toInt()
    override fun toLong() = toDouble().toLong()
    override fun toShort() = toDouble().toInt().toShort()
    override fun toString() = toDouble().toString()
}
