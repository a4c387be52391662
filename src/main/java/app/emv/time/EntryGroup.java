package app.emv.time;

import emv.application.EmvApplication;
import emv.application.VtsHceApplication;
import app.auth.SessionManager;
import app.error.AccessPolicy;
import app.device.ErrorReporter;
import app.hce.Binding;
import app.emv.location.WalletSdk;
import app.settings2.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EntryGroup implements Iterable<SessionManager> {
    // Counters that drive the opaque branch conditions of WalletCard2.
    public static int tickLow;
    public static int tickHigh = 1;
    public byte[] rawData;
    public String title;
    public String alias;
    public final String key;
    public final LinkedHashSet<SessionManager> entries = new LinkedHashSet<SessionManager>();
    public byte[] digest;

    public EntryGroup(String key) {
        this.key = key;
    }

    public final Map<String, Binding> toMap() {
        HashMap<String, Binding> map = new HashMap<String, Binding>();
        for (SessionManager entry : this.entries) {
            // If two entries share a name, the later one in iteration order wins.
            map.put(entry.getName(), (Binding) entry.get());
        }

        return map;
    }

    public final boolean containsKind(AccessPolicy modelType) {
        Iterator<SessionManager> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            // Compares by reference, not with equals.
            if (iterator.next().getConfig() == modelType) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsDefaultKind() {
        return this.containsKind(AccessPolicy.DEFAULT);
    }

    /**
     * First entry in insertion order with an equal name, or null if there is none.
     */
    public final SessionManager findByName(String name) {
        Iterator<SessionManager> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            SessionManager entry = iterator.next();
            if (entry.getName().equals(name)) {
                return entry;
            }
        }

        return null;
    }

    public final boolean containsName(String name) {
        Iterator<SessionManager> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getName().equals(name)) {
                return true;
            }
        }

        return false;
    }

    public final boolean addIfAbsent(SessionManager entry) {
        if (entry == null) {
            return false;
        }

        // Uniqueness is by name, not by set equality, so a different object with the same name is
        // refused.
        for (SessionManager existing : this.entries) {
            if (existing.getName().equals(entry.getName())) {
                return false;
            }
        }

        // The LinkedHashSet keeps insertion order, which the lookups below follow.
        this.entries.add(entry);
        return true;
    }

    public final int size() {
        return this.entries.size();
    }

    @Override
    public final Iterator<SessionManager> iterator() {
        return this.entries.iterator();
    }

    // Smallest order value among the EMV applications, never below zero.
    public final int minOrder() {
        // -1 marks "no EMV application seen yet", so a group without one yields 0.
        short result = -1;
        for (SessionManager entry : this.entries) {
            if (entry instanceof EmvApplication) {
                short order = ((EmvApplication) entry).getTotalValue();
                if (result == -1 || order < result) {
                    result = order;
                }
            }
        }

        return Math.max(0, result);
    }

    public final boolean hasNestedEntry() {
        Iterator<SessionManager> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof VtsHceApplication) {
                return true;
            }
        }

        return false;
    }

    // Takes the digest from the given application and flags every other application of the group.
    public final void applySelection(SessionManager entry) {
        // The entry must be an EMV application whose name belongs to this group; otherwise nothing
        // changes apart from the report.
        if (!(entry instanceof EmvApplication) || !this.toMap().keySet().contains(entry.getName())) {
            ErrorReporter.report();
            return;
        }

        ErrorReporter.report();
        this.digest = ((EmvApplication) entry).getBody();
        Iterator<EmvApplication> iterator = this.collectSorted().iterator();
        while (iterator.hasNext()) {
            EmvApplication application = iterator.next();
            // Matching is by name, so the chosen application's own active flag is left as it was.
            if (!application.getName().equals(entry.getName())) {
                application.setActive(true);
            }
        }
    }

    public final void clearSelection() {
        ErrorReporter.report();
        this.digest = null;
        // Every EMV application is marked inactive, including the one whose digest was held.
        Iterator<EmvApplication> iterator = this.collectSorted().iterator();
        while (iterator.hasNext()) {
            iterator.next().setActive(false);
        }
    }

    /**
     * Returns a new list of only the EMV applications, sorted by SortKeyComparator.INSTANCE.
     */
    public final List<EmvApplication> collectSorted() {
        ArrayList<EmvApplication> list = new ArrayList<EmvApplication>();
        for (SessionManager entry : this.entries) {
            if (entry instanceof EmvApplication) {
                list.add((EmvApplication) entry);
            }
        }

        Collections.sort(list, SortKeyComparator.INSTANCE);
        return list;
    }

    public final SessionManager findItem(String name) {
        for (SessionManager entry : this.entries) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }

        return null;
    }

    // Prefers the name from the extra group settings, then falls back to the regular group settings.
    public final String resolveName() {
        WalletSdk sdk = WalletSdk.getInstance();
        if (!sdk.isEnabled()) {
            return null;
        }

        SettingsStore settings = sdk.getSessionStore().getCache();
        Map<String, String> extraGroup = (HashMap<String, String>) settings.extraGroups.get(this.key);
        String preferred = extraGroup == null ? null : extraGroup.get(this.alias);
        Set<String> names = this.toMap().keySet();
        // A stored name is used only if it still names an entry of this group; a stale one falls
        // through.
        if (preferred != null && names.contains(preferred)) {
            return preferred;
        }

        // The SDK is checked again before the second lookup, and null is returned if it is off.
        WalletSdk sdk1 = WalletSdk.getInstance();
        if (!sdk1.isEnabled()) {
            return null;
        }

        SettingsStore settings1 = sdk1.getSessionStore().getCache();
        Map<String, String> group = (HashMap<String, String>) settings1.groups.get(this.key);
        String fallback = group == null ? null : group.get(this.alias);
        Set<String> names1 = this.toMap().keySet();
        if (fallback != null && names1.contains(fallback)) {
            return fallback;
        }

        // Null when neither settings map holds a name that matches an entry.
        return null;
    }

    public final void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getTitle() {
        return this.title;
    }
}
