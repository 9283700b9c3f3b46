package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;

import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * BufferUtils is a helper class for generating nio buffers from jme datatypes.
 */
public abstract class BufferUtils {
   
  /**
   * Chosen once when the class loads; every direct allocation below except allocateByteBuffer and
   * the DoubleBuffer clone uses the static helpers, not this allocator.
   */
  public static final EmptyMarker20 allocator;

  // The allocator class can be chosen with a system property; if it cannot be created, the direct allocator is used.
  static {
    Logger logger = BufferAllocatorLog.LOGGER;
    String property = System.getProperty("com.jme3.BufferAllocatorImplementation", DefaultBufferAllocator.class.getName());
    EmptyMarker20 created;
    try {
      // The named class needs a no-argument constructor and must be an EmptyMarker20; any failure,
      // including a failed cast, falls back to DirectBufferAllocator.
      created = (EmptyMarker20) Class.forName(property).getDeclaredConstructor().newInstance();
    } catch (Throwable e) {
      logger.log(Level.WARNING, "Unable to access {0}", property);
      created = new DirectBufferAllocator();
    }
    allocator = created;
    new ReferenceQueue<>();
    new ConcurrentHashMap<>();
  }

  /**
   * Clones a buffer.
   * 
   * @param buffer
   *          the buffer to clone
   * @return the cloned buffer
   */
  public static Buffer cloneBuffer(Buffer buffer) {
    // A null buffer matches no branch and throws UnsupportedOperationException, unlike
    // cloneByteBuffer and cloneFloatBuffer, which return null.
    if (buffer instanceof FloatBuffer){
      FloatBuffer other = (FloatBuffer) buffer;
      return cloneFloatBuffer(other);
    } else if (buffer instanceof ShortBuffer){
      ShortBuffer other = (ShortBuffer) buffer;
      // Rewinding copies from index 0 up to the limit, whatever the source position was;
      // afterwards the source position sits at its limit.
      other.rewind();

      // Direct sources get direct native-order clones and heap sources get heap clones; the clone
      // is not flipped, so its position ends at its limit.
      ShortBuffer clone = other.isDirect() ? allocateShortBuffer(other.limit()) : ShortBuffer.allocate(other.limit());
      clone.put(other);

      return clone;
    } else if (buffer instanceof ByteBuffer){
      ByteBuffer other = (ByteBuffer) buffer;
      return cloneByteBuffer(other);
    } else if (buffer instanceof IntBuffer){
      IntBuffer other = (IntBuffer) buffer;
      other.rewind();

      IntBuffer clone = other.isDirect() ? allocateIntBuffer(other.limit()) : IntBuffer.allocate(other.limit());
      clone.put(other);

      return clone;
    } else if (buffer instanceof DoubleBuffer){
      DoubleBuffer other = (DoubleBuffer) buffer;
      other.rewind();

      DoubleBuffer clone;
      if(other.isDirect()) {
        // Bytes needed: a limit of 10 doubles gives 10 * 8 = 80 bytes.
        final int c = other.limit() * (Double.SIZE / Byte.SIZE);
        final ByteBuffer bb = ByteBuffer.allocateDirect(c);
        bb.order(ByteOrder.nativeOrder());
        clone = bb.asDoubleBuffer();
        clone.clear();
      } else {
        clone = DoubleBuffer.allocate(other.limit());
      }
      clone.put(other);
      return clone;
    } else {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Clones a byte buffer.
   * 
   * @param buffer
   *          the buffer to clone
   * @return the cloned buffer
   */
  public static ByteBuffer cloneByteBuffer(ByteBuffer buffer) {
    if (buffer == null){
      return null;
    }

    buffer.rewind();

    ByteBuffer clone = buffer.isDirect() ? allocateByteBuffer(buffer.limit()) : ByteBuffer.allocate(buffer.limit());
    clone.put(buffer);

    return clone;
  }

  /**
   * Clones a float buffer.
   * 
   * @param buffer
   *          the buffer to clone
   * @return the cloned buffer
   */
  public static FloatBuffer cloneFloatBuffer(FloatBuffer buffer) {
    if (buffer == null){
      return null;
    }

    buffer.rewind();

    FloatBuffer clone = buffer.isDirect() ? allocateFloatBuffer(buffer.limit()) : FloatBuffer.allocate(buffer.limit());
    clone.put(buffer);

    return clone;
  }

  /**
   * Indices count vertices of three floats: fromIndex 2 reads floats 6 to 8. The buffer position
   * ends just past the destination vertex.
   */
  public static void copyVertex(FloatBuffer buffer, int fromIndex, int toIndex) {
    float[] vertex = new float[3];
    buffer.position(fromIndex * 3);
    buffer.get(vertex);
    buffer.position(toIndex * 3);
    buffer.put(vertex);
  }

  /**
   * Size is in bytes here; the other allocate methods take a count of elements.
   */
  public static ByteBuffer allocateByteBuffer(final int size) {
    final ByteBuffer bb = ByteBuffer.allocateDirect(size);
    bb.order(ByteOrder.nativeOrder());
    bb.clear();
    return bb;
  }

  public static FloatBuffer allocateFloatBuffer(final int size) {
    // Bytes needed: size 4 gives 16 bytes. A negative result makes allocateDirect throw
    // IllegalArgumentException.
    final int c = size * (Float.SIZE / Byte.SIZE);

    final ByteBuffer bb = ByteBuffer.allocateDirect(c);
    bb.order(ByteOrder.nativeOrder());
    final FloatBuffer fb = bb.asFloatBuffer();
    fb.clear();
    return fb;
  }

  public  static FloatBuffer createFloatBuffer(final float ... data) {
    if (data == null){
      return null;
    }

    // The returned buffer is flipped, ready to read from position 0 up to data.length.
    FloatBuffer buff = allocateFloatBuffer(data.length);
    buff.clear();
    buff.put(data);
    buff.flip();

    return buff;
  }

  public static FloatBuffer createVector2fBuffer(final Vector2f... data) {
    if (data == null){
      return null;
    }

    // Null elements are written as zeros so each vector keeps its index in the buffer.
    FloatBuffer buff = allocateFloatBuffer(2 * data.length);
    for (final Vector2f element : data){
      if(element != null) {
        buff.put(element.x).put(element.y);
      } else  {
        buff.put(0).put(0);
      }
    }
    buff.flip();

    return buff;
  }

  public static FloatBuffer createVector3fBuffer(final Vector3f ... data) {
    if (data == null)
      return null;

    FloatBuffer buff = allocateFloatBuffer(3 * data.length);
    for (final Vector3f element : data){
      if(element != null) {
        buff.put(element.x).put(element.y).put(element.z);
      } else  {
        buff.put(0).put(0).put(0);
      }
    }
    buff.flip();

    return buff;
  }

  public static IntBuffer allocateIntBuffer(final int size) {
    final int c = size * (Integer.SIZE / Byte.SIZE);

    final ByteBuffer bb = ByteBuffer.allocateDirect(c);
    bb.order(ByteOrder.nativeOrder());
    final IntBuffer ib = bb.asIntBuffer();
    ib.clear();
    return ib;
  }

  public static IntBuffer createIntBuffer(final int ... data) {
    if (data == null){
      return null;
    }

    IntBuffer buff = allocateIntBuffer(data.length);
    buff.clear();
    buff.put(data);
    buff.flip();

    return buff;
  }

  public static ShortBuffer allocateShortBuffer(final int size) {
    final int c = size * (Short.SIZE / Byte.SIZE);

    final ByteBuffer bb = ByteBuffer.allocateDirect(c);
    bb.order(ByteOrder.nativeOrder());
    final ShortBuffer ib = bb.asShortBuffer();
    ib.clear();
    return ib;
  }

  public static ShortBuffer createShortBuffer(final short ... data) {
    if (data == null){
      return null;
    }

    ShortBuffer buff = allocateShortBuffer(data.length);
    buff.clear();
    buff.put(data);
    buff.flip();

    return buff;
  }

  public static FloatBuffer allocateVector2fBuffer(final int size) {
    return allocateFloatBuffer(2 * size);
  }

  public static FloatBuffer allocateVector3fBuffer(final int size) {
    return allocateFloatBuffer(3 * size);
  }

  /**
   * Direct buffers cannot be freed explicitly; for a direct buffer only a
   * warning is printed.
   * 
   * @param buffer
   *            the buffer to destroy.
   */
  public static void destroyBuffer(final Buffer buffer) {
    // Heap buffers are ignored; a null buffer throws NullPointerException.
    if(!buffer.isDirect()) {
      return;
    }

    System.err.println("Warning destroyBuffer not supported");
  }

  /**
   * Callers must use the returned buffer, which may be a new object. Null gives a new buffer of
   * addCapacity floats.
   */
  public static FloatBuffer ensureCapacity(final int addCapacity, final FloatBuffer buffer) {
    if (buffer != null) {
      // Resetting the limit makes remaining() count all space past the position.
      buffer.limit(buffer.capacity());
    }
    if (buffer == null || buffer.remaining() < addCapacity) {
      final int oldPosition = buffer == null ? 0 : buffer.position();
      // Capacity 10, position 8, addCapacity 5: 2 floats remain, so a 13-float buffer is made, the
      // first 8 floats are copied and the position stays 8.
      final FloatBuffer result = allocateFloatBuffer(addCapacity + oldPosition);
      if (buffer != null) {
        buffer.flip();
        result.put(buffer);
        result.position(oldPosition);
      }
      return result;
    }
    return buffer;
  }

  /**
   * Sets the data contained in a <code>Vector3f</code> object to the three
   * floats of the given vertex index in the <code>FloatBuffer</code>. If the
   * vector is null, zeros are entered. Nothing happens if the buffer is null.
   *
   */
  public static void setInBuffer(final int index, final Vector3f vector, final FloatBuffer buf) {
    if (buf == null) {
      return;
    }
    // Absolute puts at index * 3; the buffer position does not change.
    final int i = index * 3;
    if (vector == null) {
      buf.put(i, 0);
      buf.put(i + 1, 0);
      buf.put(i + 2, 0);
      return;
    }
    buf.put(i, vector.x);
    buf.put(i + 1, vector.y);
    buf.put(i + 2, vector.z);
  }

  /**
   * Updates an object's value to match the three floats stored in the
   * buffer at the given vertex index.
   *
   */
  public static void populateFromBuffer(final int i, final Vector3f vector, final FloatBuffer buf) {
    // Absolute gets; the vector must not be null and the buffer position does not change.
    vector.x = buf.get(i * 3);
    vector.y = buf.get(i * 3 + 1);
    vector.z = buf.get(i * 3 + 2);
  }

  /**
   * Writes the data from a <code>ColorRGBA</code> into a
   * <code>FloatBuffer</code> at the given index.
   */
  public static void setInBuffer(final ColorRGBA color, final FloatBuffer buf, final int index) {
    // Relative puts with a stride of four floats; the position ends at index * 4 + 4.
    buf.position(index * 4);
    buf.put(color.r);
    buf.put(color.g);
    buf.put(color.b);
    buf.put(color.a);
  }

  /**
   * Updates an object's value to match the two floats stored in the
   * buffer at the given index.
   *
   */
  public static void populateFromBuffer(final Vector2f store, final FloatBuffer buf, final int i) {
    // Stride of two floats; absolute gets, so the buffer position does not change.
    store.x = buf.get(i * 2);
    store.y = buf.get(i * 2 + 1);
  }
}
