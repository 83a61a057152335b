/*
 * Wraps a result of type T with a Status plus an optional message and Throwable. The three static
 * factories decide which fields each state fills. The public fields are final, so they cannot be
 * reassigned after construction.
 */
package com.obnonex.community.manager.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;
    public final Throwable error;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    /**
     * Success never carries a message or Throwable; both are set to null.
     */
    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(@Nullable T data, @Nullable String message, @Nullable Throwable error) {
        return new Resource<>(Status.ERROR, data, message, error);
    }

    /**
     * Loading can carry partial or cached data, but message and error stay null.
     */
    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Resource<?> resource = (Resource<?>) obj;
        // The Throwable is left out here and in hashCode. So two error resources with the same
        // message and data but different exceptions compare equal and hash alike.
        return Objects.equals(status, resource.status) &&
                Objects.equals(message, resource.message) &&
                Objects.equals(data, resource.data);
    }

    @Override
    public int hashCode() {
        // Relies on status being non-null, as the constructor annotation requires; a null status
        // would throw NullPointerException here.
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
