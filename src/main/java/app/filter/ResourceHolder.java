/*
 * Wraps a UrlSigner built from a string and serves it through the Provider accessors, with
 * Settings2.INSTANCE as descriptor, Defaults.INSTANCE as decoder and null as label. Each accessor,
 * equals and toString steps the shared static counters counterC and counterD, and the parity of
 * the sum decides whether the call returns or throws, so outcomes depend on the order of earlier
 * calls. decode turns an encoded string into text through two helper methods found by reflection
 * and cached, and toString uses it for its field labels.
 */
package app.filter;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.net2.Reader;
import app.net2.UrlSigner;
import app.strings3.Settings2;
import app.strings3.StringSource;
import codec.state.DecodeState4;
import image.decode.Defaults;
import image.decode.FileDecoder;
import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

public final class ResourceHolder implements Provider {
	/**
	 * XOR mask for decode, combined there with a fixed constant. It is set by initKey in the
	 * static initializer, before any decode call.
	 */
	public static long key;
	/**
	 * Bytes that decodeName adds step by step to build method names. They are filled by
	 * initKeyBytes.
	 */
	public static byte[] keyBytes = null;
	/**
	 * Masked with 5 in decode to form the decodeName arguments for the second helper lookup.
	 */
	public static int seed;
	/**
	 * counterA and counterB are stepped by decode, and counterC and counterD by the accessors,
	 * equals and toString. Each is kept below 128 by taking the sum modulo 128.
	 */
	public static int counterA;
	public static int counterB;
	public static int counterC;
	public static int counterD;
	/**
	 * Set once in the constructor, and equals compares holders by this field alone.
	 */
	public final UrlSigner source;

