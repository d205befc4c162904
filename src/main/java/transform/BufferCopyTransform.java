/*
 * A Transform with two modes, picked by kind. Kind 0 returns the resource unchanged. Any other
 * kind reads the ByteBuffer reached through the resource and returns a new b0_2 built from those
 * bytes.
 */
package transform;

import imaging.cache.j;
import app.coroutines2.c1_2;
import ec.e0_2;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import lc.b0_2;
import pc.g_2;

public final class BufferCopyTransform implements Transform {
    /**
     * Shared kind-0 instance, which returns each resource as it is.
     */
    public static final BufferCopyTransform IDENTITY = new BufferCopyTransform(0);

    public final int kind;

    public BufferCopyTransform(int i) {
        this.kind = i;
    }

    @Override
    public final e0_2 apply(e0_2 resource, j options) {
        switch (this.kind) {
            case 0:
                return resource;
            default:
                byte[] bArr;
                // The read-only view has its own position and limit, so reading through it never
                // moves or changes the source buffer.
                ByteBuffer asReadOnlyBuffer = ((g_2) ((pc.b_2) resource.get()).a.b).a.d.asReadOnlyBuffer();
                AtomicReference atomicReference = xc.a_2.a;
                c1_2 backingArray;
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    backingArray = new c1_2(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
                } else {
                    backingArray = null;
                }
                // Reuse the backing array only when it covers the whole buffer
                if (backingArray != null && backingArray.a == 0 && backingArray.b == ((byte[]) backingArray.c).length) {
                    bArr = asReadOnlyBuffer.array();
                } else {
                    // A second view copies the limit. Its position is reset to 0 and limit bytes
                    // are read, so a buffer with limit 100 always gives a 100-byte array, wherever
                    // its position was. The cast to Buffer calls the base-class position method.
                    ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
                    byte[] bArr2 = new byte[asReadOnlyBuffer2.limit()];
                    ((Buffer) asReadOnlyBuffer2).position(0);
                    asReadOnlyBuffer2.get(bArr2);
                    bArr = bArr2;
                }
                // The new b0_2 wraps only the chosen array, and the input resource is left
                // unchanged.
                return new b0_2(bArr);
        }
    }
}
