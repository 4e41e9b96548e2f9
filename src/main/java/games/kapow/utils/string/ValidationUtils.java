/*
 * Rejects null or empty email text, then requires Android's email pattern to match the whole
 * string.
 */
package games.kapow.utils.string;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

    public static boolean isValidEmail(String emailId) {
        if (TextUtils.isEmpty(emailId)) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(emailId).matches();
    }

}
