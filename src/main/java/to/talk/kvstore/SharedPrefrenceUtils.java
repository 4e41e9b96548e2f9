/*
 * Copies every entry of one SharedPreferences file into another, keeping each value's type, and
 * then empties the source file.
 */
package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPrefrenceUtils {

    /**
     * Move the shared preferences from one file to another
     */
    public static void move(Context context, String oldPrefName, String newPrefName) {
        // Mode 0 is Context.MODE_PRIVATE. Keys already in the target file stay unless the source
        // has the same key, which overwrites them.
        SharedPreferences oldPrefs = context.getSharedPreferences(oldPrefName, 0);
        SharedPreferences newPrefs = context.getSharedPreferences(newPrefName, 0);
        SharedPreferences.Editor ed = newPrefs.edit();

        Map<String, ?> entries = oldPrefs.getAll();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {

            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean) {
                ed.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                ed.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                ed.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                ed.putLong(key, (Long) value);
            } else if (value instanceof String) {
                ed.putString(key, ((String) value));
            } else if (isInstanceOfStringSet(value)) {  //check if the value is instance of Set<String>
                ed.putStringSet(key, (Set<String>) value);
            }
        }
        // apply writes in the background. The source is cleared only after all of its entries have
        // been read and queued into the target.
        ed.apply();
        oldPrefs.edit().clear().apply();
    }

    /**
     * Check if an object is an instance of Set<String>
     */
    private static boolean isInstanceOfStringSet(Object value){
        if(!(value instanceof Set)){
            return false;
        }
        // An empty set passes this check because the loop never runs, so empty string sets are
        // copied too.
        for (Object o : ((Set) value)) {
            if(!(o instanceof String)){
                return false;
            }
        }
        return true;
    }
}
