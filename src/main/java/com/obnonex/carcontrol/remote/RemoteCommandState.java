/*
 * Immutable snapshot of one remote command at one step, naming the step by an int state code and
 * carrying the type, commandVin, response text and an optional command id. Each state code is a
 * small step number shifted left by 26 bits, so every code is a distinct multiple of 1 << 26. Step
 * order and code order differ: the START, SUCCESS, FAILED codes of one step are n, n+1, n+2, as
 * with 2, 3, 4 for the random code. The onlyCheckPin constructor leaves commandId null, and the
 * other two leave onlyCheckPin false.
 */
package com.obnonex.carcontrol.remote;

/**
 * @PackageName: com.obnonex.carcontrol.remote
 * @ClassName: RemoteCommandState
 */
public class RemoteCommandState {

    /**
     * For example, 2 << 26 is 2 × 67108864 = 134217728.
     */
    public static final int STATE_REQUEST_RANDOM_CODE_START = 2 << 26;
    public static final int STATE_REQUEST_RANDOM_CODE_FAILED = 4 << 26;
    public static final int STATE_REQUEST_RANDOM_CODE_SUCCESS = 3 << 26;
    public static final int STATE_VERITY_PIN_START = 5 << 26;
    public static final int STATE_VERITY_PIN_FAILED = 7 << 26;
    public static final int STATE_VERITY_PIN_SUCCESS = 6 << 26;
    public static final int STATE_EXECUTE_COMMAND_START = 8 << 26;
    public static final int STATE_EXECUTE_COMMAND_FAILED = 10 << 26;
    public static final int STATE_EXECUTE_COMMAND_SUCCESS = 9 << 26;
    public static final int STATE_REQUEST_STATUS_START = 11 << 26;
    public static final int STATE_REQUEST_STATUS_POLLING = 12 << 26;
    public static final int STATE_SUCCESS = 13 << 26;
    public static final int STATE_FAILED = 14 << 26;
    public static final int STATE_TIMEOUT = 15 << 26;
    public static final int STATE_CANCELED = 17 << 26;
    /**
     * 1 << 30 equals 16 << 26, so it sits between TIMEOUT (15) and CANCELED (17) and does not
     * collide with any other code. 17 << 26 is 1140850688, which still fits in a positive int.
     */
    public static final int STATE_COMPLETED = 1 << 30;
    public static final int STATE_START = 1 << 26;

    private static final int MODE_SHIFT = 26;


    public final int stateCode;
    public final String responseContent;
    public final int commandType;
    public final String commandVin;
    public final String commandId;
    public final boolean onlyCheckPin;

    /**
     * Null-safe form of the instance method: a missing state counts as not loading.
     */
    public static boolean isLoadingState(RemoteCommandState remoteCommandState) {
        if(remoteCommandState == null) {
            return false;
        }
        return remoteCommandState.isLoadingState();
    }

    public RemoteCommandState(int stateCode, int commandType, String commandVin,
                              String responseContent) {
        // The cast picks the commandId overload over the boolean one, so commandId is null and
        // onlyCheckPin is false.
        this(stateCode, commandType, commandVin, responseContent, (String) null);
    }

    public RemoteCommandState(int stateCode, int commandType, String commandVin,
                              String responseContent, String commandId) {
        this.stateCode = stateCode;
        this.commandType = commandType;
        this.commandVin = commandVin;
        this.responseContent = responseContent;
        this.commandId = commandId;
        this.onlyCheckPin = false;
    }

    public RemoteCommandState(int stateCode, int commandType, String commandVin,
                              String responseContent, boolean onlyCheckPin) {
        this.stateCode = stateCode;
        this.commandType = commandType;
        this.commandVin = commandVin;
        this.responseContent = responseContent;
        this.commandId = null;
        this.onlyCheckPin = onlyCheckPin;
    }

    public boolean isLoadingState() {
        // Only COMPLETED and CANCELED end loading here; SUCCESS, FAILED and TIMEOUT still return
        // true. Any state built with onlyCheckPin true is never loading.
        return !onlyCheckPin &&
                stateCode != STATE_COMPLETED && stateCode != STATE_CANCELED;
    }


    @Override
    public String toString() {
        return "RemoteCommandState{" +
                "stateCode=" + stateCode +
                ", responseContent='" + responseContent + '\'' +
                ", commandType=" + commandType +
                ", commandVin='" + commandVin + '\'' +
                ", commandId='" + commandId + '\'' +
                ", onlyCheckPin=" + onlyCheckPin +
                '}';
    }
}
