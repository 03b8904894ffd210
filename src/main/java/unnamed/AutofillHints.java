/*
 * Registers a fixed set of autofill types by their string names when the class loads, keeping only
 * password, email address and phone number in fields; the results of the other calls are
 * discarded. The class exposes a single shared instance.
 */
package unnamed;

public final class AutofillHints {
    public static final AutofillHints instance = new AutofillHints();
    public static final AutofillType password;
    public static final AutofillType emailAddress;
    public static final AutofillType phoneNumber;
    static {
        AutofillTypes.of("username");
        password = AutofillTypes.of("password");
        emailAddress = AutofillTypes.of("emailAddress");
        AutofillTypes.of("newUsername");
        AutofillTypes.of("newPassword");
        AutofillTypes.of("postalAddress");
        AutofillTypes.of("postalCode");
        AutofillTypes.of("creditCardNumber");
        AutofillTypes.of("creditCardSecurityCode");
        AutofillTypes.of("creditCardExpirationDate");
        AutofillTypes.of("creditCardExpirationMonth");
        AutofillTypes.of("creditCardExpirationYear");
        AutofillTypes.of("creditCardExpirationDay");
        AutofillTypes.of("addressCountry");
        AutofillTypes.of("addressRegion");
        AutofillTypes.of("addressLocality");
        AutofillTypes.of("streetAddress");
        AutofillTypes.of("extendedAddress");
        AutofillTypes.of("extendedPostalCode");
        AutofillTypes.of("personName");
        AutofillTypes.of("personGivenName");
        AutofillTypes.of("personFamilyName");
        AutofillTypes.of("personMiddleName");
        AutofillTypes.of("personMiddleInitial");
        AutofillTypes.of("personNamePrefix");
        AutofillTypes.of("personNameSuffix");
        phoneNumber = AutofillTypes.of("phoneNumber");
        AutofillTypes.of("phoneNumberDevice");
        AutofillTypes.of("phoneCountryCode");
        AutofillTypes.of("phoneNational");
        AutofillTypes.of("gender");
        AutofillTypes.of("birthDateFull");
        AutofillTypes.of("birthDateDay");
        AutofillTypes.of("birthDateMonth");
        AutofillTypes.of("birthDateYear");
        AutofillTypes.of("smsOTPCode");
    }
}
