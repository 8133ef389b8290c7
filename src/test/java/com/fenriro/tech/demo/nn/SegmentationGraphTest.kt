package com.fenriro.tech.demo.nn

import e.c.b.h.b
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The brow segmentation graph, built on the neural-net runtime as its constructor lays it out. */
@RunWith(RobolectricTestRunner::class)
class SegmentationGraphTest {
    private fun elements(t: b) = t.shape[0] * t.shape[1] * t.shape[2] * t.shape[3]

    @Test(timeout = 60_000)
    fun operandsShareOneBufferAndTheSoftmaxWritesTheMaskChannelOfTheInput() {
        val nn = Segmentation_BrowBackground_NCHW_2019_1_7("brow.bdnn").nn
        val buffer = nn.b[0]
        val operands = nn.b.drop(1)
        // Every operand lies in the shared buffer, sized as its shape; a slice starts at its channel of the operand it splits.
        for (t in operands) {
            assertSame(buffer, t.memory)
            assertEquals(elements(t), t.size)
            assertTrue(t.offset + t.size <= buffer.size)
            t.sliceOf?.let { assertEquals(it.offset + t.channel * t.shape[2] * t.shape[3], t.offset) }
        }
        val input = operands[0]
        val mask = operands[2]
        assertSame(input, mask.sliceOf)
        assertEquals(27648, mask.offset)
        assertEquals(input.offset + input.size, mask.offset + mask.size)

        // The camera fills channels 0-2 of the input; the convolutions read the weights back to back; the softmax of
        // the last convolution's two channels is the output, written into the mask.
        val layers = nn.d
        assertEquals(listOf(1, 3), listOf(layers.first().kind, layers.last().kind))
        assertEquals(listOf(operands[1]), (layers.first().op as e.c.b.e.a).params.outputs)
        val convs = layers.mapNotNull { it.op as? e.c.b.m.b }
        var next = 0
        for (conv in convs) {
            assertEquals(next, conv.o)
            assertEquals(conv.i * conv.j * conv.d.shape[1] * conv.r, conv.p)
            assertEquals(conv.o + conv.p, conv.q)
            next = conv.q + conv.r
        }
        val output = (layers.last().op as e.c.b.e.e_2).params
        assertEquals(convs.last().c, output.inputs)
        assertEquals(listOf(mask), output.outputs)
    }
}