	static {
		// Key bytes and seed are set first, then the counters and the key, so all are ready before
		// the first decode.
		seed = 0;
		initKeyBytes();
		counterA = 0;
		counterB = 1;
		counterC = 0;
		counterD = 1;
		initKey();
		ExpandableListView.getPackedPositionChild(0L);
		// counterC is 0 here, so step is 113 and counterD becomes 113. The odd step skips the
		// throwing branch.
		int step = counterC + 113;
		counterD = step % 128;
		if ((step % 2 == 0 ? 89 : 66) == 89) {
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	public ResourceHolder(String value) {
		// Each holder owns a new UrlSigner made from value.
		source = new UrlSigner(value);
	}

	// Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0].
	public static void decode(String encoded, int offset, Object[] out) {
		// Any failure, including an unwrapped reflective cause, leaves through rethrow without
		// being wrapped.
		try {
			char[] chars = encoded.toCharArray();
			DecodeState4 state = new DecodeState4();
			state.key = offset;
			int length = chars.length;
			// The first pass fills values with one masked long per input character, and the second
			// pass narrows them to chars.
			long[] values = new long[length];
			state.index = 0;
			while (true) {
				int index = state.index;
				// The loop rereads state.index on each pass, so it ends only as the second
				// reflective helper moves the index forward.
				if (index < chars.length) {
					int step = counterA + 33;
					counterB = step % 128;
					int parity = step % 2;
					char current = chars[index];
					HashMap cache;
					long value;
					try {
						Object[] args = new Object[3];
						args[2] = state;
						args[1] = state;
						args[0] = (int) current;
						cache = ReflectionCache.methods;
						// Reflective helpers are cached in ReflectionCache.methods under fixed
						// integer keys, so the class load and name building run only on the first
						// lookup for each key.
						Object method = cache.get(562386246);
						if (method == null) {
							Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 25433),
									TextUtils.indexOf("", "") + 10, 366 - (ViewConfiguration.getTapTimeout() >> 16));
							byte first = (byte) 0;
							byte second = (byte) first;
							Object[] name = new Object[1];
							decodeName(first, second, (byte) second, name);
							method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
							cache.put(562386246, method);
						}
						// The first helper maps the character code, together with the shared
						// state, to a long.
						value = (Long) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						// Method.invoke wraps helper exceptions in InvocationTargetException, so
						// the cause is thrown instead and callers see the helper's own exception.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Each result is XORed with key XORed with a fixed constant, so changing key
					// changes every decoded character.
					values[index] = value ^ (key ^ 0x6f99d1bb7da6b69bL);
					try {
						Object[] args = new Object[2];
						args[1] = state;
						args[0] = state;
						Object method = cache.get(1412173112);
						if (method == null) {
							char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
							int nameLength = TextUtils.lastIndexOf("", '0') + 12;
							float minVolume = AudioTrack.getMinVolume();
							Class owner = (Class) ReflectionCache.loadClass(classKey, nameLength,
									(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 481);
							// seed is 35, and 35 & 5 is 1, so first is 1 and second is 0.
							byte first = (byte) (seed & 5);
							byte second = (byte) (first - 1);
							Object[] name = new Object[1];
							decodeName(first, second, (byte) second, name);
							method = owner.getMethod((String) name[0], Object.class, Object.class);
							cache.put(1412173112, method);
						}
						((Method) method).invoke(null, args);
						continue;
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
				char[] result = new char[length];
				state.index = 0;
				int step = counterA + 39;
				counterB = step % 128;
				int parity = step % 2;
				while (true) {
					int position = state.index;
					if (position < chars.length) {
						int next = counterA + 15;
						counterB = next % 128;
						int nextParity = next % 2;
						// Narrowing the long to char keeps only its low 16 bits.
						result[position] = (char) (int) values[position];
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							HashMap cache = ReflectionCache.methods;
							Object method = cache.get(1412173112);
							if (method == null) {
								Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
										(ViewConfiguration.getWindowTouchSlop() >> 8) + 11,
										TextUtils.indexOf("", "", 0) + 481);
								byte first = (byte) (seed & 5);
								byte second = (byte) (first - 1);
								Object[] name = new Object[1];
								decodeName(first, second, (byte) second, name);
								method = owner.getMethod((String) name[0], Object.class, Object.class);
								cache.put(1412173112, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						int after = counterB + 9;
						counterA = after % 128;
						int afterParity = after % 2;
						continue;
					}
					// The text is handed back through out[0] because the method returns nothing.
					out[0] = new String(result);
					return;
				}
			}
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	@Override
	public final boolean equals(Object other) {
		// Example: with counterD at 1, step is 62 and counterC becomes 62. A non-null other then
		// gives next 181 and counterD 53, and the odd value leads on to the class check.
		int counter = counterD;
		int step = counter + 61;
		int next = step % 128;
		counterC = next;
		int parity = step % 2;
		if (this == other) {
			counter += 63;
			counterC = counter % 128;
			int counterParity = counter % 2;
			return true;
		}
		if ((other != null ? 0 : 1) == 0) {
			next += 119;
			counterD = next % 128;
			if ((next % 2 == 0 ? 84 : 1) == 84) {
				other.getClass();
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			Class otherClass = other.getClass();
			// Classes must be identical. Two holders are then equal when their source fields are
			// equal under Objects.equals, which also counts two null fields as equal.
			if ((ResourceHolder.class != otherClass ? 0 : 1) == 1) {
				ResourceHolder holder = (ResourceHolder) other;
				boolean equals = Objects.equals(source, holder.source);
				int after = counterD + 113;
				counterC = after % 128;
				int afterParity = after % 2;
				return equals;
			}
		}
		// Null and objects of any other class are unequal.
		return false;
	}

	@Override
	public final String toString() {
		// Builds the text from three decoded labels, each followed by the string form of the
		// settings, the signer and the defaults, and closes it with '}'.
		StringBuilder builder = new StringBuilder();
		int settingsKey = (ViewConfiguration.getTouchSlop() >> 8) + 54667;
		int one = 1;
		Object[] settingsLabel = new Object[1];
		decode("",
				settingsKey, settingsLabel);
		StringBuilder withSettings = builder.append(((String) settingsLabel[0]).intern()).append(getSettings().toString());
		int sourceKey = 61211 - (ViewConfiguration.getScrollBarSize() >> 8);
		Object[] sourceLabel = new Object[1];
		decode("", sourceKey, sourceLabel);
		StringBuilder withSource = withSettings.append(((String) sourceLabel[0]).intern()).append(getSourceField().toString());
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		int defaultsKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16476;
		Object[] defaultsLabel = new Object[1];
		decode("", defaultsKey, defaultsLabel);
		String text = withSource.append(((String) defaultsLabel[0]).intern()).append(getDefaults().toString()).append('}').toString();
		int step = counterD + 45;
		counterC = step % 128;
		// The text is returned only when counterD + 45 is even.
		if ((step % 2 == 0 ? 0 : one) == 0) {
			return text;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public static Settings2 getSettings() {
		// Returns the shared Settings2 instance. Its counter steps change only counterC.
		int step = counterD + 67;
		counterC = step % 128;
		int parity = step % 2;
		Settings2 settings = Settings2.INSTANCE;
		int next = counterD + 83;
		counterC = next % 128;
		int nextParity = next % 2;
		return settings;
	}

	public static void initKey() {
		key = 1770155975488814177L;
	}

	public static Defaults getDefaults() {
		// Sets counterD from counterC, then counterC from the new counterD, and returns the shared
		// Defaults instance.
		int step = counterC + 103;
		counterD = step % 128;
		int parity = step % 2;
		Defaults defaults = Defaults.INSTANCE;
		int next = counterD + 5;
		counterC = next % 128;
		int nextParity = next % 2;
		return defaults;
	}

	public static void initKeyBytes() {
		// The seed set here feeds the seed & 5 argument in decode.
		keyBytes = new byte[]{};
		seed = 35;
	}

	// Builds a reflective method name from the key bytes and stores it in out[0].
	public static void decodeName(short base, byte lengthKey, short offsetKey, Object[] out) {
		// The arguments set the start value (122 - base * 55), the name length (1 - lengthKey * 3)
		// and the first index into keyBytes (3 - offsetKey * 4). With lengthKey 0 the name has one
		// byte and keyBytes is never read.
		byte[] bytes = keyBytes;
		int value = 122 - base * 55;
		int length = 1 - lengthKey * 3;
		int position = 3 - offsetKey * 4;
		byte[] name = new byte[length];
		int index = -1;
		int last = length - 1;
		if (bytes == null) {
			value += last;
			index = -1;
		}
		// Each pass writes the running value, then adds the next key byte, so each name byte is
		// the start value plus the sum of the key bytes read so far.
		while (true) {
			index++;
			position++;
			name[index] = (byte) value;
			if (index == last) {
				// The hibyte constructor sets the high byte of each char to zero, so each name
				// byte becomes one char in the range 0 to 255.
				out[0] = new String(name, 0);
				return;
			}
			value += bytes[position];
		}
	}

	@Override
	public final Reader getSource() {
		// Returns the signer only when counterD + 87 is even. Either way, counterC is overwritten
		// twice.
		int step = counterD + 9;
		counterC = step % 128;
		int parity = step % 2;
		UrlSigner signer = getSourceField();
		int next = counterD + 87;
		counterC = next % 128;
		if ((next % 2 != 0 ? 55 : 11) != 55) {
			return signer;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public final UrlSigner getSourceField() {
		// Both steps start from the counterC value read on entry, so counterD ends as counterC +
		// 57 modulo 128.
		int counter = counterC;
		int step = counter + 73;
		counterD = step % 128;
		int parity = step % 2;
		UrlSigner signer = source;
		int next = counter + 57;
		counterD = next % 128;
		int nextParity = next % 2;
		return signer;
	}

	@Override
	public final String getLabel() {
		int counter = counterD;
		// Returns null only when counterD + 89 is even.
		int step = counter + 89;
		counterC = step % 128;
		if ((step % 2 != 0 ? 1 : 0) != 0) {
			try {
				int invalid = 52 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		counter += 21;
		counterC = counter % 128;
		int parity = counter % 2;
		return null;
	}

	@Override
	public final FileDecoder getDecoder() {
		// Returns Defaults.INSTANCE only when counterC + 57 is odd and then counterC + 87 is odd,
		// where the second sum uses counterC as getDefaults left it.
		int step = counterC + 57;
		counterD = step % 128;
		int parity = step % 2;
		int one = 1;
		if ((parity == 0 ? 0 : 1) == 1) {
			Defaults defaults = getDefaults();
			int next = counterC + 87;
			counterD = next % 128;
			if ((next % 2 != 0 ? 0 : one) != 0) {
				try {
					int invalid = 63 / 0;
					return defaults;
				} catch (Throwable e) {
					throw e;
				}
			}
			return defaults;
		}
		getDefaults();
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final StringSource getDescriptor() {
		// Returns Settings2.INSTANCE only when counterD + 59 is even. getSettings has changed
		// counterC but not counterD.
		int step = counterD + 47;
		counterC = step % 128;
		int parity = step % 2;
		Settings2 settings = getSettings();
		int next = counterD + 59;
		counterC = next % 128;
		if ((next % 2 != 0 ? 54 : 96) != 54) {
			return settings;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked generic cast lets any Throwable, checked ones included, leave decode
		// without a throws clause. The RuntimeException return type lets callers write throw
		// rethrow(error).
		throw (T) thrown;
	}
}
