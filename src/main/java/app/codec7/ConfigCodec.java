/*
 * Converts between a JsonObject and a Codes value for SyncCache: readEntry builds a Codes from
 * JSON and write turns one back into JSON, and both handle the same thirteen fields in the same
 * order. Every JSON key, and every error message readEntry can raise, is produced at run time by
 * decodeString or decodeBytes from static key material. Those decoders reach helper methods
 * through reflection, loaded and cached by ReflectionCache. The static initializer must fill
 * tableBytes and then the key fields before any decoding, because decodeName reads tableBytes and
 * the two decoders read keyLong, keyInt, keyChar, dataBytes, offsetA, offsetB and keyMask. The
 * static counters seqA to seqD, and Codes.flowA and flowB, are stepped modulo 128 as the methods
 * run, and the parity of a step decides which branch is taken.
 */
package app.codec7;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.decode.DecodeState2;
import app.decode.DecodeState3;
import app.device.AppUtils;
import app.filter.ResourceHolder;
import app.model.Codes;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import reflect.ReflectionCache;

/**
 * SyncCache subclass whose readEntry, write and reset overrides are the entry points; every other
 * method and field is static decoding support shared by those three overrides.
 */
public final class ConfigCodec extends SyncCache {
    /**
     * Key material for decodeString: keyLong, keyInt and keyChar are each XORed with the same long
     * constant and folded into every output character; initDefaults sets them.
     */
    public static long keyLong;
    public static int keyInt;
    public static char keyChar;
    /**
     * Used by decodeBytes twice: as the second argument of the reflective call that picks a
     * dataBytes entry for a derived count, and inside both start-position formulas.
     */
    public static int keyMask;
    /**
     * offsetA is passed to the first reflective lookup in decodeBytes and is also added into a
     * derived character count; offsetB is handed to the reflective call that produces the first
     * character.
     */
    public static int offsetA;
    public static int offsetB;
    /**
     * Encoded bytes read by decodeBytes, whose loop walks them downward from a computed position,
     * XORing each byte with the low byte of a long constant.
     */
    public static byte[] dataBytes;
    /**
     * Byte deltas summed by decodeName; decodeString also passes entry 2, and decodeBytes the
     * array length, as decodeName arguments, so this must be filled before any decoding.
     */
    public static byte[] tableBytes;

    /**
     * Step counters shared by the methods of this class: each update adds a positive constant to
     * one counter and stores the sum modulo 128 into another, so after the 0 and 1 seeds they stay
     * within 0 to 127.
     */
    public static int seqA;
    public static int seqB;
    public static int seqC;
    public static int seqD;

