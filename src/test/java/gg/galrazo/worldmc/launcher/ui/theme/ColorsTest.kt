/*
 * Checks how "#" hex strings convert to colour Ints.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ColorsTest {

    @Test
    fun `six hex digits are made opaque, eight keep their alpha, anything else is refused`() {
        // 0xFF35C343 is a Long literal because it exceeds Int.MAX_VALUE; toInt keeps its 32 bits
        // as a negative Int.
        assertEquals(0xFF35C343.toInt(), "#35C343".toColorInt())
        assertEquals(0x8035C343.toInt(), "#8035C343".toColorInt())
        // Five digits, the missing '#' and non-hex digits are each refused, the last with a
        // NumberFormatException.
        assertThrows<IllegalArgumentException> { "#35C34".toColorInt() }
        assertThrows<IllegalArgumentException> { "35C343".toColorInt() }
        assertThrows<NumberFormatException> { "#35C3ZZ".toColorInt() }
    }
}
