package backend;

/** The backend stand-in's endpoints for the ETC library (com.valtafen.etclibrary): none. */
final class EtcEndpoints {

    private EtcEndpoints() {
    }

    static void register(Backend backend) {
        // None: every ETC URL is a hidden string (StringResolver.resolve), so no path is visible to answer and the
        // SDK's requests end in their error branch before leaving the app (README, Hidden strings).
    }
}
