/*
 * Input stream with absolute seeking. The stream is marked at construction with the largest read
 * limit. A backward seek resets to that mark and skips forward, while a forward seek skips only
 * the gap.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends OrderedDataInputStream
{
	public SeekableByteOrderedDataInputStream(InputStream in)
	{
		super(in);
		if(!in.markSupported())
		{
			Logger2.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
			throw null;
		}
		stream.mark(Integer.MAX_VALUE);
	}
	
	public void seek(long position) throws IOException
	{
		// Example: at offset 10, seek(4) resets and skips 4 bytes, while seek(25) skips 15.
		if(offset > position)
		{
			offset = 0;
			stream.reset();
		}
		else
		{
			position -= (long) offset;
		}
		
		skipFully((int) position);
	}
	
	public SeekableByteOrderedDataInputStream(byte[] bytes)
	{
		super(bytes);
		stream.mark(Integer.MAX_VALUE);
	}
}
