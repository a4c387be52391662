package service.api;

import async.Deferred;

public interface DataSource {
   String getText();

   Deferred<String> getResult();

   void reset();
}
