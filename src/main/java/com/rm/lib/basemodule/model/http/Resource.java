/*
 * Immutable wrapper that pairs a request status with its data, message and error. The three static
 * factories fix the status and set the fields they do not take to null.
 */
package com.rm.lib.basemodule.model.http;

import java.util.Objects;

/**
 * 欲改之：将net的状态和response信息关联进行封装的model
 * 曰惑：data and status and message
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;
    public final Throwable error;

    public Resource(Status status, T data, String message, Throwable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        //注意是使用this还是Resource
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    /**
     * Unlike success and loading, this keeps both the message and the throwable; data is passed
     * through as given and may be null.
     */
    public static <T> Resource<T> error(T data, String message, Throwable error) {
        return new Resource<>(Status.ERROR, data, message, error);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    /**
     * Equality compares status, message and data only; error is ignored, so two errors that differ
     * only by throwable are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        return Objects.equals(status, resource.status) &&
                Objects.equals(message, resource.message) &&
                Objects.equals(data, resource.data);
    }

    @Override
    public int hashCode() {
        // The hash uses the same three fields as equals, so equal instances hash alike; error
        // stays out of both.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
