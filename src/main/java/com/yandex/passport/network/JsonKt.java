/*
 * Reads optional string values from a JSONObject. A missing key, an explicit JSON null and an
 * empty string all become null. Any exception from the JSON calls escapes unchanged and
 * undeclared.
 */
package com.yandex.passport.network;

import org.json.JSONObject;

public final class JsonKt {
   static {
      new JsonKt();
   }

   public static final String getStringOrNull(JSONObject $this$getStringOrNull, String key) {
      try {
         if ($this$getStringOrNull.has(key)) {
            if ($this$getStringOrNull.isNull(key)) {
               return null;
            } else {
               String value = $this$getStringOrNull.getString(key);
               // An empty string counts as absent: {"k":""} yields null, just like {} or
               // {"k":null}.
               if (value == null || value.length() == 0) {
                  value = null;
               }

               return value;
            }
         } else {
            return null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Lets the checked JSONException pass without being declared
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public JsonKt() {
   }
}
