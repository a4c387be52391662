package app.config8;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import text.MessageFormatter;

import app.device.ErrorReporter;
import app.device.AppUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.error.ApiException2;
import app.attribute.AttributeType;
import app.decode.IndexHolder;
import app.decode.IndexHolder2;
import app.config7.ServiceEndpoint;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.tags.Tag2;

import app.emv.time.CacheKey;
import engine.BasicEngine;
import app.codec10.BooleanEngine;
import app.codec10.Bucket;
import app.codec10.CipherEngine;
import app.codec10.Marker;
import app.codec10.SetBuilder;
import app.auth.NamedBase;
import app.auth.SessionManager;
import reflect.ReflectionCache;
import app.filter.ReportInfo;

public final class ConfigClient implements ServiceEndpoint {

    public static int keyA;
    public static int keyB;
    public static int keyC;
    public static byte[] encodedBytes;
    public static char[] encodedChars;
    public static byte[] tableBytes;
    public static int guardA;
    public static int guardB;
    public static int guardC;
    public static int guardD;
    public final String lookupKey;

    static {
        initTableBytes();
        guardA = 0;
        guardB = 1;
        guardC = 0;
        guardD = 1;
        initEncodedData();
        android.os.Process.myTid();
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.indexOf("", '0', 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.currentThreadTimeMillis();
        PointF.length(0.0F, 0.0F);
        android.os.Process.getElapsedCpuTime();
        int next = guardC + 115;
        guardD = next % 128;
        int parity = next % 2;
    }

    public ConfigClient(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public static Bucket storeFlag(String name, JsonObject config) throws ApiException2 {
        Bucket flag;
        try {
            if (false) {
                throw (LoadException) null;
            }
            ErrorReporter.reportError();
            JsonObject entry = config.getJsonObject(name);
            int[] enabledSpec = {};
            Object[] enabledKey = new Object[1];
            decodeChars(true, enabledSpec, "", enabledKey);
            boolean enabled = entry.getBoolean(((String) enabledKey[0]).intern());
            int[] valueSpec = {};
            Object[] valueKey = new Object[1];
            decodeChars(true, valueSpec, "", valueKey);
            entry.optStringOrNull(((String) valueKey[0]).intern());
            flag = new Bucket(enabled);
        } catch (LoadException e) {
            String message = e.getMessage();
            throw new ApiException2(message);
        }
        int next = guardD + 105;
        guardC = next % 128;
        int parity = next % 2;
        return flag;
    }

    public static CacheKey loadDetails(JsonObject details) {
        try {
            int next = guardC + 1;
            int nextMod = next % 128;
            guardD = nextMod;
            int branch = next % 2 == 0 ? 98 : 65;
            ReportInfo noLabel = null;
            if (branch != 98) {
                int fallback = 48;
                if ((details == null ? 92 : 19) != 19) {
                    nextMod += 109;
                    guardC = nextMod % 128;
                    if ((nextMod % 2 == 0 ? 10 : fallback) == 10) {
                        return null;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                short typeShift = (short) (23 - TextUtils.lastIndexOf("", '0'));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int typeSeed = -309457168 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte typeMask = (byte) View.getDefaultSize(0, 0);
                int typeStart = 1160205525 - (ViewConfiguration.getEdgeSlop() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int typeCount = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 65;
                Object[] typeName = new Object[1];
                buildLookupString(typeShift, typeSeed, typeMask, typeStart, typeCount, typeName);
                Class typeClass = AttributeType.class;
                String typeCode = details.getString(((String) typeName[0]).intern());
                AttributeType type = (AttributeType) AppUtils.enumByValue(typeClass, typeCode);
                if (type != null) {
                    short labelShift = (short) ((byte) KeyEvent.getModifierMetaStateMask() - 82);
                    long labelPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int labelSeed = (labelPosition < 0L ? -1 : labelPosition == 0L ? 0 : 1) - 309457167;
                    byte labelMask = (byte) KeyEvent.getDeadChar(0, 0);
                    int labelStart = 1160205586 - TextUtils.lastIndexOf("", '0', 0);
                    int labelCount = -61 - MotionEvent.axisFromString("");
                    Object[] labelName = new Object[1];
                    buildLookupString(labelShift, labelSeed, labelMask, labelStart, labelCount, labelName);
                    String labelText = details.optStringOrNull(((String) labelName[0]).intern());
                    ReportInfo label = labelText != null ? new ReportInfo(labelText) : noLabel;
                    short firstShift = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33);
                    int firstSeed = TextUtils.indexOf("", '0') - 309457166;
                    byte firstMask = (byte) Color.red(0);
                    int firstStart = TextUtils.getOffsetAfter("", 0) + 1160205597;
                    int firstCount = Gravity.getAbsoluteGravity(0, 0) - 61;
                    Object[] firstName = new Object[1];
                    buildLookupString(firstShift, firstSeed, firstMask, firstStart, firstCount, firstName);
                    String first = details.optStringOrNull(((String) firstName[0]).intern());
                    int[] secondSpec = {};
                    Object[] secondName = new Object[1];
                    decodeChars(false, secondSpec, "", secondName);
                    String second = details.optStringOrNull(((String) secondName[0]).intern());
                    int[] thirdSpec = {};
                    Object[] thirdName = new Object[1];
                    decodeChars(false, thirdSpec, "",
                            thirdName);
                    String third = details.optStringOrNull(((String) thirdName[0]).intern());
                    short fourthShift = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39);
                    int fourthSeed = TextUtils.getOffsetBefore("", 0) - 309457185;
                    byte fourthMask = (byte) (TextUtils.indexOf("", '0') + 1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int fourthStart = 1160205607 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int fourthCount = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 68;
                    Object[] fourthName = new Object[1];
                    buildLookupString(fourthShift, fourthSeed, fourthMask, fourthStart, fourthCount, fourthName);
                    String fourth = details.optStringOrNull(((String) fourthName[0]).intern());
                    short fifthShift = (short) (5 - TextUtils.getOffsetBefore("", 0));
                    int fifthSeed = -309457175 - Color.red(0);
                    byte fifthMask = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int fifthStart = KeyEvent.getDeadChar(0, 0) + 1160205608;
                    int fifthCount = -61 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] fifthName = new Object[1];
                    buildLookupString(fifthShift, fifthSeed, fifthMask, fifthStart, fifthCount, fifthName);
                    String fifth = details.optStringOrNull(((String) fifthName[0]).intern());
                    short sixthShift = (short) (113 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int sixthSeed = -309457182 - TextUtils.getTrimmedLength("");
                    byte sixthMask = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int sixthStart = 1160205616 - ExpandableListView.getPackedPositionChild(0L);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int sixthCount = -61 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    Object[] sixthName = new Object[1];
                    buildLookupString(sixthShift, sixthSeed, sixthMask, sixthStart, sixthCount, sixthName);
                    String sixth = details.optStringOrNull(((String) sixthName[0]).intern());
                    return new CacheKey(first, second, third, label, fourth, fifth, sixth, type);
                }
                ErrorReporter.reportError();
                StringBuilder builder = new StringBuilder();
                short errorShift = (short) (77 - TextUtils.indexOf("", "", 0, 0));
                int errorSeed = -309457198 - Gravity.getAbsoluteGravity(0, 0);
                byte errorMask = (byte) KeyEvent.keyCodeFromString("");
                int errorStart = (byte) KeyEvent.getModifierMetaStateMask() + 1160205565;
                int errorCount = -48 - MotionEvent.axisFromString("");
                Object[] errorText = new Object[1];
                buildLookupString(errorShift, errorSeed, errorMask, errorStart, errorCount, errorText);
                String message = MessageFormatter.concat((String) errorText[0], builder, typeCode);
                throw new LoadException(message);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static List<Tag2> loadTags(JsonObject config) {
        int[] primarySpec = {};
        Object[] primaryOut = new Object[1];
        decodeChars(false, primarySpec, "", primaryOut);
        String primaryKey = ((String) primaryOut[0]).intern();
        short secondaryShift = (short) (-20 - (KeyEvent.getMaxKeyCode() >> 16));
        int secondarySeed = -309457186 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        byte secondaryMask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
        int secondaryStart = 1160205420 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int secondaryCount = KeyEvent.normalizeMetaState(0) - 63;
        Object[] secondaryOut = new Object[1];
        buildLookupString(secondaryShift, secondarySeed, secondaryMask, secondaryStart, secondaryCount, secondaryOut);
        String secondaryKey = ((String) secondaryOut[0]).intern();
        ArrayList<Tag2> list = new ArrayList<>();
        int[] groupsSpec = {};
        Object[] groupsName = new Object[1];
        decodeChars(true, groupsSpec, "", groupsName);
        JsonObject groups = config.optJsonObjectOrNull(((String) groupsName[0]).intern());
        if (groups != null) {
            int[] firstGroupSpec = {};
            Object[] firstGroupName = new Object[1];
            decodeChars(true, firstGroupSpec, "", firstGroupName);
            JsonObject firstGroup = groups.optJsonObjectOrNull(((String) firstGroupName[0]).intern());
            if (firstGroup != null) {
                Boolean primary = firstGroup.getBooleanOrNull(primaryKey);
                if ((primary != null ? 0 : 1) != 1 && primary) {
                    list.add(Tag2.FIRST_GROUP_PRIMARY);
                }
                int[] secondFlagSpec = {};
                Object[] secondFlagName = new Object[1];
                decodeChars(false, secondFlagSpec, "", secondFlagName);
                Boolean secondFlag = firstGroup.getBooleanOrNull(((String) secondFlagName[0]).intern());
                if (secondFlag != null && secondFlag) {
                    int step = guardC + 31;
                    guardD = step % 128;
                    if ((step % 2 == 0 ? 92 : 77) != 77) {
                        list.add(Tag2.FIRST_GROUP_SECOND);
                        try {
                            int crash = 62 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        list.add(Tag2.FIRST_GROUP_SECOND);
                    }
                }
                int[] thirdFlagSpec = {};
                Object[] thirdFlagName = new Object[1];
                decodeChars(true, thirdFlagSpec, "", thirdFlagName);
                Boolean thirdFlag = firstGroup.getBooleanOrNull(((String) thirdFlagName[0]).intern());
                if (thirdFlag != null && thirdFlag) {
                    list.add(Tag2.FIRST_GROUP_THIRD);
                }
                int[] fourthFlagSpec = {};
                Object[] fourthFlagName = new Object[1];
                decodeChars(true, fourthFlagSpec, "", fourthFlagName);
                Boolean fourthFlag = firstGroup.getBooleanOrNull(((String) fourthFlagName[0]).intern());
                if (fourthFlag != null && fourthFlag) {
                    int step = guardC + 121;
                    guardD = step % 128;
                    int parity = step % 2;
                    list.add(Tag2.FIRST_GROUP_FOURTH);
                }
            }
            Object[] nestedName;
            buildLookupString((short) (-101 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                    KeyEvent.keyCodeFromString("") - 309457167,
                    (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 1160205406 - Color.green(0),
                    Color.alpha(0) - 56, nestedName = new Object[1]);
            JsonObject nestedGroup = groups.optJsonObjectOrNull(((String) nestedName[0]).intern());
            if (nestedGroup != null) {
                int[] firstChildSpec = {};
                Object[] firstChildName = new Object[1];
                decodeChars(true, firstChildSpec, "", firstChildName);
                JsonObject nestedFirst = nestedGroup.optJsonObjectOrNull(((String) firstChildName[0]).intern());
                if (nestedFirst != null) {
                    Boolean primary = nestedFirst.getBooleanOrNull(primaryKey);
                    if (primary != null && primary) {
                        list.add(Tag2.NESTED_FIRST_PRIMARY);
                    }
                    Boolean secondary = nestedFirst.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_FIRST_SECONDARY);
                    }
                }
                short secondChildShift = (short) (Color.alpha(0) - 16);
                int secondChildSeed = -309457169 - (android.os.Process.myPid() >> 22);
                byte secondChildMask = (byte) View.combineMeasuredStates(0, 0);
                int secondChildStart = TextUtils.lastIndexOf("", '0') + 1160205428;
                int secondChildCount = -62 - Drawable.resolveOpacity(0, 0);
                Object[] secondChildName = new Object[1];
                buildLookupString(secondChildShift, secondChildSeed, secondChildMask, secondChildStart, secondChildCount,
                        secondChildName);
                JsonObject nestedSecond = nestedGroup.optJsonObjectOrNull(((String) secondChildName[0]).intern());
                if (nestedSecond != null) {
                    int step = guardC + 89;
                    guardD = step % 128;
                    check: {
                        Boolean primary;
                        if (step % 2 == 0) {
                            primary = nestedSecond.getBooleanOrNull(primaryKey);
                            try {
                                int crash = 93 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (primary == null) {
                                break check;
                            }
                        } else {
                            primary = nestedSecond.getBooleanOrNull(primaryKey);
                            if (primary == null) {
                                break check;
                            }
                        }
                        if (primary) {
                            int added = guardD + 121;
                            guardC = added % 128;
                            int addedParity = added % 2;
                            list.add(Tag2.NESTED_SECOND_PRIMARY);
                        }
                    }
                    Boolean secondary = nestedSecond.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_SECOND_SECONDARY);
                    }
                }
                short thirdChildShift = (short) (-66 - ExpandableListView.getPackedPositionChild(0L));
                int thirdChildSeed = -309457185 - (ViewConfiguration.getLongPressTimeout() >> 16);
                float length = PointF.length(0.0F, 0.0F);
                byte thirdChildMask = (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int thirdChildStart = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1160205435;
                int thirdChildCount = ExpandableListView.getPackedPositionChild(0L) - 56;
                Object[] thirdChildName = new Object[1];
                buildLookupString(thirdChildShift, thirdChildSeed, thirdChildMask, thirdChildStart, thirdChildCount,
                        thirdChildName);
                JsonObject nestedThird = nestedGroup.optJsonObjectOrNull(((String) thirdChildName[0]).intern());
                if (nestedThird != null) {
                    Boolean primary = nestedThird.getBooleanOrNull(primaryKey);
                    if (primary != null && primary) {
                        list.add(Tag2.NESTED_THIRD_PRIMARY);
                    }
                    Boolean secondary = nestedThird.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_THIRD_SECONDARY);
                    }
                }
                short fourthChildShift = (short) ((ViewConfiguration.getLongPressTimeout() >> 16) + 110);
                float minVolume = AudioTrack.getMinVolume();
                int fourthChildSeed = -309457184 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte fourthChildMask = (byte) (Color.rgb(0, 0, 0) + 16777216);
                int fourthChildStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1160205448;
                int fourthChildCount = -60 - View.MeasureSpec.getMode(0);
                Object[] fourthChildName = new Object[1];
                buildLookupString(fourthChildShift, fourthChildSeed, fourthChildMask, fourthChildStart, fourthChildCount,
                        fourthChildName);
                JsonObject nestedFourth = nestedGroup.optJsonObjectOrNull(((String) fourthChildName[0]).intern());
                if (nestedFourth != null) {
                    Boolean primary = nestedFourth.getBooleanOrNull(primaryKey);
                    if (primary != null && primary) {
                        list.add(Tag2.NESTED_FOURTH_PRIMARY);
                    }
                    Boolean secondary = nestedFourth.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_FOURTH_SECONDARY);
                    }
                }
                int[] fifthChildSpec = {};
                Object[] fifthChildName = new Object[1];
                decodeChars(true, fifthChildSpec, "", fifthChildName);
                JsonObject nestedFifth = nestedGroup.optJsonObjectOrNull(((String) fifthChildName[0]).intern());
                if (nestedFifth != null) {
                    Boolean primary = nestedFifth.getBooleanOrNull(primaryKey);
                    if (primary != null && (primary.booleanValue() ? 35 : 76) != 76) {
                        list.add(Tag2.NESTED_FIFTH_PRIMARY);
                    }
                    Boolean secondary = nestedFifth.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_FIFTH_SECONDARY);
                    }
                }
                int[] sixthChildSpec = {};
                Object[] sixthChildName = new Object[1];
                decodeChars(true, sixthChildSpec, "", sixthChildName);
                JsonObject nestedSixth = nestedGroup.optJsonObjectOrNull(((String) sixthChildName[0]).intern());
                if (nestedSixth != null) {
                    Boolean primary = nestedSixth.getBooleanOrNull(primaryKey);
                    if (primary != null && primary) {
                        int step = guardD + 19;
                        guardC = step % 128;
                        if ((step % 2 != 0 ? 1 : 0) != 0) {
                            list.add(Tag2.NESTED_SIXTH_PRIMARY);
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        list.add(Tag2.NESTED_SIXTH_PRIMARY);
                    }
                    Boolean secondary = nestedSixth.getBooleanOrNull(secondaryKey);
                    if (secondary != null && secondary) {
                        list.add(Tag2.NESTED_SIXTH_SECONDARY);
                    }
                }
            }
            short thirdGroupShift = (short) (26 - TextUtils.indexOf("", "", 0, 0));
            int thirdGroupSeed = -309457180 - TextUtils.getOffsetAfter("", 0);
            byte thirdGroupMask = (byte) Color.green(0);
            int thirdGroupStart = 1160205458 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int thirdGroupCount = TextUtils.indexOf("", '0', 0, 0) - 59;
            Object[] thirdGroupName = new Object[1];
            buildLookupString(thirdGroupShift, thirdGroupSeed, thirdGroupMask, thirdGroupStart, thirdGroupCount,
                    thirdGroupName);
            JsonObject thirdGroup = groups.optJsonObjectOrNull(((String) thirdGroupName[0]).intern());
            if ((thirdGroup != null ? 0 : 59) == 0) {
                Boolean primary = thirdGroup.getBooleanOrNull(primaryKey);
                if (primary != null && (primary.booleanValue() ? 32 : 87) != 87) {
                    int step = guardD + 83;
                    guardC = step % 128;
                    if (step % 2 != 0) {
                        list.add(Tag2.THIRD_GROUP_PRIMARY);
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    list.add(Tag2.THIRD_GROUP_PRIMARY);
                }
                Boolean secondary = thirdGroup.getBooleanOrNull(secondaryKey);
                if (secondary != null && secondary) {
                    list.add(Tag2.THIRD_GROUP_SECONDARY);
                }
                int[] thirdFlagSpec = {};
                Object[] thirdFlagName = new Object[1];
                decodeChars(true, thirdFlagSpec, "", thirdFlagName);
                Boolean thirdFlag = thirdGroup.getBooleanOrNull(((String) thirdFlagName[0]).intern());
                if (thirdFlag != null && thirdFlag) {
                    list.add(Tag2.THIRD_GROUP_THIRD);
                }
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short fourthFlagShift = (short) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20);
                int fourthFlagSeed = -309457168 - (KeyEvent.getMaxKeyCode() >> 16);
                byte fourthFlagMask = (byte) (KeyEvent.getMaxKeyCode() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int fourthFlagStart = 1160205469 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                float minVolume = AudioTrack.getMinVolume();
                int fourthFlagCount = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 56;
                Object[] fourthFlagName = new Object[1];
                buildLookupString(fourthFlagShift, fourthFlagSeed, fourthFlagMask, fourthFlagStart, fourthFlagCount,
                        fourthFlagName);
                Boolean fourthFlag = thirdGroup.getBooleanOrNull(((String) fourthFlagName[0]).intern());
                if (fourthFlag != null && fourthFlag) {
                    list.add(Tag2.THIRD_GROUP_FOURTH);
                }
            }
            short fourthGroupShift = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 48);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int fourthGroupSeed = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 309457175;
            byte fourthGroupMask = (byte) (-1 - TextUtils.indexOf("", '0'));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int fourthGroupStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1160205481;
            int fourthGroupCount = -59 - Color.red(0);
            Object[] fourthGroupName = new Object[1];
            buildLookupString(fourthGroupShift, fourthGroupSeed, fourthGroupMask, fourthGroupStart, fourthGroupCount,
                    fourthGroupName);
            JsonObject fourthGroup = groups.optJsonObjectOrNull(((String) fourthGroupName[0]).intern());
            if (fourthGroup != null) {
                int step = guardD + 67;
                guardC = step % 128;
                if (step % 2 != 0) {
                    fourthGroup.getBooleanOrNull(primaryKey);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                Boolean primary = fourthGroup.getBooleanOrNull(primaryKey);
                if ((primary != null ? 16 : 54) == 16 && primary) {
                    int added = guardC + 27;
                    guardD = added % 128;
                    int addedParity = added % 2;
                    list.add(Tag2.FOURTH_GROUP_PRIMARY);
                }
                Boolean secondary = fourthGroup.getBooleanOrNull(secondaryKey);
                if (secondary != null && secondary) {
                    list.add(Tag2.FOURTH_GROUP_SECONDARY);
                }
                int[] thirdFlagSpec = {};
                Object[] thirdFlagName = new Object[1];
                decodeChars(false, thirdFlagSpec, "", thirdFlagName);
                Boolean thirdFlag = fourthGroup.getBooleanOrNull(((String) thirdFlagName[0]).intern());
                if (thirdFlag != null && thirdFlag) {
                    list.add(Tag2.FOURTH_GROUP_THIRD);
                }
            }
            short fifthGroupShift = (short) (Drawable.resolveOpacity(0, 0) - 122);
            int fifthGroupSeed = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 309457165;
            byte fifthGroupMask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
            int fifthGroupStart = 1160205541 - AndroidCharacter.getMirror('0');
            int fifthGroupCount = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 63;
            Object[] fifthGroupName = new Object[1];
            buildLookupString(fifthGroupShift, fifthGroupSeed, fifthGroupMask, fifthGroupStart, fifthGroupCount,
                    fifthGroupName);
            JsonObject fifthGroup = groups.optJsonObjectOrNull(((String) fifthGroupName[0]).intern());
            if (fifthGroup != null) {
                short firstFlagShift = (short) (android.os.Process.getGidForName("") + 105);
                int firstFlagSeed = AndroidCharacter.getMirror('0') - 309457219;
                float maxVolume = AudioTrack.getMaxVolume();
                byte firstFlagMask = (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                int firstFlagStart = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1160205500;
                long nanos = SystemClock.elapsedRealtimeNanos();
                int firstFlagCount = -64 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                Object[] firstFlagName = new Object[1];
                buildLookupString(firstFlagShift, firstFlagSeed, firstFlagMask, firstFlagStart, firstFlagCount,
                        firstFlagName);
                Boolean firstFlag = fifthGroup.getBooleanOrNull(((String) firstFlagName[0]).intern());
                if (firstFlag != null) {
                    int step = guardC + 119;
                    guardD = step % 128;
                    if (step % 2 == 0) {
                        firstFlag.booleanValue();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (firstFlag) {
                        list.add(Tag2.FIFTH_GROUP_FIRST);
                    }
                }
                short secondFlagShift = (short) (KeyEvent.normalizeMetaState(0) + 64);
                int secondFlagSeed = -309457185 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                byte secondFlagMask = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                int secondFlagStart = TextUtils.indexOf("", '0') + 1160205506;
                int secondFlagCount = TextUtils.indexOf("", '0', 0) - 56;
                Object[] secondFlagName = new Object[1];
                buildLookupString(secondFlagShift, secondFlagSeed, secondFlagMask, secondFlagStart, secondFlagCount,
                        secondFlagName);
                Boolean secondFlag = fifthGroup.getBooleanOrNull(((String) secondFlagName[0]).intern());
                if (secondFlag != null && secondFlag) {
                    list.add(Tag2.FIFTH_GROUP_SECOND);
                }
                int[] thirdFlagSpec = {};
                Object[] thirdFlagName = new Object[1];
                decodeChars(true, thirdFlagSpec, "", thirdFlagName);
                Boolean thirdFlag = fifthGroup.getBooleanOrNull(((String) thirdFlagName[0]).intern());
                if ((thirdFlag != null ? 1 : 0) != 0 && thirdFlag) {
                    int step = guardD + 103;
                    guardC = step % 128;
                    if (step % 2 != 0) {
                        list.add(Tag2.FIFTH_GROUP_THIRD);
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    list.add(Tag2.FIFTH_GROUP_THIRD);
                }
                short fourthFlagShift = (short) (Color.argb(0, 0, 0, 0) + 88);
                int fourthFlagSeed = ExpandableListView.getPackedPositionType(0L) - 309457167;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte fourthFlagMask = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                float volumeCeiling = AudioTrack.getMaxVolume();
                int fourthFlagStart = (volumeCeiling > 0.0F ? 1 : volumeCeiling == 0.0F ? 0 : -1) + 1160205517;
                int fourthFlagCount = -64 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] fourthFlagName = new Object[1];
                buildLookupString(fourthFlagShift, fourthFlagSeed, fourthFlagMask, fourthFlagStart, fourthFlagCount,
                        fourthFlagName);
                Boolean fourthFlag = fifthGroup.getBooleanOrNull(((String) fourthFlagName[0]).intern());
                if (fourthFlag != null && fourthFlag) {
                    list.add(Tag2.FIFTH_GROUP_FOURTH);
                }
            }
        }
        return list;
    }

    public static Marker loadValue(String name, JsonObject config) {
        try {
            Marker marker;
            try {
                if (false) {
                    throw (LoadException) null;
                }
                ErrorReporter.reportError();
                JsonObject entry = config.getJsonObject(name);
                int[] enabledSpec = {};
                Object[] enabledKey = new Object[1];
                decodeChars(true, enabledSpec, "", enabledKey);
                boolean enabled = entry.getBoolean(((String) enabledKey[0]).intern());
                int[] valueSpec = {};
                Object[] valueKey = new Object[1];
                decodeChars(false, valueSpec, "", valueKey);
                entry.optStringOrNull(((String) valueKey[0]).intern());
                marker = new Marker(enabled);
            } catch (LoadException e) {
                String message = e.getMessage();
                throw new ApiException2(message);
            }
            int next = guardD + 91;
            guardC = next % 128;
            if ((next % 2 != 0 ? 55 : 93) == 93) {
                return marker;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rebuilds a string from the shared character table.
    public static void decodeChars(boolean reverse, int[] spec, String flags, Object[] out) {
        try {
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            IndexHolder cursor = new IndexHolder();
            int offset = spec[0];
            int count = spec[1];
            int subtract = spec[2];
            int rotation = spec[3];
            char[] source = ConfigClient.encodedChars;
            if (source != null) {
                int step = guardB + 63;
                guardA = step % 128;
                char[] copy;
                int index;
                int size;
                if (step % 2 != 0) {
                    size = source.length;
                    copy = new char[size];
                    index = 1;
                } else {
                    size = source.length;
                    copy = new char[size];
                    index = 0;
                }
                for (; index < size; index++) {
                    char raw = source[index];
                    char decoded;
                    try {
                        Object[] args = {(int) raw};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1791949395);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                    12 - Gravity.getAbsoluteGravity(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 457);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            Object[] nameOut = new Object[1];
                            decodeMethodName(zero, two, (byte) (two - 2), nameOut);
                            method = owner.getMethod((String) nameOut[0], int.class);
                            cache.put(-1791949395, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    copy[index] = decoded;
                }
                source = copy;
            }
            char[] chars = new char[count];
            System.arraycopy(source, offset, chars, 0, count);
            if ((flagBytes != null ? 1 : 0) != 0) {
                int step = guardA + 47;
                guardB = step % 128;
                int parity = step % 2;
                char[] mixed = new char[count];
                char previous = '\0';
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    if (position < count) {
                        if (flagBytes[position] == 1) {
                            char current = chars[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1499135362);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 63252),
                                            10 - TextUtils.lastIndexOf("", '0', 0),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 333);
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(zero, same, (byte) same, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(-1499135362, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mixed[position] = decoded;
                        } else {
                            char current = chars[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(1676677407);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (15268
                                            - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                            12 - View.resolveSizeAndState(0, 0, 0),
                                            TextUtils.lastIndexOf("", '0') + 540);
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(zero, three, (byte) (three - 3), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(1676677407, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mixed[position] = decoded;
                        }
                        previous = mixed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(-334059687);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionType(0L) + 41901),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11,
                                        492 - View.resolveSizeAndState(0, 0, 0));
                                byte tableLength = (byte) tableBytes.length;
                                Object[] nameOut = new Object[1];
                                decodeMethodName((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
                                method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-334059687, method);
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
                    chars = mixed;
                    break;
                }
            }
            if (rotation > 0) {
                char[] rotated = new char[count];
                ArrayCopier.rotate(chars, 0, rotated, 0, count, count, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            if (reverse) {
                int step = guardA + 65;
                guardB = step % 128;
                int parity = step % 2;
                char[] reversed = new char[count];
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    if (position >= count) {
                        break;
                    }
                    int inner = guardA + 9;
                    int innerMod = guardB = inner % 128;
                    int innerParity = inner % 2;
                    reversed[position] = chars[count - position - 1];
                    position++;
                    cursor.index = position;
                    int after = innerMod + 43;
                    guardA = after % 128;
                    int afterParity = after % 2;
                }
                chars = reversed;
            }
            if ((subtract > 0 ? 0 : 1) == 0) {
                int index = 0;
                while (true) {
                    cursor.index = index;
                    if (index >= count) {
                        break;
                    }
                    chars[index] -= spec[2];
                    index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rebuilds a string from the shared byte table.
    public static void buildLookupString(short shift, int seed, byte mask, int start, int lengthSeed, Object[] out) {
        try {
            IndexHolder2 state = new IndexHolder2();
            StringBuilder builder = new StringBuilder();
            int salt = ConfigClient.keyB;
            int length;
            int flag;
            int branch;
            try {
                Object[] args = new Object[2];
                args[1] = salt;
                args[0] = lengthSeed;
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class owner = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                            + 17785), (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 404);
                    byte zero = (byte) 0;
                    Object[] nameOut = new Object[1];
                    decodeMethodName(zero, (byte) (zero | 0xf), zero, nameOut);
                    String methodName = (String) nameOut[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = owner.getMethod(methodName, types);
                    cache.put(-1636699488, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
                flag = (length == -1 ? 0 : 1) ^ 1;
                branch = flag != 0 ? 47 : 84;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (branch != 84) {
                int next = guardA + 87;
                int nextMod = next % 128;
                guardB = nextMod;
                if ((next % 2 == 0 ? 1 : 0) == 1) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                byte[] data = ConfigClient.encodedBytes;
                if (data != null) {
                    nextMod += 29;
                    guardA = nextMod % 128;
                    int size;
                    byte[] copy;
                    int index;
                    if ((nextMod % 2 != 0 ? 0 : 1) != 0) {
                        size = data.length;
                        copy = new byte[size];
                        index = 0;
                    } else {
                        size = data.length;
                        copy = new byte[size];
                        index = 1;
                    }
                    while (index < size) {
                        int step = guardA + 1;
                        guardB = step % 128;
                        if (step % 2 == 0) {
                            byte raw = data[index];
                            byte decoded;
                            try {
                                Object[] args = {(int) raw};
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (8997 - Color.blue(0)),
                                            19 - View.combineMeasuredStates(0, 0),
                                            TextUtils.indexOf("", "", 0, 0) + 112);
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(zero, (byte) (zero | 0x13), zero, nameOut);
                                    method = owner.getMethod((String) nameOut[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                decoded = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            copy[index] = decoded;
                            index *= 0;
                            continue;
                        }
                        byte raw = data[index];
                        byte decoded;
                        try {
                            Object[] args = {(int) raw};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (View.combineMeasuredStates(0, 0) + 8997),
                                        18 - TextUtils.indexOf("", '0', 0, 0), 112 - Color.green(0));
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(zero, (byte) (zero | 0x13), zero, nameOut);
                                method = owner.getMethod((String) nameOut[0], int.class);
                                cache.put(1775838852, method);
                            }
                            decoded = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        copy[index] = decoded;
                        index++;
                    }
                    data = copy;
                }
                if ((data != null ? 0 : 1) == 1) {
                    throw null;
                }
                byte[] table = ConfigClient.encodedBytes;
                int base = ConfigClient.keyA;
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = base;
                    args[0] = start;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid() >> 22) + 17786),
                                KeyEvent.keyCodeFromString("") + 11,
                                404 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(zero, (byte) (zero | 0xf), zero, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(-1636699488, method);
                    }
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                length = (byte) ((byte) (int) (table[position] ^ 0xc97b361d3d95d470L)
                        + (int) (ConfigClient.keyB ^ 0xc97b361d3d95d470L));
            }
            if (length > 0) {
                int begin = start + length - 2 + (int) (ConfigClient.keyA ^ 0xc97b361d3d95d470L);
                int extra;
                if ((flag != 0 ? 74 : 0) != 0) {
                    int step = guardA + 69;
                    guardB = step % 128;
                    int parity = step % 2;
                    extra = 1;
                } else {
                    extra = 0;
                }
                state.index = begin + extra;
                int keyValue = keyC;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = keyValue;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (ViewConfiguration.getTapTimeout() >> 16) + 19,
                                TextUtils.lastIndexOf("", '0', 0, 0) + 169);
                        byte zero = (byte) 0;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(zero, (byte) (zero | 0x10), zero, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = owner.getMethod(methodName, types);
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
                state.previous = state.current;
                byte[] data = ConfigClient.encodedBytes;
                if (data != null) {
                    int step = guardA + 89;
                    guardB = step % 128;
                    int size;
                    byte[] copy;
                    if (step % 2 == 0) {
                        size = data.length;
                        copy = new byte[size];
                    } else {
                        size = data.length;
                        copy = new byte[size];
                    }
                    for (int index = 0; index < size; index++) {
                        copy[index] = (byte) (int) (data[index] ^ 0xc97b361d3d95d470L);
                    }
                    data = copy;
                }
                int available = (data != null ? 42 : 19) != 42 ? 0 : 1;
                state.count = 1;
                while ((state.count < length ? 5 : 62) == 5) {
                    if (available == 0) {
                        state.index--;
                        throw null;
                    }
                    int step = guardA + 27;
                    guardB = step % 128;
                    int parity = step % 2;
                    byte decoded = (byte) (int) (ConfigClient.encodedBytes[state.index--] ^ 0xc97b361d3d95d470L);
                    builder.append(state.current = (char) (state.previous + ((byte) (decoded + shift) ^ mask)));
                    state.previous = state.current;
                    state.count++;
                }
            }
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final SessionManager fetchOne(String key, String channel, int platform, String n) {
        int next = ConfigClient.guardD + 101;
        guardC = next % 128;
        if ((next % 2 != 0 ? 20 : 55) != 20) {
            CipherEngine engine = new CipherEngine(key);
            int current = ConfigClient.guardD;
            int step = current + 63;
            guardC = step % 128;
            int parity = step % 2;
            int check = current + 75;
            guardC = check % 128;
            if ((check % 2 != 0 ? 0 : 1) != 0) {
                return engine;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        new CipherEngine(key);
        int step = ConfigClient.guardD + 63;
        guardC = step % 128;
        int parity = step % 2;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final List<NamedBase> fetchAll(String key, String channel, int platform, String customer, JsonObject config) throws ApiException2 {
        int next = guardC + 23;
        guardD = next % 128;
        int parity = next % 2;
        ErrorReporter.reportError();
        String currentKey = lookupKey;
        int[] fullSpec = {};
        Object[] fullKey = new Object[1];
        decodeChars(true, fullSpec, "", fullKey);
        NamedBase entry;
        if (Objects.equals(currentKey, ((String) fullKey[0]).intern())) {
            int[] terminalSpec = {};
            Object[] terminalName = new Object[1];
            decodeChars(true, terminalSpec, "", terminalName);
            Marker terminalId = loadValue(((String) terminalName[0]).intern(), config);
            int[] channelSpec = {};
            Object[] channelName = new Object[1];
            decodeChars(true, channelSpec, "", channelName);
            Marker channelId = loadValue(((String) channelName[0]).intern(), config);
            int[] prefixSpec = {};
            Object[] prefixName = new Object[1];
            decodeChars(true, prefixSpec, "", prefixName);
            Marker serialNumberPrefix = loadValue(((String) prefixName[0]).intern(), config);
            short serialShift = (short) (-123 - TextUtils.lastIndexOf("", '0', 0));
            int serialSeed = -309457171 - Color.blue(0);
            byte serialMask = (byte) ExpandableListView.getPackedPositionGroup(0L);
            int serialStart = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1160205224;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int serialCount = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 49;
            Object[] serialName = new Object[1];
            buildLookupString(serialShift, serialSeed, serialMask, serialStart, serialCount, serialName);
            Marker serialNumber = loadValue(((String) serialName[0]).intern(), config);
            short channelFkShift = (short) (TextUtils.getOffsetBefore("", 0) + 16);
            int channelFkSeed = TextUtils.indexOf("", "", 0) - 309457171;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            byte channelFkMask = (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            int channelFkStart = 1160205244 - TextUtils.getCapsMode("", 0, 0);
            int channelFkCount = View.combineMeasuredStates(0, 0) - 51;
            Object[] channelFkName = new Object[1];
            buildLookupString(channelFkShift, channelFkSeed, channelFkMask, channelFkStart, channelFkCount, channelFkName);
            Marker channelFk = loadValue(((String) channelFkName[0]).intern(), config);
            long uptimeMillis = SystemClock.uptimeMillis();
            short retrieveShift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 9);
            int retrieveSeed = -309457167 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            byte retrieveMask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
            int retrieveStart = 1160205262 - TextUtils.indexOf("", '0');
            int retrieveCount = (byte) KeyEvent.getModifierMetaStateMask() - 55;
            Object[] retrieveName = new Object[1];
            buildLookupString(retrieveShift, retrieveSeed, retrieveMask, retrieveStart, retrieveCount, retrieveName);
            Bucket parseRetrieveTrx2 = storeFlag(((String) retrieveName[0]).intern(), config);
            int[] retrieveSpec = {};
            Object[] retrieveKey = new Object[1];
            decodeChars(true, retrieveSpec, "", retrieveKey);
            Bucket parseRetrieveTrx = storeFlag(((String) retrieveKey[0]).intern(), config);
            short cardShift = (short) (Drawable.resolveOpacity(0, 0) - 104);
            int cardSeed = -309457184 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            byte cardMask = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            float length = PointF.length(0.0F, 0.0F);
            int cardStart = 1160205277 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            int cardCount = TextUtils.getCapsMode("", 0, 0) - 53;
            Object[] cardName = new Object[1];
            buildLookupString(cardShift, cardSeed, cardMask, cardStart, cardCount, cardName);
            Marker card9f1f = loadValue(((String) cardName[0]).intern(), config);
            short optionShift = (short) (TextUtils.indexOf("", "", 0, 0) - 25);
            int optionSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 309457186;
            byte optionMask = (byte) KeyEvent.normalizeMetaState(0);
            long optionTimeout = ViewConfiguration.getZoomControlsTimeout();
            int optionStart = 1160205295 - (optionTimeout < 0L ? -1 : optionTimeout == 0L ? 0 : 1);
            int optionCount = -61 - TextUtils.indexOf("", '0', 0, 0);
            Object[] optionName = new Object[1];
            buildLookupString(optionShift, optionSeed, optionMask, optionStart, optionCount, optionName);
            String optionKey = ((String) optionName[0]).intern();
            BooleanEngine optionFlag;
            try {
                if (false) {
                    throw (LoadException) null;
                }
                ErrorReporter.reportError();
                JsonObject optionEntry = config.getJsonObject(optionKey);
                int[] enabledSpec = {};
                Object[] enabledKey = new Object[1];
                decodeChars(true, enabledSpec, "", enabledKey);
                boolean enabled = optionEntry.getBoolean(((String) enabledKey[0]).intern());
                int[] valueSpec = {};
                Object[] valueKey = new Object[1];
                decodeChars(false, valueSpec, "", valueKey);
                optionEntry.optStringOrNull(((String) valueKey[0]).intern());
                long defaultTimeout = ViewConfiguration.getZoomControlsTimeout();
                short defaultShift = (short) ((defaultTimeout < 0L ? -1 : defaultTimeout == 0L ? 0 : 1) + 55);
                int defaultSeed = View.combineMeasuredStates(0, 0) - 309457168;
                byte defaultMask = (byte) Color.argb(0, 0, 0, 0);
                int defaultStart = 1160205382 - TextUtils.indexOf("", '0', 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                int defaultCount = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 65;
                Object[] defaultName = new Object[1];
                buildLookupString(defaultShift, defaultSeed, defaultMask, defaultStart, defaultCount, defaultName);
                optionEntry.getBooleanOrDefault(((String) defaultName[0]).intern(), Boolean.FALSE).booleanValue();
                optionFlag = new BooleanEngine(enabled);
            } catch (LoadException e) {
                String message = e.getMessage();
                throw new ApiException2(message);
            }
            int afterOption = guardD + 123;
            guardC = afterOption % 128;
            int afterOptionParity = afterOption % 2;
            short responseShift = (short) (-96 - View.resolveSizeAndState(0, 0, 0));
            int responseSeed = (ViewConfiguration.getPressedStateDuration() >> 16) - 309457169;
            byte responseMask = (byte) KeyEvent.keyCodeFromString("");
            int responseStart = (KeyEvent.getMaxKeyCode() >> 16) + 1160205304;
            float maxVolume = AudioTrack.getMaxVolume();
            int responseCount = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 63;
            Object[] responseName = new Object[1];
            buildLookupString(responseShift, responseSeed, responseMask, responseStart, responseCount, responseName);
            Marker iso8583SELECTTHETRANSACTIONLIKERESPONSECODE = loadValue(((String) responseName[0]).intern(), config);
            short tagShift = (short) (-6 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int tagSeed = -309457183 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            byte tagMask = (byte) TextUtils.getOffsetBefore("", 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int tagStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1160205311;
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int tagCount = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) - 60;
            Object[] tagName = new Object[1];
            buildLookupString(tagShift, tagSeed, tagMask, tagStart, tagCount, tagName);
            String tagKey = ((String) tagName[0]).intern();
            SetBuilder tagSet;
            try {
                if (false) {
                    throw (LoadException) null;
                }
                ErrorReporter.reportError();
                JsonObject tagEntry = config.getJsonObject(tagKey);
                List<Tag2> tags = loadTags(tagEntry);
                int[] tagEnabledSpec = {};
                Object[] tagEnabledKey = new Object[1];
                decodeChars(true, tagEnabledSpec, "", tagEnabledKey);
                boolean tagEnabled = tagEntry.getBoolean(((String) tagEnabledKey[0]).intern());
                int[] tagValueSpec = {};
                Object[] tagValueKey = new Object[1];
                decodeChars(false, tagValueSpec, "", tagValueKey);
                tagEntry.optStringOrNull(((String) tagValueKey[0]).intern());
                tagSet = new SetBuilder(tagEnabled, tags);
            } catch (LoadException e) {
                String message = e.getMessage();
                throw new ApiException2(message);
            }
            int afterTags = guardD + 73;
            guardC = afterTags % 128;
            int afterTagsParity = afterTags % 2;
            int[] vendorSpec = {};
            Object[] vendorName = new Object[1];
            decodeChars(true, vendorSpec, null, vendorName);
            Marker vendorKey = loadValue(((String) vendorName[0]).intern(), config);
            CipherEngine engine = new CipherEngine(key, terminalId, channelId, serialNumberPrefix, serialNumber, channelFk, parseRetrieveTrx2, parseRetrieveTrx, card9f1f, optionFlag, iso8583SELECTTHETRANSACTIONLIKERESPONSECODE, tagSet, vendorKey);
            int afterEngine = guardD + 77;
            guardC = afterEngine % 128;
            int afterEngineParity = afterEngine % 2;
            entry = engine;
        } else {
            String compactKey = lookupKey;
            short compactShift = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 87);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int compactSeed = -309457182 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            byte compactMask = (byte) (android.os.Process.myTid() >> 22);
            int compactStart = View.MeasureSpec.getSize(0) + 1160205322;
            float complexToFloat = TypedValue.complexToFloat(0);
            int compactCount = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 57;
            Object[] compactName = new Object[1];
            buildLookupString(compactShift, compactSeed, compactMask, compactStart, compactCount, compactName);
            if (Objects.equals(compactKey, ((String) compactName[0]).intern())) {
                int[] primarySpec = {};
                Object[] primaryName = new Object[1];
                decodeChars(true, primarySpec, "", primaryName);
                Marker primaryValue = loadValue(((String) primaryName[0]).intern(), config);
                float maxVolume = AudioTrack.getMaxVolume();
                short secondaryShift = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 123);
                float minVolume = AudioTrack.getMinVolume();
                int secondarySeed = -309457171 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte secondaryMask = (byte) TextUtils.getTrimmedLength("");
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int secondaryStart = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1160205223;
                int secondaryCount = Drawable.resolveOpacity(0, 0) - 50;
                Object[] secondaryName = new Object[1];
                buildLookupString(secondaryShift, secondarySeed, secondaryMask, secondaryStart, secondaryCount, secondaryName);
                Marker secondaryValue = loadValue(((String) secondaryName[0]).intern(), config);
                short flagShift = (short) (View.resolveSizeAndState(0, 0, 0) + 10);
                int flagSeed = (ViewConfiguration.getLongPressTimeout() >> 16) - 309457167;
                byte flagMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                int flagStart = 1160205311 - AndroidCharacter.getMirror('0');
                int flagCount = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 56;
                Object[] flagName = new Object[1];
                buildLookupString(flagShift, flagSeed, flagMask, flagStart, flagCount, flagName);
                Bucket flagValue = storeFlag(((String) flagName[0]).intern(), config);
                Throwable failure;
                parse: {
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        ErrorReporter.reportError();
                    } catch (LoadException e) {
                        failure = e;
                        break parse;
                    }
                    int afterCheck = guardD + 81;
                    guardC = afterCheck % 128;
                    int afterCheckParity = afterCheck % 2;
                    JsonObject detailsEntry;
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        int[] detailsSpec = {};
                        Object[] detailsName = new Object[1];
                        decodeChars(true, detailsSpec, "", detailsName);
                        detailsEntry = config.optJsonObjectOrNull(((String) detailsName[0]).intern());
                    } catch (LoadException e) {
                        failure = e;
                        break parse;
                    }
                    int afterDetails = guardC + 123;
                    guardD = afterDetails % 128;
                    int afterDetailsParity = afterDetails % 2;
                    CacheKey cacheKey;
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        cacheKey = loadDetails(detailsEntry);
                    } catch (LoadException e) {
                        failure = e;
                        break parse;
                    }
                    entry = new BasicEngine(key, primaryValue, secondaryValue, flagValue, cacheKey);
                    return Collections.singletonList(entry);
                }
                String message = failure.getMessage();
                throw new ApiException2(message);
            }
            entry = null;
        }
        return Collections.singletonList(entry);
    }

    public static void initEncodedData() {
        encodedBytes = new byte[]{};
        keyB = 1033229367;
        keyC = 803481075;
        keyA = -2024966117;
        encodedChars = new char[]{};
    }

    public static void initTableBytes() {
        tableBytes = new byte[]{};
    }

    // Rebuilds a reflected method name from the table bytes.
    public static void decodeMethodName(int offset, short shift, int half, Object[] out) {
        int index = 4 - offset * 4;
        int size = half * 2 + 1;
        byte[] table = ConfigClient.tableBytes;
        int value = 121 - shift;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (table == null) {
            index++;
            value += -last;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
