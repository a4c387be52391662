package logging

import android.content.Context
import android.content.SharedPreferences

fun getPreferences(context: Context, name: String) : SharedPreferences
        = context.getSharedPreferences(name, Context.MODE_PRIVATE)

fun hexToBytes(s: String): ByteArray {
    // Check if the hex string is valid
    // Each byte is 2 hex characters long, hence length must be even
    val isValid = s.isNotEmpty() && s.length % 2 == 0
    // Empty or odd-length input throws IllegalArgumentException.
    require(isValid) { "Hex String is not properly formatted : $s" }

    // Example: "0aFF" has 4 characters and gives 2 bytes.
    val size = s.length shr 1 // size = byte-length of the resulting array = hex-length / 2
    val result = ByteArray(size)
    var idx = 0
    var i = 0

    while (i < size shl 1) {
        val hex1 = hexDigitValue(s[i])
        val hex2 = hexDigitValue(s[i + 1])
        require(!(hex1 == -1 || hex2 == -1)) { "Hex String contains illegal character $s" }
        // Example: "FF" gives 15*16+15 = 255, stored as the byte -1.
        result[idx++] = (hex1 * 16 + hex2).toByte()
        i += 2
    }

    return result
}

/**
 * Accepts upper and lower case; returns -1 for any other character.
 */
fun hexDigitValue(d: Char): Int {
    return when (d) {
        in '0'..'9' -> d.code - '0'.code
        in 'A'..'F' -> d.code - 'A'.code + 10
        in 'a'..'f' -> d.code - 'a'.code + 10
        else -> -1
    }
}
