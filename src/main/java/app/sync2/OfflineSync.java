package app.sync2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import app.auth.SessionManager;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.decode.Resolver;
import app.decode.ServiceSelector;
import app.decode.StringDecoder;
import app.descriptor.Descriptor;
import app.device.ErrorReporter;
import emv.application.VtsHceApplication;
import app.emv.context.EventData;
import app.emv.location.WalletSdk;
import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;
import app.error.ApiException2;
import app.pagestore.PageCacheDatabase;
import app.status.ItemStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import text.MessageFormatter;

public final class OfflineSync {
    public static int phase = 0;
    public static int phaseNext;

    static {
        phaseNext = 1;
        init();
        int temp = phase + 81;
        phaseNext = temp % 128;
    }

    public static List<EventData> syncEntries(Context context, WalletSdk env, JsonObject payload) {
        try {
            ArrayList<EventData> unmatched = new ArrayList<>();
            ArrayList<EventData> after = new ArrayList<>();
            ArrayList<String> removedNames = new ArrayList<>();
            ArrayList<String> deferredIds = new ArrayList<>();
            ArrayList<EventData> result = new ArrayList<>();
            new StringDecoder();
            int stateTemp = StringDecoder.stateC + 25;
            StringDecoder.stateD = stateTemp % 128;
            Object[] decoded = new Object[1];
            StringDecoder.decode(true, new int[0], "", decoded);
            String entriesKey = ((String) decoded[0]).intern();
            boolean hasEntries = stateTemp % 2 == 0 ? payload.hasKey(entriesKey) : payload.hasKey(entriesKey);

            // Group the fetched entries by their group name
            Map<String, List<EventData>> groups;
            if (!hasEntries) {
                int stateD = StringDecoder.stateD + 125;
                StringDecoder.stateC = stateD % 128;
                groups = Collections.emptyMap();
            } else {
                try {
                    HashMap<String, List<EventData>> hashMap = new HashMap<>();
                    ErrorReporter.reportError();
                    StringDecoder.decode(true, new int[0], "", decoded);
                    EncodedList envelopes = payload.getJsonArray(((String) decoded[0]).intern());
                    new ServiceSelector();
                    for (int envelopeIndex = 0; envelopeIndex < envelopes.size(); envelopeIndex++) {
                        JsonObject envelope = envelopes.getMap(envelopeIndex);
                        StringDecoder.decode(true, new int[0], "", decoded);
                        String group = envelope.getString(((String) decoded[0]).intern());
                        StringDecoder.decode(true, new int[0], "", decoded);
                        String type = envelope.getString(((String) decoded[0]).intern());
                        ErrorReporter.reportError();
                        Resolver resolver = ServiceSelector.select(type);
                        short keyShort = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        int keyPid = (android.os.Process.myPid() >> 22) - 487973856;
                        byte keyByte = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                        int keyOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 363914945;
                        int keyLength = -96 - TextUtils.indexOf("", '0', 0, 0);
                        StringDecoder.decodeKeyed(keyShort, keyPid, keyByte, keyOffset, keyLength, decoded);
                        EncodedList items = envelope.getJsonArray(((String) decoded[0]).intern());
                        ArrayList<EventData> records = new ArrayList<>();
                        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                            int stateTemp2 = StringDecoder.stateC + 109;
                            StringDecoder.stateD = stateTemp2 % 128;
                            try {
                                records.add(resolver.resolve(group, items.getString(itemIndex)));
                                ErrorReporter.reportError();
                            } catch (ApiException2 unused) {
                                ErrorReporter.reportError();
                            }
                        }
                        hashMap.put(group, records);
                    }
                    groups = hashMap;
                } catch (LoadException e) {
                    StringBuilder builder = new StringBuilder();
                    StringDecoder.decode(false, new int[0], "", decoded);
                    throw new ApiException2(MessageFormatter.concat((String) decoded[0], builder, e));
                }
            }
            if (groups.isEmpty()) {
                ErrorReporter.reportError();
                return result;
            }

            // Update rows that already exist, collect the rest
            new RecordSync();
            PageCacheDatabase DatabaseHelper = new PageCacheDatabase(context);
            Iterator<Map.Entry<String, List<EventData>>> it = groups.entrySet().iterator();
            int stateTemp3 = phase + 71;
            phaseNext = stateTemp3 % 128;
            while (it.hasNext()) {
                int stateTemp4 = phaseNext + 83;
                phase = stateTemp4 % 128;
                for (EventData ed : it.next().getValue()) {
                    EventData matchRow = DatabaseHelper.findEntry(context, ed.getName());
                    if (matchRow != null) {
                        boolean changed = RecordSync.applyChanges(matchRow, ed);
                        ErrorReporter.reportError();
                        DatabaseHelper.updateEntry(context, matchRow);
                        if (changed) {
                            result.add(matchRow);
                        }
                        continue;
                    }
                    unmatched.add(ed);
                }
            }
            if (unmatched.isEmpty()) {
                int stateTemp5 = phaseNext + 51;
                phase = stateTemp5 % 128;
                if (stateTemp5 % 2 != 0) {
                    int trap = 68 / 0;
                    return result;
                }
                return result;
            }

            new MatchFinder();
            ItemStatus[] queryStatuses = {ItemStatus.PENDING, ItemStatus.INACTIVE};
            PageCacheDatabase.EntryCursor entries;
            try (SQLiteDatabase db = DatabaseHelper.getWritableDatabase()) {
                String[] columns = new String[3];
                PageCacheDatabase.decodeString(true, new int[0], "", decoded);
                columns[0] = ((String) decoded[0]).intern();
                PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                columns[1] = ((String) decoded[0]).intern();
                PageCacheDatabase.decodeString(true, new int[0], "", decoded);
                columns[2] = ((String) decoded[0]).intern();
                char sortKey = (char) (61525 - View.getDefaultSize(0, 0));
                int sortOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
                PageCacheDatabase.decodeChars(sortKey, sortOffset, "", "", decoded);
                String sortOrder = ((String) decoded[0]).intern();
                int stateTemp6 = PageCacheDatabase.stateC + 39;
                PageCacheDatabase.stateD = stateTemp6 % 128;
                String[] selectionArgs = new String[2];
                PageCacheDatabase.decodeString(true, new int[0], "", decoded);
                StringBuilder sb = new StringBuilder(((String) decoded[0]).intern());
                for (int i = 0; i < 2; i++) {
                    int stateTemp7 = PageCacheDatabase.stateD + 101;
                    PageCacheDatabase.stateC = stateTemp7 % 128;
                    selectionArgs[i] = String.valueOf(queryStatuses[i].getCode());
                    char argKey = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 31947);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int argOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1275596207;
                    PageCacheDatabase.decodeChars(argKey, argOffset, "", "", decoded);
                    sb.append(((String) decoded[0]).intern());
                    if (i < 1) {
                        PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                        sb.append(((String) decoded[0]).intern());
                    }
                }
                PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                StringBuilder condition = sb.append(((String) decoded[0]).intern());
                PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                String selection = new StringBuilder().append(((String) decoded[0]).intern()).append(condition).toString();
                PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                Cursor cursor = db.query(((String) decoded[0]).intern(), columns, selection, selectionArgs,
                        null, null, sortOrder, null);
                if (!cursor.moveToFirst()) {
                    entries = new PageCacheDatabase.EntryCursor(context);
                    int stateTemp8 = PageCacheDatabase.stateD + 73;
                    PageCacheDatabase.stateC = stateTemp8 % 128;
                    if (stateTemp8 % 2 != 0) {
                        throw null;
                    }
                } else {
                    PageCacheDatabase.decodeString(false, new int[0], "", decoded);
                    int columnIndex = cursor.getColumnIndex(((String) decoded[0]).intern());
                    PageCacheDatabase.decodeString(true, new int[0], "", decoded);
                    int columnIndex1 = cursor.getColumnIndex(((String) decoded[0]).intern());
                    PageCacheDatabase.decodeString(true, new int[0], "", decoded);
                    int columnIndex2 = cursor.getColumnIndex(((String) decoded[0]).intern());
                    entries = new PageCacheDatabase.EntryCursor(context, cursor, columnIndex, columnIndex1, columnIndex2);
                }
            }

