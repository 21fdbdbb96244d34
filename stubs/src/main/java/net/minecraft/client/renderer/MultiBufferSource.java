// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per RenderType; BufferSource records them.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Recording buffer source: one BufferBuilder per RenderType, kept until cleared. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public BufferSource() {
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new BufferBuilder());
        }

        /** endBatch: draws every pending batch (sets up its render state). */
        public void m_109911_() {
            for (RenderType type : buffers.keySet()) {
                m_109912_(type);
            }
        }

        public void m_109912_(RenderType type) {
            BufferBuilder buffer = buffers.get(type);
            if (buffer != null && buffer.vertexCount() > 0) {
                type.m_110185_();
            }
        }

        // Stand-in accessors for Host and tests.
        public Map<RenderType, BufferBuilder> recorded() {
            return Collections.unmodifiableMap(buffers);
        }

        public BufferBuilder buffer(RenderType type) {
            return buffers.get(type);
        }
    }
}
