/*
 * Abstract base that holds a command's type code and its commandVin string, both public, final and
 * set once through the protected constructor.
 */
package com.obnonex.carcontrol.remote;

public abstract class BaseRemoteCommand {

    public final int commandType;
    public final String commandVin;

    protected BaseRemoteCommand(int commandType, String commandVin) {
        this.commandType = commandType;
        this.commandVin = commandVin;
    }

    @Override
    public String toString() {
        return "BaseRemoteCommand{" +
                "commandType=" + commandType +
                ", commandVin='" + commandVin + '\'' +
                '}';
    }
}
