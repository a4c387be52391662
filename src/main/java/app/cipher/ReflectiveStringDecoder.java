package app.cipher;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.bundle.JsonObject;
import app.decode.CharCursor;
import reflect.ReflectionCache;

public final class ReflectiveStringDecoder implements CipherCallback {
	public static char keyA;
	public static char keyB;
	public static char keyC;
	public static char keyD;
	public static byte[] lookupBytes = null;
	public static int counterE;
	public static int counterF;
	public static int counterG;
	public static int counterH;

	static {
		initLookupBytes();
		counterE = 0;
		counterF = 1;
		counterG = 0;
		counterH = 1;
		initKeys();
		CdmaCellLocation.convertQuartSecToDecDegrees(0);
		counterH = (counterG + 29) % 128;
	}

	public static void decodeInto(int length, Object[] output) {
		try {
			counterE = (counterF + 41) % 128;
			char[] encoded = "".toCharArray();
			CharCursor cursor = new CharCursor();
			char[] result = new char[encoded.length];
			cursor.pos = 0;
			char[] pair = new char[2];
			outer:
			while (cursor.pos < encoded.length) {
				int pos = cursor.pos;
				pair[0] = encoded[pos];
				pos++;
				pair[1] = encoded[pos];
				int sum = 58224;
				counterF = (counterE + 111) % 128;
				int round = 0;
				// sixteen mixing rounds on each pair of chars
				while (true) {
					if (round >= 16) {
						int start = cursor.pos;
						result[start] = pair[0];
						result[start + 1] = pair[1];
						try {
							Object[] args = {cursor, cursor};
							HashMap methods = ReflectionCache.cache;
							Object method = methods.get(-1846073252);
							if (method == null) {
								char ownerKey = (char) (View.resolveSizeAndState(0, 0, 0) + 41901);
								long threadTime = SystemClock.currentThreadTimeMillis();
								Class owner = (Class) ReflectionCache.loadClass(ownerKey,
										Long.compare(threadTime, -1L) + 10, 492 - (android.os.Process.myTid() >> 22));
								byte zero = (byte) 0;
								byte one = (byte) (zero + 1);
								Object[] name = new Object[1];
								buildString(zero, one, (byte) (one - 1), name);
								method = owner.getMethod((String) name[0], Object.class, Object.class);
								methods.put(-1846073252, method);
							}
							((Method) method).invoke(null, args);
							continue outer;
						} catch (Throwable t) {
							Throwable cause = t.getCause();
							if (cause != null) {
								throw cause;
							}
							throw t;
						}
					}
					counterE = (counterF + 33) % 128;
					char right = pair[1];
					int mixedFirst = pair[0] + sum ^ (pair[0] << 4) + (char) (keyC ^ 0x4c446c1c98615feeL);
					int shiftedFirst = pair[0] >>> 5;
					char roundKeyFirst = keyD;
					HashMap methods;
					char mixedRight;
					try {
						Object[] args = {(int) right, mixedFirst, shiftedFirst, (int) roundKeyFirst};
						methods = ReflectionCache.cache;
						Object method = methods.get(1422750166);
						if (method == null) {
							long threadTime = SystemClock.currentThreadTimeMillis();
							Class owner = (Class) ReflectionCache.loadClass((char) (Long.compare(threadTime, -1L) - 1),
									10 - View.resolveSize(0, 0), View.combineMeasuredStates(0, 0) + 376);
							byte zero = (byte) 0;
							Object[] name = new Object[1];
							buildString(zero, zero, zero, name);
							method = owner.getMethod((String) name[0], int.class, int.class, int.class, int.class);
							methods.put(1422750166, method);
						}
						mixedRight = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					pair[1] = mixedRight;
					char left = pair[0];
					int mixedSecond = pair[1] + sum ^ (pair[1] << 4) + (char) (keyA ^ 0x4c446c1c98615feeL);
					int shiftedSecond = pair[1] >>> 5;
					char roundKeySecond = keyB;
					char mixedLeft;
					try {
						Object[] args = {(int) left, mixedSecond, shiftedSecond, (int) roundKeySecond};
						Object method = methods.get(1422750166);
						if (method == null) {
							char ownerKey = (char) Color.alpha(0);
							long uptime = SystemClock.elapsedRealtime();
							Class owner = (Class) ReflectionCache.loadClass(ownerKey,
									Long.compare(uptime, 0L) + 9,
									(ViewConfiguration.getDoubleTapTimeout() >> 16) + 376);
							byte zero = (byte) 0;
							Object[] name = new Object[1];
							buildString(zero, zero, zero, name);
							method = owner.getMethod((String) name[0], int.class, int.class, int.class, int.class);
							methods.put(1422750166, method);
						}
						mixedLeft = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					pair[0] = mixedLeft;
					sum -= 40503;
					round++;
				}
			}
			output[0] = new String(result, 0, length);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public final String getLabel() {
		int next = counterH + 63;
		counterG = next % 128;
		Object decoded;
		if (next % 2 != 0) {
			int length = TextUtils.lastIndexOf("", 'B', 1) * 98;
			Object[] out = new Object[1];
			decodeInto(length, out);
			decoded = out[0];
		} else {
			int length = TextUtils.lastIndexOf("", '0', 0) + 13;
			Object[] out = new Object[1];
			decodeInto(length, out);
			decoded = out[0];
		}
		String s = ((String) decoded).intern();
		int exit = counterG + 99;
		counterH = exit % 128;
		if (exit % 2 != 0) {
			return s;
		}
		throw null;
	}

	public static void initKeys() {
		keyB = (char) 0x927F;
		keyC = (char) 0x7CF1;
		keyD = (char) 0xB466;
		keyA = (char) 0xD6ED;
	}

	public static void buildString(short shift, byte offset, int length, Object[] out) {
		int count = length * 3 + 1;
		int current = offset * 4 + 116;
		byte[] source = lookupBytes;
		int pos = 3 - shift * 4;
		byte[] result = new byte[count];
		int last = count - 1;
		int written = 0;
		// without a table the text starts from the position instead of the fixed seed
		if (source == null) {
			current = pos - last;
		}
		while (true) {
			pos++;
			result[written] = (byte) current;
			if (written == last) {
				out[0] = new String(result, 0);
				return;
			}
			byte step = source[pos];
			written++;
			current -= step;
		}
	}

	public static void initLookupBytes() {
		lookupBytes = new byte[]{};
	}

	@Override
	public final void setState(JsonObject o) {
		counterH = (counterG + 107) % 128;
	}

	@Override
	public final void attach(CipherCallback callback) {
		int next = counterG + 13;
		counterH = next % 128;
		if (next % 2 != 0) {
			return;
		}
		throw null;
	}

	@Override
	public final JsonObject getState() {
		int reduced = counterH = (counterG + 121) % 128;
		counterG = (reduced + 87) % 128;
		return null;
	}

	@Override
	public final boolean equals(Object obj) {
		int current = counterH;
		counterG = (current + 73) % 128;
		boolean result = obj instanceof ReflectiveStringDecoder;
		int next = current + 105;
		counterG = next % 128;
		if (next % 2 == 0) {
			return result;
		}
		throw null;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
