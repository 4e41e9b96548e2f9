/*
 * Keeps a country code and a national number as strings, dropping a leading plus from the code,
 * and renders them as one "+code-number" text. Equality compares both parts, null-aware, while the
 * hash is taken from the rendered text.
 */
package games.kapow.utils.phonenumber;

import java.io.Serializable;

/**
 * Class that contains phone number details in a serializable form.
 */
public class PhoneNumber implements Serializable {

    private final String countryCode;
    private final String nationalNumber;

    public PhoneNumber(String countryCode, String nationalNumber) {
        // Only one leading "+" is removed, so "+91" and "91" are stored alike and compare equal.
        this.countryCode = countryCode!=null && countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        this.nationalNumber = nationalNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

    public String getFullNumber() {
        if (countryCode != null && nationalNumber != null) {
            // For example, code "44" and number "12345" give "+44-12345"; a null code returns just
            // the national number.
            return "+" + countryCode + "-" + nationalNumber;
        } else if (nationalNumber != null) {
            return nationalNumber;
        } else {
            // don't have enough information
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {

        if(this == o)
            return true;

        if(!(o instanceof PhoneNumber))
            return false;

        PhoneNumber that = (PhoneNumber) o;

        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) {
            return false;
        }

        if (nationalNumber != null ? !nationalNumber.equals(that.nationalNumber) : that.nationalNumber != null) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return getFullNumber();
    }

    @Override public int hashCode() {
        String fullNumber = getFullNumber();
        // Equal objects have the same parts and so the same full number, keeping hashes
        // consistent; a null national number hashes to 0.
        return fullNumber == null ? 0 : fullNumber.hashCode();
    }
}
