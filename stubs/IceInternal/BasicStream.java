// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The byte encoding of requests and replies: little-endian numbers, sizes in one byte (or 255 and an
 * int), UTF-8 strings, encapsulations (int size including the 6-byte header, then the encoding
 * version 1.0) and slices (int size including itself).
 */
public final class BasicStream
{
    private final Ice.Communicator _communicator;
    private byte[] _buf;
    private int _size;
    private int _pos;
    private final Deque<Integer> _writeStarts = new ArrayDeque<Integer>();
    private final Deque<Integer> _readEnds = new ArrayDeque<Integer>();

    public BasicStream(Ice.Communicator communicator)
    {
        _communicator = communicator;
        _buf = new byte[64];
    }

    public BasicStream(Ice.Communicator communicator, byte[] data)
    {
        _communicator = communicator;
        _buf = data.clone();
        _size = data.length;
    }

    public byte[] toByteArray()
    {
        return Arrays.copyOf(_buf, _size);
    }

    public boolean isEmpty()
    {
        return _size == 0;
    }

    private void expand(int n)
    {
        if(_size + n > _buf.length)
        {
            _buf = Arrays.copyOf(_buf, Math.max(_buf.length * 2, _size + n));
        }
    }

    private void need(int n)
    {
        int end = _readEnds.isEmpty() ? _size : _readEnds.peek();
        if(n < 0 || _pos + n > end)
        {
            // Throws a plain MarshalException for a short buffer, where Ice raises its subclass
            // UnmarshalOutOfBoundsException, so code that catches that subclass does not see it
            // here.
            throw new Ice.MarshalException("unmarshal out of bounds");
        }
    }

    public void writeBlob(byte[] v)
    {
        expand(v.length);
        System.arraycopy(v, 0, _buf, _size, v.length);
        _size += v.length;
    }

    public byte[] readBlob(int n)
    {
        need(n);
        byte[] v = Arrays.copyOfRange(_buf, _pos, _pos + n);
        _pos += n;
        return v;
    }

    /** The bytes left, up to the end of the encapsulation being read. */
    public byte[] readRest()
    {
        return readBlob((_readEnds.isEmpty() ? _size : _readEnds.peek()) - _pos);
    }

    public void writeByte(byte v)
    {
        expand(1);
        _buf[_size++] = v;
    }

    public byte readByte()
    {
        need(1);
        return _buf[_pos++];
    }

    /** Reads an enumerator: one byte below the enumeration's size. */
    public byte readByte(int limit)
    {
        byte v = readByte();
        if(v < 0 || v >= limit)
        {
            throw new Ice.MarshalException("enumerator out of range");
        }
        return v;
    }

    public void writeBool(boolean v)
    {
        writeByte(v ? (byte)1 : (byte)0);
    }

    public boolean readBool()
    {
        return readByte() != 0;
    }

    public void writeInt(int v)
    {
        expand(4);
        for(int i = 0; i < 4; ++i)
        {
            _buf[_size++] = (byte)(v >>> (8 * i));
        }
    }

    public int readInt()
    {
        need(4);
        int v = 0;
        for(int i = 0; i < 4; ++i)
        {
            v |= (_buf[_pos++] & 0xff) << (8 * i);
        }
        return v;
    }

    public void writeLong(long v)
    {
        writeInt((int)v);
        writeInt((int)(v >>> 32));
    }

    public long readLong()
    {
        long lo = readInt() & 0xffffffffL;
        return lo | ((long)readInt() << 32);
    }

    public void writeDouble(double v)
    {
        writeLong(Double.doubleToLongBits(v));
    }

    public double readDouble()
    {
        return Double.longBitsToDouble(readLong());
    }

    public void writeSize(int v)
    {
        if(v < 255)
        {
            writeByte((byte)v);
        }
        else
        {
            writeByte((byte)-1);
            writeInt(v);
        }
    }

    public int readSize()
    {
        int v = readByte() & 0xff;
        if(v == 255)
        {
            v = readInt();
            if(v < 0)
            {
                throw new Ice.MarshalException("negative size");
            }
        }
        return v;
    }

    /** Reads a sequence size and checks that the elements, each at least minSize bytes, can be there. */
    public int readAndCheckSeqSize(int minSize)
    {
        int sz = readSize();
        need(sz * minSize);
        return sz;
    }

    /** A null string goes out as the empty string. */
    public void writeString(String v)
    {
        byte[] b = v == null ? new byte[0] : v.getBytes(StandardCharsets.UTF_8);
        writeSize(b.length);
        writeBlob(b);
    }

    public String readString()
    {
        return new String(readBlob(readSize()), StandardCharsets.UTF_8);
    }

