/*
 * Builds six static tables once, at class initialization, keyed mostly by package name. Three of
 * them give a package different PackageSettings flag and integer combinations per lane. The other
 * three map packages to vnd.-prefixed type strings for profile, voice call and video call entries.
 * PackageRegistry.buildPackageSettings combines primaryPackages with runtime registrations, and
 * PackageRegistryState merges the three type tables into per-package lists. Every table is built
 * with Kotlin mapOf from raw Pair objects, so iteration follows argument order and each key is
 * listed once.
 */
package app.packageinfo;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import settings.PackageSettings;
import settings.TypeSettings;

import java.util.Map;

public abstract class DefaultPackages {
    /**
     * Typed Map<String, Object> because it mixes PackageSettings values for nine packages with
     * TypeSettings values under the sms_packagename and phone_packagename keys, so a reader has to
     * check the value type before casting.
     */
    public static final Map<String, Object> primaryPackages;

    /**
     * Also Map<String, Object>, because the phone_packagename entry holds a TypeSettings while the
     * five package entries hold PackageSettings.
     */
    public static final Map<String, Object> secondaryPackages;
    /**
     * Holds PackageSettings only, four entries, so unlike the other two lane tables it can carry a
     * precise value type.
     */
    public static final Map<String, PackageSettings> tertiaryPackages;
    /**
     * Video call type strings for four packages; a package missing here, such as ch.threema.app,
     * gets no video entry in PackageRegistryState.allTypes.
     */
    public static final Map<String, String> videoCallTypes;
    /**
     * Voice call type strings for six packages; ch.threema.app.work, com.whatsapp.w4b and
     * com.viber.voip have none.
     */
    public static final Map<String, String> voiceCallTypes;
    /**
     * Covers all nine package names found in primaryPackages, so each of them gets at least one
     * allTypes entry, and that entry is first in its list.
     */
    public static final Map<String, String> profileTypes;

