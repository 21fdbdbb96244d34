/*
 * Passes each vertex call through to a wrapped consumer and alters only the normal, so geometry,
 * color, texture coordinates and light reach the buffer as given. The wrapper holds no state
 * beyond its delegate.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;

/**
 * Wraps a vertex consumer so every normal is replaced with one pointing
 * straight up, removing directional face shading.
 */
public final class FlatShadeVertexConsumer implements VertexConsumer {

    /**
     * Every call is forwarded here; it is not checked for null, so a null delegate fails on first
     * use.
     */
    private final VertexConsumer delegate;

    public FlatShadeVertexConsumer(VertexConsumer delegate) {
        this.delegate = delegate;
    }

    /**
     * The chaining methods return the delegate's own return value, not this wrapper, so a call
     * chained on that result goes straight to the returned object and skips the normal rewrite.
     */
    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return delegate.m_5483_(x, y, z);
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return delegate.m_6122_(r, g, b, a);
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return delegate.m_7421_(u, v);
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return delegate.m_7122_(u, v);
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return delegate.m_7120_(u, v);
    }

    /**
     * The incoming x, y and z are discarded, so every vertex gets the same upward normal and
     * shading that depends on the normal comes out equal on all faces.
     */
    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return delegate.m_5601_(0.0F, 1.0F, 0.0F);
    }

    // The normal matrix is ignored; the delegate gets the fixed upward normal.
    @Override
    public VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z) {
        return delegate.m_5601_(0.0F, 1.0F, 0.0F);
    }

    /**
     * Ending a vertex and the two default-color calls are forwarded unchanged.
     */
    @Override
    public void m_5752_() {
        delegate.m_5752_();
    }

    @Override
    public void m_7404_(int r, int g, int b, int a) {
        delegate.m_7404_(r, g, b, a);
    }

    @Override
    public void m_141991_() {
        delegate.m_141991_();
    }
}
