package games.kapow.utils.phonenumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import games.kapow.logging.VadapowLogger;

public class PhoneNumberBoilingUtils {

    private static final String LOG_TAG = PhoneNumberBoilingUtils.class.getSimpleName();

    public static Phonenumber.PhoneNumber convertToLibPhoneNumber(String number, String isoCountry)
            throws NumberParseException {
        // strip whitespace and collapse a leading run of zeros into a single "00" prefix
        String sanitized = number.replaceAll("\\s+", "").replaceFirst("^00+","00");
        return PhoneNumberUtil.getInstance().parse(sanitized, isoCountry);
    }

    /**
     * The country code becomes a plain numeric string with no '+', e.g. "44".
     */
    public static PhoneNumber convertToPhoneNumber(Phonenumber.PhoneNumber number){
        String countryCode = String.valueOf(number.getCountryCode());
        String nationalNumber;
        // The library keeps the national number as a long, which drops a leading zero. It is
        // restored here so "0" plus the digits round-trips.
        if (number.hasItalianLeadingZero()) {
            nationalNumber = String.valueOf("0" + number.getNationalNumber());
        } else {
            nationalNumber = String.valueOf(number.getNationalNumber());
        }
        return new PhoneNumber(countryCode, nationalNumber);
    }

    public static PhoneNumber convertToPhoneNumber(String number, String isoCountry)
            throws NumberParseException {
        return convertToPhoneNumber(convertToLibPhoneNumber(number, isoCountry));
    }

    /**
     * Validate if supplied phone number is a possible mobile number with a known region.
     */
    public static boolean isValidMobileNumber(Phonenumber.PhoneNumber number) {

        // get a valid instance of phone number util
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryISOCode = phoneUtil.getRegionCodeForNumber(number);
        // All three must hold: a possible length, type MOBILE or FIXED_LINE_OR_MOBILE, and a
        // region the library can resolve.
        if (phoneUtil.isPossibleNumber(number)
                && isPossibleMobileNumber(phoneUtil.getNumberType(number)) && countryISOCode != null) {
            return true;
        }

        return false;
    }

    private static boolean isPossibleMobileNumber(PhoneNumberUtil.PhoneNumberType numberType) {
        // FIXED_LINE_OR_MOBILE is accepted because the library cannot always tell the two apart.
        if (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE
                || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
            return true;
        }

        return false;
    }

    /**
     * Checks whether a given number is possible mobile number irrespective of region
     *
     * @param adjustedNumber needs to be in following formarts : [+][country code][number],
     *                       [0][country code][number] etc... all except the [number] part is optional
     *                       Marked [+] as optional because a user can type number even without country code
     * @return true if the number can be parsed and is a possible mobile number, false otherwise
     */
    public static boolean isValidMobileNumber(String adjustedNumber) {

        Phonenumber.PhoneNumber libphonenumber;
        try {
            //for checking if number is of particular region, pass the correct code instead of "ZZ"
            libphonenumber = convertToLibPhoneNumber(adjustedNumber, "ZZ");
        } catch (Exception e) {
            // If number is not valid then we will get number parse exception
            return false;
        }

        return isValidMobileNumber(libphonenumber);
    }

    /**
     * Using phone number returns an Android country ISO
     * @param phoneNumber phone number to look up
     * @return region code of the number, or "ZZ" if it can't be parsed
     */
    public static String getCountryFromPhone(PhoneNumber phoneNumber, String defaultRegion) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number;
        try {
            number = phoneUtil.parse(phoneNumber.getFullNumber(), defaultRegion);
        } catch (NumberParseException e) {
            VadapowLogger.logE(LOG_TAG, "Failed to parse country from phone number \n" + e.getMessage());
            return "ZZ";
        }
        return phoneUtil.getRegionCodeForNumber(number);
    }

    /**
     * @param countryCode
     * @return returns true if country code of phone number is for indian else false
     */
    public static boolean isIndianNumber(String countryCode) {
        // Accepts the code with or without '+', matching PhoneNumber's stripped form.
        return "+91".equals(countryCode) || "91".equals(countryCode);
    }

}
