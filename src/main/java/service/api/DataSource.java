/*
 * A contract for a source that gives a text value directly, gives a result asynchronously as a
 * Play services Task, and can be reset.
 */
package service.api;

import com.google.android.gms.tasks.Task;

public interface DataSource {
   String getText();

   Task<String> getResult();

   void reset();
}