            // Match stored rows against the entries that are still unmatched
            try (PageCacheDatabase.EntryCursor rows = entries) {
                boolean seenDescriptor = false;
                boolean seenApplication = false;
                while (rows.hasNext()) {
                    int stateTemp9 = phase + 73;
                    phaseNext = stateTemp9 % 128;
                    if (stateTemp9 % 2 == 0) {
                        rows.readEntry();
                        throw null;
                    }
                    EventData matchRow2 = rows.readEntry();
                    if (matchRow2 == null) {
                        continue;
                    }
                    SessionManager activeSession = env.getCardStore().findSession(matchRow2.getMessage());
                    if (activeSession == null) {
                        continue;
                    }
                    EventData found = MatchFinder.findBestMatch(matchRow2, unmatched);
                    if (found == null) {
                        int stateTemp10 = PageCacheDatabase.EntryCursor.stateC + 5;
                        PageCacheDatabase.EntryCursor.stateD = stateTemp10 % 128;
                        if (stateTemp10 % 2 != 0) {
                            throw null;
                        }
                        if (rows.status != ItemStatus.INACTIVE && (activeSession instanceof VtsHceApplication && seenApplication
                                || activeSession instanceof Descriptor && seenDescriptor)) {
                            deferredIds.add(matchRow2.getName());
                        }
                        continue;
                    }
                    ErrorReporter.reportError();
                    unmatched.remove(found);
                    removedNames.add(matchRow2.getName());
                    matchRow2.getCategory();
                    if (RecordSync.applyChanges(matchRow2, found)) {
                        int stateTemp11 = phaseNext + 67;
                        phase = stateTemp11 % 128;
                        result.add(matchRow2);
                    }
                    after.add(matchRow2);
                    if (activeSession instanceof VtsHceApplication) {
                        seenApplication = true;
                    } else if (activeSession instanceof Descriptor) {
                        seenDescriptor = true;
                    }
                    if (unmatched.isEmpty()) {
                        break;
                    }
                }
            }

