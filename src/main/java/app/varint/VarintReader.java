package app.varint;

import failures.DataFailure;
import failures.FormatFailure;
import failures.ParseFailure;
import failures.ReadFailure;
import failures.TrackFailure;
import failures.ValidationFailure;

import java.io.EOFException;
import java.io.InterruptedIOException;

import androidx.media3.extractor.ExtractorInput;

/**
 Класс чтения чисел, упакованных в VarInt.
 Длина числа определяется по первому установленному старшему биту первого байта.
 */

public final class VarintReader {

	/**
	 * Masks run from the top bit down. The index of the first set bit, plus one, is the byte
	 * length, so a first byte of 0x40 gives length 2.
	 */
	public static final long[] lengthMasks = { 128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L };
	public int state;
	public int length;
	public final byte[] buffer = new byte[8];

	/**
	 Расшифровка числа из байтов.
	 @param bytes - входящие данные.
	 @param length - размер, необходимый для декодирования.
	 @param maskAtFirst - флаг снятия маркера длины с первого байта.
	 */
	public static long decodeVarint(final byte[] bytes, final int length, final boolean maskAtFirst) {
		// Example: bytes 0x41 0x02 with length 2 and masking give 0x01, then 0x01 << 8 | 0x02 =
		// 258.
		long number = bytes[0] & 255L;
		if (maskAtFirst) {
			number &= ~lengthMasks[length - 1];
		}

	for(int i = 1; i < length; ++i) {
		number = number << 8 | (long)(bytes[i] & 255);
	}

	return number;
}

	/**
	 Чтение числа VarInt из потока.
	 @param input - поток входящих данных.
	 @param readOnlyFirstByte - флаг, передаваемый при чтении первого байта.
	 @param maskAtFirst - флаг снятия маркера длины с первого байта.
	 @param maxLength - максимально допустимая длина числа.
	 @return значение; -1, если первый байт не прочитан; -2, если длина больше maxLength.
	 */
	public final long readVarint(ExtractorInput input, boolean readOnlyFirstByte, boolean maskAtFirst, int maxLength) throws DataFailure, FormatFailure, ParseFailure, ReadFailure, TrackFailure, ValidationFailure, EOFException, InterruptedIOException {
		// State 1 means the first byte and the length are already known. If readFully throws, the
		// state stays 1, and the next call reads only the remaining bytes into buffer from index
		// 1.
		if (this.state == 0) {
			if (!input.tryRead(this.buffer, 0, 1, readOnlyFirstByte)) {
				return -1L;
			}

			int firstByte = this.buffer[0] & 255;
			int foundLength;
			int index = 0;

			while (true) {
				if (index >= 8) {
					foundLength = -1;
					break;
				}

				if (((long)firstByte & lengthMasks[index]) != 0L) {
					foundLength = index + 1;
					break;
				}

				++index;
			}
			this.length = foundLength;
			// A zero first byte has no marker bit, so it cannot start a VarInt.
			if (foundLength == -1) {
				throw new IllegalStateException("No valid varint length mask found");
			}
			this.state = 1;
		}

		if (this.length > maxLength) {
			// The first byte has already been consumed when -2 is returned.
			this.state = 0;
			return -2L;
		} else {
			if (this.length != 1) {
				input.readFully(this.buffer, 1, this.length - 1);
			}

			this.state = 0;
			return decodeVarint(this.buffer, this.length, maskAtFirst);
		}
	}
}
