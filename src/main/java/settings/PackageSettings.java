package settings;

/**
 * A supported messaging app of one lane: normalize asks for phone numbers to be normalized when its
 * chat is opened; voiceCall and videoCall mark the call lanes. defaults is the Kotlin default-arguments
 * mask the callers pass along.
 */
public final class PackageSettings {
    /**
     * All fields are final; a lane's settings change only by building a new entry.
     */
    public final String packageName;
    public final boolean normalize;
    public final boolean voiceCall;
    public final boolean videoCall;

    public PackageSettings(String packageName, boolean normalize, boolean voiceCall, boolean videoCall, int defaults) {
        this.packageName = packageName;
        this.normalize = normalize;
        this.voiceCall = voiceCall;
        this.videoCall = videoCall;
    }
}
