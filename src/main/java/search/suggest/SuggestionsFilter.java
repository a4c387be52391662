/*
 * Filters search suggestions by running a query through the host adapter on the filter's worker
 * thread and handing any new cursor back to the adapter when results are published. The host must
 * be both a w0_2 and a CursorBackedAdapter, or the casts throw ClassCastException.
 */
package search.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.w0_2;

public final class SuggestionsFilter extends Filter {
    public SuggestionsHost adapter;

    public SuggestionsFilter(SuggestionsHost adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        w0_2 adapter = (w0_2) this.adapter;
        Cursor cursor = null;
        String text = constraint == null ? "" : constraint.toString();
        // A visibility of 0 is View.VISIBLE; the query runs only when both the view and its window
        // report it, otherwise the result is empty.
        if (adapter.l.getVisibility() == 0) {
            if (adapter.l.getWindowVisibility() == 0) {
                try {
                    cursor = adapter.h(adapter.m, text);
                    if (cursor != null) {
                        cursor.getCount();
                    }
                } catch (RuntimeException exception) {
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", exception);
                }
            }
        }

        FilterResults results = new FilterResults();
        // A null cursor becomes a count of 0 with null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        SuggestionsHost host = adapter;
        Cursor cursor = ((CursorBackedAdapter) host).cursor;
        // Null results or the cursor already held leave the adapter unchanged, so republishing the
        // same cursor does nothing.
        if (results.values != null && results.values != cursor) {
            Cursor resultCursor = (Cursor) results.values;
            ((w0_2) host).c(resultCursor);
        }
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        SuggestionsHost host = adapter;
        // The result value must be a Cursor, and the adapter's d method produces the text.
        Cursor c = (Cursor)resultValue;
        return ((w0_2) host).d(c);
    }

    public interface SuggestionsHost {}

}
