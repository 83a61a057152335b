package com.obteria.secureui;

/**
 * Receives secure user input as a String through a single callback.
 */
public interface UserInputListener {
    /**
     * Called when secure user input is received.
     * @param userInput the received input
     */
    void onUserInput(String userInput);
}
