package app.text

/** String comparison helpers; each hands on to the Kotlin library. */
object StringMatching {

    /** Whether [a] equals [b], ignoring case when [ignoreCase] (kotlin.text.equals; two nulls match). */
    @JvmStatic
    fun matches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
