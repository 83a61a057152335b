// Stand-in for the secure SDK's SpiningSecureUI (its secure input UI): not here, so it is never ready and shows,
// verifies and returns nothing.
package com.obteria.securesdk.core;

public class SpiningSecureUI {

    public boolean show(int first, int second) {
        return false;
    }

    public boolean verify(String value) {
        return false;
    }

    public boolean check(String value) {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public String getResult() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public String getLabel(int index) {
        return null;
    }
}
