/*
 * Accepts a file as a FileFilter only when its name begins with the prefix that
 * ResourceCache.buildKeyName derives from the descriptor and the name is not listed in
 * excludedNames. Each call advances the shared ResourceCache counters, and their parity picks
 * between accepting, returning false and throwing.
 */
package app.filter;

import app.strings3.StringSource;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class PrefixExcludeFilter implements FileFilter {
	public final StringSource descriptor;
	public final List excludedNames;

	public PrefixExcludeFilter(StringSource descriptor, List excludedNames) {
		this.descriptor = descriptor;
		this.excludedNames = excludedNames;
	}

	@Override
	public final boolean accept(File file) {
		StringSource descriptor = this.descriptor;
		List excludedNames = this.excludedNames;
		// Example: with counterA at 0, step is 37 and counterB becomes 37, so the odd step enters
		// the prefix check. A matching, unlisted name then gives next 82 and after 159, which sets
		// counterB to 31, and the odd after returns true.
		int step = ResourceCache.counterA + 37;
		ResourceCache.counterB = step % 128;
		if (step % 2 != 0) {
			boolean startsWith = file.getName().startsWith(ResourceCache.buildKeyName(descriptor));
			boolean accepted = true;
			boolean rejected = false;
			if (startsWith) {
				int next = ResourceCache.counterB + 45;
				ResourceCache.counterA = next % 128;
				int parity = next % 2;
				// List.contains compares with equals, so excludedNames must hold exact file names,
				// not prefixes.
				if ((!excludedNames.contains(file.getName()) ? 2 : 26) == 2) {
					int after = ResourceCache.counterA + 77;
					ResourceCache.counterB = after % 128;
					return after % 2 == 0 ? false : accepted;
				}
			}
			int next = ResourceCache.counterB + 7;
			ResourceCache.counterA = next % 128;
			if ((next % 2 != 0 ? 0 : 1) != 1) {
				try {
					int invalid = 72 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			return rejected;
		}
		file.getName().startsWith(ResourceCache.buildKeyName(descriptor));
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}
}
