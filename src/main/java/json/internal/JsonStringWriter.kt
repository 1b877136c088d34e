/*
 * Builds JSON text in a char array taken from CharArrayPool, with position marking the written
 * end, and toString copies only that prefix. writeQuotedString copies the text in one block and
 * scans it against EscapeTable flags. At the first flagged character it rewrites from that point
 * one char at a time: flag 0 copies the char, flag 1 inserts a replacement string, and any other
 * flag writes a backslash plus the flag's own char.
 */
package json.internal

internal class JsonStringWriter : JsonOutput {
    private var buffer = CharArrayPool.take(128)

    var position = 0

    override fun writeLong(value: Long) {
        writeRaw(value.toString())
    }

    override fun writeChar(char: Char) {
        ensureCapacity(position, 1)

        buffer[position++] = char
    }

    override fun writeQuotedString(text: String) {
        var offset = position
        ensureCapacity(offset, text.length + 2)

        // The lambda's buffer is the array captured before any growth, so the slow path writes
        // through this.buffer instead.
        buffer.also { buffer ->
            buffer[offset++] = '"'

            val len = text.length
            text.toCharArray(buffer, offset, 0, len)

            var i = offset
            while (i < offset + len) {
                // Characters whose code is at or beyond the table size are never escaped.
                if (buffer[i].code < EscapeTable.flags.size && EscapeTable.flags[buffer[i].code] != 0.toByte()) {
                    // Slow path: rewrite from the first character that needs escaping,
                    // re-reading the buffer since it may grow on the way
                    for (j in i - offset until len) {
                        // Two slots are reserved per character first, covering the two-char
                        // backslash form.
                        ensureCapacity(i, 2)

                        val c = text[j]
                        val flag = if (c.code < EscapeTable.flags.size) {
                            EscapeTable.flags[c.code]
                        } else {
                            0.toByte()
                        }

                        when (flag) {
                            0.toByte() -> this.buffer[i++] = c
                            1.toByte() -> {
                                val replacement = EscapeTable.replacements[c.code]!!
                                ensureCapacity(i, replacement.length)

                                replacement.toCharArray(this.buffer, i, 0, replacement.length)
                                i += replacement.length
                                position = i
                            }
                            else -> {
                                this.buffer[i] = '\\'
                                this.buffer[i + 1] = flag.toInt().toChar()
                                i += 2
                                position = i
                            }
                        }
                    }
                    ensureCapacity(i, 1)
                    this.buffer[i] = '"'
                    position = i + 1
                    return
                }
                i++
            }
            buffer[offset + len] = '"'
            position = offset + len + 1
        }
    }

    override fun writeRaw(text: String) {
        if (text.isEmpty()) return

        ensureCapacity(position, text.length)

        text.toCharArray(buffer, position, 0, text.length)

        position += text.length
    }

    private fun ensureCapacity(offset: Int, capacity: Int) {
        val capacity = capacity + offset
        // Because the test is `<=`, the array also grows when the write would exactly fill it.
        if (buffer.size <= capacity) {
            // The new size is the larger of the needed size and twice offset. For example, offset
            // 100 needing 30 gives max(130, 200) = 200.
            val newSize = if (capacity >= offset * 2) capacity else offset * 2
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun toString() = String(buffer, 0, position)
}
