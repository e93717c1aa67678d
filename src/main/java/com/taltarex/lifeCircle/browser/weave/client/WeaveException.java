package com.taltarex.lifeCircle.browser.weave.client;

import org.apache.http.client.HttpResponseException;

/**
 * Weave generic checked exception. This exception is a general exception for Weave, also encapsulate the
 * Weave api exception.
 *
 */
public class WeaveException extends Exception {

    /**
     * A {@link Enum} for Weave {@link WeaveException}
     *
     *
     */
    public enum ExceptionType {

        /**
         * General Weave exception
         */
        GENERAL,

        /**
         * Weave Backoff exception
         */
        BACKOFF
    }

    /**
     * Constructs a new {@link WeaveException} with a null as its
     * detail message and and type is {@link ExceptionType#GENERAL}.
     */
    public WeaveException() {
        // Defaults to GENERAL, so code that only checks for BACKOFF treats this as a general
        // failure.
        this(ExceptionType.GENERAL);
    }

    /**
     * Constructs a new {@link WeaveException} with a null as its
     * detail message and the specified type.
     *
     * @param pType the type of this exception
     */
    public WeaveException(final ExceptionType pType) {
        // No message or cause is set here; getMessage() returns null.
        m_type = pType;
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified detail message and type is {@link ExceptionType#GENERAL}.
     *
     * @param pMessage the detail message
     */
    public WeaveException(final String pMessage) {
        this(ExceptionType.GENERAL, pMessage);
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified detail message and type.
     *
     * @param pType the type of this exception
     * @param pMessage the detail message
     */
    public WeaveException(final ExceptionType pType, final String pMessage) {
        // The message goes to Exception, and the type is kept apart from it so callers can branch
        // on getType() without parsing text.
        super(pMessage);
        m_type = pType;
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified cause and type is {@link ExceptionType#GENERAL}.
     *
     * @param pCause the cause
     */
    public WeaveException(final Throwable pCause) {
        this(ExceptionType.GENERAL, pCause);
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified cause and the type.
     *
     * @param pType the type of this exception
     * @param pCause the cause
     */
    public WeaveException(final ExceptionType pType, final Throwable pCause) {
        // Passing only a cause makes Throwable build the message from the cause's toString().
        super(pCause);
        m_type = pType;
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified detail message and cause and type is {@link ExceptionType#GENERAL}.
     *
     * @param pMessage the detail message
     * @param pCause the cause
     */
    public WeaveException(final String pMessage, final Throwable pCause) {
        this(ExceptionType.GENERAL, pMessage, pCause);
    }

    /**
     * Constructs a new {@link WeaveException} with the
     * specified detail message and cause and type.
     *
     * @param pType the type of this exception
     * @param pMessage the detail message
     * @param pCause the cause
     */
    public WeaveException(final ExceptionType pType, final String pMessage, final Throwable pCause) {
        // Every constructor ends up setting m_type, so getType() always returns the value passed
        // in; it is null only if a caller passes null.
        super(pMessage, pCause);
        m_type = pType;
    }

    /**
     * Get the {@link ExceptionType} of this exception.
     *
     * @return the {@link ExceptionType} of this exception
     */
    public ExceptionType getType() {
        // Callers can compare this to BACKOFF to tell a back-off request from other errors.
        return m_type;
    }

    /**
     * This checks an HTTP response error to see if it is an authentication error.
     *
     * @param pEx The HTTP exception
     * @return true if it is
     */
    public static boolean isAuthFailure(final HttpResponseException pEx) {
        // Only HTTP 401 (Unauthorized) counts as an authentication failure. 403 and other 4xx
        // codes return false.
        final int statusCode = pEx.getStatusCode();
        // The caller must pass a non-null exception; a null one throws NullPointerException here.
        return (401 == statusCode);
    }

    /**
     * the type of this exception.
     */
    private final ExceptionType m_type;

}
