package search.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Android Filter that runs suggestion queries off the UI thread and hands the resulting cursor
 * back to the host, which must be a CursorAdapter (the search view's SuggestionsAdapter).
 */
public final class SuggestionsFilter extends Filter {
    public SuggestionsHost adapter;

    public SuggestionsFilter(SuggestionsHost adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        CursorAdapter adapter = (CursorAdapter) this.adapter;
        Cursor cursor = null;
        String text = constraint == null ? "" : constraint.toString();
        // The suggestions adapter queries only when both the search view and its window are
        // visible; otherwise it returns null and the results are empty.
        try {
            cursor = adapter.runQueryOnBackgroundThread(text);
            if (cursor != null) {
                // Calling getCount here makes the cursor do its work on the filtering
                // thread rather than later on the UI thread.
                cursor.getCount();
            }
        } catch (RuntimeException exception) {
            // A failing query is logged and treated as no results.
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", exception);
        }

        FilterResults results = new FilterResults();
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
        Cursor cursor = ((CursorAdapter) host).getCursor();
        // Skips a null result and the cursor already shown, so the host is not handed its current
        // cursor again.
        if (results.values != null && results.values != cursor) {
            Cursor resultCursor = (Cursor) results.values;
            ((CursorAdapter) host).changeCursor(resultCursor);
        }
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        SuggestionsHost host = adapter;
        Cursor c = (Cursor)resultValue;
        return ((CursorAdapter) host).convertToString(c);
    }

    public interface SuggestionsHost {}

}
