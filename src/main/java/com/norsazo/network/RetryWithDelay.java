package com.norsazo.network;

/**
 * Retries a request the server refused as a conflict, a few times.
 */
public class RetryWithDelay {
    /**
     * Public and mutable; starts at 0.
     */
    public int retryCount;
}
