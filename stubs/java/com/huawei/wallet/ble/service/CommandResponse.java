package com.huawei.wallet.ble.service;

/** Stand-in for Huawei Wallet's car-key service: the command the wallet built for the car. */
public class CommandResponse {
    private String commandValue;

    public CommandResponse(String commandValue) {
        this.commandValue = commandValue;
    }

    public String getCommandValue() {
        return commandValue;
    }
}
