package com.billing.sdkplus.encoding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 编码
 */
public abstract class TextEncoder {

	private void encodeBufferFromBytes(byte aBuffer[], OutputStream aStream)
			throws IOException {
		InputStream inStream;
		inStream = new ByteArrayInputStream(aBuffer);
		encodeBufferStream(inStream, aStream);
	}

	/**
	 * The backing array is reused only when it spans the whole buffer and all of it remains. The
	 * position is then moved to the limit, so either branch leaves the buffer fully consumed.
	 */
	private static byte[] toByteArray(ByteBuffer aBuffer) {
		// Use the backing array if possible, otherwise copy the remaining bytes.
		byte[] byteArray;
		if (aBuffer.hasArray()
				&& (byteArray = aBuffer.array()).length == aBuffer.capacity()
				&& byteArray.length == aBuffer.remaining()) {
			// Use byte array, but do bookkeeping like
			// ByteBuffer.get(byte[]).
			((Buffer) aBuffer).position(aBuffer.limit());
		} else {
			byteArray = null;
		}
		if (byteArray == null) {
			byteArray = new byte[aBuffer.remaining()];
			aBuffer.get(byteArray);
		}
		return byteArray;
	}

	private void encodeFromBuffer(ByteBuffer aBuffer,
			OutputStream aStream) throws IOException {
		encodeFromBytes(toByteArray(aBuffer), aStream);
	}

	private static void noopTwo() {
	}

	/**
	 * Input is read in 57-byte blocks and encoded in 3-byte atoms; the last atom of a short block
	 * gets 1 or 2 bytes. A newline is written only after a full block. So 60 bytes give 19 atoms,
	 * a newline, then 1 atom. An exact multiple of 57 still ends with a newline.
	 */
	private void encodeLines(InputStream inStream, OutputStream outStream)
			throws IOException {
		int i, inLen;
		// 57 bytes per line, 3 bytes per atom
		byte[] inBuf = new byte[57];
		// This must run before printNewline, which writes through the stream set here.
		setOutput(outStream);
		while (true) {
			inLen = readBlock(inStream, inBuf);
			if (inLen == 0)
				break;
			for (i = 0; i < inLen; i += 3) {
				if ((i + 3) <= inLen) {
					encodeAtom(outStream, inBuf, i, 3);
				} else {
					encodeAtom(outStream, inBuf, i, (inLen - i));
				}
			}
			if (inLen < 57)
				break;
			printNewline();
		}
	}

	/**
	 * Translate a byte array to a string of multiple lines. The last line has
	 * no trailing newline.
	 * 
	 * @param data
	 *            the byte array to encode.
	 * 
	 * @return the encoded string.
	 */
	private String encodeToString(byte[] data) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(data);
		try {
			encodeLines(inStream, outStream);
			// The output is decoded as ISO-8859-1, so every byte maps to exactly one char.
			return outStream.toString("8859_1");
		} catch (Exception e) {
			// Any exception, including one from encodeAtom, is rethrown as an Error, so callers
			// see no checked exception.
			throw new Error("CharacterEncoder.encode internal error");
		}
	}

	protected abstract int getBytesPerLine();

	protected abstract int getBytesPerAtom();

	/**
	 * Encode a byte array and write it to an output stream.
	 * 
	 * @param data
	 *            The data to encode.
	 * @param outStream
	 *            The output stream to write to.
	 */
	private void encodeFromBytes(byte data[], OutputStream outStream)
			throws IOException {
		InputStream inStream = new ByteArrayInputStream(data);
		encodeLines(inStream, outStream);
	}

	/**
	 * Encode the contents of the ByteBuffer line by line, each line ending
	 * with a newline, and return the encoded <code>String</code>.
	 * 
	 * @param data
	 *            the ByteBuffer to encode.
	 * 
	 * @return the encoded string.
	 */
	private String encodeBufferToString(ByteBuffer data) {
		return encodeBufferToString(toByteArray(data));

	}

	private String encodeBufferToString(byte data[]) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(data);
		try {
			encodeBufferStream(inStream, outStream);
		} catch (Exception e) {
			throw new Error("CharacterEncoder.encodeBuffer internal error");
		}

		// This uses the platform default charset, unlike encodeToString.
		return outStream.toString();

	}

	protected abstract void encodeAtom(OutputStream outStream, byte[] data, int offset,
			int len) throws IOException;

	/**
	 * A newline follows every block, including the last one, and empty input writes nothing. For
	 * example, 60 bytes give two lines, each ending in a newline.
	 */
	private void encodeBufferStream(InputStream inStream, OutputStream outStream)
			throws IOException {
		int i, inLen;
		// 57 bytes per line, 3 bytes per atom
		byte[] inBuf = new byte[57];
		setOutput(outStream);
		while (true) {
			inLen = readBlock(inStream, inBuf);
			if (inLen == 0)
				break;
			for (i = 0; i < inLen; i += 3) {
				if ((i + 3) <= inLen) {
					encodeAtom(outStream, inBuf, i, 3);
				} else {
					encodeAtom(outStream, inBuf, i, (inLen - i));
				}
			}
			printNewline();
			if (inLen < 57)
				break;
		}
	}

	/**
	 * Encode the contents of the ByteBuffer into the output stream, each line
	 * ending with a newline.
	 * 
	 * @param in
	 *            the ByteBuffer to encode.
	 * @param out
	 *            the output stream to write to.
	 */
	private void encodeBufferToStream(ByteBuffer in, OutputStream out)
			throws IOException {
		byte[] array = toByteArray(in);
		encodeBufferStream(new ByteArrayInputStream(array), out);
	}

	/**
	 * The buffer is filled until it is full or the stream ends. The method returns 0 only at end
	 * of stream, and callers treat a short count as the final block.
	 */
	private static int readBlock(InputStream inStream, byte aBuffer[])
			throws IOException {
		int i, c;
		for (i = 0; i < aBuffer.length; i++) {
			if ((c = inStream.read()) != -1) {
				aBuffer[i] = (byte) c;
			} else
				break;
		}
		return i;
	}

	/**
	 * Encode the contents of the ByteBuffer as a <Code>String</Code>.
	 */
	private String encodeByteBufferToString(ByteBuffer in) {
		return encodeToString(toByteArray(in));
	}

	private PrintStream printStream;

	private static void noopOne() {
	}

	private void setOutput(OutputStream outStream) {
		printStream = new PrintStream(outStream);
	}

	private void printNewline() {
		printStream.println();
	}

}