    static {
        // Primary lane: each package gets the same settings, all three flags false and the integer
        // 14. The package name appears both as the map key and inside PackageSettings, so the two
        // must be edited together.
        final PackageSettings securesmsSettings = new PackageSettings(
                "org.thoughtcrime.securesms", false, false, false, 14);
        final Pair securesmsEntry = new Pair(
                "org.thoughtcrime.securesms", securesmsSettings);

        final PackageSettings telegramSettings = new PackageSettings(
                "org.telegram.messenger", false, false, false, 14);
        final Pair telegramEntry = new Pair(
                "org.telegram.messenger", telegramSettings);

        final PackageSettings telegramPlusSettings = new PackageSettings(
                "org.telegram.plus", false, false, false, 14);
        final Pair telegramPlusEntry = new Pair(
                "org.telegram.plus", telegramPlusSettings);

        final PackageSettings threemaSettings = new PackageSettings(
                "ch.threema.app", false, false, false, 14);
        final Pair threemaEntry = new Pair(
                "ch.threema.app", threemaSettings);

        final PackageSettings threemaWorkSettings = new PackageSettings(
                "ch.threema.app.work", false, false, false, 14);
        final Pair threemaWorkEntry = new Pair(
                "ch.threema.app.work", threemaWorkSettings);

        final PackageSettings viberSettings = new PackageSettings(
                "com.viber.voip", false, false, false, 14);
        final Pair viberEntry = new Pair(
                "com.viber.voip", viberSettings);

        final PackageSettings whatsappSettings = new PackageSettings(
                "com.whatsapp", false, false, false, 14);
        final Pair whatsappEntry = new Pair(
                "com.whatsapp", whatsappSettings);

        final PackageSettings whatsappWorkSettings = new PackageSettings(
                "com.whatsapp.w4b", false, false, false, 14);
        final Pair whatsappWorkEntry = new Pair(
                "com.whatsapp.w4b", whatsappWorkSettings);

        final PackageSettings tencentSettings = new PackageSettings(
                "com.tencent.mm", false, false, false, 14);
        final Pair tencentEntry = new Pair(
                "com.tencent.mm", tencentSettings);

        // The two TypeSettings entries carry only an integer, 1 for the sms key and 0 for the
        // phone key, and hold no package name of their own.
        final TypeSettings smsSettings = new TypeSettings(1);
        final Pair smsEntry = new Pair(
                "sms_packagename", smsSettings);

        final TypeSettings phoneSettings = new TypeSettings(0);
        final Pair phoneEntry = new Pair(
                "phone_packagename", phoneSettings);

        // Eleven entries: nine packages followed by the two TypeSettings keys. mapOf keeps this
        // argument order for iteration, and a repeated key would keep only its last value.
        primaryPackages = MapsKt.mapOf(securesmsEntry, telegramEntry, telegramPlusEntry, threemaEntry, threemaWorkEntry, viberEntry, whatsappEntry, whatsappWorkEntry, tencentEntry, smsEntry, phoneEntry);

        // The secondary lane sets the second flag to true and uses 10 instead of 14, for five of
        // the primary packages; org.telegram.plus, ch.threema.app.work, com.viber.voip,
        // com.whatsapp.w4b and the sms key are absent.
        final PackageSettings telegramSettings2 = new PackageSettings(
                "org.telegram.messenger", false, true, false, 10);
        final Pair telegramEntry2 = new Pair(
                "org.telegram.messenger", telegramSettings2);

        final PackageSettings securesmsSettings2 = new PackageSettings(
                "org.thoughtcrime.securesms", false, true, false, 10);
        final Pair securesmsEntry2 = new Pair(
                "org.thoughtcrime.securesms", securesmsSettings2);

        final PackageSettings tencentSettings2 = new PackageSettings(
                "com.tencent.mm", false, true, false, 10);
        final Pair tencentEntry2 = new Pair(
                "com.tencent.mm", tencentSettings2);

        final PackageSettings threemaSettings2 = new PackageSettings(
                "ch.threema.app", false, true, false, 10);
        final Pair threemaEntry2 = new Pair(
                "ch.threema.app", threemaSettings2);

        final PackageSettings whatsappSettings2 = new PackageSettings(
                "com.whatsapp", false, true, false, 10);
        final Pair whatsappEntry2 = new Pair(
                "com.whatsapp", whatsappSettings2);

        // Only the phone TypeSettings is repeated here, with the same value 0 as in the primary
        // table.
        final TypeSettings phoneSettings2 = new TypeSettings(0);
        final Pair phoneEntry2 = new Pair(
                "phone_packagename", phoneSettings2);

        secondaryPackages = MapsKt.mapOf(telegramEntry2, securesmsEntry2, tencentEntry2, threemaEntry2, whatsappEntry2, phoneEntry2);

        // The tertiary lane sets the third flag to true with integer 6, for four packages;
        // org.thoughtcrime.securesms, present in both other lanes, is left out.
        final PackageSettings telegramSettings3 = new PackageSettings(
                "org.telegram.messenger", false, false, true, 6);
        final Pair telegramEntry3 = new Pair(
                "org.telegram.messenger", telegramSettings3);

        final PackageSettings whatsappSettings3 = new PackageSettings(
                "com.whatsapp", false, false, true, 6);
        final Pair whatsappEntry3 = new Pair(
                "com.whatsapp", whatsappSettings3);

        final PackageSettings tencentSettings3 = new PackageSettings(
                "com.tencent.mm", false, false, true, 6);
        final Pair tencentEntry3 = new Pair(
                "com.tencent.mm", tencentSettings3);


        final PackageSettings threemaSettings3 = new PackageSettings(
                "ch.threema.app", false, false, true, 6);
        final Pair threemaEntry3 = new Pair(
                "ch.threema.app", threemaSettings3);


        tertiaryPackages = MapsKt.mapOf(telegramEntry3, whatsappEntry3, tencentEntry3, threemaEntry3);


        // The type strings share the vnd.<package> prefix, but their suffixes differ per package,
        // so each one is listed explicitly rather than derived from the package name.
        final Pair telegramVideoEntry = new Pair(
                "org.telegram.messenger", "vnd.org.telegram.messenger.android.call.video");

        final Pair telegramPlusVideoEntry = new Pair(
                "org.telegram.plus", "vnd.org.telegram.plus.android.call.video");

        final Pair whatsappVideoEntry = new Pair(
                "com.whatsapp", "vnd.com.whatsapp.video.call");

        final Pair tencentVideoEntry = new Pair(
                "com.tencent.mm", "vnd.com.tencent.mm.chatting.voip.video");

        videoCallTypes = MapsKt.mapOf(telegramVideoEntry, telegramPlusVideoEntry, whatsappVideoEntry, tencentVideoEntry);

        final Pair telegramCallEntry = new Pair(
                "org.telegram.messenger", "vnd.org.telegram.messenger.android.call");

        final Pair telegramPlusCallEntry = new Pair(
                "org.telegram.plus", "vnd.org.telegram.plus.android.call");

        final Pair securesmsCallEntry = new Pair(
                "org.thoughtcrime.securesms", "vnd.org.thoughtcrime.securesms.call");

        final Pair whatsappCallEntry = new Pair(
                "com.whatsapp", "vnd.com.whatsapp.voip.call");

        final Pair threemaCallEntry = new Pair(
                "ch.threema.app", "vnd.ch.threema.app.call");

        final Pair tencentCallEntry = new Pair(
                "com.tencent.mm", "vnd.com.tencent.mm.chatting.voip");

        voiceCallTypes = MapsKt.mapOf(telegramCallEntry, telegramPlusCallEntry, securesmsCallEntry, whatsappCallEntry, threemaCallEntry, tencentCallEntry);

        // Most profile types end in .profile, but org.thoughtcrime.securesms uses .contact and
        // com.viber.voip uses .viber_number_message.
        final Pair telegramProfileEntry = new Pair(
                "org.telegram.messenger", "vnd.org.telegram.messenger.android.profile");

        final Pair telegramPlusProfileEntry = new Pair(
                "org.telegram.plus", "vnd.org.telegram.plus.android.profile");

        final Pair securesmsProfileEntry = new Pair(
                "org.thoughtcrime.securesms", "vnd.org.thoughtcrime.securesms.contact");

        final Pair threemaProfileEntry = new Pair(
                "ch.threema.app", "vnd.ch.threema.app.profile");

        final Pair threemaWorkProfileEntry = new Pair(
                "ch.threema.app.work", "vnd.ch.threema.app.work.profile");

        final Pair tencentProfileEntry = new Pair(
                "com.tencent.mm", "vnd.com.tencent.mm.chatting.profile");

        final Pair whatsappProfileEntry = new Pair(
                "com.whatsapp", "vnd.com.whatsapp.profile");

        final Pair whatsappWorkProfileEntry = new Pair(
                "com.whatsapp.w4b", "vnd.com.whatsapp.w4b.profile");

        final Pair viberProfileEntry = new Pair(
                "com.viber.voip", "vnd.com.viber.voip.viber_number_message");

        // This order sets the key order of allTypes, because PackageRegistryState merges
        // profileTypes first. For example, org.telegram.messenger becomes a list of its profile,
        // voice call and video call strings, in that order.
        profileTypes = MapsKt.mapOf(telegramProfileEntry, telegramPlusProfileEntry, securesmsProfileEntry, threemaProfileEntry, threemaWorkProfileEntry, tencentProfileEntry, whatsappProfileEntry, whatsappWorkProfileEntry, viberProfileEntry);


    }
}
