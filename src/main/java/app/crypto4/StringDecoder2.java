/*
 * Turns encoded strings back into text using static key tables that the static initializer fills.
 * decodeString undoes a pairwise table cipher over charKeyB, decodeChars builds each character
 * from charKeyA and longKey, and decodeByteString produces the method names both of them look up.
 * Helper routines are found by reflection through ReflectionCache and stored in its shared
 * methodCache under fixed integer ids, so each id is resolved on first use and then reused. The
 * index fields are counters that the decoders rewrite as they run, and some branch choices read
 * them.
 */
package app.crypto4;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import java.lang.reflect.Method;
import java.util.HashMap;

import decoder.state.CipherState;
import decoder.state.DecodeState;
import reflect.ReflectionCache;

/**
 * Holds only static state and static methods; callers pass an Object[] whose first slot receives
 * the decoded String instead of a return value.
 */
public final class StringDecoder2 {

/**
 * Seed character passed through a reflective helper in decodeString; the helper's result is the
 * row width of the key table, used as row * keyChar + column.
 */
public static char charKey;
/**
 * Table of step deltas that decodeByteString subtracts one after another; initByteKey replaces
 * this null before the rest of the static setup runs.
 */
public static byte[] byteKey = null;
/**
 * Passed as the third argument to the four-argument helper in decodeChars for every character.
 */
public static long longKey;
/**
 * Source characters for decodeChars, read starting from the caller's offset.
 */
public static char[] charKeyA;
/**
 * Key table read by decodeString; when non-null, each entry is mapped through a helper into a
 * local copy, and this field itself is left unchanged.
 */
public static char[] charKeyB;

/**
 * Each update adds a constant to one counter and stores the sum mod 128 in another, and the parity
 * of that sum picks between branches in some loops.
 */
public static int indexA;
public static int indexB;
public static int indexC;
public static int indexD;

static {
	// initByteKey runs first so byteKey is set, then the counters get their start values, then
	// initKeys fills the tables.
	initByteKey();
	StringDecoder2.indexA = 0;
	StringDecoder2.indexB = 1;
	StringDecoder2.indexC = 0;
	StringDecoder2.indexD = 1;
	initKeys();
	// The results of these framework calls are discarded; the last lines seed indexC from indexD,
	// e.g. indexD 1 gives 54 % 128 = 54.
	ViewConfiguration.getJumpTapTimeout();
	ExpandableListView.getPackedPositionForChild(0, 0);
	android.os.Process.myPid();
	int counter = StringDecoder2.indexD + 53;
	StringDecoder2.indexC = counter % 128;
	int parity = counter % 2;
}

// Decodes a string encrypted pairwise against a character table; the helpers are resolved reflectively and cached by id.
public static void decodeString(byte b, String str, int length, Object[] result) {
	// b is subtracted from each character copied through without the table, length is the number
	// of output characters (str must hold at least that many), and any throwable leaves through
	// rethrow at the end.
	try {
		char[] chars = str.toCharArray();
		CipherState cipherState = new CipherState();
		// Works on a local reference so the mapped copy built below replaces only the local, not
		// the shared table.
		char[] charKeyB2 = StringDecoder2.charKeyB;
		if (charKeyB2 != null) {
			int keyLength = charKeyB2.length;
			char[] chArr = new char[keyLength];
			for (int i = 0; i < keyLength; i++) {
				char c = charKeyB2[i];
				char decoded;
				try {
					// Each table entry goes to the helper cached under -1479020743 as an int; the
					// first call resolves the method and stores it in the shared cache so later
					// entries reuse it.
					Object[] args = {(int) c};
					HashMap cache = ReflectionCache.methodCache;
					Object method = cache.get(-1479020743);
					if (method == null) {
						method = ((Class) ReflectionCache.resolveClass((char) (View.MeasureSpec.getSize(0) + 16767),
								(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11,
								(KeyEvent.getMaxKeyCode() >> 16) + 603)).getMethod("", int.class);
						cache.put(-1479020743, method);
					}
					decoded = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					// An exception raised inside the helper arrives wrapped by Method.invoke, so
					// its cause is thrown instead; a failure with no cause, such as a lookup
					// error, is rethrown as is.
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				chArr[i] = decoded;
			}
			charKeyB2 = chArr;
		}
		// The seed goes through the same helper as the table entries; its result keyChar is the
		// row width for every table index computed below.
		char ch = StringDecoder2.charKey;
		char keyChar;
		try {
			Object[] args = {(int) ch};
			HashMap cache = ReflectionCache.methodCache;
			Object method = cache.get(-1479020743);
			if (method == null) {
				method = ((Class) ReflectionCache.resolveClass((char) (16767 - View.getDefaultSize(0, 0)),
						11 - (ViewConfiguration.getLongPressTimeout() >> 16),
						603 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("", int.class);
				cache.put(-1479020743, method);
			}
			keyChar = (Character) ((Method) method).invoke(null, args);
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			if (cause != null) {
				throw cause;
			}
			throw t;
		}
		// Pairs cover only an even count of characters; for an odd length the last character is
		// decoded on its own and the loop stops before it.
		char[] charArr = new char[length];
		int end;
		// An odd length picks 16 and the else branch; e.g. length 4 gives 18 and end = 4, covering
		// every character in pairs.
		if ((length % 2 != 0 ? 16 : 18) != 16) {
			end = length;
		} else {
			int counter = StringDecoder2.indexA + 79;
			StringDecoder2.indexB = counter % 128;
			if ((counter % 2 == 0 ? 66 : 17) != 17) {
				end = length + 75;
				charArr[end] = (char) (chars[end] / b);
			} else {
				// For odd parity the final character is shifted down by b, e.g. length 5 decodes
				// chars[4] here and leaves pairs 0-1 and 2-3 to the loop.
				end = length - 1;
				charArr[end] = (char) (chars[end] - b);
			}
		}
		if (end > 1) {
			// The cursor lives in cipherState because the reflective helpers receive that object
			// and read or change its fields.
			cipherState.position = 0;
			while (true) {
				int position = cipherState.position;
				if (position >= end) {
					break;
				}
				int counter = StringDecoder2.indexA + 119;
				StringDecoder2.indexB = counter % 128;
				// Both sides of the parity test load the same two characters into cipherState;
				// when they are equal the pair is just shifted down by b, e.g. b 3 turns 'dd' into
				// 'aa'.
				if (counter % 2 == 0 ? ((cipherState.firstChar = chars[position]) == (cipherState.secondChar = chars[position + 1]) ? 1 : 0) == 1
						: (cipherState.firstChar = chars[position]) == (cipherState.secondChar = chars[position + 1])) {
					charArr[position] = (char) (cipherState.firstChar - b);
					// Only the local moves here; the shared cursor advances by two at the bottom
					// of the loop.
					position++;
					charArr[position] = (char) (cipherState.secondChar - b);
				} else {
					HashMap cache;
					int pairValue;
					try {
						// The thirteen arguments follow the parameter types declared below:
						// Object, Object, int repeated four times, then a final Object, with
						// cipherState in every Object slot and keyChar in every int slot.
						Object[] args = new Object[13];
						args[12] = cipherState;
						args[11] = (int) keyChar;
						args[10] = cipherState;
						args[9] = cipherState;
						args[8] = (int) keyChar;
						args[7] = cipherState;
						args[6] = cipherState;
						args[5] = (int) keyChar;
						args[4] = cipherState;
						args[3] = cipherState;
						args[2] = (int) keyChar;
						args[1] = cipherState;
						args[0] = cipherState;
						cache = ReflectionCache.methodCache;
						// The row and column fields of cipherState read after this call are not
						// assigned anywhere in this method, so their values come from the helper
						// calls; this helper's name is itself produced by decodeByteString on
						// first lookup.
						Object method = cache.get(40444110);
						if (method == null) {
							float pointLength = PointF.length(0.0F, 0.0F);
							Class targetClass = (Class) ReflectionCache.resolveClass((char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
									19 - TextUtils.indexOf("", "", 0), TextUtils.getCapsMode("", 0, 0) + 74);
							byte b1 = (byte) 0;
							byte b2 = (byte) b1;
							Object[] nameHolder = new Object[1];
							decodeByteString(b1, b2, (byte) (b2 + 1), nameHolder);
							String methodName = (String) nameHolder[0];
							Class[] paramTypes = new Class[13];
							paramTypes[0] = Object.class;
							paramTypes[1] = Object.class;
							Class<Integer> intType = int.class;
							paramTypes[2] = intType;
							paramTypes[3] = Object.class;
							paramTypes[4] = Object.class;
							paramTypes[5] = intType;
							paramTypes[6] = Object.class;
							paramTypes[7] = Object.class;
							paramTypes[8] = intType;
							paramTypes[9] = Object.class;
							paramTypes[10] = Object.class;
							paramTypes[11] = intType;
							paramTypes[12] = Object.class;
							method = targetClass.getMethod(methodName, paramTypes);
							cache.put(40444110, method);
						}
						pairValue = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					int firstColumn = cipherState.firstColumn;
					// A result equal to the first column selects the case where a second helper,
					// id 1015986309, supplies the first table index and the second index is
					// computed inline.
					if ((pairValue == firstColumn ? 1 : 0) != 0) {
						int firstIndex;
						try {
							// Eleven arguments matching the types Object, Object, int, int,
							// Object, Object, int, int, Object, int, Object.
							Object[] args = new Object[11];
							args[10] = cipherState;
							args[9] = (int) keyChar;
							args[8] = cipherState;
							args[7] = (int) keyChar;
							args[6] = (int) keyChar;
							args[5] = cipherState;
							args[4] = cipherState;
							args[3] = (int) keyChar;
							args[2] = (int) keyChar;
							args[1] = cipherState;
							args[0] = cipherState;
							Object method = cache.get(1015986309);
							if (method == null) {
								char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
								int classLength = 19 - TextUtils.getTrimmedLength("");
								long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								Class targetClass = (Class) ReflectionCache.resolveClass(classKey, classLength,
										75
										- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
								byte b1 = (byte) 0;
								byte b2 = (byte) b1;
								Object[] nameHolder = new Object[1];
								decodeByteString(b1, b2, (byte) (b2 + 2), nameHolder);
								String methodName = (String) nameHolder[0];
								Class[] paramTypes = new Class[11];
								paramTypes[0] = Object.class;
								paramTypes[1] = Object.class;
								Class<Integer> intType = int.class;
								paramTypes[2] = intType;
								paramTypes[3] = intType;
								paramTypes[4] = Object.class;
								paramTypes[5] = Object.class;
								paramTypes[6] = intType;
								paramTypes[7] = intType;
								paramTypes[8] = Object.class;
								paramTypes[9] = intType;
								paramTypes[10] = Object.class;
								method = targetClass.getMethod(methodName, paramTypes);
								cache.put(1015986309, method);
							}
							firstIndex = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							Throwable cause = t.getCause();
							if (cause != null) {
								throw cause;
							}
							throw t;
						}
						// Row-major index, e.g. keyChar 5, secondRow 2 and firstColumn 3 give 2 *
						// 5 + 3 = 13.
						int secondIndex = cipherState.secondRow * keyChar + cipherState.firstColumn;
						int pos = cipherState.position;
						charArr[pos] = charKeyB2[firstIndex];
						charArr[pos + 1] = charKeyB2[secondIndex];
						int counter2 = StringDecoder2.indexB + 77;
						StringDecoder2.indexA = counter2 % 128;
						int parity = counter2 % 2;
					} else {
						int firstRow = cipherState.firstRow;
						int secondRow = cipherState.secondRow;
						// When both characters share a row, each column is replaced through s_2.b
						// with keyChar and written back to cipherState; the first output uses the
						// new second column and the second output the new first column.
						if (firstRow == secondRow) {
							int secondColumn = cipherState.secondColumn = s_2.b(cipherState.secondColumn, keyChar, 1, keyChar);
							int nextFirstColumn = cipherState.firstColumn = s_2.b(firstColumn, keyChar, 1, keyChar);
							int pos = cipherState.position;
							charArr[pos] = charKeyB2[firstRow * keyChar + secondColumn];
							charArr[pos + 1] = charKeyB2[secondRow * keyChar + nextFirstColumn];
						} else {
							// Otherwise each character is looked up at its own row and column as
							// they stand, e.g. keyChar 5, row 1 and column 4 give index 9.
							int secondIndex = secondRow * keyChar + cipherState.secondColumn;
							int pos = cipherState.position;
							charArr[pos] = charKeyB2[firstRow * keyChar + firstColumn];
							charArr[pos + 1] = charKeyB2[secondIndex];
						}
					}
				}
				// Advances by two whichever branch ran, and the loop exits once the cursor reaches
				// end.
				cipherState.position += 2;
			}
		}
		// The XOR pass covers all length characters, so the tail written before the loop is
		// included.
		for (int index = 0; index < length; index++) {
			int counter = StringDecoder2.indexA + 21;
			StringDecoder2.indexB = counter % 128;
			int parity = counter % 2;
			charArr[index] = (char)(charArr[index] ^ 13722);
		}
		String str2 = new String(charArr);
		int counter = StringDecoder2.indexA + 87;
		StringDecoder2.indexB = counter % 128;
		int parity = counter % 2;
		// The decoded text leaves through result[0]; the counter update just above only changes
		// indexB.
		result[0] = str2;
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

// Decodes a string whose characters are derived from charKeyA and the long key through reflectively resolved helpers.
public static void decodeChars(int length, int offset, char key, Object[] result) {
	// length is the number of characters produced, offset is where reading starts in charKeyA, and
	// key is passed as an int to every step. Work runs in two passes: a long per index first, then
	// those values narrowed to chars.
	try {
		DecodeState decodeState = new DecodeState();
		// decodeState.index is the cursor for both passes; apart from the resets to 0, only the
		// helper under id 678878028 can move it, so the loops rely on that call to advance.
		long[] values = new long[length];
		decodeState.index = 0;
		int counter = StringDecoder2.indexB + 93;
		StringDecoder2.indexA = counter % 128;
		int parity = counter % 2;
		while (true) {
			int index = decodeState.index;
			if (index < length) {
				int counter2 = StringDecoder2.indexA + 87;
				StringDecoder2.indexB = counter2 % 128;
				// The parity picks one of two copies of the step; they differ in how charKeyA is
				// indexed (offset >> index here, offset + index below) and in the framework calls
				// that feed class resolution.
				if (counter2 % 2 == 0) {
					char keyChar = charKeyA[offset >> index];
					long keyValue;
					HashMap cache;
					try {
						// The source character goes to the helper under 1220637918, which returns
						// a long.
						Object[] args = {(int) keyChar};
						cache = ReflectionCache.methodCache;
						Object method = cache.get(1220637918);
						if (method == null) {
							char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
							int classLength = 11 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
							float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							method = ((Class) ReflectionCache.resolveClass(classKey, classLength,
									(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 625))
									.getMethod("", int.class);
							cache.put(1220637918, method);
						}
						keyValue = (Long) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					long position = decodeState.index;
					long longKey2 = StringDecoder2.longKey;
					long decodedValue;
					try {
						// Arguments in the order long, long, long, int: the helper's long, the
						// current index, longKey and key; the result becomes values[index].
						Object[] args = new Object[4];
						args[3] = (int) key;
						args[2] = longKey2;
						args[1] = position;
						args[0] = keyValue;
						Object method = cache.get(951640209);
						if (method == null) {
							char classKey = (char) (18639 - TextUtils.indexOf("", "", 0, 0));
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							Class targetClass = (Class) ReflectionCache.resolveClass(classKey,
									(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 9,
									Color.argb(0, 0, 0, 0) + 206);
							byte b1 = (byte) 0;
							byte b2 = (byte) b1;
							Object[] nameHolder = new Object[1];
							decodeByteString(b1, b2, (byte) b2, nameHolder);
							String methodName = (String) nameHolder[0];
							Class[] paramTypes = new Class[4];
							Class<Long> longType = long.class;
							paramTypes[0] = longType;
							paramTypes[1] = longType;
							paramTypes[2] = longType;
							paramTypes[3] = int.class;
							method = targetClass.getMethod(methodName, paramTypes);
							cache.put(951640209, method);
						}
						decodedValue = (Long) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					values[index] = decodedValue;
					try {
						// Both arguments are decodeState; continue then restarts the loop, which
						// rereads decodeState.index.
						Object[] args = new Object[2];
						args[1] = decodeState;
						args[0] = decodeState;
						Object method = cache.get(678878028);
						if (method == null) {
							method = ((Class) ReflectionCache.resolveClass((char) (63915 - Color.red(0)),
									9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
									573 - TextUtils.getTrimmedLength("")))
									.getMethod("", Object.class, Object.class);
							cache.put(678878028, method);
						}
						((Method) method).invoke(null, args);
						continue;
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
				}
				// Odd-parity path reads charKeyA at offset + index, e.g. offset 10 and index 2
				// read entry 12, then runs the same three helper calls as the branch above.
				char keyChar = charKeyA[offset + index];
				HashMap cache;
				long keyValue;
				try {
					Object[] args = {(int) keyChar};
					cache = ReflectionCache.methodCache;
					Object method = cache.get(1220637918);
					if (method == null) {
						method = ((Class) ReflectionCache.resolveClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
								11 - ExpandableListView.getPackedPositionType(0L),
								View.resolveSizeAndState(0, 0, 0) + 625)).getMethod("", int.class);
						cache.put(1220637918, method);
					}
					keyValue = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				long position = decodeState.index;
				long longKey2 = StringDecoder2.longKey;
				long decodedValue;
				try {
					Object[] args = new Object[4];
					args[3] = (int) key;
					args[2] = longKey2;
					args[1] = position;
					args[0] = keyValue;
					Object method = cache.get(951640209);
					if (method == null) {
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						char classKey = (char) (18640 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
						int classLength = (byte) KeyEvent.getModifierMetaStateMask() + 11;
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						Class targetClass = (Class) ReflectionCache.resolveClass(classKey, classLength,
								206 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
						byte b1 = (byte) 0;
						byte b2 = (byte) b1;
						Object[] nameHolder = new Object[1];
						decodeByteString(b1, b2, (byte) b2, nameHolder);
						String methodName = (String) nameHolder[0];
						Class[] paramTypes = new Class[4];
						Class<Long> longType = long.class;
						paramTypes[0] = longType;
						paramTypes[1] = longType;
						paramTypes[2] = longType;
						paramTypes[3] = int.class;
						method = targetClass.getMethod(methodName, paramTypes);
						cache.put(951640209, method);
					}
					decodedValue = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				values[index] = decodedValue;
				try {
					Object[] args = new Object[2];
					args[1] = decodeState;
					args[0] = decodeState;
					Object method = cache.get(678878028);
					if (method == null) {
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						method = ((Class) ReflectionCache.resolveClass((char) (63914
								- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
								9 - KeyEvent.keyCodeFromString(""), View.MeasureSpec.makeMeasureSpec(0, 0) + 573))
								.getMethod("", Object.class, Object.class);
						cache.put(678878028, method);
					}
					((Method) method).invoke(null, args);
					continue;
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
			// Second pass narrows each stored long to a char, keeping its low 16 bits, e.g.
			// 0x10041 becomes 0x41.
			char[] chars = new char[length];
			decodeState.index = 0;
			while (true) {
				int decodeState_e = decodeState.index;
				// Ends once the cursor reaches length; with length 0 both loops exit at once and
				// result[0] gets a string of no characters.
				if ((decodeState_e < length ? 1 : 0) != 1) {
					result[0] = new String(chars);
					return;
				}
				chars[decodeState_e] = (char) (int) values[decodeState_e];
				// The same helper moves the cursor in this pass too.
				try {
					Object[] args = new Object[2];
					args[1] = decodeState;
					args[0] = decodeState;
					HashMap cache = ReflectionCache.methodCache;
					Object method = cache.get(678878028);
					if (method == null) {
						method = ((Class) ReflectionCache.resolveClass((char) (63915 - TextUtils.getOffsetAfter("", 0)), Color.red(0) + 9,
								TextUtils.lastIndexOf("", '0', 0, 0) + 574))
								.getMethod("", Object.class, Object.class);
						cache.put(678878028, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * Assigns the tables and seeds both decoders read; the static initializer calls it after the
 * counters get their start values.
 */
public static void initKeys() {
	charKeyA = new char[]{};
	StringDecoder2.longKey = 9100731822260256117L;
	charKeyB = new char[]{};
	charKey = 6169;
}

// Builds a string byte by byte, stepping down by the deltas stored in byteKey.
public static void decodeByteString(int count, short keyOffset, short start, Object[] result) {
	// Output length is count * 2 + 1 and the first byte is start * 2 + 97, e.g. count 0 and start
	// 1 give one byte of 99; byteKey is read from index 4 - keyOffset * 2.
	int length = count * 2 + 1;
	int value = start * 2 + 97;
	byte[] byteKey2 = StringDecoder2.byteKey;
	int keyIndex = 4 - keyOffset * 2;
	byte[] bArr = new byte[length];
	int last = length - 1;
	int pos;
	// With byteKey null the first value is lowered by the starting index and the index moves one
	// further; with count 0 the loop stores that byte and returns without reading byteKey.
	if (byteKey2 == null) {
		int next = keyIndex;
		next++;
		pos = 0;
		value = -keyIndex + value;
		keyIndex = next;
	} else {
		pos = 0;
	}
	// Each later byte is the previous value minus the next delta from byteKey, e.g. 99 and delta 2
	// give 97; the store keeps only the low 8 bits.
	while (true) {
		bArr[pos] = (byte) value;
		if (pos == last) {
			// The String(byte[], int) constructor uses the int as the high byte of every char, so
			// 0 maps each byte value 0-255 to the same code point.
			result[0] = new String(bArr, 0);
			return;
		}
		pos++;
		byte delta = byteKey2[keyIndex];
		keyIndex++;
		value = -delta + value;
	}
}

public static void initByteKey() {
	byteKey = new byte[] {};
}

// Lets checked throwables pass through methods that do not declare them.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The unchecked cast to T lets the compiler accept throwing any Throwable; at run time the
	// same object is thrown, and the RuntimeException return type only lets callers write throw
	// rethrow(...).
	throw (T) thrown;
}
}