            if (!unmatched.isEmpty()) {
                ErrorReporter.reportError();
            }
            // Store the remaining entries, filled in from their card when one is known
            for (EventData eventData : unmatched) {
                SessionManager sessionManager = env.getCardStore().findSession(eventData.getMessage());
                WalletCard2 card;
                EntryGroup entryGroup;
                if (sessionManager != null && sessionManager.findMatchingKey() != null) {
                    card = (WalletCard2) env.getCardStore().getCards().get(sessionManager.getToken());
                    if (card != null) {
                        entryGroup = card.findGroup(sessionManager.findMatchingKey());
                    } else {
                        entryGroup = null;
                    }
                } else {
                    entryGroup = null;
                    card = null;
                }
                if (card != null && entryGroup != null) {
                    eventData.setDescription(card.getCardId());
                    if (card.getMeta() != null) {
                        eventData.setToken(card.getMeta().getTokenValue());
                        eventData.setImageUrl(card.getMeta().getImageUrl());
                        if (card.getMeta().getDetails() != null) {
                            eventData.setLink(card.getMeta().getDetails().getLink());
                            eventData.setTag(card.getMeta().getDetails().getTag());
                        }
                    }
                    if (card.getState() != null) {
                        eventData.setBody(card.getState().getBody());
                        eventData.setFooter(card.getState().getFooter());
                        eventData.setHeader(card.getState().getHeader());
                    }
                    eventData.setSubject(entryGroup.getAlias());
                    eventData.setTitle(entryGroup.getTitle());
                }
                DatabaseHelper.saveEntry(context, eventData, ItemStatus.ACTIVE);
                result.add(eventData);
            }
            int stateTemp12 = phase + 23;
            phaseNext = stateTemp12 % 128;
            for (EventData updated : after) {
                DatabaseHelper.saveEntry(context, updated, ItemStatus.ACTIVE);
            }
            for (String name : removedNames) {
                DatabaseHelper.removeEntry(name);
            }
            for (String id : deferredIds) {
                DatabaseHelper.setStatus(id, ItemStatus.INACTIVE);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void init() {}

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