    /**
     * Reads one Codes from json: for each field it derives decode arguments from framework return
     * values, decodes and interns the key name, and reads the value with the accessor that matches
     * the field's type. Three string values are mapped to enums through AppUtils.enumByValue, and
     * a null mapping aborts with a LoadException whose message is decoded the same way. Any
     * throwable, checked or not, leaves through sneakyThrow as it is.
     */
    @Override
    public final Object readEntry(JsonObject json) {
        try {
            // Advances seqD from seqC by 67 modulo 128; for example seqC 0 gives seqD 67.
            int entryStep = seqC + 67;
            seqD = entryStep % 128;
            int entryParity = entryStep % 2;
            // The salt and seed for the alignment key come from framework calls; decodeString
            // writes the decoded name into alignName[0], and intern() returns the canonical
            // instance of that string.
            char alignKey = (char) (1140 - (ViewConfiguration.getTouchSlop() >> 8));
            int alignSeed = -1917390969 - ExpandableListView.getPackedPositionChild(0L);
            Object[] alignName = new Object[1];
            decodeString(alignKey, alignSeed, "", "", alignName);
            // Alignment is the only field read directly as an enum here, through getEnumOrNull
            // with Codes.Align.class; write emits a null value when getAlign() is null.
            Codes.Align align = json.getEnumOrNull(Codes.Align.class, ((String) alignName[0]).intern());
            char colorKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
            int colorSeed = View.getDefaultSize(0, 0);
            Object[] colorName = new Object[1];
            decodeString(colorKey, colorSeed, "", "", colorName);
            // color is read with getString, as are bgColor and arrowColor further down; every
            // other text field goes through optStringOrNull.
            String color = json.getString(((String) colorName[0]).intern());
            char fontKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            int fontSeed = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            Object[] fontName = new Object[1];
            decodeString(fontKey, fontSeed, "", "", fontName);
            String font = json.optStringOrNull(((String) fontName[0]).intern());
            char fontColorKey = (char) TextUtils.getCapsMode("", 0, 0);
            int fontColorSeed = -1860355207 - ImageFormat.getBitsPerPixel(0);
            Object[] fontColorName = new Object[1];
            decodeString(fontColorKey, fontColorSeed, "", "", fontColorName);
            String fontColor = json.optStringOrNull(((String) fontColorName[0]).intern());
            char bgColorKey = (char) (2771 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            // The sign of elapsedRealtimeNanos, as -1, 0 or 1 from the nested ternary, is added
            // into the seed for the background colour key.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Declared early so that it stays null when no margin string is present; the margin
            // block below is the only place that assigns it.
            Codes.Padding margins = null;
            Object[] bgColorName = new Object[1];
            decodeString(bgColorKey,
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1571278799,
                    "", "", bgColorName);
            String bgColor = json.getString(((String) bgColorName[0]).intern());
            float maxVolume = AudioTrack.getMaxVolume();
            // The padding key comes from decodeBytes, which takes five numeric arguments rather
            // than a salt and seed; the sign of AudioTrack.getMaxVolume() is folded into the
            // shift.
            short paddingShift = (short) (34 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            int paddingSeed = (ViewConfiguration.getTapTimeout() >> 16) - 352386151;
            byte paddingMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int paddingStart = TextUtils.indexOf("", "", 0, 0) + 398181327;
            int paddingLookup = -119 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] paddingName = new Object[1];
            decodeBytes(paddingShift, paddingSeed, paddingMask, paddingStart, paddingLookup, paddingName);
            String padding = json.optStringOrNull(((String) paddingName[0]).intern());
            char bgAssetKey = (char) TextUtils.getOffsetBefore("", 0);
            int bgAssetSeed = -242540700 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] bgAssetName = new Object[1];
            decodeString(bgAssetKey, bgAssetSeed, "", "", bgAssetName);
            String bgAssetValue = json.optStringOrNull(((String) bgAssetName[0]).intern());
            // A non-null asset string is wrapped in a ResourceHolder; write later turns the holder
            // back into a string through getSourceField().getUrl().
            ResourceHolder bgAsset = bgAssetValue != null ? new ResourceHolder(bgAssetValue) : null;
            short attrShift = (short) (11 - ExpandableListView.getPackedPositionChild(0L));
            int attrSeed = -352386151 - View.MeasureSpec.getSize(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            byte attrMask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int attrStart = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 398181344;
            int attrLookup = -119 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] attrName = new Object[1];
            decodeBytes(attrShift, attrSeed, attrMask, attrStart, attrLookup, attrName);
            // The font attribute is optional, but a value that is present must map to a
            // Codes.AttrRef or loading stops.
            String fontAttr = json.optStringOrNull(((String) attrName[0]).intern());
            Codes.AttrRef attrRef;
            // The 46/2 selector reduces to a null test: a null fontAttr leaves attrRef null
            // without touching the counters or calling the enum lookup.
            if ((fontAttr != null ? 46 : 2) != 46) {
                attrRef = null;
            } else {
                // Steps seqC from seqD by 71 modulo 128 before the lookup; for example seqD 67
                // gives 138, stored as 10.
                int attrStep = seqD + 71;
                seqC = attrStep % 128;
                if (attrStep % 2 != 0) {
                    Codes.AttrRef ignoredRef = AppUtils.enumByValue(Codes.AttrRef.class, fontAttr);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // AppUtils.enumByValue maps the raw string to an AttrRef; a null return is treated
                // as an invalid value and reported through a LoadException carrying a decoded
                // message.
                attrRef = AppUtils.enumByValue(Codes.AttrRef.class, fontAttr);
                if (attrRef == null) {
                    // The salt of the error text comes from the sign of a packed list position,
                    // the same -1, 0 or 1 idiom used for the other decode arguments.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char attrErrorKey = (char) (-1
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    int attrErrorSeed = 48 - AndroidCharacter.getMirror('0');
                    Object[] attrErrorText = new Object[1];
                    decodeString(attrErrorKey, attrErrorSeed, "", "", attrErrorText);
                    String message = ((String) attrErrorText[0]).intern();
                    throw new LoadException(message);
                }
            }
            char colorAttrKey = (char) (57350 - ExpandableListView.getPackedPositionGroup(0L));
            int colorAttrSeed = AndroidCharacter.getMirror('0') - 48;
            Object[] colorAttrName = new Object[1];
            decodeString(colorAttrKey, colorAttrSeed, "", "", colorAttrName);
            String colorAttr = json.optStringOrNull(((String) colorAttrName[0]).intern());
            Codes.ColorRef colorRef;
            // Same rule as the font attribute: an absent value gives a null colorRef, and a value
            // that AppUtils.enumByValue maps to null raises LoadException.
            if (colorAttr != null) {
                colorRef = AppUtils.enumByValue(Codes.ColorRef.class, colorAttr);
                if (colorRef == null) {
                    // This error text is decoded by decodeBytes in its five-argument form; the
                    // sign of the process CPU time feeds the seed.
                    short colorErrorShift = (short) (-79 - AndroidCharacter.getMirror('0'));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int colorErrorSeed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 352386195;
                    byte colorErrorMask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int colorErrorStart = ExpandableListView.getPackedPositionType(0L) + 398181377;
                    int colorErrorLookup = Color.rgb(0, 0, 0) + 16777097;
                    Object[] colorErrorText = new Object[1];
                    decodeBytes(colorErrorShift, colorErrorSeed, colorErrorMask, colorErrorStart, colorErrorLookup,
                            colorErrorText);
                    String message = ((String) colorErrorText[0]).intern();
                    throw new LoadException(message);
                }
            } else {
                colorRef = null;
            }
            // Margins use decodeBytes for both the key and the error text, and the value is
            // resolved as a Codes.Padding constant.
            short marginShift = (short) (62 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            int marginSeed = -352386153 - ImageFormat.getBitsPerPixel(0);
            byte marginMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int marginStart = 398181363 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int marginLookup = -119 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] marginName = new Object[1];
            decodeBytes(marginShift, marginSeed, marginMask, marginStart, marginLookup, marginName);
            String margin = json.optStringOrNull(((String) marginName[0]).intern());
            // The 27/20 selector is a null test on margin: only a present string is looked up,
            // otherwise margins keeps its earlier null.
            if ((margin != null ? 27 : 20) != 20) {
                margins = AppUtils.enumByValue(Codes.Padding.class, margin);
                if (margins == null) {
                    short marginErrorShift = (short) (-33 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    int marginErrorSeed = TextUtils.indexOf("", "") - 352386194;
                    byte marginErrorMask = (byte) View.MeasureSpec.getMode(0);
                    int marginErrorStart = (byte) KeyEvent.getModifierMetaStateMask() + 398181398;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int marginErrorLookup = -119
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] marginErrorText = new Object[1];
                    decodeBytes(marginErrorShift, marginErrorSeed, marginErrorMask, marginErrorStart,
                            marginErrorLookup, marginErrorText);
                    String message = ((String) marginErrorText[0]).intern();
                    throw new LoadException(message);
                }
            }
            char spacingKey = (char) (TextUtils.indexOf("", "") + 38173);
            int spacingSeed = -1 - ImageFormat.getBitsPerPixel(0);
            Object[] spacingName = new Object[1];
            decodeString(spacingKey, spacingSeed, "", "", spacingName);
            // letterSpacing is read as a nullable Long through getLongOrNull, and write puts the
            // same Long object back.
            Long letterSpacing = json.getLongOrNull(((String) spacingName[0]).intern());
            char borderKey = (char) (AndroidCharacter.getMirror('0') - 48);
            int borderSeed = KeyEvent.getDeadChar(0, 0);
            Object[] borderName = new Object[1];
            decodeString(borderKey, borderSeed, "", "", borderName);
            String borderColor = json.optStringOrNull(((String) borderName[0]).intern());
            short arrowShift = (short) (View.combineMeasuredStates(0, 0) - 3);
            int arrowSeed = -352386151 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            byte arrowMask = (byte) TextUtils.getCapsMode("", 0, 0);
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            int arrowStart = 398181370 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
            int arrowLookup = View.MeasureSpec.getSize(0) - 119;
            Object[] arrowName = new Object[1];
            decodeBytes(arrowShift, arrowSeed, arrowMask, arrowStart, arrowLookup, arrowName);
            // arrowColor is the last field and, like color and bgColor, is read with getString.
            String arrowColor = json.getString(((String) arrowName[0]).intern());
            // Argument order must match the Codes constructor: align, color, font, fontColor,
            // bgColor, padding, bgAsset, attrRef, colorRef, margins, letterSpacing, borderColor,
            // arrowColor.
            Codes codes = new Codes(align, color, font, fontColor, bgColor, padding,
                    bgAsset, attrRef, colorRef, margins, letterSpacing, borderColor,
                    arrowColor);
            // Two counter steps on exit: seqC takes (seqD + 119) % 128, then seqD takes that plus
            // 35, modulo 128; for example seqD 3 gives seqC 122 and then seqD 29.
            int doneStep = seqD + 119;
            int doneSeq = seqC = doneStep % 128;
            int doneParity = doneStep % 2;
            int finalStep = doneSeq + 35;
            seqD = finalStep % 128;
            int finalParity = finalStep % 2;
            return codes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serializes a Codes into a new JsonObject, putting the thirteen entries in the order
     * readEntry reads them: enum-typed values as their getValue() strings, the asset as its URL,
     * and null for an absent alignment, asset or reference. The body is nested inside successive
     * parity checks on Codes.flowA and flowB and on seqC and seqD, with the return in the
     * innermost branch. object must be a Codes, or the cast throws ClassCastException.
     */
    @Override
    public final JsonObject write(Object object) {
        int entryStep = seqD + 21;
        seqC = entryStep % 128;
        int entryParity = entryStep % 2;
        Codes holder = (Codes) object;
        JsonObject jsonObject = new JsonObject();
        // Key for the alignment entry; a null alignment is written as a null value, not left out.
        char alignKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1140);
        int alignSeed = -1917390968 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] alignName = new Object[1];
        decodeString(alignKey, alignSeed, "", "", alignName);
        jsonObject.put(((String) alignName[0]).intern(),
                holder.getAlign() != null ? holder.getAlign().getValue() : null);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char colorKey = (char) (1
                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        int colorSeed = TextUtils.indexOf("", '0', 0, 0) + 1;
        Object[] colorName = new Object[1];
        decodeString(colorKey, colorSeed, "", "", colorName);
        String colorField = ((String) colorName[0]).intern();
        // Codes.flowA and flowB are counters on Codes that this method steps: ((x | k) << 1) - (x
        // ^ k) equals x + k, for example x 5 and k 0xf give 30 - 10 = 20.
        int colorSeq = Codes.flowA;
        int colorStep = ((colorSeq | 0xf) << 1) - (colorSeq ^ 0xf);
        Codes.flowB = colorStep % 128;
        int colorParity = colorStep % 2;
        // The plain text fields and letterSpacing are read as fields of Codes, while alignment,
        // asset and the three references go through getters.
        String color = holder.color;
        // Uses the same identity with 0x2f, again from colorSeq, so flowB ends as (flowA + 47) %
        // 128 and the earlier 15-step result is overwritten.
        int colorCheck = ((colorSeq | 0x2f) << 1) - (colorSeq ^ 0x2f);
        Codes.flowB = colorCheck % 128;
        if ((colorCheck % 2 == 0 ? 1 : 0) != 0) {
            try {
                int zero = 23 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        jsonObject.put(colorField, color);
        char fontKey = (char) Color.blue(0);
        int fontSeed = AndroidCharacter.getMirror('0') - 48;
        Object[] fontName = new Object[1];
        decodeString(fontKey, fontSeed, "", "", fontName);
        String fontField = ((String) fontName[0]).intern();
        // flowB becomes (flowA + 99) % 128, and an odd step enters the branch that holds the rest
        // of the serialization.
        int fontStep = Codes.flowA + 99;
        Codes.flowB = fontStep % 128;
        if ((fontStep % 2 == 0 ? 0 : 1) != 0) {
            jsonObject.put(fontField, holder.font);
            char fontColorKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int fontColorSeed = Color.blue(0) - 1860355206;
            Object[] fontColorName = new Object[1];
            decodeString(fontColorKey, fontColorSeed, "", "", fontColorName);
            String fontColorField = ((String) fontColorName[0]).intern();
            int fontColorSeq = Codes.flowA;
            // (x ^ k) + ((x & k) << 1) is another form of x + k: the XOR gives the sum without
            // carries and the shifted AND adds the carries back.
            int fontColorStep = (fontColorSeq ^ 0x29) + ((fontColorSeq & 0x29) << 1);
            Codes.flowB = fontColorStep % 128;
            String fontColor;
            // Both branches read holder.fontColor; the parity of flowA + 41 only decides which
            // branch runs.
            if ((fontColorStep % 2 == 0 ? 0 : 1) != 0) {
                fontColor = holder.fontColor;
            } else {
                fontColor = holder.fontColor;
                try {
                    int zero = 24 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // flowB is recomputed from the saved fontColorSeq, so it depends on flowA alone and
            // not on the step just above.
            int fontColorCheck = ((fontColorSeq | 0x51) << 1) - (fontColorSeq ^ 0x51);
            Codes.flowB = fontColorCheck % 128;
            int fontColorParity = fontColorCheck % 2;
            jsonObject.put(fontColorField, fontColor);
            char bgColorKey = (char) (2771 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            int bgColorSeed = -1571278798 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] bgColorName = new Object[1];
            decodeString(bgColorKey, bgColorSeed, "", "", bgColorName);
            String bgColorField = ((String) bgColorName[0]).intern();
            int bgColorSeq = Codes.flowA;
            int bgColorStep = (bgColorSeq ^ 0xb) + ((bgColorSeq & 0xb) << 1);
            Codes.flowB = bgColorStep % 128;
            // An odd (flowA + 11) opens the next nesting level; flowA itself has not been written
            // by this method yet.
            if ((bgColorStep % 2 == 0 ? 0 : 1) != 0) {
                jsonObject.put(bgColorField, holder.bgColor);
                short paddingShift = (short) (33 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int paddingSeed = -352386151 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                byte paddingMask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                int paddingStart = View.MeasureSpec.getMode(0) + 398181327;
                int paddingLookup = TextUtils.getCapsMode("", 0, 0) - 119;
                Object[] paddingName = new Object[1];
                decodeBytes(paddingShift, paddingSeed, paddingMask, paddingStart, paddingLookup, paddingName);
                String paddingField = ((String) paddingName[0]).intern();
                // This step writes flowA, from flowB + 37 modulo 128, and the check below then
                // stores paddingSeq + 81, modulo 128, into flowB.
                int paddingStep = Codes.flowB + 38 - 1;
                int paddingSeq = Codes.flowA = paddingStep % 128;
                int paddingParity = paddingStep % 2;
                String padding = holder.padding;
                int paddingCheck = paddingSeq + 82 - 1;
                Codes.flowB = paddingCheck % 128;
                int paddingCheckParity = paddingCheck % 2;
                jsonObject.put(paddingField, padding);
                char bgAssetKey = (char) View.getDefaultSize(0, 0);
                int bgAssetSeed = -242540700 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] bgAssetName = new Object[1];
                decodeString(bgAssetKey, bgAssetSeed, "", "", bgAssetName);
                String bgAssetField = ((String) bgAssetName[0]).intern();
                int bgAssetSeq = Codes.flowA;
                // bgAssetFlow is kept in a local because the null branch derives flowA from it;
                // the non-null branch rereads Codes.flowB, which was stored from the same value
                // just below.
                int bgAssetStep = ((bgAssetSeq | 0x67) << 1) - (bgAssetSeq ^ 0x67);
                int bgAssetFlow = bgAssetStep % 128;
                Codes.flowB = bgAssetFlow;
                // Serialization continues only when flowA + 103 is odd.
                if ((bgAssetStep % 2 == 0 ? 1 : 0) == 0) {
                    ResourceHolder bgAsset = holder.bgAsset;
                    String bgAssetValue;
                    // A present asset is written as its source field's URL; the 0x73 step uses (a
                    // & k) + (a | k), which also equals a + k.
                    if ((bgAsset != null ? 1 : 0) != 0) {
                        bgAssetValue = bgAsset.getSourceField().getUrl();
                        int currentFlow = Codes.flowB;
                        int bgAssetCheck = (currentFlow & 0x73) + (currentFlow | 0x73);
                        Codes.flowA = bgAssetCheck % 128;
                        int bgAssetParity = bgAssetCheck % 2;
                    } else {
                        int bgAssetCheck = (bgAssetFlow ^ 0x29) + ((bgAssetFlow & 0x29) << 1);
                        Codes.flowA = bgAssetCheck % 128;
                        int bgAssetParity = bgAssetCheck % 2;
                        bgAssetValue = null;
                    }
                    jsonObject.put(bgAssetField, bgAssetValue);
                    // The attribute key is decoded with decodeBytes; the process id shifted right
                    // by 22 and the sign of elapsedRealtimeNanos feed its arguments.
                    short attrShift = (short) (12 - (android.os.Process.myPid() >> 22));
                    int attrSeed = ExpandableListView.getPackedPositionChild(0L) - 352386150;
                    byte attrMask = (byte) KeyEvent.keyCodeFromString("");
                    int attrStart = 398181345 - KeyEvent.getDeadChar(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int attrLookup = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 120;
                    Object[] attrName = new Object[1];
                    decodeBytes(attrShift, attrSeed, attrMask, attrStart, attrLookup, attrName);
                    String attrField = ((String) attrName[0]).intern();
                    String attrValue;
                    // A null AttrRef writes null; otherwise seqC is stepped from seqD + 29, and
                    // the value string is taken from getValue() in either parity branch.
                    if ((holder.getAttrRef() != null ? 0 : 1) != 0) {
                        attrValue = null;
                    } else {
                        int attrStep = seqD + 29;
                        seqC = attrStep % 128;
                        if ((attrStep % 2 != 0 ? 95 : 2) != 95) {
                            attrValue = holder.getAttrRef().getValue();
                        } else {
                            attrValue = holder.getAttrRef().getValue();
                            try {
                                int zero = 63 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    jsonObject.put(attrField, attrValue);
                    // colorRef and margins follow the same null-or-getValue rule; the colorRef
                    // branch also sets seqD to (seqC + 109) % 128.
                    char colorAttrKey = (char) (57350 - ExpandableListView.getPackedPositionType(0L));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int colorAttrSeed = convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                    Object[] colorAttrName = new Object[1];
                    decodeString(colorAttrKey, colorAttrSeed, "", "", colorAttrName);
                    String colorAttrField = ((String) colorAttrName[0]).intern();
                    String colorAttrValue;
                    if (holder.getColorRef() != null) {
                        colorAttrValue = holder.getColorRef().getValue();
                        int colorAttrStep = seqC + 109;
                        seqD = colorAttrStep % 128;
                        int colorAttrParity = colorAttrStep % 2;
                    } else {
                        colorAttrValue = null;
                    }
                    jsonObject.put(colorAttrField, colorAttrValue);
                    // Each margin decode argument is a constant combined with one framework call,
                    // several through the -1, 0 or 1 sign idiom.
                    short marginShift = (short) (View.getDefaultSize(0, 0) + 62);
                    int marginSeed = -352386152 - Color.argb(0, 0, 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    byte marginMask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int marginStart = 398181363 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int marginLookup = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 120;
                    Object[] marginName = new Object[1];
                    decodeBytes(marginShift, marginSeed, marginMask, marginStart, marginLookup, marginName);
                    String marginField = ((String) marginName[0]).intern();
                    String marginValue;
                    if (holder.getMargins() != null) {
                        int marginStep = seqD + 47;
                        seqC = marginStep % 128;
                        int marginParity = marginStep % 2;
                        marginValue = holder.getMargins().getValue();
                    } else {
                        marginValue = null;
                    }
                    jsonObject.put(marginField, marginValue);
                    char spacingKey = (char) (38173 - KeyEvent.keyCodeFromString(""));
                    int spacingSeed = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    Object[] spacingName = new Object[1];
                    decodeString(spacingKey, spacingSeed, "", "", spacingName);
                    String spacingField = ((String) spacingName[0]).intern();
                    // flowB becomes (flowA + 29) % 128 by the XOR-plus-carry form of addition;
                    // letterSpacing is put as a Long, matching readEntry's getLongOrNull.
                    int spacingSeq = Codes.flowA;
                    int spacingStep = (spacingSeq ^ 0x1d) + ((spacingSeq & 0x1d) << 1);
                    Codes.flowB = spacingStep % 128;
                    int spacingEven = spacingStep % 2 == 0 ? 1 : 0;
                    Long letterSpacing = holder.letterSpacing;
                    if (spacingEven != 0) {
                        try {
                            int zero = 46 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    jsonObject.put(spacingField, letterSpacing);
                    char borderKey = (char) TextUtils.indexOf("", "");
                    int borderSeed = ViewConfiguration.getJumpTapTimeout() >> 16;
                    Object[] borderName = new Object[1];
                    decodeString(borderKey, borderSeed, "", "", borderName);
                    String borderField = ((String) borderName[0]).intern();
                    // Two steps from the same borderSeq set flowB to borderSeq + 109 and then to
                    // borderSeq + 121, each modulo 128; only an odd second result goes on to write
                    // the border and arrow entries and return.
                    int borderSeq = Codes.flowA;
                    int borderStep = ((borderSeq | 0x6d) << 1) - (borderSeq ^ 0x6d);
                    Codes.flowB = borderStep % 128;
                    int borderParity = borderStep % 2;
                    String borderColor = holder.borderColor;
                    int borderCheck = ((borderSeq | 0x79) << 1) - (borderSeq ^ 0x79);
                    Codes.flowB = borderCheck % 128;
                    if ((borderCheck % 2 == 0 ? 1 : 0) == 0) {
                        jsonObject.put(borderField, borderColor);
                        short arrowShift = (short) (TextUtils.indexOf("", '0', 0) - 2);
                        int arrowSeed = Color.argb(0, 0, 0, 0) - 352386151;
                        byte arrowMask = (byte) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int arrowStart = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)
                                + 398181369;
                        int arrowLookup = -119 - Color.green(0);
                        Object[] arrowName = new Object[1];
                        decodeBytes(arrowShift, arrowSeed, arrowMask, arrowStart, arrowLookup, arrowName);
                        String arrowField = ((String) arrowName[0]).intern();
                        int arrowSeq = Codes.flowA;
                        // flowB becomes (flowA + 53) % 128 and arrowCheck adds 69 to that, so
                        // flowA ends as (flowA + 122) % 128; for example flowA 0 gives flowB 53
                        // and then flowA 122.
                        int arrowStep = ((arrowSeq | 0x35) << 1) - (arrowSeq ^ 0x35);
                        int arrowFlow = arrowStep % 128;
                        Codes.flowB = arrowFlow;
                        int arrowEven = arrowStep % 2 == 0 ? 1 : 0;
                        String arrowColor = holder.arrowColor;
                        if (arrowEven != 0) {
                            try {
                                int zero = 46 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int arrowCheck = ((arrowFlow | 0x45) << 1) - (arrowFlow ^ 0x45);
                        Codes.flowA = arrowCheck % 128;
                        int arrowParity = arrowCheck % 2;
                        jsonObject.put(arrowField, arrowColor);
                        // A last step sets seqC from seqD + 13, modulo 128, before the finished
                        // object is returned.
                        int exitStep = seqD + 13;
                        seqC = exitStep % 128;
                        int exitParity = exitStep % 2;
                        return jsonObject;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills tableBytes for decodeName; the static block calls this first so that every later
     * decode finds the table set.
     */
    public static void initKeyBytes() {
        tableBytes = new byte[]{
        };
    }

    /**
     * Sets the scalar keys and dataBytes that decodeString and decodeBytes read; the static block
     * runs it after the counters are seeded.
     */
    public static void initDefaults() {
        keyChar = '\uead0';
        keyInt = -257243504;
        keyLong = -5468260041202415984L;
        dataBytes = new byte[]{
        };
        offsetA = 1033229318;
        offsetB = 680863915;
        keyMask = -707663807;
    }

    /**
     * Steps seqC before and seqD after delegating to SyncCache.reset(); for example seqD 1 gives
     * seqC 116, then 116 + 111 = 227 gives seqD 99, an odd step.
     */
    @Override
    public final void reset() {
        int entryStep = seqD + 115;
        seqC = entryStep % 128;
        int entryParity = entryStep % 2;
        super.reset();
        int exitStep = seqC + 111;
        seqD = exitStep % 128;
        if ((exitStep % 2 == 0 ? 1 : 0) != 0) {
            try {
                int zero = 67 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Builds a string from running sums: the first byte is 106 - base, and each later byte adds
     * the next tableBytes entry, starting at index 4 - 4 * shift. The length is 1 - 4 * lengthKey,
     * so lengthKey -1 gives five bytes, and shift 0 starts reading at index 4. new String(bytes,
     * 0) is the hibyte constructor, so each byte b becomes the char (b & 0xff) with a zero high
     * byte.
     */
    public static void decodeName(short shift, byte base, byte lengthKey, Object[] result) {
        byte[] table = tableBytes;
        int length = 1 - lengthKey * 4;
        int index = 4 - shift * 4;
        int value = 106 - base;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = index + last;
            index++;
            position = -1;
        }
        // position starts at -1, so the first pass stores the initial value at index 0; deltas are
        // added only between stores, so length bytes use length - 1 table entries.
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
        }
    }

    /**
     * Decodes data into result[0] one char at a time, using working copies of key and of a table:
     * salt is XORed into the first key char and seed is added to the third table char. Four
     * reflective helpers then advance a DecodeState3 and choose the key slot that each output char
     * uses. Output char i is that key slot XOR data char i XOR the low 16 bits mixed from keyLong,
     * keyInt and keyChar.
     */
    public static void decodeString(char salt, int seed, String data, String key, Object[] result) {
        try {
            int entryStep = seqB + 81;
            seqA = entryStep % 128;
            // seqA becomes (seqB + 81) % 128, and the decoder runs only on an even step; for
            // example seqB 1 gives 82.
            if (entryStep % 2 == 0) {
                char[] keyChars = key.toCharArray();
                int innerStep = seqA + 17;
                seqB = innerStep % 128;
                int innerParity = innerStep % 2;
                char[] dataChars = data.toCharArray();
                char[] tableChars = "".toCharArray();
                DecodeState3 state = new DecodeState3();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                // The copies are rewritten on every pass: tableCopy[keyIndex] and
                // keyCopy[keyIndex] both change before the output char is formed.
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                keyCopy[0] ^= salt;
                tableCopy[2] += (char) seed;
                int dataLength = dataChars.length;
                char[] output = new char[dataLength];
                state.index = 0;
                while (true) {
                    // The 53/17 selector is just state.index < dataLength; on exit the filled
                    // output array becomes the result string.
                    if ((state.index < dataLength ? 53 : 17) != 53) {
                        result[0] = new String(output);
                        return;
                    }
                    int loopStep = seqA + 61;
                    seqB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    HashMap cache;
                    int tableIndex;
                    // Each helper is fetched once per cache entry: the Method is looked up by an
                    // int id in ReflectionCache.methodCache, and on a miss the owning class comes
                    // from ReflectionCache.loadClass and the name from decodeName before the
                    // Method is cached. This one takes the state and returns the int used as
                    // tableIndex.
                    try {
                        Object[] args = {state};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1863555052);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char classKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                            int classSeed = Color.rgb(0, 0, 0) + 16777234;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(classKey, classSeed,
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 386);
                            byte zeroByte = (byte) 0;
                            byte nameByte = tableBytes[2];
                            Object[] methodName = new Object[1];
                            decodeName(zeroByte, nameByte, zeroByte, methodName);
                            method = owner.getMethod((String) methodName[0], Object.class);
                            cache.put(1863555052, method);
                        }
                        // invoke receives null as its target, which Method.invoke accepts only for
                        // a static method.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int keyIndex;
                    // The second helper takes the same state and returns the key slot index used
                    // below; cache is the map fetched in the first block.
                    try {
                        Object[] args = {state};
                        Object method = cache.get(193152217);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(
                                    (char) (63251 - ExpandableListView.getPackedPositionGroup(0L)),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 11,
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 333);
                            byte zeroByte = (byte) 0;
                            Object[] methodName = new Object[1];
                            decodeName(zeroByte, (byte) (zeroByte | 0x26), zeroByte, methodName);
                            method = owner.getMethod((String) methodName[0], Object.class);
                            cache.put(193152217, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // mixed is the key char at state.index % 4 times a constant; the third helper
                    // receives the state, mixed and the current table char and works on the state.
                    int mixed = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = cache.get(-214405509);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int classSeed = 11 - View.combineMeasuredStates(0, 0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(classKey, classSeed,
                                    446 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                            byte zeroByte = (byte) 0;
                            Object[] methodName = new Object[1];
                            decodeName(zeroByte, (byte) (zeroByte | 0x29), zeroByte, methodName);
                            String name = (String) methodName[0];
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = owner.getMethod(name, types);
                            cache.put(-214405509, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fourth helper combines keyMixed with the table char and returns a char
                    // that replaces tableCopy[keyIndex]; keyCopy[keyIndex] then takes state.value
                    // as the helpers left it.
                    int keyMixed = keyCopy[keyIndex] * 32718;
                    char nextTableChar = tableCopy[tableIndex];
                    char newTableChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextTableChar;
                        args[0] = keyMixed;
                        Object method = cache.get(1384491093);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 38156),
                                    19 - TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 187);
                            byte zeroByte = (byte) 0;
                            Object[] methodName = new Object[1];
                            decodeName(zeroByte, (byte) (zeroByte | 0x21), zeroByte, methodName);
                            String name = (String) methodName[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod(name, types);
                            cache.put(1384491093, method);
                        }
                        newTableChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    tableCopy[keyIndex] = newTableChar;
                    keyCopy[keyIndex] = state.value;
                    int position = state.index;
                    char dataChar = dataChars[position];
                    // Every operand widens to long, so the (int) and then (char) casts keep only
                    // the low 16 bits of the combined XOR.
                    output[position] = (char) (int) (keyCopy[keyIndex] ^ dataChar ^ (keyLong ^ 0xb41cd676f0aac690L)
                            ^ (int) (keyInt ^ 0xb41cd676f0aac690L)
                            ^ (char) (int) (keyChar ^ 0xb41cd676f0aac690L));
                    // Moving state.index forward here ends the loop and sets the position the
                    // helpers see on the next pass.
                    state.index = position + 1;
                }
            }
            key.toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces result[0] from dataBytes. A reflective call with lookup and offsetA yields a
     * character count, or -1, in which case the count is derived from dataBytes through start and
     * keyMask. A positive count sets a start position; one reflective call supplies the first
     * char, and each further char comes from reading dataBytes downward as the previous char plus
     * ((raw + shift) ^ mask). A count of zero or less leaves the result empty.
     */
    public static void decodeBytes(short shift, int seed, byte mask, int start, int lookup, Object[] result) {
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            int offset = offsetA;
            int count;
            int present;
            try {
                // args[0] is lookup and args[1] is offsetA, matching the (int, int) signature
                // fetched below.
                Object[] args = new Object[2];
                args[1] = offset;
                args[0] = lookup;
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    char classKey = (char) (View.resolveSizeAndState(0, 0, 0) + 17786);
                    int classSeed = ExpandableListView.getPackedPositionType(0L) + 11;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class owner = (Class) ReflectionCache.loadClass(classKey, classSeed,
                            404 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    byte zeroByte = (byte) 0;
                    byte nameByte = zeroByte;
                    Object[] methodName = new Object[1];
                    decodeName(zeroByte, nameByte, nameByte, methodName);
                    String name = (String) methodName[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = owner.getMethod(name, types);
                    cache.put(-1636699488, method);
                }
                count = (Integer) ((Method) method).invoke(null, args);
                // -1 is the only sentinel for no count; any other value, zero included, is used as
                // it stands.
                present = count == -1 ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int missing;
            if (present != 0) {
                missing = 0;
            } else {
                int missStep = seqA + 99;
                seqB = missStep % 128;
                int missParity = missStep % 2;
                missing = 1;
            }
            // In the derived path dataBytes is first passed byte by byte through a reflective
            // helper into a fresh array, and the count is then built from one dataBytes entry
            // chosen by a second call with start and keyMask.
            if (missing != 0) {
                byte[] data = dataBytes;
                if ((data != null ? 1 : 0) != 0) {
                    int length = data.length;
                    byte[] decoded = new byte[length];
                    int index = 0;
                    while (index < length) {
                        int loopStep = seqB + 121;
                        seqA = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            byte raw = data[index];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(
                                            (char) ((android.os.Process.myTid() >> 22) + 8997),
                                            19 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            112 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    byte nameByte = (byte) tableBytes.length;
                                    Object[] methodName = new Object[1];
                                    decodeName((byte) 0, nameByte, (byte) (nameByte - 4), methodName);
                                    method = owner.getMethod((String) methodName[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[index] = value;
                            index /= 0;
                            continue;
                        }
                        // Each raw byte is widened to int for the helper with cache id 1775838852,
                        // and the Byte it returns is stored at the same index.
                        byte raw = data[index];
                        byte value;
                        try {
                            Object[] args = {(int) raw};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                char classKey = (char) (8997 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        112 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                byte nameByte = (byte) tableBytes.length;
                                Object[] methodName = new Object[1];
                                decodeName((byte) 0, nameByte, (byte) (nameByte - 4), methodName);
                                method = owner.getMethod((String) methodName[0], int.class);
                                cache.put(1775838852, method);
                            }
                            value = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = value;
                        index++;
                    }
                    // The converted copy replaces data only in this local; the count below reads
                    // the original dataBytes through table.
                    data = decoded;
                }
                Objects.requireNonNull(data);
                byte[] table = dataBytes;
                int maskKey = keyMask;
                int tableIndex;
                try {
                    Object[] args = new Object[2];
                    args[1] = maskKey;
                    args[0] = start;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(
                                (char) (android.os.Process.getGidForName("") + 17787),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 404);
                        byte zeroByte = (byte) 0;
                        byte nameByte = zeroByte;
                        Object[] methodName = new Object[1];
                        decodeName(zeroByte, nameByte, nameByte, methodName);
                        String name = (String) methodName[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(name, types);
                        cache.put(-1636699488, method);
                    }
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The low byte of the chosen entry XOR a constant, plus the low int of offsetA XOR
                // the same constant, is truncated again to a byte, so a derived count lies between
                // -128 and 127 and only positive values produce output.
                count = (byte) ((byte) (int) (table[tableIndex] ^ 0xc97b361d3d95d470L)
                        + (int) (offsetA ^ 0xc97b361d3d95d470L));
            }
            // Both formulas mix start, count and keyMask; Java uses only the low five bits of an
            // int shift distance, so the shifts by count and by the keyMask term never exceed 31.
            if (count > 0) {
                int countStep = seqA + 107;
                seqB = countStep % 128;
                int base;
                int extra;
                if (countStep % 2 == 0) {
                    base = start << count << 2 >>> (int) (keyMask & 0xc97b361d3d95d470L);
                    if (missing != 0) {
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                } else {
                    base = start + count - 2 + (int) (keyMask ^ 0xc97b361d3d95d470L);
                    if ((missing != 0 ? 41 : 53) == 41) {
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                }
                // missing adds one to the start position when the count was derived;
                // state.position is the first dataBytes index the loop reads, and it moves down by
                // one per character.
                state.position = base + extra;
                int offsetKey = offsetB;
                Object appended;
                // This helper gets the state, seed, offsetB and the builder and returns the
                // StringBuilder onto which state.current is appended; state.last then starts the
                // running sum.
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = offsetKey;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionCache.loadClass((char) (1
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                19 - (android.os.Process.myPid() >> 22), 168 - Color.alpha(0));
                        byte zeroByte = (byte) 0;
                        byte nameByte = (byte) (zeroByte + 1);
                        Object[] methodName = new Object[1];
                        decodeName(zeroByte, nameByte, (byte) (nameByte - 1), methodName);
                        String name = (String) methodName[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = owner.getMethod(name, types);
                        cache.put(694520890, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.current);
                state.last = state.current;
                // hasData below records whether dataBytes was non-null, the condition the loop
                // checks before each read.
                byte[] data = dataBytes;
                if ((data != null ? 0 : 1) == 0) {
                    int length = data.length;
                    byte[] decoded = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int loopStep = seqB + 121;
                        seqA = loopStep % 128;
                        int loopParity = loopStep % 2;
                        decoded[index] = (byte) (int) (data[index] ^ 0xc97b361d3d95d470L);
                    }
                    data = decoded;
                }
                int hasData = (data != null ? 54 : 23) != 23 ? 1 : 0;
                // counter starts at 1 because the reflective call already produced the first
                // character, so count characters are emitted in all.
                state.counter = 1;
                while (state.counter < count) {
                    if (hasData == 0) {
                        state.position--;
                        throw null;
                    }
                    int loopStep = seqA + 61;
                    seqB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Each char is the previous char plus ((raw + shift) ^ mask); for example last
                    // 100, raw 3, shift 2 and mask 0 give 105.
                    byte raw = (byte) (int) (dataBytes[state.position--] ^ 0xc97b361d3d95d470L);
                    builder.append(state.current = (char) (state.last + ((byte) (raw + shift) ^ mask)));
                    state.last = state.current;
                    state.counter++;
                }
            }
            // A non-positive count leaves the builder empty, so the result is an empty string.
            result[0] = builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so thrown leaves unchanged; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }

    static {
        // Order matters: tableBytes first, then the counters, then the decode keys, because every
        // decode path reads these fields.
        initKeyBytes();
        seqA = 0;
        seqB = 1;
        seqC = 0;
        seqD = 1;
        initDefaults();
        TextUtils.indexOf("", "", 0);
        ImageFormat.getBitsPerPixel(0);
        Gravity.getAbsoluteGravity(0, 0);
        TypedValue.complexToFloat(0);
        ExpandableListView.getPackedPositionChild(0L);
        // With seqC 0, initStep is 121, so seqD becomes 121 and the odd parity skips the following
        // block.
        int initStep = seqC + 121;
        seqD = initStep % 128;
        if ((initStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int zero = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
