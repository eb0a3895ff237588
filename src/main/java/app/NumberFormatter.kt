/*
 * Divides by a thousand until the quotient's size is under 1000 or T is reached, then prints whole
 * units and a cut tenths digit.
 */
package app

/**
 * Compact counts: 999 -> "999", 1500 -> "1.5K", 2000000 -> "2M", 1000000000 -> "1B". One decimal
 * is kept (cut, not rounded) and a trailing ".0" is dropped.
 */
object NumberFormatter {
    private val suffixes = arrayOf("", "K", "M", "B", "T")

    fun format(value: Long): String {
        var divisor = 1L
        var index = 0
        while (value / divisor >= 1000 || value / divisor <= -1000) {
            // Past T the divisor stops growing, so 5000000000000000 prints as 5000T.
            if (index == suffixes.size - 1) break
            divisor *= 1000
            index++
        }
        if (index == 0) {
            return value.toString()
        }
        // Division cuts toward zero: -1550 gives tenths -15, whole part -1 and digit 5, so the
        // result is -1.5K.
        val tenths = value / (divisor / 10)
        val text = if (tenths % 10 == 0L) (tenths / 10).toString()
        else "${tenths / 10}.${Math.abs(tenths % 10)}"
        return text + suffixes[index]
    }

    fun format(value: Int): String {
        return format(value.toLong())
    }
}

fun Int.format(): String = NumberFormatter.format(this)
