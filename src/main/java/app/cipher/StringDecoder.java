package app.cipher;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.bundle.JsonObject;
import app.decode.DecodeState;
import reflect.ReflectionCache;

public final class StringDecoder implements CipherCallback {
	public static char[] lookupChars;
	public static long seedLong;
	public static byte[] keyBytes = null;
	public static int counterA;
	public static int counterB;
	public static int counterC;
	public static int counterD;

	static {
		initKeyBytes();
		counterA = 0;
		counterB = 1;
		counterC = 0;
		counterD = 1;
		initLookup();
		TypedValue.complexToFraction(0, 0.0F, 0.0F);
		SystemClock.currentThreadTimeMillis();
		Color.red(0);
		int next = counterD + 59;
		counterC = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	@Override
	public final String getLabel() {
		try {
			int next = counterD + 85;
			counterC = next % 128;
			int length = AndroidCharacter.getMirror('0') - 23;
			int offset = TextUtils.getOffsetBefore("", 0);
			char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 21578);
			Object[] output = new Object[1];
			DecodeState state = new DecodeState();
			long[] stored = new long[length];
			state.index = 0;
			// each entry is unmasked through reflectively resolved, cached methods
			while (state.index < length) {
				int index = state.index;
				int step = counterA + 115;
				counterB = step % 128;
				char lookup = lookupChars[offset + index];
				HashMap methods;
				long value;
				try {
					Object[] args = {(int) lookup};
					methods = ReflectionCache.cache;
					Object method = methods.get(1220637918);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
								(ViewConfiguration.getTouchSlop() >> 8) + 11,
								625 - View.resolveSizeAndState(0, 0, 0))).getMethod("", int.class);
						methods.put(1220637918, method);
					}
					value = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				long keyed;
				try {
					Object[] args = {value, (long) state.index, seedLong, (int) key};
					Object method = methods.get(951640209);
					if (method == null) {
						char ownerKey = (char) (View.MeasureSpec.getMode(0) + 18639);
						float scrollFriction = ViewConfiguration.getScrollFriction();
						Class owner = (Class) ReflectionCache.loadClass(ownerKey,
								(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9,
								Drawable.resolveOpacity(0, 0) + 206);
						byte seed = (byte) 0;
						int count = seed * 3 + 1;
						int current = 97 - seed * 2;
						int pos = 3 - seed * 4;
						byte[] source = keyBytes;
						byte[] nameBytes = new byte[count];
						int last = count - 1;
						int written = -1;
						// without a table the name starts from the position instead of the fixed seed
						if (source == null) {
							current = pos + last;
						}
						while (true) {
							pos++;
							written++;
							nameBytes[written] = (byte) current;
							if (written == last) {
								break;
							}
							current += source[pos];
						}
						method = owner.getMethod(new String(nameBytes, 0), long.class, long.class, long.class, int.class);
						ReflectionCache.cache.put(951640209, method);
					}
					keyed = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				stored[index] = keyed;
				try {
					Object[] args = {state, state};
					HashMap advanceMethods = ReflectionCache.cache;
					Object method = advanceMethods.get(678878028);
					if (method == null) {
						char ownerKey = (char) (63915 - KeyEvent.keyCodeFromString(""));
						long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						method = ((Class) ReflectionCache.loadClass(ownerKey,
								10 - Long.compare(actionTimeout, 0L),
								Drawable.resolveOpacity(0, 0) + 573)).getMethod("", Object.class, Object.class);
						advanceMethods.put(678878028, method);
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

			char[] chars = new char[length];
			state.index = 0;
			while (true) {
				int index = state.index;
				if (index >= length) {
					output[0] = new String(chars);
					String label = ((String) output[0]).intern();
					int exit = counterC + 125;
					counterD = exit % 128;
					if (exit % 2 == 0) {
						int trap = 5 / 0;
					}
					return label;
				}
				int step = counterB + 43;
				counterA = step % 128;
				chars[index] = (char) stored[index];
				try {
					Object[] args = {state, state};
					HashMap advanceMethods = ReflectionCache.cache;
					Object method = advanceMethods.get(678878028);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 63915),
								9 - TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "") + 573))
								.getMethod("", Object.class, Object.class);
						advanceMethods.put(678878028, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				step = counterB + 65;
				counterA = step % 128;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public static void initLookup() {
		lookupChars = new char[]{};
		seedLong = 1421267963796560244L;
	}

	public static void initKeyBytes() {
		keyBytes = new byte[]{};
	}

	@Override
	public final void setState(JsonObject stateObj) {
		counterC = (counterD + 87) % 128;
	}

	@Override
	public final void attach(CipherCallback callback) {
		int next = counterD + 97;
		counterC = next % 128;
		if (next % 2 == 0) {
			return;
		}
		throw null;
	}

	@Override
	public final JsonObject getState() {
		int current = counterC;
		int next = current + 125;
		counterD = next % 128;
		if (next % 2 == 0) {
			int trap = 27 / 0;
		}
		current += 3;
		counterD = current % 128;
		return null;
	}

	@Override
	public final boolean equals(Object obj) {
		int next = counterC + 67;
		int reduced = next % 128;
		counterD = reduced;
		boolean even = next % 2 == 0;
		boolean equal = obj instanceof StringDecoder;
		if (!even) {
			reduced += 5;
			counterC = reduced % 128;
			if (reduced % 2 == 0) {
				return equal;
			}
			throw null;
		}
		throw null;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
