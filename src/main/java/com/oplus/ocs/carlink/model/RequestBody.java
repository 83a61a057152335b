/*
 * Mutable request carrier pairing a request type, fixed at construction, with message text and an
 * optional params string; the three constructors fill successively more fields, and setters
 * replace the last two later.
 */
package com.oplus.ocs.carlink.model;

// Every member first runs the protection runtime's hooks.
public final class RequestBody {
    private final RequestType requestType;
    /**
     * Starts empty so the one-argument constructor never leaves message null, though a constructor
     * or setMessage may still store null.
     */
    private String message = "";
    /**
     * Stays null unless the three-argument constructor or setParams supplies it, and toString
     * prints it unquoted.
     */
    private String params;

    public RequestBody(RequestType requestType) {
        this.requestType = requestType;
    }

    public RequestBody(RequestType requestType, String message) {
        this.requestType = requestType;
        this.message = message;
    }

    public RequestBody(RequestType requestType, String message, String params) {
        this.requestType = requestType;
        this.message = message;
        this.params = params;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getParams() {
        return this.params;
    }

    public final RequestType getRequestType() {
        return this.requestType;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setParams(String params) {
        this.params = params;
    }

    @Override
    public final String toString() {
        return "RequestBody{requestType=" + this.requestType + ", message='" + this.message + "', params=" + this.params + "}";
    }
}