    public void writeStringSeq(String[] v)
    {
        writeSize(v == null ? 0 : v.length);
        for(int i = 0; v != null && i < v.length; ++i)
        {
            writeString(v[i]);
        }
    }

    public String[] readStringSeq()
    {
        String[] v = new String[readAndCheckSeqSize(1)];
        for(int i = 0; i < v.length; ++i)
        {
            v[i] = readString();
        }
        return v;
    }

    public void writeByteSeq(byte[] v)
    {
        writeSize(v == null ? 0 : v.length);
        if(v != null)
        {
            writeBlob(v);
        }
    }

    public byte[] readByteSeq()
    {
        return readBlob(readSize());
    }

    /** A proxy is its identity (empty name: null proxy), facet and endpoint ("" when it goes through a router). */
    public void writeProxy(Ice.ObjectPrx v)
    {
        if(v == null)
        {
            writeString("");
            writeString("");
            return;
        }
        // The facet goes out as one string and the endpoint as one more, where the Ice 1.0
        // encoding writes the facet as a sequence, then the mode, the secure flag and an endpoint
        // list or adapter id, so these bytes do not match Ice's.
        Reference r = ((Ice.ObjectPrxHelperBase)v).__reference();
        writeString(r.identity.name);
        writeString(r.identity.category);
        writeString(r.facet);
        writeString(r.endpoint == null ? "" : r.endpoint);
    }

    public Ice.ObjectPrx readProxy()
    {
        Ice.Identity id = new Ice.Identity(readString(), readString());
        if(id.name.length() == 0)
        {
            return null;
        }
        String facet = readString();
        String endpoint = readString();
        Ice.ObjectPrxHelperBase proxy = new Ice.ObjectPrxHelperBase();
        proxy.__setup(new Reference(_communicator, id, facet, endpoint.length() == 0 ? null : endpoint));
        return proxy;
    }

    public void startWriteEncaps()
    {
        _writeStarts.push(_size);
        writeInt(0);
        writeByte((byte)1);
        writeByte((byte)0);
    }

    public void endWriteEncaps()
    {
        int start = _writeStarts.pop();
        patchInt(start, _size - start);
    }

    public void startReadEncaps()
    {
        int start = _pos;
        int sz = readInt();
        if(sz < 6)
        {
            throw new Ice.MarshalException("bad encapsulation size");
        }
        need(sz - 4);
        byte major = readByte();
        // The minor version is read and ignored, so any minor passes; Ice throws
        // UnsupportedEncodingException for a minor above 0 or a major other than 1.
        readByte();
        if(major != 1)
        {
            throw new Ice.MarshalException("unsupported encoding");
        }
        _readEnds.push(start + sz);
    }

    /** Every byte of the encapsulation must have been read. */
    public void endReadEncaps()
    {
        int end = _readEnds.pop();
        if(_pos != end)
        {
            throw new Ice.MarshalException("encapsulation not fully read: " + (end - _pos) + " bytes left");
        }
    }

    public void skipEmptyEncaps()
    {
        int sz = readInt();
        if(sz < 6)
        {
            throw new Ice.MarshalException("bad encapsulation size");
        }
        _pos += sz - 4;
        if(_pos > _size)
        {
            throw new Ice.MarshalException("unmarshal out of bounds");
        }
    }

    public void writeTypeId(String id)
    {
        // Writes the id as a bare string; Ice writes a flag first and, once an id has been sent in
        // the stream, an index in place of the string.
        writeString(id);
    }

    public String readTypeId()
    {
        return readString();
    }

    public void startWriteSlice()
    {
        _writeStarts.push(_size);
        writeInt(0);
    }

    public void endWriteSlice()
    {
        int start = _writeStarts.pop();
        patchInt(start, _size - start);
    }

    public void startReadSlice()
    {
        int start = _pos;
        int sz = readInt();
        need(sz - 4);
        _readEnds.push(start + sz);
    }

    public void endReadSlice()
    {
        _pos = _readEnds.pop();
    }

    /** A user exception: its Java class, then its members. */
    public void writeUserException(Ice.UserException ex)
    {
        // Starts with the Java class name, where Ice writes a usesClasses flag and then slices
        // headed by Slice type ids.
        writeString(ex.getClass().getName());
        ex.__write(this);
    }

    public Ice.UserException readUserException()
    {
        String type = readString();
        Ice.UserException ex;
        try
        {
            ex = (Ice.UserException)Class.forName(type).getDeclaredConstructor().newInstance();
        }
        catch(ReflectiveOperationException | ClassCastException e)
        {
            throw new Ice.UnknownUserException(type, e);
        }
        ex.__read(this);
        return ex;
    }

    private void patchInt(int at, int v)
    {
        for(int i = 0; i < 4; ++i)
        {
            _buf[at + i] = (byte)(v >>> (8 * i));
        }
    }
}
