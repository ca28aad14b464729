/*
 * Builds two JSON arrays describing consent keys and hands each one, serialized, to the inherited
 * a method with a flag name and dramerex.vl.o, returning the result as a String. consentEntry
 * makes one descriptor object per key, and buildConsentJson lists nineteen of them, each with a
 * value type from dramerex.nw.
 */
package unnamed;

import settings.FlagStore;

public final class ConsentParamsBuilder extends dramerex.vl {
    public ConsentParamsBuilder(FlagStore config) {
        super(config);
    }

    public static JsonObjectNode consentEntry(String key, dramerex.nw type) {
        JsonObjectNode builder = new JsonObjectNode();
        // The same key is written under both "bk" and "sk".
        builder.putString("bk", key);
        builder.putString("sk", key);
        // putValue takes the value first and the key second, the reverse of putString's order.
        builder.putValue(type.a, "type");
        return builder;
    }

    /**
     * Both entries share consent_value_type 1: gad_has_consent_for_cookies is matched against "0"
     * and IABTCF_gdprApplies against "1".
     */
    public final String buildFullConsentMap() {
        JsonArrayNode entries = new JsonArrayNode();
        JsonObjectNode cookieConsent = new JsonObjectNode();
        cookieConsent.putString("consent_key", "gad_has_consent_for_cookies");
        cookieConsent.putString("consent_value_match", "0");
        Integer valueType = 1;
        cookieConsent.putValue(valueType, "consent_value_type");
        entries.add(cookieConsent);
        JsonObjectNode gdprApplies = new JsonObjectNode();
        gdprApplies.putString("consent_key", "IABTCF_gdprApplies");
        gdprApplies.putString("consent_value_match", "1");
        gdprApplies.putValue(valueType, "consent_value_type");
        entries.add(gdprApplies);
        // The serialized array goes in as the second argument, after the flag name
        // "gads:full_consent_check_map"; the cast assumes a returns a String here.
        return (String) a(
                "gads:full_consent_check_map",
                entries.toString(),
                dramerex.vl.o);
    }

    public final String buildConsentJson() {
        JsonArrayNode entries = new JsonArrayNode();
        // type is reassigned only when it changes, so an entry added without a new assignment
        // reuses the previous type. For example, personalized_ad_status gets STRING from the line
        // before it, and the last five keys all get STRING.
        dramerex.nw type = dramerex.nw.STRING;
        entries.add(consentEntry("IABTCF_AddtlConsent", type));
        type = dramerex.nw.BOOLEAN;
        entries.add(consentEntry("IABConsent_CMPPresent", type));
        type = dramerex.nw.NUMBER;
        entries.add(consentEntry("IABTCF_CmpSdkID", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABConsent_ConsentString", type));
        type = dramerex.nw.NUMBER;
        entries.add(consentEntry("IABTCF_gdprApplies", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABGPP_HDR_GppString", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABGPP_GppSID", type));
        type = dramerex.nw.NUMBER;
        entries.add(consentEntry("gad_has_consent_for_cookies", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABConsent_ParsedPurposeConsents", type));
        entries.add(consentEntry("personalized_ad_status", type));
        type = dramerex.nw.NUMBER;
        entries.add(consentEntry("IABTCF_PolicyVersion", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABUSPrivacy_String", type));
        entries.add(consentEntry("IABTCF_PurposeConsents", type));
        type = dramerex.nw.NUMBER;
        entries.add(consentEntry("gad_rdp", type));
        type = dramerex.nw.STRING;
        entries.add(consentEntry("IABConsent_SubjectToGDPR", type));
        entries.add(consentEntry("IABTCF_TCString", type));
        entries.add(consentEntry("UPTC_UptcString", type));
        entries.add(consentEntry("IABConsent_ParsedVendorConsents", type));
        entries.add(consentEntry("UMP_eids", type));
        return (String) a(
                "gads:sp:json_string",
                entries.toString(),
                dramerex.vl.o);
    }
}
