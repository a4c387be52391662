package packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Looks up an installed package. */
public final class PackageLookup {
    private PackageLookup() {
    }

    /** Returns the version code of the installed package, or -1 when no such package is installed. */
    public static long lookup(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
